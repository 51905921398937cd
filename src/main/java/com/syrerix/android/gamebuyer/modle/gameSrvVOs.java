/*
 * Parses a titled list of game servers: title and type, then one name and id entry for each
 * element of the gameSrvVO array, kept in array order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏服
 */
public class gameSrvVOs implements Serializable {

	/**游戏服－title*/
	public String title = "";
	/**游戏服－type*/
	public String type ="";
	
	public List<gameSrvVO> list = new ArrayList<gameSrvVO>();
	
	public gameSrvVOs(JSONObject json) throws JSONException {
		
		title = json.getString("title");
		type = json.getString("type");
		
		// A missing array key or a malformed element throws JSONException, and no partial list is
		// returned.
		JSONArray jsonArray = json.getJSONArray("gameSrvVO");
		
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(new gameSrvVO(jsonArray.getJSONObject(i)));
		}
	}
	
	/**
	 * This is a public non-static inner class, so each entry holds a reference to its enclosing
	 * gameSrvVOs, and outside code can only create one through an existing instance.
	 */
	public class gameSrvVO implements Serializable {
		/** 游戏服名*/
		public String name ="";
		/** 游戏服ID*/
		public String id = "";
		
		public gameSrvVO(JSONObject json) throws JSONException {
			name = json.getString("name");
			id = json.getString("id");
		}
	}
}
