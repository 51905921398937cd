/*
 * One charge type: name and id, then seven nested parts, each built from its own sub-object. The
 * parts cover buy counts, face values, cost, offer and pay prices, accounts and areas.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值类型类
 * 
 */
public class chargeTypeVO implements Serializable {

	/** 充值类型 name */
	public String name = "";
	/** 充值类型－id */
	public String id = "";
	/** 购买--数量 */
	public buyNumListVO numListVO = null;
	/** 面值 */
	public numVOs numVO = null;
	/** 原价－参考价 */
	public costPriceVO costVO = null;
	/** 特惠价－最终－价格*/
	public offerVO offer = null;
	/** 实际的支付价格 */
	public payPriceVO payVO = null;
	/** 账户*/
	public chooseGemVOs chooseVOs = null;
	/**游戏区*/
	public areaVOs areaVO = null;

	/**
	 * Parts are built in field order; the first missing key throws JSONException, and no partly
	 * built object is returned.
	 */
	public chargeTypeVO(JSONObject json) throws JSONException {

		name = json.getString("name");
		id = json.getString("id");
		numListVO = new buyNumListVO(json.getJSONObject("buyNumListVO"));
		numVO = new numVOs(json.getJSONObject("numVOs"));
		costVO = new costPriceVO(json.getJSONObject("costPriceVO"));
		offer = new offerVO(json.getJSONObject("offerVO"));
		payVO = new payPriceVO(json.getJSONObject("payPriceVO"));
		chooseVOs = new chooseGemVOs(json.getJSONObject("chooseGemVOs"));
		areaVO = new areaVOs(json.getJSONObject("areaVOs"));
	}
}
