/*
 * Parses a titled list of account types: first the title and type strings, then one accountTypeVO
 * for each element of the accountTypeVO array, kept in list in array order.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号类型－的集合类
 * 
 */
public class accountTypeVOs implements Serializable {

	/**帐号类型－title*/
	public String title = "";
	/**帐号类型－type*/
	public String type ="";
	
	public List<accountTypeVO> list = new ArrayList<accountTypeVO>();

	public accountTypeVOs(JSONObject json) throws JSONException {
		
		title = json.getString("title");
		type = json.getString("type");
		
		// An element with a missing key throws and abandons the whole list, so no partial list is
		// returned.
		JSONArray jsonArr = json.getJSONArray("accountTypeVO");
		for (int i = 0; i < jsonArr.length(); i++) {
			list.add(new accountTypeVO(jsonArr.getJSONObject(i)));
		}
	}
}
