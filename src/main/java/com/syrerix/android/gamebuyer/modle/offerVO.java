/*
 * Reads title, type and priceList from a JSON object and splits priceList on commas into list,
 * keeping their order. A missing key throws JSONException, so no instance is returned.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class offerVO implements Serializable{
	public String title="";
	public String type="";
	public String priceList="";
	public List<String> list=new ArrayList<String>();
	
	public offerVO(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		priceList=obj.getString("priceList");
		String []temp=priceList.split(",");
		for(int i=0;i<temp.length; i++){
			list.add(temp[i]);
		}
	}
}
