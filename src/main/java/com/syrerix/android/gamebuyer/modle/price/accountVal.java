/*
 * Holds the title, type and accountVal strings read from one JSON object. The constructor throws
 * JSONException if any of the three keys is absent.
 */
package com.syrerix.android.gamebuyer.modle.price;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class accountVal implements Serializable{
	public String title="";
	public String type="";
	public String accountVal="";
	public accountVal(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		accountVal=obj.getString("accountVal");
	}
}
