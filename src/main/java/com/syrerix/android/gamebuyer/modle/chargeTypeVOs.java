/*
 * Parses a titled list of charge types: title and type, then one chargeTypeVO for each element of
 * the chargeTypeVO array, kept in array order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class chargeTypeVOs implements Serializable {

	/** 充值类型 */
	public String title = "";
	public String type = "";

	public List<chargeTypeVO> list = new ArrayList<chargeTypeVO>();

	public chargeTypeVOs(JSONObject json) throws JSONException {

		title = json.getString("title");
		type = json.getString("type");

		// Each chargeTypeVO parses seven nested parts, so one bad element fails this whole
		// constructor.
		JSONArray jsonArr = json.getJSONArray("chargeTypeVO");
		for (int i = 0; i < jsonArr.length(); i++) {
			list.add(new chargeTypeVO(jsonArr.getJSONObject(i)));
		}
	}
}
