/*
 * Builds a record from one JSON object by copying title, type and tBuyNumList, then splitting
 * tBuyNumList on commas into list, so "1,5,10" gives three entries in that order. A missing key
 * makes the constructor throw JSONException.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class numVOs implements Serializable{
	public String title="";
	public String type="";
	public String tBuyNumList="";
	
	public List<String> list=new ArrayList<String>();
	public numVOs(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		tBuyNumList=obj.getString("tBuyNumList");
		// An empty tBuyNumList still yields one entry, the empty string.
		String []temp=tBuyNumList.split(",");
		for(int i=0;i<temp.length; i++){
			list.add(temp[i]);
		}
	}
	
}
