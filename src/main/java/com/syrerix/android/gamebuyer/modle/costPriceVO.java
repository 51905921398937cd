/*
 * Holds the reference price list: title and type, plus priceList, a comma-separated string that is
 * also split into list.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原价－参考价
 * 
 */
public class costPriceVO implements Serializable {

	/** 参考价－title*/
	public String title = "";
	/** 参考价－type */
	public String type = "";

	/**
	 * 值，以逗号分隔
	 */
	public String priceList = "";
	
	/**
	 * 集合
	 */
	public List<String> list = new ArrayList<String>();
	
	public costPriceVO(JSONObject json) throws JSONException {
		
		title = json.getString("title");
		type = json.getString("type");
		
		priceList = json.getString("priceList");
		
		// For example, "10,20,30" gives three entries; trailing empty pieces are dropped, and an
		// empty priceList leaves one empty entry.
		String[] str = priceList.split(",");
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
	}
}
