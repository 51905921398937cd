/*
 * Copies nine string settings out of one JSON object into public fields.
 */
package com.syrerix.android.gamebuyer.modle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app信息－实体类
 */

public class InitDate {

	public String isCollectData = "";
	public String appVersion = "";// APP版本号
	public String appDownurl = "";// APP下载地址
	public String upGradeDesc = "";
	public String notice = "";// 公告提示
	public String searchFrom = "";
	public String shareMsg = "";// 分享
	public String sysDate = "";
	public String ratingUrl = "";

	/**
	 * Each getString call needs its key to be present; a missing key throws JSONException and the
	 * object is never built. Number or boolean values are returned by getString as their string
	 * form.
	 */
	public InitDate(JSONObject obj) throws JSONException {
		isCollectData = obj.getString("isCollectData");
		appVersion = obj.getString("appVersion");
		appDownurl = obj.getString("appDownurl");
		upGradeDesc = obj.getString("upGradeDesc");
		notice = obj.getString("notice");
		searchFrom = obj.getString("searchFrom");
		shareMsg = obj.getString("shareMsg");
		sysDate = obj.getString("sysDate");
		ratingUrl = obj.getString("ratingUrl");
	}
}
