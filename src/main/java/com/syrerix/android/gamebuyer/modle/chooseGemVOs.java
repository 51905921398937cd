/*
 * Parses a titled list of account choices: title and type, then one name and id entry for each
 * element of the chooseGemVO array, in order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class chooseGemVOs implements Serializable {

	public String title = "";

	public String type = "";

	// 账户
	public List<chooseGemVO> chooseGemVOList = new ArrayList<chooseGemVO>();

	public chooseGemVOs(JSONObject json) throws JSONException {

		title = json.getString("title");
		type = json.getString("type");
		JSONArray jsonArray = json.getJSONArray("chooseGemVO");

		for (int i = 0; i < jsonArray.length(); i++) {
			chooseGemVOList.add(new chooseGemVO(jsonArray.getJSONObject(i)));
		}
	}

	/**
	 * The entry class is private, so code outside this file can count the list but cannot name the
	 * element type to read name or id. As a non-static inner class, each entry also keeps a
	 * reference to its enclosing chooseGemVOs.
	 */
	private class chooseGemVO implements Serializable {

		/** 账户名 */
		public String name = "";
		/** 账户ID */
		public String id = "";

		public chooseGemVO(JSONObject json) throws JSONException {

			this.name = json.getString("name");
			this.id = json.getString("id");
		}
	}
}
