/*
 * Tests HistoryActivity's paged order list, HistoryItemActivity's state-dependent detail screen,
 * the PhoneActivity refund request, BuyAgainActivity filled from an order or loaded by id, and
 * each screen's network-error dialog, all on ShopServer's seed data. Screens are not followed from
 * one another. A test reads the intent one screen started and builds the next screen from it with
 * Robolectric, and it returns results by hand with receiveResult. history() and detail() wait for
 * loadingcar to go GONE before returning. pick, text and message read picker rows, view texts and
 * dialog messages; message yields null while no dialog exists.
 */
package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.activity.BuyAgainActivity;
import com.syrerix.android.gamebuyer.activity.HistoryActivity;
import com.syrerix.android.gamebuyer.activity.HistoryItemActivity;
import com.syrerix.android.gamebuyer.activity.OrderCofrimActivity;
import com.syrerix.android.gamebuyer.activity.PhoneActivity;
import com.syrerix.android.gamebuyer.modle.XiaDanModle;
import com.syrerix.android.gamebuyer.uitl.AppInfo;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShopServer;

/** Order history, order detail, refund request and buy again against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	// seed orders of stubs/shop-data.json, which the first device that asks owns
	static final String DONE = "SO20240501102030001"; // 1001 腾讯Q币, state 3, no areas
	/**
	 * The only seed order in a failed state. Its detail screen is the one showing the refund
	 * button.
	 */
	static final String FAILED = "SO20240603153000002"; // 1004 梦幻西游, state e2
	static final String BUY = "SO20240710090500003"; // 1002 天龙八部, state 4, 电信一区/紫禁之巅

	/**
	 * The Robolectric application context, set in setUp. It is used to build intents and to read
	 * string resources for comparison.
	 */
	Application app;

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// No GameBuyerActivity is built in these tests, and they read AppInfo.deviceId to add
		// orders. So initAppInfo has to run here, before any addOrder call.
		app = RuntimeEnvironment.getApplication();
		// as GameBuyerActivity does at the app's start
		AppInfo.initAppInfo(app);
	}

	@Test
	public void historyListsOrdersAndLoadsNextPage() {
		// Twenty added orders fill the first page exactly, giving 20 rows plus one footer. With
		// the three seed orders the total is 23, so the footer's page brings the last three and
		// the footer is removed.
		for (int i = 0; i < 20; i++)
			ShopServer.addOrder(AppInfo.deviceId, "1003", "4");
		HistoryActivity a = history();
		ListView list = (ListView) a.findViewById(R.id.list);
		ListAdapter rows = list.getAdapter();
		assertEquals(20, rows.getCount() - list.getFooterViewsCount());
		assertEquals(1, list.getFooterViewsCount());
		View row = rows.getView(0, null, list);
		assertEquals("天下贰", text(row, R.id.message1));
		// Row 0 is the newest order, a 1003 (天下贰) order added above. Its time must equal the
		// createTime of the first entry ShopServer.orders gives for this device.
		assertEquals(ShopServer.orders(AppInfo.deviceId).get(0).get("createTime"), text(row, R.id.message2));
		assertEquals("交易完成", text(row, R.id.message3));
		ImageView thumb = (ImageView) row.findViewById(R.id.cximage);
		// The thumbnail loads asynchronously, so the test waits for a drawable to be set rather
		// than asserting one.
		TestSupport.idleUntil(() -> thumb.getDrawable() != null);

		View foot = rows.getView(20, null, list);
		foot.performClick();
		// This second tap comes while the next page is still loading. The count of 23 asserted
		// below holds only if this tap added no rows.
		foot.performClick(); // while the next page is loading: asks once
		boolean[] loaded = {false};
		// Tasks on AsyncTask's SERIAL_EXECUTOR run one at a time in order, so this flag turns true
		// only after the tasks queued before it have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded[0] = true); // runs after the page loaders
		TestSupport.idleUntil(() -> loaded[0]);
		TestSupport.idleUntil(() -> list.getFooterViewsCount() == 0);
		assertEquals(23, list.getAdapter().getCount());
		// Position 22 is the last of the 23 rows: the oldest order, DONE with pdtId 1001. This
		// shows the second page brought the seed orders.
		list.performItemClick(null, 22, 22);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(HistoryItemActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(DONE, detail.getStringExtra("orderId"));
		assertEquals("1001", detail.getStringExtra("pdtId"));
	}

	@Test
	public void detailShowsFilledRowsAndStateButtons() {
		// addOrder returns the new order's id. State "2" gives the charging header and warning and
		// hides the buy button, and the areas are filled from product 1002.
		String charging = ShopServer.addOrder(AppInfo.deviceId, "1002", "2");
		HistoryItemActivity d = detail(charging, "1002");
		assertEquals(app.getString(R.string.charge), text(d, R.id.headmes));
		assertEquals(app.getString(R.string.chargeing), text(d, R.id.warnmes));
		assertEquals("电信一区", text(d, R.id.area_type_text));
		assertEquals("紫禁之巅", text(d, R.id.srv_type_text));
		assertEquals(View.GONE, d.findViewById(R.id.button).getVisibility());

		// DONE has no areas, so the gamearea row is hidden, and its state shows no refund button.
		// The know button finishes the screen and broadcasts the refresh action that
		// GameBuyerActivity reloads on.
		d = detail(DONE, "1001");
		assertEquals(app.getString(R.string.chargesuccess), text(d, R.id.headmes));
		assertEquals(app.getString(R.string.success), text(d, R.id.warnmes));
		assertEquals("游戏账号 : 12345678", text(d, R.id.gamenumber));
		assertEquals(View.GONE, d.findViewById(R.id.gamearea).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.returnmoneyButton).getVisibility());
		d.findViewById(R.id.know).performClick();
		assertTrue(d.isFinishing());
		assertEquals("com.syrerix.android.buyer.zhifu.refresh",
				shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void refundAsksPhoneThenSendsRequest() {
		HistoryItemActivity d = detail(FAILED, "1004");
		// FAILED, in state e2, is the order whose detail shows the refund button.
		assertEquals(View.VISIBLE, d.findViewById(R.id.returnmoneyButton).getVisibility());
		d.findViewById(R.id.returnmoneyButton).performClick();
		// The refund screen is started for a result. Its extra key is the lowercase orderid,
		// unlike the orderId key used by the other screens.
		Intent ask = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(FAILED, ask.getStringExtra("orderid"));
		PhoneActivity p = Robolectric.buildActivity(PhoneActivity.class, ask).setup().get();

		// With the phone field empty the tap only shows a prompt. The request reaches the server,
		// and shows up in ShopServer.refunds, only after a number is entered.
		p.findViewById(R.id.returnmoney).performClick();
		assertEquals("请填写您的电话号码", message(ShadowAlertDialog.getLatestAlertDialog()));
		((TextView) p.findViewById(R.id.edit)).setText("13800138000");
		p.findViewById(R.id.returnmoney).performClick();
		TestSupport.idleUntil(() -> "正在为您申请退款".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		Map<String, String> refund = ShopServer.refunds().get(0);
		assertEquals(FAILED, refund.get("orderId"));
		assertEquals("13800138000", refund.get("phone"));

		// The positive button of the success dialog finishes PhoneActivity with RESULT_OK. Passing
		// that result back to the detail screen makes it finish too.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> p.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		shadowOf(d).receiveResult(ask, Activity.RESULT_OK, null);
		assertTrue(d.isFinishing());
	}

	@Test
	public void buyAgainFromDetailFillsFormAndPickersChangeIt() {
		HistoryItemActivity d = detail(BUY, "1002");
		// BUY, in state 4, hides the know button and offers the buy-again button instead.
		assertEquals(View.GONE, d.findViewById(R.id.know).getVisibility());
		d.findViewById(R.id.button).performClick();
		Intent again = shadowOf(d).getNextStartedActivity();
		assertEquals(0, again.getIntExtra("from", -1));
		Parcel parcel = Parcel.obtain();
		// Writing the intent to a Parcel serializes its Serializable extras, so a field of the
		// order model that cannot be serialized would make this line throw.
		again.writeToParcel(parcel, 0); // as the system does: the order model (with an account entry) serializes
		parcel.recycle();
		BuyAgainActivity b = Robolectric.buildActivity(BuyAgainActivity.class, again).setup().get();
		assertEquals("天龙八部", text(b, R.id.gamename_text));
		assertEquals("tl88888", text(b, R.id.game_zhanghao_edit));
		assertEquals("电信一区", text(b, R.id.area_type_choose));
		assertEquals("紫禁之巅", text(b, R.id.srv_type_choose));
		assertEquals("150元宝", text(b, R.id.zhuanhuan_type_text));

		// pick returns the text of the row it taps, and the form field must then show the same
		// text. After 4张 the conversion reads 600元宝, four times the 150元宝 shown before, and the
		// price becomes 56.80.
		assertEquals("缥缈峰", pick(b, R.id.srvButton, 1));
		assertEquals("缥缈峰", text(b, R.id.srv_type_choose));
		assertEquals("4张", pick(b, R.id.numberButton, 2));
		assertEquals("4张", text(b, R.id.number_type_choose));
		assertEquals("600元宝", text(b, R.id.zhuanhuan_type_text));
		assertEquals("特惠价:56.80元", text(b, R.id.current_jiage));
		// After the area changes, the server field shows 燕子坞 instead of the 缥缈峰 picked before, so
		// picking an area replaces the server choice.
		assertEquals("网通一区", pick(b, R.id.areaButton, 1));
		assertEquals("网通一区", text(b, R.id.area_type_choose));
		assertEquals("燕子坞", text(b, R.id.srv_type_choose));

		b.findViewById(R.id.button).performClick();
		Intent confirm = shadowOf(b).getNextStartedActivity();
		assertEquals(OrderCofrimActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("tl88888", confirm.getStringExtra("zhanghaoName"));
		assertEquals("网通一区", confirm.getStringExtra("areaName"));
		// 网通一区 has area id 32. The order's own area, 电信一区, has id 31, as the next test shows.
		assertEquals("32", confirm.getStringExtra("areaId"));
		assertEquals("燕子坞", confirm.getStringExtra("srvName"));
		assertEquals("4", confirm.getStringExtra("numberName"));
		assertEquals("56.80", confirm.getStringExtra("neibuJia"));
	}

	@Test
	public void buyAgainSendsTheShownAreaAndQuantity() {
		HistoryItemActivity d = detail(BUY, "1002");
		d.findViewById(R.id.button).performClick();
		Intent again = shadowOf(d).getNextStartedActivity();
		XiaDanModle order = (XiaDanModle) again.getSerializableExtra("data");
		// BuyNumber is changed on the order before BuyAgainActivity is built from this intent. The
		// confirm intent then carries quantity 4 and price 56.80, so the form starts from the
		// order's quantity rather than from the list's first one.
		order.info.BuyNumber = "4"; // not the list's first quantity
		BuyAgainActivity b = Robolectric.buildActivity(BuyAgainActivity.class, again).setup().get();
		b.findViewById(R.id.button).performClick();
		Intent confirm = shadowOf(b).getNextStartedActivity();
		assertEquals("31", confirm.getStringExtra("areaId"));
		assertEquals("4", confirm.getStringExtra("numberName"));
		assertEquals("56.80", confirm.getStringExtra("neibuJia"));

		// a quantity row of type text, and an account type row without entries
		order.chargeTypeVO.list.get(0).numListVO.type = "text";
		order.accountType.list.clear();
		BuyAgainActivity t = Robolectric.buildActivity(BuyAgainActivity.class, again).setup().get();
		((TextView) t.findViewById(R.id.number_type_edit)).setText("2");
		t.findViewById(R.id.button).performClick();
		assertEquals("2", shadowOf(t).getNextStartedActivity().getStringExtra("numberName"));

		// a picked account type keeps the order's area
		Intent i = new Intent(app, BuyAgainActivity.class).putExtra("from", 1).putExtra("pdtId", "1004")
				.putExtra("orderId", FAILED);
		// Loaded by id, as from the home list. After the second account type is picked, the areaId
		// stays 34, the order's own area, instead of following the picked type.
		BuyAgainActivity m = Robolectric.buildActivity(BuyAgainActivity.class, i).setup().get();
		TestSupport.idleUntil(() -> "gamer@example.com".equals(text(m, R.id.game_zhanghao_edit)));
		assertEquals("手机号帐号", pick(m, R.id.zhanghaoButton, 1));
		m.findViewById(R.id.button).performClick();
		assertEquals("34", shadowOf(m).getNextStartedActivity().getStringExtra("areaId"));
	}

	@Test
	public void buyAgainFromHomeLoadsTheOrder() {
		Intent i = new Intent(app, BuyAgainActivity.class);
		i.putExtra("from", 1);
		i.putExtra("pdtId", "1002");
		i.putExtra("orderId", BUY);
		BuyAgainActivity b = Robolectric.buildActivity(BuyAgainActivity.class, i).setup().get();
		// With from=1 the activity fetches the order itself, so the test waits until the account
		// field has been filled.
		TestSupport.idleUntil(() -> "tl88888".equals(text(b, R.id.game_zhanghao_edit)));
		assertEquals("紫禁之巅", text(b, R.id.srv_type_choose));
		b.findViewById(R.id.button).performClick();
		Intent confirm = shadowOf(b).getNextStartedActivity();
		assertEquals("天龙八部", confirm.getStringExtra("gameName"));
		assertEquals("1002", confirm.getStringExtra("pdtId"));
	}

	@Test
	public void networkFailuresShowTheirMessages() {
		for (int i = 0; i < 20; i++)
			ShopServer.addOrder(AppInfo.deviceId, "1003", "4");
		HistoryActivity a = history();
		ShopServer.stop();
		String net = app.getString(R.string.netexception);
		ListView list = (ListView) a.findViewById(R.id.list);
		View foot = list.getAdapter().getView(20, null, list);
		foot.performClick();
		TestSupport.idleUntil(() -> net.equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		// After the failed page the footer switches to its clicktorefresh view. The 20 rows
		// already loaded stay.
		assertEquals(View.VISIBLE, foot.findViewById(R.id.clicktorefresh).getVisibility());
		assertEquals(20, list.getAdapter().getCount() - 1);

		// Clearing the latest dialog makes each following wait match only the dialog raised by its
		// own step, not one left over from an earlier step.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(HistoryActivity.class, new Intent(app, HistoryActivity.class)).setup();
		TestSupport.idleUntil(() -> net.equals(message(ShadowAlertDialog.getLatestAlertDialog())));

		ShadowAlertDialog.reset();
		detail(DONE, "1001");
		// No wait is needed here, because detail() returns once loadingcar is GONE, and by then
		// the error dialog is already showing.
		assertEquals(net, message(ShadowAlertDialog.getLatestAlertDialog()));

		ShadowAlertDialog.reset();
		Intent ask = new Intent(app, PhoneActivity.class).putExtra("orderid", FAILED);
		PhoneActivity p = Robolectric.buildActivity(PhoneActivity.class, ask).setup().get();
		((TextView) p.findViewById(R.id.edit)).setText("13800138000");
		p.findViewById(R.id.returnmoney).performClick();
		TestSupport.idleUntil(() -> net.equals(message(ShadowAlertDialog.getLatestAlertDialog())));

		ShadowAlertDialog.reset();
		Intent i = new Intent(app, BuyAgainActivity.class).putExtra("from", 1).putExtra("pdtId", "1002")
				.putExtra("orderId", BUY);
		BuyAgainActivity b = Robolectric.buildActivity(BuyAgainActivity.class, i).setup().get();
		// BuyAgainActivity uses its own load-failure message. Its positive button finishes the
		// activity.
		TestSupport.idleUntil(() -> "数据加载失败".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> b.isFinishing());
	}

	HistoryActivity history() {
		HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, new Intent(app, HistoryActivity.class))
				.setup().get();
		// loadingcar going GONE marks the first page as loaded.
		TestSupport.idleUntil(() -> a.findViewById(R.id.loadingcar).getVisibility() == View.GONE);
		return a;
	}

	/** HistoryItemActivity with the extras HistoryActivity puts, once the order is shown. */
	HistoryItemActivity detail(String orderId, String pdtId) {
		Intent i = new Intent(app, HistoryItemActivity.class).putExtra("orderId", orderId).putExtra("pdtId", pdtId);
		HistoryItemActivity d = Robolectric.buildActivity(HistoryItemActivity.class, i).setup().get();
		// Waits for loadingcar to go GONE, which here happens both after a loaded order and after
		// a failed load, as networkFailuresShowTheirMessages relies on.
		TestSupport.idleUntil(() -> d.findViewById(R.id.loadingcar).getVisibility() == View.GONE);
		return d;
	}

	/** Taps a picker button and the row at pos of the list dialog it opens; gives that row's text. */
	static String pick(Activity a, int button, int pos) {
		a.findViewById(button).performClick();
		// The picker opens an AlertDialog whose view is a ListView. The row's name text is read
		// before the tap, and the tap then selects the same position.
		ListView choices = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		String shown = text(choices.getAdapter().getView(pos, null, choices), R.id.name);
		choices.performItemClick(null, pos, pos);
		return shown;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String message(AlertDialog d) {
		// Returns null while no dialog exists, so wait conditions can call it before any dialog
		// appears; comparing a fixed message with that null simply gives false.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}
}
