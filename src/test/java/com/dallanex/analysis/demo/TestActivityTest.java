/*
 * Drives the logger demo activity under Robolectric and checks, through the log server stub, which
 * records reached it and in what order. Records arrive in three posts: one after setup, one after
 * the eight clicks and one after pause. They are flattened into a single list before comparing.
 */
package com.dallanex.analysis.demo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dallanex.creditcard.android.LogUtil;
import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.TestSupport;

import stubs.LogServer;
import stubs.ShopServer;

/** The logger demo, the second program: its eight buttons, resume and pause. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// Clears LogUtil's static singleton and record list, so records from another test cannot
		// carry over.
		TestSupport.resetStatic(LogUtil.class, "instance");
		TestSupport.resetStatic(LogUtil.class, "records");
	}

	/** The records the log stand-in received, in order. */
	static List<JSONObject> records() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Map<String, String> post : LogServer.posts()) {
			// Only posts to the client-data path count; each has a JSON body whose data array is
			// appended in order.
			if (post.get("path").equals("/ums/postClientData")) {
				JSONArray data = new JSONObject(post.get("content")).getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					list.add(data.getJSONObject(i));
				}
			}
		}
		return list;
	}

	static List<String> types() throws Exception {
		List<String> types = new ArrayList<String>();
		for (JSONObject r : records()) {
			// A record with a label reads as type:label, for example "event:lable"; other records
			// show the type alone.
			types.add(r.getString("type") + (r.has("label") ? ":" + r.getString("label") : ""));
		}
		return types;
	}

	@Test
	public void eachButtonIsRecordedAndResumeAndPauseFlush() throws Exception {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		// Waits for the first post, so that the later counts of two and three posts are measured
		// from a known start.
		TestSupport.idleUntil(() -> LogServer.posts().size() == 1);
		int[] buttons = { R.style.AlipayBGCanvas320x480, R.style.AlipayInputCanvas320x480,
				R.style.InputLongNameTextBeforeEdit320x480, R.style.AlipayInputLongNameText320x480,
				R.style.InfoText320x480, R.style.InputLongNameBeforeEditText320x480,
				R.style.AlipayInputContentText320x480, R.style.AlipayDealQueryContentText320x480 };
		for (int id : buttons) {
			controller.get().findViewById(id).performClick();
		}
		TestSupport.idleUntil(() -> LogServer.posts().size() == 2);
		controller.pause();
		TestSupport.idleUntil(() -> LogServer.posts().size() == 3);
		assertEquals(Arrays.asList("resume", "pageStart", "pageEnd", "event", "event:lable", "error:错误信息",
				"error:错误信息", "exit", "pause"), types());
		for (JSONObject r : records()) {
			assertEquals("100000_1_1", r.getString("appkey"));
			assertEquals("TerminalId", r.getString("terminalid"));
		}
		// Index 1 is the pageStart record and index 4 is the labelled event, matching the expected
		// order above.
		assertEquals("TestActivity", records().get(1).getString("page"));
		assertEquals("eventId", records().get(4).getString("eventId"));
	}
}
