/*
 * Holds the server endpoints and builds the parameter set for each server action. Every builder
 * starts with the same eight entries: phone, module, action, deviceId, deviceType, platForm, from
 * and a fixed appVersion of "1.8". All of these except action and appVersion are read from
 * AppInfo's static fields at the moment of the call, and action-specific fields are appended after
 * them. Payment builders turn a PayModle into JSON text under "value", which is why they declare
 * JSONException. BASE_GAME_LIST and BASE_IDEA name the same address, so only the action entry
 * tells those requests apart.
 */
package com.syrerix.android.gamebuyer.lib;

import com.syrerix.android.gamebuyer.modle.PayModle;
import com.syrerix.android.gamebuyer.uitl.AppInfo;

import org.json.JSONException;

public class UrlManage {
    /**
     * 服务器地址
     */
    public static final String URL = "http://shop.example:5141/pointBuyer";
    /**
     * 游戏列表
     */
    public static final String BASE_GAME_LIST = URL
            + "/mobile/appBaseDataService";
    /**
     * 反馈意见
     */
    public static final String BASE_IDEA = URL + "/mobile/appBaseDataService";

    /**
     * Same base with the order service path.
     */
    public static final String BASE_ORDER = URL + "/mobile/orderService";

    /**
     * Only the common entries, with action searchProduct.
     */
    public static ParamBuilder getGameListParams() {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "searchProduct");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        // The version is a literal repeated in every builder; raising it means editing each one.
        param.append("appVersion", "1.8");
        return param;
    }

    /**
     * Same entries as getGameListParams except for action initSearchVersion.
     */
    public static ParamBuilder getGameListVersionParams() {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "initSearchVersion");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        return param;
    }

    /**
     * Adds orderId, pdtId and optType after the common entries; optType is passed through
     * unchanged, with no check against OptType.
     */
    public static ParamBuilder getXiaDanParams(String orderId, String pdtId, String optType) {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "searchOneProduct");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("orderId", orderId);
        param.append("pdtId", pdtId);
        param.append("optType", optType);
        return param;
    }

    /**
     * Sends the PayModle as JSON text under value and fixes optType to ckSafetyPay; the
     * JSONException comes from toJSONObject.
     */
    public static ParamBuilder getZhiFuParams(PayModle value) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "baoPayTrade");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("value", value.toJSONObject().toString());
        param.append("optType", "ckSafetyPay");
        return param;
    }


    /**
     * start goes through as given; this builder differs from getInitHistoryParams only in its
     * action, searchOrderHis versus initOrderHis.
     */
    public static ParamBuilder getHistoryParams(String start) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "searchOrderHis");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("start", start);
        return param;
    }

    /**
     * phone is appended twice, first with AppInfo.phoneNumber and then with bankPhone; which value
     * the server receives depends on how ParamBuilder treats a repeated key.
     */
    public static ParamBuilder getreturnMoneyParams(String orderId, String bankPhone) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "payBack");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("orderId", orderId);
        param.append("phone", bankPhone);
        return param;
    }

    public static ParamBuilder getInitHistoryParams(String start) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "initOrderHis");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("start", start);
        return param;
    }

    /**
     * The caller's phone goes under contact, so it stays apart from the common phone entry.
     */
    public static ParamBuilder getIdeaParams(String name, String phone, String info) {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "insertFeedBack");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("name", name);
        param.append("contact", phone);
        param.append("info", info);
        return param;
    }

    /**
     * Only the common entries, with action initVersion.
     */
    public static ParamBuilder getInitParams() {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "initVersion");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        return param;
    }

    /**
     * Like getZhiFuParams, but with action daiFuTrade and no optType entry.
     */
    public static ParamBuilder getDaiFuParams(PayModle value) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "daiFuTrade");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("value", value.toJSONObject().toString());
        return param;
    }


    /**
     * Same shape as getDaiFuParams; only the action, dallaNexTrade, differs.
     */
    public static ParamBuilder getliandongParams(PayModle value) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "dallaNexTrade");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("value", value.toJSONObject().toString());
        return param;
    }

    /**
     * Same shape again, with action wapPaySavTrade.
     */
    public static ParamBuilder getcxkWapParams(PayModle value) throws JSONException {
        ParamBuilder param = new ParamBuilder();
        param.append("phone", AppInfo.phoneNumber);
        param.append("module", AppInfo.module);
        param.append("action", "wapPaySavTrade");
        param.append("deviceId", AppInfo.deviceId);
        param.append("deviceType", AppInfo.deviceType);
        param.append("platForm", AppInfo.platForm);
        param.append("from", AppInfo.from);
        param.append("appVersion", "1.8");
        param.append("value", value.toJSONObject().toString());
        return param;
    }

}
