/*
 * Copies title, type and payPrice from one JSON object and splits payPrice on commas into list. A
 * missing key throws JSONException.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class payPriceVO implements Serializable{
	public String title="";
	public String type="";
	public String payPrice="";
	public List<String> list=new ArrayList<String>();
	public payPriceVO(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		payPrice=obj.getString("payPrice");
		// split drops trailing empty pieces, so "10,20," gives only two entries.
		String []temp=payPrice.split(",");
		for(int i=0;i<temp.length; i++){
			list.add(temp[i]);
		}
	}
}
