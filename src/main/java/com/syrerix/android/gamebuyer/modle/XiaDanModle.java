/*
 * Parses the order form for one product from JSON. Seven strings are read first; then nine nested
 * objects are built, each from its own sub-object. Every key must be present, or JSONException
 * stops construction. The account-type, charge-type and area parts each go on to parse lists of
 * their own.
 */
package com.syrerix.android.gamebuyer.modle;

import com.syrerix.android.gamebuyer.modle.price.accountVal;
import com.syrerix.android.gamebuyer.modle.price.parValue;
import com.syrerix.android.gamebuyer.modle.price.price;
import com.syrerix.android.gamebuyer.modle.price.saveNote;
import com.syrerix.android.gamebuyer.modle.price.unitPrice;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单－实体类
 * 
 */
public class XiaDanModle implements Serializable {

	/**
	 * A fixed serial version keeps serialized forms compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 83749872348L;
	public String supProductId = "";
	public String pdtId = "";
	public String pdtName = "";//Q 点－123456
	public String gameCompany = "";

	public String gameUntil = "";// 面值
	public String bigImgUrl = "";// logo地址
	public String gameType = "";
	// 原价。参考价，实际支付价
	public price pri = null;
	// 单价。供应商－单价
	public unitPrice unitPri = null;
	// 面值
	public parValue parVal = null;
	//充值步骤
	public saveNote  save = null;
	//账户类型。QQ—
	public accountVal accountVa = null;
	//购买类型。
	public accountTypeVOs accountType = null;
	//充值类型
	public chargeTypeVOs chargeTypeVO = null;
	//游戏区
	public areaVOs area = null;
	// 订单
	public orderInfo info = null;

	public XiaDanModle(JSONObject json) throws JSONException {

		supProductId = json.getString("supProductId");
		pdtId = json.getString("pdtId");
		pdtName = json.getString("pdtName");
		gameCompany = json.getString("gameCompany");

		gameUntil = json.getString("gameUntil");
		bigImgUrl = json.getString("bigImgUrl");
		gameType = json.getString("gameType");
		
		// Each nested constructor gets only its own sub-object; getJSONObject throws if the key is
		// missing or its value is not an object.
		pri = new price(json.getJSONObject("price"));
		unitPri = new unitPrice(json.getJSONObject("unitPrice"));
		parVal = new parValue(json.getJSONObject("parValue"));
		
		save =new saveNote(json.getJSONObject("saveNote"));
		
		accountVa = new  accountVal(json.getJSONObject("accountVal"));
		
		// accountTypeVO and chargeTypeVO entries carry their own area lists, so the area field
		// below holds the top-level set, kept apart from the areas nested under account or charge
		// types.
		accountType = new accountTypeVOs(json.getJSONObject("accountTypeVOs")) ;
		chargeTypeVO = new  chargeTypeVOs(json.getJSONObject("chargeTypeVOs"));
		area = new areaVOs(json.getJSONObject("areaVOs"));
		
		info = new orderInfo(json.getJSONObject("orderInfo"));
	}
}
