/*
 * Sends one request per call over HttpURLConnection and returns the whole body as a UTF-8 string.
 * get and delete send no body, while post form-encodes its parameters first. Any status other than
 * 200 becomes an Exception carrying the code and URL. Each opened connection is disconnected in
 * finally. One shared instance is created lazily under the class lock.
 */
package com.syrerix.android.gamebuyer.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.syrerix.android.gamebuyer.uitl.StringUtil;

/**
 * 简单的 HTTP 客户端：GET、POST（表单）、DELETE，返回内容放在 Response 中
 */
public class HttpClient {
	/**
	 * Allows 20 seconds to connect and 60 seconds between reads, given in milliseconds.
	 */
	private static final int CONN_TIME_OUT = 20 * 1000;
	private static final int READ_TIME_OUT = 60 * 1000;
	private static HttpClient instance = null;

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public Response get(String url) throws Exception {
		return request(url, "GET", null);
	}

	public Response post(String url, PostParameter[] params) throws Exception {
		StringBuffer body = new StringBuffer();
		if (params != null) {
			// Null entries are skipped and names go in unencoded; for example a=1, null, b="x y"
			// gives a=1&b=x+y.
			for (PostParameter param : params) {
				if (param == null)
					continue;
				if (body.length() > 0)
					body.append("&");
				body.append(param.getName()).append("=")
						.append(StringUtil.urlEncode(param.getValue()));
			}
		}
		// Even with no parameters the body is an empty byte array, not null, so POST still enables
		// output and sets Content-Type.
		return request(url, "POST", body.toString().getBytes("UTF-8"));
	}

	public Response delete(String url) throws Exception {
		return request(url, "DELETE", null);
	}

	private Response request(String url, String method, byte[] body)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			conn.setConnectTimeout(CONN_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setRequestMethod(method);
			// A null body, as from get or delete, skips the output step entirely.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int n;
			while ((n = in.read(b)) != -1) {
				data.write(b, 0, n);
			}
			in.close();
			return new Response(data.toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
