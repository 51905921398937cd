/*
 * record() builds each entry into a static list shared by every caller, and flush() drains stored
 * and in-memory entries into one body, which it posts as a JsonRunnable to a worker thread.
 * report() is the sending step; if the post fails it writes each entry back to SharedPreferences
 * for the next flush to pick up. The static fields are shared across the process, and the instance
 * itself only holds a context for the location lookup.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计日志。页面进入/离开、事件、错误、暂停/恢复和退出各记为一条 JSON 记录（带 appkey、terminalid、
 * 时间和最近一次定位结果），flush 时在后台线程一次发往日志服务器；发送失败的记录和崩溃报告存到本地，
 * 下次 flush 时再发。
 */
public class LogUtil implements LocationCallback {

	private static final String LOG_URL = "http://log.payment.example/ums/postClientData";
	private static final String PREFS_NAME = "DallanexLog";

	/**
	 * Created once; its constructor writes the static appId and terminalId, so later getInstance
	 * calls cannot change them.
	 */
	private static LogUtil instance;
	/**
	 * Guarded by synchronizing on the list itself in both record and flush.
	 */
	private static final List<JSONObject> records = new ArrayList<JSONObject>();
	private static String appId;
	private static String terminalId;
	/**
	 * Name of the last started page; pageEnd does not clear it, so pause, resume, exit and
	 * page-less errors are tagged with it.
	 */
	private static String page;
	/**
	 * Last successful location text, null until a result arrives; written by the location callback
	 * and read whenever a record is built.
	 */
	private static String location;
	private static Handler handler;

	private final Context context;

	private LogUtil(Context context, String appKey, String terminalId) {
		this.context = context;
		LogUtil.appId = appKey;
		LogUtil.terminalId = terminalId;
	}

	public static synchronized LogUtil getInstance(Context context, String appKey, String terminalId) {
		if (instance == null) {
			// Only the application context is stored, not the caller's activity.
			instance = new LogUtil(context.getApplicationContext(), appKey, terminalId);
		}
		return instance;
	}

	/**
	 * 开始定位，之后的记录带上最近一次的定位结果
	 */
	public void init() {
		LocationHelper helper = new LocationHelper(context);
		helper.setListener(this);
		helper.locate();
	}

	@Override
	public void onLocationResult(boolean success, int type, String result) {
		// A failed lookup keeps the previous location rather than clearing it.
		if (success) {
			location = result;
		}
	}

	public static String getAppId() {
		return appId;
	}

	public static String getPage() {
		return page;
	}

	public static String getTerminalId() {
		return terminalId;
	}

