/*
 * Posts a JSON string as a form-encoded body, using a fresh HTTP client per call with 5-second
 * connect and read timeouts, and wraps the outcome in an HttpResult. Status 200 means success. Any
 * other status, or any exception, means failure, with the decoded response or an {"err": …} JSON
 * as the body. The client's connection manager is shut down before returning.
 */
package com.dallanex.creditcard.android;

import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPoster {
	public static long maxLength = 256L;
	public static String charset = " HTTP.UTF_8";

	public static HttpResult post(String url, String json) {
		AgentHelper.log("ump", url);

		HttpResult result = new HttpResult();
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost postMethod = new HttpPost(url);
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
			AgentHelper.log("postdata", "content=" + json);
			// The body is "rpid=A<millis>&content=<UTF-8 url-encoded json>", the same id shape
			// IdGenerator builds.
			StringEntity strentity =new StringEntity("rpid=A"
					+ System.currentTimeMillis()+ "&content="
							+ URLEncoder.encode(json, "UTF-8"));
			String str="内容：rpid="
	 		+ System.currentTimeMillis() + "&content="
	 		+ URLEncoder.encode(json, "UTF-8");
			AgentHelper.log("postdata", str);
			strentity.setContentType("application/x-www-form-urlencoded");
			
			postMethod.setEntity(strentity);
			HttpResponse response = httpClient.execute(postMethod);
			int statusCode = response.getStatusLine().getStatusCode();
			AgentHelper.log("ump", statusCode + "");
			// The response body is URL-decoded whatever the status, and becomes the result body in
			// both switch branches.
			String responseString = URLDecoder.decode(EntityUtils
					.toString(response.getEntity()));
			switch (statusCode) {
			case 200:
				result.setSuccess(true);
				result.setBody(responseString);
				break;
			default:
				Log.e("error", statusCode + responseString);
				result.setSuccess(false);
				result.setBody(responseString);
				break;
			}
		} catch (Exception e) {
			// If building this error body itself throws, result keeps its defaults: success false
			// and a null body.
			JSONObject errorBody = new JSONObject();
			try {
				errorBody.put("err", e.toString());
				result.setSuccess(false);
				result.setBody(errorBody.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		httpClient.getConnectionManager().shutdown();
		AgentHelper.log("UmpAGENT", result.getBody());
		return result;
	}
}
