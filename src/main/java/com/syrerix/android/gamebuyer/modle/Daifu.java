/*
 * Reads two string fields from one JSON object; a missing key throws JSONException, so no partly
 * filled object is returned.
 */
package com.syrerix.android.gamebuyer.modle;

import org.json.JSONException;
import org.json.JSONObject;

public class Daifu {

	/** 代付网页地址 */
	public String url = "";
	
	/** 广告图片－地址 */
	public String imgUrl = "";
	
	public Daifu(JSONObject obj) throws JSONException {
		url = obj.getString("daifuUrl");
		imgUrl = obj.getString("logImgUrl");
		
	}
}