	private static void record(String type, String pageName, String eventId, String label) {
		JSONObject record = new JSONObject();
		try {
			// org.json's put with a null value removes the key, so a null page, eventId, label or
			// location is left out of the record rather than written as null.
			record.put("type", type);
			record.put("page", pageName);
			record.put("eventId", eventId);
			record.put("label", label);
			// The time is taken when the record is made, not when it is sent.
			record.put("time", AgentHelper.getTime());
			record.put("appkey", appId);
			record.put("terminalid", terminalId);
			record.put("location", location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		synchronized (records) {
			records.add(record);
		}
	}

	// 页面进入
	public static void pageStart(Context context, String pageName) {
		// Set before recording, so later pause, resume and error records name this page.
		page = pageName;
		record("pageStart", pageName, null, null);
	}

	public static void onPageStart(Context context, Class<?> pageClass) {
		pageStart(context, pageClass.getSimpleName());
	}

	public static void logPageShown(Context context, String pageName) {
		pageStart(context, pageName);
	}

	public static void reportPageEnter(Context context, String pageName) {
		pageStart(context, pageName);
	}

	// 页面离开
	public static void pageEnd(Context context, String pageName) {
		record("pageEnd", pageName, null, null);
	}

	public static void onPageEnd(Context context, Class<?> pageClass) {
		pageEnd(context, pageClass.getSimpleName());
	}

	public static void logPageLeft(Context context, String pageName) {
		pageEnd(context, pageName);
	}

	public static void reportPageLeave(Context context, String pageName) {
		pageEnd(context, pageName);
	}

	// 事件
	public static void logEvent(Context context, String pageName, String eventId, String label) {
		record("event", pageName, eventId, label);
	}

	public static void logEvent(Context context, String pageName, String eventId) {
		logEvent(context, pageName, eventId, null);
	}

	public static void onEvent(Context context, Class<?> pageClass, String eventId) {
		logEvent(context, pageClass.getSimpleName(), eventId, null);
	}

	public static void onEvent(Context context, Class<?> pageClass, String eventId, String label) {
		logEvent(context, pageClass.getSimpleName(), eventId, label);
	}

	public static void logEventLabel(Context context, String pageName, String eventId, String label) {
		logEvent(context, pageName, eventId, label);
	}

	public static void logPageEvent(Context context, String pageName, String eventId, String label) {
		logEvent(context, pageName, eventId, label);
	}

	public static void recordEvent(Context context, String pageName, String eventId, String label) {
		logEvent(context, pageName, eventId, label);
	}

	public static void recordAction(Context context, String pageName, String eventId) {
		logEvent(context, pageName, eventId, null);
	}

	public static void logPageCancel(Context context, String pageName, String eventId) {
		logEvent(context, pageName, eventId, null);
	}

	public static void reportPage(Context context, String pageName, String eventId) {
		logEvent(context, pageName, eventId, null);
	}

	// 错误
	public static void reportError(Context context, String msg, String pageName) {
		record("error", pageName, null, msg);
	}

	public static void reportError(Context context, String msg) {
		// Uses the most recently started page, which is null if no page has started yet.
		reportError(context, msg, page);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
		// The context is passed as null because reportError does not read it; the tag is stored in
		// the record's page field.
		reportError(null, msg, tag);
	}

	// 暂停、恢复、退出
	public static void onPause(Context context) {
		record("pause", page, null, null);
	}

	public static void onResume(Context context) {
		record("resume", page, null, null);
	}

	public static void onAppExit(Context context) {
		record("exit", page, null, null);
	}

	/**
	 * 把内存中的记录连同本地保存的记录和崩溃报告一起在后台线程发出
	 */
	public static void flush(Context context) {
		// takeSaved removes the stored array as it reads it, so entries saved earlier now live
		// only in this body until report sends them or saves them back.
		JSONArray data = takeSaved(context, "clientData");
		synchronized (records) {
			for (JSONObject record : records) {
				// Saved entries come first, then the in-memory records in the order they were
				// recorded.
				data.put(record);
			}
			records.clear();
		}
		JSONArray errors = takeSaved(context, "errorInfo");
		// Nothing is posted when both arrays are empty; the stored keys have already been cleared,
		// which loses nothing because they held no entries.
		if (data.length() == 0 && errors.length() == 0) {
			return;
		}
		JSONObject body = new JSONObject();
		try {
			body.put("data", data);
			body.put("errorInfo", errors);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The runnable gets the application context, so it does not keep a reference to the
		// activity.
		getHandler().post(new JsonRunnable(context.getApplicationContext(), body));
	}

	/**
	 * 发送一批记录；失败时逐条存回本地
	 */
	public static void report(Context context, JSONObject body) {
		HttpResult result = HttpPoster.post(LOG_URL, body.toString());
		// Only a failed post leads to saving; on success the entries are simply dropped.
		if (!result.isSuccess()) {
			JSONArray data = body.optJSONArray("data");
			// A body without a "data" array saves nothing here.
			for (int i = 0; data != null && i < data.length(); i++) {
				saveLog("clientData", data.optJSONObject(i), context);
			}
			JSONArray errors = body.optJSONArray("errorInfo");
			// Error entries go back under their own "errorInfo" key, keeping them apart from the
			// client data.
			for (int i = 0; errors != null && i < errors.length(); i++) {
				saveLog("errorInfo", errors.optJSONObject(i), context);
			}
		}
	}

	/**
	 * 同步写入本地，崩溃后进程被杀之前也能保存下来
	 */
	public static synchronized void saveLog(String kind, JSONObject json, Context context) {
		// saveLog, takeSaved, getHandler and getInstance are all static synchronized and share the
		// class lock, so a save cannot interleave with a take of the same list.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		JSONArray saved;
		try {
			// Stored text that is not a JSON array is discarded, and the list restarts with only
			// this entry.
			saved = new JSONArray(prefs.getString(kind, "[]"));
		} catch (JSONException e) {
			saved = new JSONArray();
		}
		saved.put(json);
		prefs.edit().putString(kind, saved.toString()).commit();
	}

	private static synchronized JSONArray takeSaved(Context context, String kind) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		JSONArray saved;
		try {
			saved = new JSONArray(prefs.getString(kind, "[]"));
		} catch (JSONException e) {
			saved = new JSONArray();
		}
		// Removed right after reading; if the later send fails, report writes the entries back.
		prefs.edit().remove(kind).commit();
		return saved;
	}

	private static synchronized Handler getHandler() {
		if (handler == null) {
			// Started on first use and kept for the life of the process; every flush posts to this
			// same handler, so sends run one after another in the order posted.
			WorkerThread thread = new WorkerThread("LogUtil");
			thread.start();
			handler = new Handler(thread.getLooper());
		}
		return handler;
	}
}
