/*
 * Wraps the shop server's mobile endpoints: each public request method builds a GET URL (or, for
 * sendIdea, a POST body) from name/value pairs and hands it to an AsyncWeiboRunner. The runner
 * uses the shared HttpClient instance, and the result comes back through a CustomListener that
 * stores the response text. The caller's own RequestListener also gets every callback. Most
 * methods then turn the text into a model object through parseAsJSONObject, selected by a PARSE_*
 * code, while a few return the raw string. getBitmap is separate: it fetches an image by URL and
 * keeps a copy on the SD card.
 */
package com.syrerix.android.gamebuyer.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.Daifu;
import com.syrerix.android.gamebuyer.modle.GameListModle;
import com.syrerix.android.gamebuyer.modle.InitDate;
import com.syrerix.android.gamebuyer.modle.InitHistoryModle;
import com.syrerix.android.gamebuyer.modle.ListHistroyModle;
import com.syrerix.android.gamebuyer.modle.XiaDanModle;
import com.syrerix.android.gamebuyer.modle.ZhiFuModle;
import com.syrerix.android.gamebuyer.uitl.FileUitls;
import com.syrerix.android.gamebuyer.uitl.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebApi {
	public static final int PARSE_GAME_LIST = 0;// 支持的游戏列表解析
	public static final int PARSE_XIADAN = 1;
	public static final int PARSE_GAME_LIST_VERSION = 1;// 判断版本
	public static final int PARSE_ORDER = 3;// 支付
	public static final int PARSE_HISTORY = 4;
	public static final int PARSE_INIT_HISTORY = 5;// 历史记录
	public static final int PARSE_INIT = 6;// 初次启动解析
	public static final int PARSE_DAIFU = 7;// 代付
	/**
	 * Every request is sent with this same id, so a listener cannot use reqId in its callbacks to
	 * tell two requests apart.
	 */
	private static final int REQUEST_ID = 1;
	private AsyncWeiboRunner runner;

	/**
	 * Each WebApi gets its own runner, but all runners wrap the one client returned by
	 * HttpClient.getInstance().
	 */
	public WebApi() {
		HttpClient client = HttpClient.getInstance();
		runner = new AsyncWeiboRunner(client);
	}

	public GameListModle getGameList(List<NameValuePair> params,
			RequestListener listener) {
		// The wrapper keeps a copy of the response text and still forwards each callback to the
		// caller's listener, which may be null.
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		// The response is read as soon as request returns. It is non-null only if onComplete
		// already ran during that call; after an I/O or server error it stays null, and the parse
		// below then returns null.
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
				params));
		// The generic return is an unchecked cast: PARSE_GAME_LIST makes a GameListModle, which
		// matches this method's return type.
		return parseAsJSONObject(mResponse,
				PARSE_GAME_LIST);
	}
	
	//判断游戏基础数据版本号是否一致
	public String getGameListVersion(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		// Unlike the other methods, this logs the encoded URL from parseGetUrl rather than the raw
		// one.
		Log.i("response", parseGetUrl(
				"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
				params));
		Log.i("response", "???????????"+mResponse);
		return mResponse;
	}

	/*
	 * 下单
	 */
	public XiaDanModle getXiaDan(List<NameValuePair> params,
			RequestListener listener) {
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		String mURL = parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
				params);
		Log.i("response", mURL);
		Log.i("response", "???????????"+mResponse);
		return parseAsJSONObject(mResponse,
				PARSE_XIADAN);
	}

	/*
	 * 支付
	 */
	public ZhiFuModle getZhiFu(List<NameValuePair> params,
			RequestListener listener) {
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return parseAsJSONObject(mResponse,
				PARSE_ORDER);
	}
	
	public ListHistroyModle getHistory(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return parseAsJSONObject(mResponse,
				PARSE_HISTORY);
	}
	//点击退款后的接口
	public String returnMoney(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return mResponse;
	}
	//历史下单页面联通
	public InitHistoryModle getinitHistoryList(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return parseAsJSONObject(mResponse,
				PARSE_INIT_HISTORY);
	}
	
	public String sendIdea(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		// The URL gets no query string here. The params go in the POST body instead, and null or
		// empty params give a null body.
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/appBaseDataService",
						null), parsePostParams(params) , AsyncWeiboRunner.POST_METHOD, mCustomListener, false);
		return mCustomListener.getResponse();
	}
	
	public InitDate getinitData(List<NameValuePair> params,
			RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return parseAsJSONObject(mResponse,
				PARSE_INIT);
	}
	
	public String getLiandong(List<NameValuePair> params,RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		// String.valueOf lets a null response be logged as the text "null" instead of failing.
		Log.i("test", String.valueOf(mResponse));
		return mResponse;
	}
	
	public Daifu getDaifu(List<NameValuePair> params,RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("test", String.valueOf(mResponse));
		return parseAsJSONObject(mResponse,
				PARSE_DAIFU);
	}
	
	//储蓄卡网页支付，返回支付页面地址
	public String getCxkWap(List<NameValuePair> params,RequestListener listener){
		CustomListener mCustomListener = new CustomListener(listener);
		runner.request(
				REQUEST_ID,
				parseGetUrl(
						"http://www.shop.example:5141/pointBuyer/mobile/orderService",
						params), null, AsyncWeiboRunner.GET_METHOD, mCustomListener, false);
		String mResponse = mCustomListener.getResponse();
		Log.i("response", parseGetUrlUnEncode(
				"http://www.shop.example:5141/pointBuyer/mobile/orderService",
				params));
		Log.i("response", "???????????"+mResponse);
		return mResponse;
	}

	/*
	 * 得到网络图片
	 */
	public Bitmap getBitmap(String picUrl) {
		// mkdir creates only the last directory level and returns false without throwing if it
		// cannot.
		File sd = new File("sdcard/cosbuyer/");
		if (!sd.exists()) {// 不存在目录，新建
			sd.mkdir();
		}
		String picName = "/sdcard/cosbuyer/"
				+ picUrl.replace("/", "_").replace(":", "");
		// A cache hit skips the network entirely; only a null from the disk read triggers a
		// download.
		Bitmap bitmap = FileUitls.getImageFromDisk(picName);
		if (bitmap == null) {
			// 缓冲区
			byte[] b = new byte[512];
			// 存放读取到的图片
			ByteArrayOutputStream osImage = new ByteArrayOutputStream();
			try {
				URL url = new URL(picUrl);
				URLConnection conn = url.openConnection();
				conn.connect();
				InputStream in = conn.getInputStream();
				int ch;
				// The loop copies the stream in 512-byte chunks until read returns -1. Only the ch
				// bytes actually read are written each time.
				while ((ch = in.read(b)) != -1) {
					osImage.write(b, 0, ch);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while connecting or reading returns null, and nothing is written to
				// the cache.
				return null;
			}
			byte[] imageBytes = osImage.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
			// The raw downloaded bytes are written after decoding, so the next call with the same
			// URL is served from disk.
			FileUitls.writeDisk(imageBytes, picName);
		}
		return bitmap;
	}

	/**
	 * Appends "?" before the first pair and "&" before each later one. Names are appended as they
	 * are; only values go through StringUtil.urlEncode. For example, [a=1, b=x y] gives url?a=1&b=
	 * plus the encoded form of "x y". A null or empty list returns the bare url.
	 */
	private String parseGetUrl(String url, List<NameValuePair> params) {
		if (params == null || params.size() == 0)
			return url;

		int cntParams = params.size();
		NameValuePair param;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(url);
		for (int i = 0; i < cntParams; i++) {
			param = params.get(i);
			if (i == 0) {
				sBuffer.append("?");
			} else {
				sBuffer.append("&");
			}
			sBuffer.append(param.getName()).append("=")
					.append(StringUtil.urlEncode(param.getValue()));
		}
		return sBuffer.toString();
	}
	/*
	 * 拼接未编码参数的URL，用于日志输出
	 */
	public static String parseGetUrlUnEncode(String url, List<NameValuePair> params) {
		if (params == null || params.size() == 0)
			return url;

		int cntParams = params.size();
		NameValuePair param;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(url);
		for (int i = 0; i < cntParams; i++) {
			param = params.get(i);
			if (i == 0) {
				sBuffer.append("?");
			} else {
				sBuffer.append("&");
			}
			// Values are appended raw, so the result is meant for reading in logs. A value holding
			// "&" or "=" would split differently if it were requested.
			sBuffer.append(param.getName()).append("=")
					.append(param.getValue());
		}
		return sBuffer.toString();
	}
	

	/**
	 * Builds a list of parsed entries from an array response. Any failure leaves an empty list,
	 * never null.
	 */
	private <T> T parseAsJSONArray(String response, int parseType) {
		Object object = null;
		List<Object> objects = new Vector<Object>();
		JSONArray jsonArray = null;
		try {
			// A single object such as {"k":1} is wrapped as [{"k":1}] so it parses as a
			// one-element array. A null response throws here, and the empty catch leaves jsonArray
			// null.
			if (!response.startsWith("[")) {
				StringBuffer buff = new StringBuffer();
				buff.append("[").append(response).append("]");
				response = buff.toString();
			}
			jsonArray = new JSONArray(response);
		} catch (Exception e) {
		}

		if (jsonArray != null) {
			JSONObject entry;
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				try {
					// A bad entry is logged and skipped, and the loop goes on with the rest of the
					// array.
					entry = jsonArray.getJSONObject(i);
					if (entry != null) {
						switch (parseType) {
						}
						if (object != null) {
							Log.i("object", object.toString());
							objects.add(object);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		Log.i("object", "meizhuang response is : " + response);
		Log.i("object", "meizhuang object size is : " + objects.size());
		return (T) (objects);
	}

	/**
	 * Returns null when the response is null or not a JSON object, when a model constructor
	 * throws, or when parseType matches no case. Callers must therefore handle a null model.
	 */
	private <T> T parseAsJSONObject(String response, int parseType) {
		Object object = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			switch (parseType) {
			case PARSE_GAME_LIST:
				object = new GameListModle(jsonObject);
				break;
			case PARSE_XIADAN:
				object = new XiaDanModle(jsonObject);
				break;
			case PARSE_ORDER:
				object = new ZhiFuModle(jsonObject);
				break;
			case PARSE_HISTORY:
				object = new ListHistroyModle(jsonObject);
				break;
			case PARSE_INIT_HISTORY:
				object = new InitHistoryModle(jsonObject);
				break;
			case PARSE_INIT:
				object = new InitDate(jsonObject);
				break;
			case PARSE_DAIFU:
				object = new Daifu(jsonObject);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("object", "meizhuang response is : " + response);
		// The unchecked cast is checked only at the caller's assignment. A parseType whose model
		// does not match the caller's declared type fails there with ClassCastException.
		return (T) (object);
	}

	/**
	 * Reads one integer field from the first object of the response. For example, {"code":3} is
	 * wrapped as [{"code":3}] and yields 3. A null or unparsable response, an empty object, a
	 * missing key or a non-integer value all yield -2.
	 */
	private int parseAsJSON(String response, String name) {
		int value = -2;
		JSONArray jsonArr = null;
		JSONObject jsonObj = null;
		try {
			if (!response.startsWith("[")) {
				StringBuffer buff = new StringBuffer();
				buff.append("[").append(response).append("]");
				response = buff.toString();
			}
			jsonArr = new JSONArray(response);
			if (jsonArr == null || jsonArr.length() == 0) {
				return value;
			}
			jsonObj = jsonArr.getJSONObject(0);
		} catch (Exception e) {
		}

		if (jsonObj != null && jsonObj.length() != 0) {
			value = -2;
			try {
				value = jsonObj.getInt(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.i("object", "meizhuang response is : " + value);
			Log.i("object", "meizhuang object size is : " + value);
		}
		return value;
	}

	/**
	 * Copies the pairs into PostParameter objects in list order. A null or empty list returns
	 * null.
	 */
	private PostParameter[] parsePostParams(List<NameValuePair> params) {
		PostParameter[] result = null;
		if (params != null && params.size() > 0) {
			result = new PostParameter[params.size()];
			int index = 0;
			for (NameValuePair value : params) {
				// Null entries are skipped without shrinking the array. For example, three pairs
				// with one null give a length-3 array whose last slot is null.
				if (value != null) {
					result[index] = new PostParameter(value.getName(),
							value.getValue());
					index++;
				}
			}
		}
		return result;
	}

	/**
	 * Sits between the runner and the caller's listener, so the calling method can read the
	 * response text after request returns.
	 */
	private class CustomListener implements RequestListener {
		private String response = null;
		private RequestListener listener = null;

		public CustomListener(RequestListener listener) {
			this.listener = listener;
		}

		@Override
		public void onComplete(int reqId, String response) {
			// Only success stores text, so getResponse stays null after either error callback.
			this.response = response;
			if (listener != null) {
				listener.onComplete(reqId, response);
			}
		}

		@Override
		public void onIOException(int reqId, Exception e) {
			// Errors are only passed on to the caller's listener; nothing is recorded here for
			// getResponse.
			if (listener != null) {
				listener.onIOException(reqId, e);
			}
		}

		@Override
		public void onWeiboError(int reqId, String e) {
			if (listener != null) {
				listener.onWeiboError(reqId, e);
			}
		}

		public String getResponse() {
			return response;
		}
	}
}
