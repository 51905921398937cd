/*
 * Holds the title, type and price strings taken from one JSON object; a missing key throws
 * JSONException.
 */
package com.syrerix.android.gamebuyer.modle.price;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class price implements Serializable{
	public String title="";
	public String type="";
	public String price="";
	public price(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		price=obj.getString("price");
	}
}
