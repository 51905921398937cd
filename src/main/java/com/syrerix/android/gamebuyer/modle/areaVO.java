/*
 * One game area: name and id, plus the server list parsed from gameSrvVOs; all three keys are
 * required, or JSONException is thrown.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏区
 */
public class areaVO implements Serializable {
	
	/** 游戏区名*/
	public String name ="";
	/** 游戏区ID*/
	public String id = "";
	
	public gameSrvVOs gameSrVOs = null;
	
	public areaVO ( JSONObject json) throws JSONException {
		
		name = json.getString("name");
		id = json.getString("id");
		
		gameSrVOs = new gameSrvVOs(json.getJSONObject("gameSrvVOs"));
	}
}
