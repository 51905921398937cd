/*
 * Drives the card plug-in end to end under Robolectric. Each test builds the ZFBChosoeActivity
 * payment choice for a fixed PayModle order, clicks its liandong button, and builds
 * DallanexActivity from the intent that was started for a result. ShopServer records the
 * dallaNexTrade whose orderId must match that intent's tradeNo, and GatewayServer answers the
 * plug-in's order load; both servers start before each test and the gateway stops after it. The
 * texts and text helpers walk the view tree for on-screen strings, and bank and tab climb from a
 * found label to the view that takes the click.
 */
package com.dallanex.creditcard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.TestSupport;
import com.syrerix.android.gamebuyer.activity.ZFBChosoeActivity;
import com.syrerix.android.gamebuyer.modle.PayModle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.GatewayServer;
import stubs.ShopServer;

/**
 * The card plug-in as the app's payment choice starts it, with the trade number of the
 * dallaNexTrade it makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DallanexActivityTest {

	/**
	 * Kept so a test can hand the plug-in's result back to the payment choice with receiveResult.
	 */
	private ZFBChosoeActivity choice;
	/**
	 * Its intent both launches DallanexActivity and identifies the request when the result goes
	 * back to the payment choice.
	 */
	private IntentForResult started;
	/**
	 * Read from the started intent and checked against the orderId of the shop's first recorded
	 * trade.
	 */
	private String tradeNo;

	@Before
	public void servers() throws Exception {
		ShopServer.start();
		// Each test reads trades().get(0) as its own trade, which relies on reset running before
		// the plug-in makes one.
		ShopServer.reset();
		GatewayServer.start();
	}

	@After
	public void stopGateway() {
		// The failed-load test stops the gateway itself, so there this call meets a server that is
		// already stopped.
		GatewayServer.stop();
	}

	/** The payment choice of an order of 腾讯Q币 (29.5 yuan), its liandong button, and the plug-in it starts. */
	private DallanexActivity start() {
		PayModle pay = new PayModle("S1001", "腾讯", "1", "1001", "腾讯Q币", "30", "10001", "", "", "", "",
				"1", "", "", "", "", "", "", "", "29.5", "30", "29.5元", "29.5", "30元", "");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ZFBChosoeActivity.class).putExtra("paymodle", pay);
		// setup() takes the activity through create, start, resume and visible, so the liandong
		// button can be clicked at once.
		choice = Robolectric.buildActivity(ZFBChosoeActivity.class, i).setup().get();
		choice.findViewById(com.syrerix.android.gamebuyer.R.id.liandong).performClick();
		// The click makes the trade on the shop server first, so the test idles until the
		// started-for-result intent appears instead of reading it straight away.
		TestSupport.idleUntil(() -> shadowOf(choice).peekNextStartedActivityForResult() != null);
		started = shadowOf(choice).getNextStartedActivityForResult();
		tradeNo = started.intent.getStringExtra("tradeNo");
		// The tradeNo handed to the plug-in must be the orderId of the trade the shop recorded.
		assertEquals(ShopServer.trades().get(0).get("orderId"), tradeNo);
		ActivityController<DallanexActivity> c = Robolectric.buildActivity(DallanexActivity.class, started.intent);
		// Only create() runs here, so the loading text can be checked before start and resume.
		DallanexActivity a = c.create().get();
		assertTrue(texts(a.getWindow().getDecorView()).toString(), texts(a.getWindow().getDecorView()).contains("正在载入订单信息..."));
		// The activity comes back resumed and visible while the order load may still be running;
		// loaded() waits for it.
		return c.start().resume().visible().get();
	}

	private DallanexActivity loaded() {
		DallanexActivity a = start();
		// pageStack stays null until the order load succeeds, which the failed-load test relies
		// on.
		TestSupport.idleUntil(() -> a.pageStack != null);
		return a;
	}

	/**
	 * Collects the non-empty text of each visible TextView, depth-first; a view that is not
	 * VISIBLE hides its whole subtree, so labels on a hidden tab are skipped.
	 */
	private static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0)
				out.add(((TextView) v).getText().toString());
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
					out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/**
	 * Returns the first TextView, depth-first, whose text equals s exactly, whether visible or
	 * not; returns null when none matches.
	 */
	private static TextView text(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = text(((ViewGroup) v).getChildAt(i), s);
				if (t != null)
					return t;
			}
		return null;
	}

	/** A grid cell holds the bank's button, then its name. */
	private static SelectButton bank(DallanexActivity a, String name) {
		// A missing name gives a NullPointerException, and a first child that is not a
		// SelectButton gives a ClassCastException.
		return (SelectButton) ((ViewGroup) text(a.getWindow().getDecorView(), name).getParent()).getChildAt(0);
	}

	private static View tab(DallanexActivity a, String name) {
		// The click goes to the label's container, not to the TextView itself.
		return (View) text(a.getWindow().getDecorView(), name).getParent();
	}

	@Test
	public void launchShowsTheOrderAmountInYuanAndTheBankTabs() {
		DallanexActivity a = loaded();
		// The first trade the shop recorded is the dallaNexTrade the payment choice made.
		assertEquals("dallaNexTrade", ShopServer.trades().get(0).get("action"));
		assertEquals(DallanexActivity.class.getName(), started.intent.getComponent().getClassName());
		// The order the plug-in loaded carries the same trade number it was started with.
		assertEquals(tradeNo, a.orderInfo.getOrderId());
		View root = a.getWindow().getDecorView();
		// On the home page the amount reads as plain 29.5, with no 元 suffix.
		assertEquals("29.5", ((TextView) root.findViewById(2372245)).getText().toString());
		List<String> shown = texts(root);
		assertTrue(shown.toString(), shown.containsAll(List.of("返回", "更多", "信用卡", "借记卡")));
		// The bank names are read only after the credit tab is clicked, because texts skips views
		// that are not visible.
		tab(a, "信用卡").performClick();
		assertTrue(texts(root).containsAll(List.of("工商银行", "中信银行")));
	}

	@Test
	public void failedLoadShowsTheErrorDialogWhoseButtonEndsThePlugin() {
		// Stopping the gateway before the plug-in starts makes its order load fail.
		GatewayServer.stop();
		DallanexActivity a = start();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("订单信息加载失败，请检查网络后重试", shadowOf(d).getMessage().toString());
		assertNull(a.pageStack);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the button posted before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// No result: the payment choice stays, the order unpaid.
		shadowOf(choice).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertFalse(choice.isFinishing());
		// The trade's paid flag is kept as the string "false".
		assertEquals("false", ShopServer.trades().get(0).get("paid"));
	}

	@Test
	public void orderSummaryOpensTheDetailDialogWhichCloses() {
		DallanexActivity a = loaded();
		a.findViewById(2372244).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		View detail = d.getWindow().getDecorView();
		List<String> shown = texts(detail);
		assertTrue(shown.toString(), shown.containsAll(List.of(tradeNo, "腾讯Q币", "游戏充值商城")));
		// The detail dialog shows the amount with two decimals, 29.50元, where the home page shows
		// 29.5.
		assertTrue(shown.toString(), shown.contains("29.50元"));
		((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void choosingABankHighlightsItAndShowsItsCardForm() {
		DallanexActivity a = loaded();
		View root = a.getWindow().getDecorView();
		// HomePanel is the content root's first child; its BankController's payState stays null
		// until a bank is chosen.
		BankController controller = ((HomePanel) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getBankController();
		assertNull(controller.payState);
		tab(a, "借记卡").performClick();
		assertTrue(texts(root).contains("浦发银行"));
		// Because text() ignores visibility, null here means no view with that name exists
		// anywhere in the tree.
		assertNull(text(root, "农业银行"));
		SelectButton cmb = bank(a, "招商银行");
		cmb.performClick();
		assertTrue(cmb.checked);
		assertNotNull(cmb.getDrawable());
		// Kept so it can be compared with the form that the next bank choice builds.
		CardPaymentInputView form = controller.payState.form;
		assertTrue(form.getView().isShown());
		// Ten credit banks: seven cells and the "other banks" cell with the other three.
		tab(a, "信用卡").performClick();
		// The bank offered in the other-banks list has no grid cell of its own.
		assertNull(text(root, "兴业银行"));
		// Three getParent calls climb from the button to the grid that holds the rows.
		ViewGroup grid = (ViewGroup) bank(a, "工商银行").getParent().getParent().getParent();
		// Row 1, index 3 is the eighth cell: with four per row, the seven bank cells fill row 0
		// and indexes 0 to 2 of row 1, so the next cell is other-banks.
		View other = ((ViewGroup) ((ViewGroup) grid.getChildAt(1)).getChildAt(3)).getChildAt(0);
		other.performClick();
		AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = list.getListView();
		// The list holds the three remaining banks, with the one that has no cell at position 2.
		assertEquals(3, items.getCount());
		assertEquals("兴业银行", items.getItemAtPosition(2));
		shadowOf(list).clickOnItem(2);
		assertFalse(list.isShowing());
		// Choosing from the list builds a new form, shows it, and hides the old one.
		assertNotSame(form, controller.payState.form);
		assertTrue(controller.payState.form.getView().isShown());
		assertFalse(form.isShown());
	}

	@Test
	public void aFirstPageShownWithTheOrientationListenerIsShown() throws Exception {
		DallanexActivity a = loaded();
		HomePanel home = (HomePanel) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// A fresh PageStack over an empty FrameLayout replaces the one the load built, so the page
		// shown next is this stack's first page.
		PageStack stack = new PageStack(a, new FrameLayout(a), home);
		a.setPageStack(stack);
		View page = new AgreementPage(a, 5).build();
		stack.showPageWithListener(page, new OrientationPageListener(a));
		assertSame(page, stack.getCurrentView());
	}

	@Test
	public void backOnTheFirstPageAsksAndLeavingReturns1001() {
		DallanexActivity a = loaded();
		// On the first page, back asks for confirmation instead of leaving.
		a.findViewById(R.id.dallanex_back_to_result).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要放弃本次支付吗？", shadowOf(ask).getMessage().toString());
		// The negative button keeps the plug-in open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		a.findViewById(R.id.dallanex_back_to_result).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// Leaving puts code 1001 in the result intent's code extra.
		assertEquals("1001", shadowOf(a).getResultIntent().getStringExtra("code"));
		// Given back to the payment choice, result 1001 shows the user-cancelled message while the
		// choice stays open and the trade unpaid.
		shadowOf(choice).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals("用户取消支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(choice.isFinishing());
		assertEquals("false", ShopServer.trades().get(0).get("paid"));
	}
}
