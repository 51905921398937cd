/*
 * Builds a grouped view and a flat view of products from one JSON response. The two arrays,
 * classList and pdtList, are walked group by group. Each group's items go into hashMap under the
 * group's firstChar and are also appended to listAll. Both arrays must be present, or
 * JSONException is thrown.
 */
package com.syrerix.android.gamebuyer.modle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品－实体类
 */
public class GameListModle {
	public HashMap<String, List<GameItem>> hashMap = new HashMap<String, List<GameItem>>();
	public ArrayList<GameItem> listAll = new ArrayList<GameItem>();
	
	public GameListModle(JSONObject json) throws JSONException {

		JSONArray jsonClass = json.getJSONArray("classList");
		for (int i = 0; i < jsonClass.length(); i++) {
			ArrayList<GameItem> list = new ArrayList<GameItem>();
			JSONObject object = jsonClass.getJSONObject(i);
			String fristhead = object.getString("firstChar");//ABCDE
			JSONArray jsonPdt = object.getJSONArray("pdtList");
			for (int j = 0; j < jsonPdt.length(); j++) {
				JSONObject pdt = jsonPdt.getJSONObject(j);
				GameItem game = new GameItem(pdt, fristhead);
				list.add(game);
			}
			// put replaces any earlier list under the same firstChar. For example, if classList
			// has group "A" with 2 items and pdtList has group "A" with 3, hashMap keeps only the
			// 3, while listAll holds all 5.
			hashMap.put(fristhead, list);
			listAll.addAll(list);
		}

		JSONArray jsonPdtList = json.getJSONArray("pdtList");
		for (int i = 0; i < jsonPdtList.length(); i++) {
			ArrayList<GameItem> list = new ArrayList<GameItem>();
			JSONObject object = jsonPdtList.getJSONObject(i);
			String fristName = object.getString("firstChar");
			JSONArray jsonPdt = object.getJSONArray("pdtList");
			for (int j = 0; j < jsonPdt.length(); j++) {
				JSONObject pdt = jsonPdt.getJSONObject(j);
				GameItem game = new GameItem(pdt, fristName);
				list.add(game);
			}
			hashMap.put(fristName, list);
			listAll.addAll(list);
		}
	}
}
