/*
 * Carries every string the payment step needs; it is built from 25 constructor arguments and
 * turned back into a JSON object by toJSONObject. Before storing them, the constructor strips one
 * trailing 元 from the two total price values, so both the fields and the JSON carry those amounts
 * without the unit. It implements Serializable, so the whole object can be serialized, and
 * toString gives a multi-line dump of every field.
 */
package com.syrerix.android.gamebuyer.modle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付－纯字符串
 * 
 * <p>
 */
public class PayModle implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String supProductId = "";// 供应商商品ID
	public String gameCompany = "";// 游戏公司
	public String gameType = "";// 游戏种类
	public String pdtId = "";// 商品ID
	public String pdtName = "";// 商品名

	public String parValue = "";// 面值

	public String accountVal = "";// 帐号
	public String accountType = "";// 帐号类型
	public String hidAccountType = "";

	public String chargeType = "";// 充值类型
	public String hidChargeType = "";

	public String buyNumber = "";// 购买数量
	public String chooseGem = "";// 账户
	public String hidChooseGem = "";

	public String gameArea = "";// 游戏区
	public String hidGameArea = "";

	public String gameSrv = "";// 游戏服
	public String hidGameSrv = "";

	public String saveNote = "";// 特别操作

	public String supPrice = "";// 供应商价格
	public String price = "";// 参考价
	public String PayPrice = "";// 支付价格

	public String totPrice = "";// 总价格
	public String totOldPrice = "";//总－面额

	public String turnBuyNumber = "";// 霸王票－数量

	public PayModle(String supProductId, String gameCompany, String gameType,
			String pdtId, String pdtName, String parValue, String accountVal,
			String accountType, String hidAccountType, String chargeType,
			String hidChargeType, String buyNumber, String chooseGem,
			String hidChooseGem, String gameArea, String hidGameArea,
			String gameSrv, String hidGameSrv, String saveNote,
			String supPrice, String price, String PayPrice, String totPrice,
			String totOldPrice, String turnBuyNumber) {

		// Only one trailing 元 is removed; for example "30.00元" becomes "30.00", and a value
		// without the suffix is kept as it is. A null totOldPrice throws NullPointerException
		// here. totPrice and the other prices are stored unchanged.
		if (totOldPrice.endsWith("元")) {
			totOldPrice = totOldPrice.substring(0, totOldPrice.length() - 1);
		}
		// The same trim is applied to the pay price, with the same NullPointerException on null.
		// The reassignment changes only the parameter, and the field takes the trimmed value
		// further down.
		if (PayPrice.endsWith("元")) {
			PayPrice = PayPrice.substring(0, PayPrice.length() - 1);
		}

		this.supProductId = supProductId;
		this.gameCompany = gameCompany;
		this.gameType = gameType;
		this.pdtId = pdtId;
		this.pdtName = pdtName;
		this.parValue = parValue;
		this.accountVal = accountVal;
		this.accountType = accountType;
		this.hidAccountType = hidAccountType;
		this.chargeType = chargeType;
		this.hidChargeType = hidChargeType;
		this.buyNumber = buyNumber;
		this.chooseGem = chooseGem;
		this.hidChooseGem = hidChooseGem;
		this.gameArea = gameArea;
		this.hidGameArea = hidGameArea;
		this.gameSrv = gameSrv;
		this.hidGameSrv = hidGameSrv;
		this.saveNote = saveNote;
		this.supPrice = supPrice;
		this.price = price;
		this.PayPrice = PayPrice;
		this.totPrice = totPrice;
		this.totOldPrice = totOldPrice;
		this.turnBuyNumber = turnBuyNumber;
	}

	/**
	 * Builds a new JSONObject with one entry per field, 25 in all; every key matches its field
	 * name except PayPrice.
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("supProductId", this.supProductId);
		json.put("gameCompany", this.gameCompany);
		json.put("gameType", this.gameType);
		json.put("pdtId", this.pdtId);
		json.put("pdtName", this.pdtName);
		json.put("parValue", this.parValue);
		json.put("accountVal", this.accountVal);
		json.put("accountType", this.accountType);
		json.put("hidAccountType", this.hidAccountType);
		json.put("chargeType", this.chargeType);
		json.put("hidChargeType", this.hidChargeType);
		json.put("buyNumber", this.buyNumber);
		json.put("chooseGem", this.chooseGem);
		json.put("hidChooseGem", this.hidChooseGem);
		json.put("gameArea", this.gameArea);
		json.put("hidGameArea", this.hidGameArea);
		json.put("gameSrv", this.gameSrv);
		json.put("hidGameSrv", this.hidGameSrv);
		json.put("saveNote", this.saveNote);
		json.put("supPrice", this.supPrice);
		json.put("price", this.price);
		// The pay price is sent under the key totPayPrice, not PayPrice, so any reader of this
		// JSON must use that key.
		json.put("totPayPrice", this.PayPrice);
		json.put("totPrice", this.totPrice);
		json.put("totOldPrice", this.totOldPrice);
		json.put("turnBuyNumber", this.turnBuyNumber);

		return json;
	}

	@Override
	public String toString() {

		// Puts one field per line, joined with newlines; the last line, turnBuyNumber, has no
		// trailing newline.
		return "supProductId : " + this.supProductId + "\n" + "gameCompany : "
				+ this.gameCompany + "\n" + "gameType" + this.gameType + "\n"
				+

				"pdtId : " + this.pdtId + "\n" + "pdtName : " + this.pdtName
				+ "\n" + "parValue : " + this.parValue + "\n" +

				"accountVal : " + this.accountVal + "\n" + "accountType : "
				+ this.accountType + "\n" + "hidAccountType : "
				+ this.hidAccountType + "\n" +

				"chargeType : " + this.chargeType + "\n" + "hidChargeType : "
				+ this.hidChargeType + "\n" + "buyNumber : " + this.buyNumber
				+ "\n" +

				"chooseGem : " + this.chooseGem + "\n" + "hidChooseGem : "
				+ this.hidChooseGem + "\n" + "gameArea : " + this.gameArea
				+ "\n" +

				"hidGameArea : " + this.hidGameArea + "\n" + "gameSrv : "
				+ this.gameSrv + "\n" + "hidGameSrv : " + this.hidGameSrv
				+ "\n" +

				"saveNote : " + this.saveNote + "\n" + "supPrice : "
				+ this.supPrice + "\n" + "price : " + this.price + "\n" +

				"PayPrice : " + this.PayPrice + "\n" + "totPrice : "
				+ this.totPrice + "\n" + "totOldPrice : " + this.totOldPrice
				+ "\n" +

				"turnBuyNumber : " + this.turnBuyNumber;
	}
}
