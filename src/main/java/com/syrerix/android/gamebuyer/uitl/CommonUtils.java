/*
 * One helper that gives the external storage root path only while the storage state is
 * MEDIA_MOUNTED.
 */
package com.syrerix.android.gamebuyer.uitl;

import android.os.Environment;

public class CommonUtils {

	/**
	 * SD 卡根目录，未挂载时返回 ""
	 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "";
	}
}
