/*
 * Null-safe string helpers; urlEncode uses form encoding, so "a b&c" becomes a+b%26c.
 */
package com.syrerix.android.gamebuyer.uitl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

	public static String urlEncode(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a required charset on every Java platform, so this branch is not expected
			// to run.
			return value;
		}
	}

	public static String getNullStr(String value) {
		return value == null ? "" : value;
	}
}
