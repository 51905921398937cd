/*
 * Only a named constructor over BasicNameValuePair; HttpClient.post reads its name and value.
 */
package com.syrerix.android.gamebuyer.lib;

import org.apache.http.message.BasicNameValuePair;

/**
 * POST 表单中的一个参数
 */
public class PostParameter extends BasicNameValuePair {

	public PostParameter(String name, String value) {
		super(name, value);
	}
}
