/*
 * One column reader: any exception, not only a missing column, gives an empty result, so callers
 * cannot tell a failure from an empty value.
 */
package com.syrerix.android.gamebuyer.uitl;

import android.database.Cursor;

public class CursorUtils {

	/**
	 * 当前行中该列的字符串值；列不存在、值为空或游标不在有效行上时返回 ""
	 */
	public static String getStringColumn(Cursor c, String columnName) {
		try {
			String value = c.getString(c.getColumnIndexOrThrow(columnName));
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}
}
