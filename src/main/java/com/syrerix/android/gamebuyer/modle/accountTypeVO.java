/*
 * One account type entry: name and id strings, plus its own area list parsed from the nested
 * areaVOs object, which in turn parses servers for each area.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号类型类
 * 
 */

public class accountTypeVO implements Serializable {
	
	/** 帐号类型值*/
	public String name ="";
	/** 帐号类型ID*/
	public String id = "";
	// 游戏区
	public areaVOs areas = null;

	public accountTypeVO(JSONObject json) throws JSONException {
		
		name = json.getString("name");
		id = json.getString("id");
		areas = new areaVOs(json.getJSONObject("areaVOs"));
	}
}
