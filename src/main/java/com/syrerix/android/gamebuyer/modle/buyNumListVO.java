/*
 * Turns two comma-separated strings into lists: showNumList fills showList with the text to show,
 * and numList fills numberList with the matching values.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买--数量
 * 
 */
public class buyNumListVO implements Serializable {

	/** 购买--数量 title*/
	public String title ="";
	/** 购买--数量 type */
	public String type ="";
		
	/** 显示值*/
	public String showNumList = "";
	/** 值 */
	public String numList = "";
	
	/** 集合*/
	public List<String> showList = new ArrayList<String>();
	public List<String> numberList = new ArrayList<String>();
	
	public buyNumListVO(JSONObject json) throws JSONException {
		
		title = json.getString("title");
		type = json.getString("type");
		
		showNumList = json.getString("showNumList");
		numList = json.getString("numList");
		
		// split drops trailing empty pieces but keeps inner ones; for example "1,2,,5" gives four
		// items with one empty, and "" gives one empty item. The two lists are filled separately,
		// so their lengths can differ.
		String[] show = showNumList.split(",");
		String[] num = numList.split(",");
		
		for (int i = 0; i < show.length; i++) {
			showList.add(show[i]);
		}
		
		for (int i = 0; i < num.length; i++) {
			numberList.add(num[i]);
		}
	}
}
