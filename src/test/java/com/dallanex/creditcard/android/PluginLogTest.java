/*
 * Tests the plug-in's logging and crash reporting against LogServer. Setup saves the default
 * uncaught-exception handler, resets LogUtil's static instance and records, posts a dallaNexTrade
 * straight to ShopServer's orderService, then launches DallanexActivity with that trade's orderId
 * and waits until the view with id 5 exists. posted gathers JSON from the LogServer posts to one
 * path, and crash throws on a separate thread so that the installed handler receives the
 * exception. Teardown restores the handler and starts LogServer again, because one test stops it.
 */
package com.dallanex.creditcard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.syrerix.android.gamebuyer.TestSupport;

import stubs.LogServer;
import stubs.ShopServer;

/** The plug-in's logging and crash report, from the plug-in's start with a trade made by the shop. */
@RunWith(RobolectricTestRunner.class)
public class PluginLogTest {

	/**
	 * Restored in tearDown, because the plug-in installs CrashReporter as the process-wide default
	 * handler.
	 */
	private Thread.UncaughtExceptionHandler before;
	private ActivityController<DallanexActivity> controller;

	@Before
	public void setUp() throws Exception {
		before = Thread.getDefaultUncaughtExceptionHandler();
		ShopServer.start();
		ShopServer.reset();
		// Without these resets, LogUtil's static singleton and its records would carry events from
		// an earlier test into this test's posts.
		TestSupport.resetStatic(LogUtil.class, "instance");
		TestSupport.resetStatic(LogUtil.class, "records");
		// the app's dallaNexTrade call, which makes the trade the gateway answers with
		HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.BASE + "/mobile/orderService").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The form value is URL-encoded JSON for product 1001, 10 units, 9.80 in total.
			out.write(("action=dallaNexTrade&deviceId=dev1&value="
					+ URLEncoder.encode("{\"pdtId\":\"1001\",\"buyNumber\":\"10\",\"totPayPrice\":\"9.80\"}", "UTF-8")).getBytes("UTF-8"));
		}
		// A non-200 answer fails setup before the plug-in is launched.
		assertEquals(200, c.getResponseCode());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DallanexActivity.class)
				.putExtra("tradeNo", ShopServer.trades().get(0).get("orderId"));
		controller = Robolectric.buildActivity(DallanexActivity.class, intent).setup();
		TestSupport.idleUntil(() -> controller.get().findViewById(5) != null);
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(before);
		// Starts the log server again after the offline test stopped it, so the next test can
		// post.
		LogServer.start();
	}

	/**
	 * With key null, each matching post adds its whole JSON body as one element; otherwise the
	 * array under key is flattened in, and a body without that key throws JSONException. Posts to
	 * other paths are skipped.
	 */
	private static JSONArray posted(String path, String key) throws Exception {
		JSONArray all = new JSONArray();
		for (Map<String, String> post : LogServer.posts()) {
			if (post.get("path").equals(path)) {
				JSONObject content = new JSONObject(post.get("content"));
				JSONArray part = key == null ? new JSONArray().put(content) : content.getJSONArray(key);
				for (int i = 0; i < part.length(); i++) {
					all.put(part.get(i));
				}
			}
		}
		return all;
	}

	/**
	 * join returns only after the thread has died, so the default handler has already dealt with
	 * the exception when crash returns.
	 */
	private static void crash(String message) throws InterruptedException {
		Thread thread = new Thread(() -> {
			throw new IllegalStateException(message);
		});
		thread.start();
		thread.join();
	}

	@Test
	public void pagesAndEventsReachTheLogStandIn() throws Exception {
		controller.get().findViewById(5).performClick(); // 更多
		// Pausing adds a pause record, and its arrival at LogServer is taken as the sign that the
		// batch was posted.
		controller.pause();
		TestSupport.idleUntil(() -> LogServer.posts().toString().contains("\"type\":\"pause\""));
		String data = posted("/ums/postClientData", "data").toString();
		assertTrue(data, data.contains("{\"type\":\"event\",\"page\":\"主页面\",\"eventId\":\"10000001\",\"label\":\"from 其他应用\""));
		assertTrue(data, data.contains("\"eventId\":\"10000004\""));
		assertTrue(data, data.contains("\"appkey\":\"com.syrerix.android.gamebuyer\""));
	}

	@Test
	public void anUncaughtExceptionIsPostedToTheLogStandIn() throws Exception {
		// Launching the plug-in installed CrashReporter's singleton as the default handler.
		assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		crash("卡插件崩溃");
		JSONArray reports = posted("/ums/log/insert.do/ums/postErrorLog", null);
		// One crash must give exactly one report on the error-log path.
		assertEquals(1, reports.length());
		assertTrue(reports.getJSONObject(0).getString("stacktrace").startsWith("java.lang.IllegalStateException: 卡插件崩溃"));
		assertEquals("com.syrerix.android.gamebuyer", reports.getJSONObject(0).getString("appid"));
	}

	@Test
	public void cellLocationOnLteKeepsAThreeDigitMncAndAnEmptyOperatorStillGivesTheCell() {
		Application app = RuntimeEnvironment.getApplication();
		// Grants the network-state and fine-location permissions before the helper asks for the
		// cell.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
		GsmCellLocation cell = new GsmCellLocation();
		// LAC 4660 and CID 22136 are the cell that both locate() calls report.
		cell.setLacAndCid(4660, 22136);
		phone.setCellLocation(cell);
		List<String> results = new ArrayList<String>();
		LocationHelper helper = new LocationHelper(app);
		// Each callback is recorded as "success type result" for the string checks below.
		helper.setListener((success, type, result) -> results.add(success + " " + type + " " + result));
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		// Operator 310410 splits into MCC 310 and the three-digit MNC 410, which must stay 410 on
		// LTE.
		phone.setNetworkOperator("310410");
		helper.locate();
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
		// An empty operator leaves no MCC or MNC to split, yet the result must still carry cid
		// 22136.
		phone.setNetworkOperator("");
		helper.locate();
		// Results are checked with no idling, so each locate() must have reported exactly once by
		// now.
		assertEquals(2, results.size());
		assertTrue(results.get(0), results.get(0).startsWith("true 2 ") && results.get(0).contains("\"mnc\":\"410\""));
		assertTrue(results.get(1), results.get(1).startsWith("true 2 ") && results.get(1).contains("\"cid\":22136"));
	}

	@Test
	public void whileTheLogStandInIsDownRecordsAndCrashesAreKeptForTheNextFlush() throws Exception {
		// With LogServer down, neither the crash nor the pause records can be posted, so both must
		// be saved.
		LogServer.stop();
		crash("离线崩溃");
		controller.pause();
		List<String> saved = java.util.Arrays.asList("clientData", "errorInfo");
		// The test waits until both the clientData and errorInfo keys exist in the DallanexLog
		// preferences.
		TestSupport.idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("DallanexLog", 0).getAll().keySet().containsAll(saved));
		LogServer.start();
		// Resuming once LogServer is back flushes the saved crash and the saved records.
		controller.resume();
		TestSupport.idleUntil(() -> LogServer.posts().toString().contains("离线崩溃"));
		// The saved crash arrives in postClientData under errorInfo, not on the error-log path.
		assertTrue(posted("/ums/postClientData", "errorInfo").getJSONObject(0).getString("stacktrace").contains("离线崩溃"));
		String data = posted("/ums/postClientData", "data").toString();
		// The flushed data holds both the pause made offline and the resume that followed.
		assertTrue(data, data.contains("\"type\":\"pause\"") && data.contains("\"type\":\"resume\""));
	}
}
