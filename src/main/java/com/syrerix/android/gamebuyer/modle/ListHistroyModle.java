/*
 * Parses one page of orders: lenght takes the integer stored under content, and each element of
 * the list array becomes a HistoryItem, in order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单－实体类
 * 
 * <p>
 */
public class ListHistroyModle {

	public List<HistoryItem> list = new ArrayList<HistoryItem>();// 订单－集合
	public int lenght = 0;// 总条数
	
	public ListHistroyModle(JSONObject json) throws JSONException {
		
		// This is a server-given total and is independent of how many items the list array holds.
		lenght = json.getInt("content");

		JSONArray jsonArray = json.getJSONArray("list");
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(new HistoryItem(jsonArray.getJSONObject(i)));
		}
	}
}
