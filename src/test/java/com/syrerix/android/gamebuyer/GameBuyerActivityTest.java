/*
 * Drives GameBuyerActivity, the home screen, under Robolectric against ShopServer. The tests cover
 * the recent-orders list, the empty panel and its navigation buttons, reloads from the refresh
 * button and from two broadcast actions, the update dialog, opening an order from the list, and
 * the back-key exit prompt. Every test builds the activity through start(), which waits for the
 * loading view to disappear, so the first list is only read once it has loaded. Later reloads
 * finish asynchronously, so the tests wait on the adapter count or a view's visibility instead of
 * reading them at once.
 */
package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.activity.AboutActivity;
import com.syrerix.android.gamebuyer.activity.BuyAgainActivity;
import com.syrerix.android.gamebuyer.activity.HistoryItemActivity;
import com.syrerix.android.gamebuyer.activity.SearchActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GameBuyerActivityTest {

	/**
	 * Runs before every test. Tests that change server data with addOrder, clearOrders or
	 * setAppVersion before calling start() rely on the server being started and reset first.
	 */
	@Before
	public void servers() {
		ShopServer.start();
		ShopServer.reset();
	}

	private GameBuyerActivity start() {
		// setup() takes the activity through create, start and resume. The tests then treat the
		// loading view turning GONE as the end of the first order load.
		GameBuyerActivity a = Robolectric.buildActivity(GameBuyerActivity.class).setup().get();
		TestSupport.idleUntil(() -> a.findViewById(R.id.showloading).getVisibility() == View.GONE);
		return a;
	}

	private ListView list(GameBuyerActivity a) {
		return (ListView) a.findViewById(R.id.successList);
	}

	@Test
	public void homeListShowsTheDevicesOrders() {
		GameBuyerActivity a = start();
		assertEquals(View.VISIBLE, a.findViewById(R.id.chargelist).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.nocharge).getVisibility());
		ListView list = list(a);
		// Three rows is the number of orders this device sees in the server's seed data. The other
		// tests move this count by adding or clearing orders.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("天龙八部", ((TextView) row.findViewById(R.id.message1)).getText().toString());
		assertEquals("tl88888", ((TextView) row.findViewById(R.id.message2)).getText().toString());
		assertEquals("交易完成", ((TextView) row.findViewById(R.id.message3)).getText().toString());
	}

	@Test
	public void noOrdersShowsTheNoChargePanelWhichOpensTheGames() {
		// Clearing before start() means the first load already finds nothing, so the chargelist is
		// hidden and the nocharge panel takes its place.
		ShopServer.clearOrders(null);
		GameBuyerActivity a = start();
		assertEquals(View.GONE, a.findViewById(R.id.chargelist).getVisibility());
		// getNextStartedActivity consumes the intent it returns, so each assertion checks only the
		// activity started by the click just before it.
		a.findViewById(R.id.nocharge).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.allgame).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.set).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refreshButtonAndBroadcastsReloadTheList() {
		GameBuyerActivity a = start();
		// A new server order appears only after a reload. The refresh button takes the count from
		// 3 to 4, the success broadcast takes it to 5, and the refresh broadcast after clearing
		// shows the nocharge panel.
		ShopServer.addOrder(null, "1006", "2");
		a.findViewById(R.id.refresh).performClick();
		TestSupport.idleUntil(() -> list(a).getAdapter().getCount() == 4);
		ShopServer.addOrder(null, "1007", "2");
		a.sendBroadcast(new Intent("com.syrerix.android.buyer.zhifu.success"));
		TestSupport.idleUntil(() -> list(a).getAdapter().getCount() == 5);
		ShopServer.clearOrders(null);
		a.sendBroadcast(new Intent("com.syrerix.android.buyer.zhifu.refresh"));
		TestSupport.idleUntil(() -> a.findViewById(R.id.nocharge).getVisibility() == View.VISIBLE);
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsIt() {
		// With setAppVersion("1.9") the check made at start offers an update;
		// sameVersionAsksNothing shows no dialog without it. The dialog comes after start()
		// returns, so the test waits for it.
		ShopServer.setAppVersion("1.9");
		GameBuyerActivity a = start();
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts the download. A second dialog titled installtitel replaces
		// the first, and Update.apk in the files directory must be non-empty by then.
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
		assertEquals(a.getString(R.string.installtitel),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(new File(a.getFilesDir(), "Update.apk").length() > 0);
	}

	@Test
	public void sameVersionAsksNothing() {
		start();
		// Without a version change no AlertDialog is ever created, so the latest one stays null.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void recentOrderOpensBuyAgainOrItsDetail() {
		GameBuyerActivity a = start();
		ListView list = list(a);
		// The two rows lead to different screens. Row 0 (pdtId 1002) opens BuyAgainActivity with
		// from=1 and an orderId, while row 1 (pdtId 1004) opens HistoryItemActivity with optType
		// ckInitOrderHis.
		list.performItemClick(null, 0, 0);
		Intent again = shadowOf(a).getNextStartedActivity();
		assertEquals(BuyAgainActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(1, again.getIntExtra("from", 0));
		assertEquals("1002", again.getStringExtra("pdtId"));
		assertNotNull(again.getStringExtra("orderId"));
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(HistoryItemActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1004", detail.getStringExtra("pdtId"));
		assertEquals("ckInitOrderHis", detail.getStringExtra("optType"));
	}

	@Test
	public void backKeyAsksToExit() {
		GameBuyerActivity a = start();
		// A back press is sent as a down and up pair. The activity answers with the exit dialog
		// and keeps running; the dialog's buttons are left to end it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertFalse(a.isFinishing()); // the dialog decides
		assertEquals(a.getString(R.string.exittitle), shadowOf(exit).getMessage().toString());
	}
}
