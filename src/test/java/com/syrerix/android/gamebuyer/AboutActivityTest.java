/*
 * Tests the shop app's About page, its feedback form and push messages under Robolectric against
 * ShopServer, which is started and reset before each test. home builds GameBuyerActivity and waits
 * until its loading view is gone; about clicks set there and builds AboutActivity from the started
 * intent, and feedbackForm goes one step further through the idea row. send fills in the words,
 * submits them, waits for loading to end, and returns the latest alert dialog's message for
 * comparison with string resources.
 */
package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.syrerix.android.gamebuyer.activity.AboutActivity;
import com.syrerix.android.gamebuyer.activity.HelpActivity;
import com.syrerix.android.gamebuyer.activity.HistoryActivity;
import com.syrerix.android.gamebuyer.activity.HistoryItemActivity;
import com.syrerix.android.gamebuyer.activity.JianYiActivity;

import stubs.ShopServer;

/** The About page, feedback, and a push opening an order. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Before
	public void startServer() {
		ShopServer.start();
		ShopServer.reset();
	}

	/**
	 * about() passes a null intent; a push intent instead makes home go on to open the order.
	 */
	private static GameBuyerActivity home(Intent intent) {
		GameBuyerActivity home = Robolectric.buildActivity(GameBuyerActivity.class, intent).setup().get();
		TestSupport.idleUntil(() -> home.findViewById(R.id.showloading).getVisibility() == View.GONE);
		return home;
	}

	private static AboutActivity about() {
		GameBuyerActivity home = home(null);
		home.findViewById(R.id.set).performClick();
		// Robolectric only records the started intent, so AboutActivity is built from it by hand.
		return Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static JianYiActivity feedbackForm() {
		AboutActivity about = about();
		about.findViewById(R.id.idea).performClick();
		return Robolectric.buildActivity(JianYiActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
	}

	private static String send(JianYiActivity form, String words) {
		((EditText) form.findViewById(R.id.words)).setText(words);
		form.findViewById(R.id.send1).performClick();
		// The loading view going back to GONE marks the send as finished, whether it succeeded or
		// failed.
		TestSupport.idleUntil(() -> form.findViewById(R.id.loading).getVisibility() == View.GONE);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Consumes the next started intent, so each call sees only what this row started.
	 */
	private static String next(AboutActivity about, int row) {
		about.findViewById(row).performClick();
		return shadowOf(about).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aboutRowsOpenHelpFeedbackHistoryAndCall() {
		AboutActivity about = about();
		about.findViewById(R.id.help).performClick();
		// Help must load the shop's help page into its WebView.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(about).getNextStartedActivity())
				.setup().get();
		assertEquals("http://www.shop.example/help/help.html",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(JianYiActivity.class.getName(), next(about, R.id.idea));
		assertEquals(HistoryActivity.class.getName(), next(about, R.id.history));
		about.findViewById(R.id.iphone).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		// The phone row places the call with ACTION_CALL and a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void feedbackIsSentKeptAndClosesOnOk() {
		JianYiActivity form = feedbackForm();
		((EditText) form.findViewById(R.id.name)).setText("张三");
		((EditText) form.findViewById(R.id.lianxi)).setText("13800000000");
		assertEquals(form.getString(R.string.sendok), send(form, "充值很快，希望多加几款游戏"));
		// ShopServer keeps the name, contact and text under the keys name, contact and info.
		Map<String, String> kept = ShopServer.feedback().get(0);
		assertEquals("张三", kept.get("name"));
		assertEquals("13800000000", kept.get("contact"));
		assertEquals("充值很快，希望多加几款游戏", kept.get("info"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the OK click finish the form.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());
	}

	@Test
	public void feedbackRejectsFourCharactersAndReportsNetworkFailure() {
		JianYiActivity form = feedbackForm();
		// Four characters are rejected with infoerr; the six-character text passes that check, so
		// with the server stopped it fails with senderr.
		assertEquals(form.getString(R.string.infoerr), send(form, "很好用的"));
		ShopServer.stop();
		assertEquals(form.getString(R.string.senderr), send(form, "很好用的软件"));
		// Neither attempt reaches the stored feedback.
		assertTrue(ShopServer.feedback().isEmpty());
		assertTrue(!form.isFinishing());
	}

	@Test
	public void orderPushOpensHomeThenTheOrder() {
		Application app = RuntimeEnvironment.getApplication();
		// Type 1 with an orderId in dic marks an order message.
		JPushInterface.deliverMessage(app,
				"{\"type\":\"1\",\"dic\":{\"orderState\":\"3\",\"pdtId\":\"1001\",\"orderId\":\"SO20240501102030001\"}}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent push = shadowOf(app).getNextStartedActivity();
		assertEquals(GameBuyerActivity.class.getName(), push.getComponent().getClassName());
		// The push starts home with FLAG_ACTIVITY_NEW_TASK, which a start from outside an activity
		// needs.
		assertTrue((push.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Built from the push intent, home opens HistoryItemActivity with the pdtId and orderId
		// taken from dic.
		Intent order = shadowOf(home(push)).getNextStartedActivity();
		assertEquals(HistoryItemActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("1001", order.getStringExtra("pdtId"));
		assertEquals("SO20240501102030001", order.getStringExtra("orderId"));
	}

	@Test
	public void noticePushOpensNothing() {
		Application app = RuntimeEnvironment.getApplication();
		// A type -1 message must start no activity at all.
		JPushInterface.deliverMessage(app, "{\"type\":\"-1\",\"title\":\"新游戏上线\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
