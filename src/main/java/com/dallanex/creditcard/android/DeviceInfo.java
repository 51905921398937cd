package com.dallanex.creditcard.android;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

	/**
	 * The ANDROID_ID of the device, or null when the system has none.
	 */
	public static String getDeviceId(Context context) {
		// DallanexActivity passes this value to ClientInfo.setImei.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
