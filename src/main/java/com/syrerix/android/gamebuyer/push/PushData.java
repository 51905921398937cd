/*
 * Parses a push message. It reads type and, unless type is "-1", copies orderState, pdtId and
 * orderId from the nested dic object. JSON errors are printed, not thrown.
 */
package com.syrerix.android.gamebuyer.push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushData {
	public String type="1";//-1 游戏公告 1 订单推送
	
	public String state="";
	
	public String pdtId="";
	
	public String orderId="";
	
	public PushData(JSONObject obj){
		try {
			type=obj.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(!type.equals("-1")){
			try {
				JSONObject dic=obj.getJSONObject("dic");
				 // These fields are filled in order. A missing key stops the rest, so they stay
				 // "".
				 state=dic.getString("orderState");
				 pdtId=dic.getString("pdtId");
				orderId=dic.getString("orderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
}
