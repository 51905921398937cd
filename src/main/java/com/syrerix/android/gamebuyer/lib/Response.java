/*
 * The public constructor leaves the body empty; only package code such as HttpClient sets one.
 */
package com.syrerix.android.gamebuyer.lib;

/**
 * 一次请求的返回内容
 */
public class Response {
	private String body = "";

	public Response() {
	}

	Response(String body) {
		this.body = body;
	}

	public String asString() {
		return body;
	}
}
