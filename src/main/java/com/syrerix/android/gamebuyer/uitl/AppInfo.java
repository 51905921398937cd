/*
 * Holds device and app identity in static fields that other code reads directly. The fields keep
 * their defaults until initAppInfo runs with a Context, so it must be called first.
 */
package com.syrerix.android.gamebuyer.uitl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Random;

/**
 * 手机基本配置类
 */
public class AppInfo {

	/** 当前版本 **/
	public static final String VERSION = "1.8";
	
	/**
	 * This is the numeric form of VERSION, and checkVersion compares against it.
	 */
	public static final double CURRENT_VERSIN = 1.8;

	/** 当前是哪个平台 通过版本代号来区分 **/
	public static final String platForm = "android"	+ android.os.Build.VERSION.RELEASE;
	
	public static String from = "android_google";
	
	/**
	 * Filled by initAppInfo from the first source whose value passes its validity test.
	 */
	public static String deviceId = "";
	
	public static String deviceType = "mobile";
	
	public static String phoneNumber = "123";
	
	public static String module = "Android";
	
	public static String weixinAppId = "WEIXIN_APP_ID";
	
	public static String WeiboMessageDefault = "";
	
	public static String WeiboMessage = "";
	
	public static boolean checkVersion(String version)
	{
		double lastVersion=0;
		try {
			// Only the first three characters are parsed, so "1.9.2" gives 1.9 and returns true. A
			// null or shorter string throws here, which is ignored; lastVersion then stays 0 and
			// the method returns false.
			String temp=version.substring(0,3);
			lastVersion=new Double(temp);
		} catch (Exception e) {
			
		}
		
		
		return CURRENT_VERSIN<lastVersion;
	}
	
	// 获取IMEI
	public static  String getDeviceId( Context context)
	{
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
	}
	// 获取电话号码
	public static  String getPhoneNumber(Context context)
	{
		String phone = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		// Returns "" unless the SIM reports it is ready.
		if (tm.getSimState() == tm.SIM_STATE_READY){
			phone = tm.getLine1Number();
		} 
		return phone;
	}
	// 获取Mac值
	public static  String getMac(Context context)
	{
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	// 获取手机ID值
	public static  void initAppInfo(Context context)
	{
		//如果没有获取到imei，用狗调用其他方式获取deviceid
		deviceId = getDeviceId(context);
		// A candidate is rejected if it is null, empty, exactly "0", or contains "00000". Rejected
		// values fall through to the next source: the IMEI first, then the MAC, ANDROID_ID, the
		// phone number, and the stored value.
		if(deviceId==null||deviceId.equals("")||deviceId.contains("00000")||deviceId.equals("0"))
		{
			deviceId = getMac(context);
		}
		if(deviceId==null||deviceId.equals("")||deviceId.contains("00000")||deviceId.equals("0"))
		{
			deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}
		if(deviceId==null||deviceId.equals("")||deviceId.contains("00000")||deviceId.equals("0"))
		{
			deviceId = getPhoneNumber(context);
		}
		if(deviceId==null||deviceId.equals("")||deviceId.contains("00000")||deviceId.equals("0"))
		{
			SharedPreferences shareData = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			deviceId = shareData.getString("deviceid", "");
		}
		if(deviceId==null||deviceId.equals("")||deviceId.contains("00000")||deviceId.equals("0"))
		{
			// As a last resort a random id is made, for example "sj12345". It is saved under
			// "deviceid" so the stored-value step can return it on later runs.
			deviceId="sj"+Math.abs(new Random().nextInt());
			SharedPreferences shareData = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor sharedata = shareData.edit();
			sharedata.putString("deviceid", deviceId);
			sharedata.commit();
		}
		// phoneNumber is refreshed on every call, whatever source set deviceId.
		phoneNumber = getPhoneNumber(context);
		module = android.os.Build.MODEL;
	}
}
