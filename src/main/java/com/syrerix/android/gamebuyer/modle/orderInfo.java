/*
 * Holds one order as plain strings copied from a JSON object, each field read from the key of the
 * same name. Key names are case-sensitive and must match exactly, including the lowercase state
 * and stateMsg. No price or count is parsed into a number, so callers must convert values such as
 * TotPrice or BuyNumber themselves. The "" defaults are only seen if construction fails partway,
 * and then no object is returned. The class is Serializable, so instances can be written with Java
 * serialization.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class orderInfo implements Serializable{
	public String OrderId="";//订单号
	public String AccountVal="";//帐号
	public String AccountType="";//帐号类型
	public String HidAccountType="";//隐藏帐号类型
	public String ChargeType="";//充值类型
	public String ParValue="";//面值
	public String HidChargeType="";//隐藏充值类型
	public String BuyNumber="";//市场购买数量
	public String ChooseGem="";//充值宝石
	public String HidChooseGem="";//隐藏宝石数量
	public String GameArea="";//游戏区域
	public String HidGameArea="";//隐藏游戏区域
	public String GameSrv="";//游戏服务器
	public String HidGameSrv="";//隐藏游戏服务器
	public String SaveNote="";//充值说明
	public String SupPrice="";//供应价格
	public String Price="";//单价
	public String TotPayPrice="";//实际付款价格
	public String TotPrice="";//总价格
	public String TurnBuyNumber="";//总购买数量
	public String state="";//状态
	public String stateMsg="";//状态信息
	public String CreateTime="";//时间
	public String TotOldPrice="";//原来价格
	
	
	/**
	 * Every key is required: the first one that is absent makes getString throw JSONException, and
	 * the constructor stops there.
	 */
	public orderInfo(JSONObject obj) throws JSONException {
		OrderId=obj.getString("OrderId");
		AccountVal=obj.getString("AccountVal");
		AccountType=obj.getString("AccountType");
		HidAccountType=obj.getString("HidAccountType");
		ChargeType=obj.getString("ChargeType");
		ParValue=obj.getString("ParValue");
		HidChargeType=obj.getString("HidChargeType");
		BuyNumber=obj.getString("BuyNumber");
		ChooseGem=obj.getString("ChooseGem");
		HidChooseGem=obj.getString("HidChooseGem");
		GameArea=obj.getString("GameArea");
		HidGameArea=obj.getString("HidGameArea");
		GameSrv=obj.getString("GameSrv");
		HidGameSrv=obj.getString("HidGameSrv");
		SaveNote=obj.getString("SaveNote");
		SupPrice=obj.getString("SupPrice");
		Price=obj.getString("Price");
		TotPayPrice=obj.getString("TotPayPrice");
		TotPrice=obj.getString("TotPrice");
		TurnBuyNumber=obj.getString("TurnBuyNumber");
		state=obj.getString("state");
		stateMsg=obj.getString("stateMsg");
		CreateTime=obj.getString("CreateTime");
		TotOldPrice=obj.getString("TotOldPrice");
	}
}
