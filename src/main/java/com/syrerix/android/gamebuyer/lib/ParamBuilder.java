/*
 * Collects name/value pairs in a list, and append returns this for chaining. getParamList hands
 * out the live list, so later appends change what callers already hold.
 */
package com.syrerix.android.gamebuyer.lib;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数：按加入顺序保存，允许重名和空值
 */
public class ParamBuilder {
	private List<NameValuePair> paramList = new ArrayList<NameValuePair>();

	public ParamBuilder append(String name, String value) {
		paramList.add(new BasicNameValuePair(name, value));
		return this;
	}

	public List<NameValuePair> getParamList() {
		return paramList;
	}
}
