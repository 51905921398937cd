/*
 * Maps one order entry from JSON into seven string fields, including the account value; unlike
 * HistoryItem it reads logoImgUrl and has no createTime.
 */
package com.syrerix.android.gamebuyer.modle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单－类
 * 
 */

public class InitHistoryItem {

	public String orderId = "";// 订单号

	public String accountVal = "";// 帐号

	public String state = "";// 当前状态（可用）
	public String stateMsg = "";// 当前状态提示

	public String id = "";// 商品ID
	public String gameName = "";// 商品名
	public String logoImgUrl = "";// 图片地址

	/**
	 * All seven keys are required; the first missing one throws JSONException.
	 */
	public InitHistoryItem(JSONObject json) throws JSONException {

		orderId = json.getString("orderId");
		accountVal = json.getString("accountVal");
		state = json.getString("state");
		stateMsg = json.getString("stateMsg");

		id = json.getString("id");
		gameName = json.getString("gameName");
		logoImgUrl = json.getString("logoImgUrl");

	}
}
