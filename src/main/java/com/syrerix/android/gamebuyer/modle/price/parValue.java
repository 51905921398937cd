/*
 * Reads title, type and parValue from JSON, then rewrites parValue by string editing so that it
 * always shows two decimal places, with no rounding.
 */
package com.syrerix.android.gamebuyer.modle.price;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class parValue implements Serializable{
	public String title="";
	public String type="";
	public String parValue="";
	public parValue(JSONObject obj) throws JSONException {
		title=obj.getString("title");
		type=obj.getString("type");
		parValue=obj.getString("parValue");
		// 统一保留两位小数
		String []temp=parValue.split("\\.");
		if(temp.length>1){
			String xiaoshu=temp[1];
			if(xiaoshu.length()>2){
				// Extra digits are cut, not rounded: "3.456" has one character removed and becomes
				// "3.45".
				parValue=parValue.substring(0, parValue.length()-(xiaoshu.length()-2));
			}else if(xiaoshu.length()<2){
				// A single decimal digit gets a zero, so "2.5" becomes "2.50"; with no point, "10"
				// becomes "10.00".
				parValue=parValue+"0";
			}
		}else{
			parValue=parValue+".00";
		}
	}
}
