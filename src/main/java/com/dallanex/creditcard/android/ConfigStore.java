/*
 * Reads and writes string settings in one private SharedPreferences file, reopened on every call;
 * a missing key reads back as an empty string, just like a stored empty value.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
	private Context context;

	public ConfigStore(Context context) {
		this.context = context;
	}

	public String getConfig(String key) {
		SharedPreferences preferences = context.getSharedPreferences(
				"DallanexSDKConfig", Context.MODE_PRIVATE);
		if (preferences.contains(key)) {
			return preferences.getString(key, "");
		}
		return "";
	}

	public void putConfig(String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"DallanexSDKConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so a getConfig right after this call sees the new value.
		editor.commit();
	}
}
