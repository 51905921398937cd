package com.syrerix.android.gamebuyer.modle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝－参数	
 * 
 */
public class ZhiFuModle {

	/** 通过私钥生成的签名 */
	public String sign="";
	/** 由支付宝提供 私钥 */
	public String rsaPrivate="";
	/** 由支付宝提供	公钥*/
	public String publicKey="";
	/** 卡商提供@PARTNER */
	public String partner="";
	/** 卡商支付宝注册的邮箱@SELLER */
	public String seller="";
	/** 交易订单号 */
	public String out_trade_no="";
	/** 商品名*/
	public String subject="";
	/** 商品描述，可空*/
	public String body="";
	/** 支付金额*/
	public String total_fee="";
	/** 异步通知地址，以http://格式的完整路径，不能加入？id=1234test等自定义参数 */
	public String notify_url="";
	
	/**
	 * All nine keys are required. A missing one throws JSONException. body must still be present,
	 * even if its value is empty. The private key stays on the server: it is not read.
	 */
	public ZhiFuModle(JSONObject json) throws JSONException {

		sign = json.getString("sign");
		publicKey = json.getString("publicKey");
		partner = json.getString("partner");
		seller = json.getString("seller");
		out_trade_no = json.getString("out_trade_no");
		subject = json.getString("subject");
		body = json.getString("body");
		total_fee = json.getString("total_fee");
		notify_url = json.getString("notify_url");
	}
}
