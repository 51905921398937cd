/*
 * Holds the title, type and noteInfo strings taken from one JSON object; a missing key throws
 * JSONException.
 */
package com.syrerix.android.gamebuyer.modle.price;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class saveNote implements Serializable{
	public String title="";
	public String type="";
	public String noteInfo="";
	public saveNote(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		noteInfo=obj.getString("noteInfo");
	}
}
