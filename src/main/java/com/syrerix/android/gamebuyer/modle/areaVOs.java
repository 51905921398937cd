/*
 * Parses a titled list of game areas: title and type, then one areaVO for each element of the
 * areaVO array, in order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏区－的集合类
 * 
 */
public class areaVOs implements Serializable {

	/**区－title*/
	public String title = "";
	/**区－type*/
	public String type ="";
	
	public List<areaVO> list = new ArrayList<areaVO>();

	public areaVOs(JSONObject json) throws JSONException {
		
		title = json.getString("title");
		type = json.getString("type");
		
		// Each areaVO also parses its own server list, so a single missing key anywhere below
		// fails the whole parse.
		JSONArray jsonArr = json.getJSONArray("areaVO");
		for (int i = 0; i < jsonArr.length(); i++) {
			list.add(new areaVO(jsonArr.getJSONObject(i)));
		}
	}
}
