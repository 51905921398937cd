/*
 * Maps one order record from JSON into public string fields; all seven keys are required, and a
 * missing one throws JSONException from the constructor.
 */
package com.syrerix.android.gamebuyer.modle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单－类
 * 
 */

public class HistoryItem {

	public String orderId = "";// 订单号

	public String state = "";// 当前状态（可用）
	public String stateMsg = "";// 当前状态提示

	public String createTime = "";// 年月日-时分秒
	public String id = "";// 商品ID
	public String gameName = "";// 商品名
	public String SmallImgUrl = "";// 图片地址

	/**
	 * The JSON keys match the field names exactly, including the capitalised SmallImgUrl.
	 */
	public HistoryItem(JSONObject json) throws JSONException {
		orderId = json.getString("orderId");
		state = json.getString("state");
		stateMsg = json.getString("stateMsg");
		createTime = json.getString("createTime");
		id = json.getString("id");
		gameName = json.getString("gameName");
		SmallImgUrl = json.getString("SmallImgUrl");
	}
}
