/*
 * Holds the title, type and unitPrice strings taken from one JSON object; a missing key throws
 * JSONException.
 */
package com.syrerix.android.gamebuyer.modle.price;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class unitPrice implements Serializable{
	public String title="";
	public String type="";
	public String unitPrice="";
	public unitPrice(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		unitPrice=obj.getString("unitPrice");
	}
}
