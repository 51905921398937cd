/*
 * Walks from the home screen through search, order form and confirm to the payment choice with
 * choose(), then tests each option. The AliPay path succeeds or fails by the AliPay paid flag. The
 * two web options open pages in WebActivity, a paid result closes the purchase screens and reloads
 * home, and a stopped server gives the netexception dialog. The screens opened by choose() are
 * kept in fields, so a test can later check whether each one is finishing. Before each test the
 * paid flag and CosBuyerDB.db are reset, and the server is stopped after each test.
 */
package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.syrerix.android.gamebuyer.activity.OrderCofrimActivity;
import com.syrerix.android.gamebuyer.activity.SearchActivity;
import com.syrerix.android.gamebuyer.activity.WebActivity;
import com.syrerix.android.gamebuyer.activity.XiaDanActivity;
import com.syrerix.android.gamebuyer.activity.ZFBChosoeActivity;
import com.syrerix.android.gamebuyer.database.CosBuyerDB;
import com.syrerix.android.gamebuyer.modle.InitHistoryItem;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.ShopServer;

/** The payment choice, from the home screen through search, order form and confirm. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * Set by choose(), together with the three fields below. Tests read them to check which
	 * screens finish after payment.
	 */
	GameBuyerActivity home;
	SearchActivity search;
	XiaDanActivity form;
	OrderCofrimActivity confirm;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		AliPay.setPaid(false);
		// Clearing the static database field means the next CosBuyerDB.getInstant call creates a
		// database for this test.
		CosBuyerDB.db = null;
	}

	@After
	public void tearDown() {
		ShopServer.stop();
	}

	/** Home, all games, 腾讯Q币 for account 12345678, confirm: the payment choice. */
	ZFBChosoeActivity choose() {
		home = Robolectric.buildActivity(GameBuyerActivity.class).setup().get();
		TestSupport.idleUntil(() -> home.findViewById(R.id.showloading).getVisibility() == View.GONE);
		search = SearchOrderTest.openSearch(home);
		// In the list order SearchOrderTest checks, position 3 is 腾讯Q币, which is pdtId 1001 in the
		// trades below.
		form = SearchOrderTest.openForm(search, 3);
		((EditText) form.findViewById(R.id.game_zhanghao_edit)).setText("12345678");
		form.findViewById(R.id.button).performClick();
		confirm = TestSupport.follow(form, OrderCofrimActivity.class);
		confirm.findViewById(R.id.button).performClick();
		return TestSupport.follow(confirm, ZFBChosoeActivity.class);
	}

	static Intent started(ZFBChosoeActivity z) {
		// The option starts its activity only after a server call, so the test waits with
		// peekNextStartedActivity, which leaves the intent queued, and then takes it.
		TestSupport.idleUntil(() -> shadowOf(z).peekNextStartedActivity() != null);
		return shadowOf(z).getNextStartedActivity();
	}

	static String clickForDialog(View button) {
		// Remembers the dialog shown before the click, so the wait ends only when a newer dialog
		// appears and not on one already on screen.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		button.performClick();
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void eachOptionReachesItsResult() {
		ZFBChosoeActivity z = choose();
		// With the paid flag false, the AliPay path ends in the not-completed message and leaves
		// the choice screen open for another try.
		assertEquals("支付未完成，请重新支付", clickForDialog(z.findViewById(R.id.paysafe)));
		assertFalse(z.isFinishing());
		z.findViewById(R.id.cxkwap).performClick();
		String wap = started(z).getStringExtra("str");
		z.findViewById(R.id.weixinpay).performClick();
		String daifu = started(z).getStringExtra("str");

		List<Map<String, String>> trades = ShopServer.trades();
		// One trade per option tapped, in tap order. That is why trades 1 and 2 give the tradeNo
		// values of the wap and daifu URLs.
		assertEquals(3, trades.size());
		for (Map<String, String> t : trades) {
			assertEquals("1001", t.get("pdtId"));
			assertEquals("12345678", t.get("accountVal"));
			assertEquals("false", t.get("paid"));
		}
		assertEquals(ShopServer.BASE + "/pay/wap.html?tradeNo=" + trades.get(1).get("orderId"), wap);
		assertEquals(ShopServer.BASE + "/pay/daifu.html?tradeNo=" + trades.get(2).get("orderId"), daifu);
	}

	@Test
	public void webPageButtonsWork() {
		ZFBChosoeActivity z = choose();
		z.findViewById(R.id.cxkwap).performClick();
		Intent i = started(z);
		WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
		WebView web = w.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(web);
		String url = i.getStringExtra("str");
		assertEquals(url, page.getLastLoadedUrl());
		page.getWebChromeClient().onReceivedTitle(web, "储蓄卡网上支付");
		assertEquals("储蓄卡网上支付", ((TextView) w.findViewById(R.id.mes)).getText().toString());

		String link = ShopServer.BASE + "/pay/bank.html";
		// Returning true means the client has handled the link itself, and the last loaded URL
		// shows it loaded the link in the same WebView.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, link)); // links open in the page
		assertEquals(link, page.getLastLoadedUrl());
		page.pushEntryToHistory(url); // Robolectric's WebView keeps no history of its own
		page.pushEntryToHistory(link);
		w.findViewById(R.id.goback).performClick();
		assertEquals(url, web.getOriginalUrl());
		w.findViewById(R.id.goforward).performClick();
		assertEquals(link, web.getOriginalUrl());
		w.findViewById(R.id.refresh).performClick();
		assertEquals(1, page.getReloadInvocations());
		w.findViewById(R.id.leftbutton).performClick();
		assertTrue(w.isFinishing());
	}

	@Test
	public void paidResultClosesThePurchaseScreensAndRefreshesHome() {
		ZFBChosoeActivity z = choose();
		assertEquals(3, ((ListView) home.findViewById(R.id.successList)).getAdapter().getCount());
		// A paid result finishes the choice screen and the search, form and confirm screens before
		// it. Home stays open and reloads from 3 rows to 4, with the new order at position 0.
		AliPay.setPaid(true);
		z.findViewById(R.id.paysafe).performClick();
		TestSupport.idleUntil(z::isFinishing);
		assertTrue(search.isFinishing() && form.isFinishing() && confirm.isFinishing());
		assertFalse(home.isFinishing());
		ListView orders = home.findViewById(R.id.successList);
		TestSupport.idleUntil(() -> orders.getAdapter().getCount() == 4);
		InitHistoryItem newest = (InitHistoryItem) orders.getAdapter().getItem(0);
		assertEquals("腾讯Q币", newest.gameName);
		assertEquals("12345678", newest.accountVal);
	}

	@Test
	public void networkFailureShowsNetexception() {
		ZFBChosoeActivity z = choose();
		// Stopped only after choose() has finished, so every earlier step succeeded. Each of the
		// three options then shows netexception and starts nothing.
		ShopServer.stop();
		for (int id : new int[] {R.id.paysafe, R.id.cxkwap, R.id.weixinpay})
			assertEquals(z.getString(R.string.netexception), clickForDialog(z.findViewById(id)));
		assertNull(shadowOf(z).getNextStartedActivity());
		assertFalse(z.isFinishing());
	}
}
