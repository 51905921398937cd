/*
 * Covers SearchActivity's game list, which is sorted with letter headers and kept in SQLite
 * through CosBuyerDB, and searching it by Chinese or pinyin, including the recent-games view. It
 * also covers XiaDanActivity's pickers and price fields and the extras it sends to
 * OrderCofrimActivity, the PayModle the confirm screen passes on to payment, the form's receiver
 * cleanup, and network-failure dialogs. The static helpers openSearch, openForm, names, pick and
 * text are also used by PaymentTest. Each opener waits for its screen's data: the search list
 * waits for its adapter to be set, the form for loadingcar to go GONE.
 */
package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.activity.OrderCofrimActivity;
import com.syrerix.android.gamebuyer.activity.SearchActivity;
import com.syrerix.android.gamebuyer.activity.XiaDanActivity;
import com.syrerix.android.gamebuyer.activity.ZFBChosoeActivity;
import com.syrerix.android.gamebuyer.database.CosBuyerDB;
import com.syrerix.android.gamebuyer.modle.GameItem;
import com.syrerix.android.gamebuyer.modle.PayModle;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShopServer;

/** Game search, order form and order confirm, from the home screen, on stubs/shop-data.json. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderTest {

	@Before
	public void setUp() {
		ShopServer.start();
		ShopServer.reset();
		// Clearing the field makes the next CosBuyerDB.getInstant call open a database for this
		// test.
		CosBuyerDB.db = null; // the singleton would keep the previous test's closed database
	}

	@After
	public void tearDown() {
		ShopServer.stop();
	}

	/** Home, "allgame", SearchActivity with its list loaded. */
	static SearchActivity openSearch(GameBuyerActivity home) {
		home.findViewById(R.id.allgame).performClick();
		SearchActivity s = TestSupport.follow(home, SearchActivity.class);
		ListView list = s.findViewById(R.id.gamelist);
		// The list's adapter is set only once the games are loaded, so a non-null adapter marks
		// the end of loading.
		TestSupport.idleUntil(() -> list.getAdapter() != null);
		return s;
	}

	static String[] names(ListView list) {
		// Builds each row with getView and reads its viewname text, so the result follows the
		// adapter's order.
		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.viewname)).getText().toString();
		return names;
	}

	/** Taps the picker, then the row at index of the list dialog it opens. */
	static void pick(View picker, int index) {
		picker.performClick();
		ListView rows = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		// Selects the row at index in the dialog's list, and the dialog applies it to the form.
		rows.performItemClick(null, index, 0);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A tapped game of the list opens its order form, loaded. */
	static XiaDanActivity openForm(SearchActivity s, int pos) {
		ListView list = s.findViewById(R.id.gamelist);
		list.performItemClick(null, pos, 0);
		XiaDanActivity x = TestSupport.follow(s, XiaDanActivity.class);
		TestSupport.idleUntil(() -> x.findViewById(R.id.loadingcar).getVisibility() == View.GONE);
		return x;
	}

	@Test
	public void firstOpenStoresTheListSecondReadsSqlite() throws Exception {
		GameBuyerActivity home = Robolectric.buildActivity(GameBuyerActivity.class).setup().get();
		SearchActivity s = openSearch(home);
		ListView list = s.findViewById(R.id.gamelist);
		assertEquals(Arrays.asList("剑侠情缘", "梦幻西游", "魔兽世界", "腾讯Q币", "天龙八部", "天下贰", "征途"),
				Arrays.asList(names(list)));
		// listhead shows the first game's letter, J. Each letter's header appears only on its
		// first row, so row 1 (梦幻西游) shows M and row 2 (魔兽世界, also M) hides it.
		assertEquals("J", text(s, R.id.listhead));
		View mRow = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, mRow.findViewById(R.id.viewhead).getVisibility());
		assertEquals("M", ((TextView) mRow.findViewById(R.id.viewhead)).getText().toString().trim());
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.viewhead).getVisibility());
		// An empty pinyin query returns all seven stored games, so the first open wrote the whole
		// list to SQLite.
		assertEquals(7, CosBuyerDB.getInstant(s).getListByQuanPin("").size());

		// Same version on the server: the second open shows what SQLite holds, not a new download.
		CosBuyerDB.getInstant(s).cleanTable("goodstable");
		assertTrue(CosBuyerDB.getInstant(s).getGoodsList().isEmpty());
		// The table now holds only one made-up game. The second open shows exactly that game,
		// which proves the list came from SQLite and not from the server.
		CosBuyerDB.getInstant(s).addGoodsList(Arrays.asList(new GameItem(
				new JSONObject().put("gameName", "缓存里的游戏").put("pdtId", "9").put("quanPin", "huancun"), "H")));
		SearchActivity again = openSearch(home);
		assertEquals(Arrays.asList("缓存里的游戏"), Arrays.asList(names((ListView) again.findViewById(R.id.gamelist))));
	}

	@Test
	public void searchByChineseOrPinyinAndRecentGames() {
		SearchActivity s = openSearch(Robolectric.buildActivity(GameBuyerActivity.class).setup().get());
		ListView list = s.findViewById(R.id.gamelist);
		EditText words = s.findViewById(R.id.searchwords);
		words.setText("天");
		// Filtering runs after the text changes, so the test waits on the count. "天" matches the
		// two names that begin with it.
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("天龙八部", "天下贰"), Arrays.asList(names(list)));
		words.setText("，"); // full-width comma: no pinyin, no game
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 0);
		words.setText("mengh");
		// The partial pinyin "mengh" matches only 梦幻西游.
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("梦幻西游", names(list)[0]);
		list.performItemClick(null, 0, 0); // a pick from the results is remembered
		assertEquals("1004", shadowOf(s).getNextStartedActivity().getStringExtra("pdtId"));

		// 9999 matches no game in the list, so tapping the search field shows only 梦幻西游,
		// remembered from the pick above. cancle then brings back all 7 games.
		CosBuyerDB.getInstant(s).putNearPdt("9999"); // a recent game no longer in the list is not shown
		words.performClick();
		assertEquals(View.VISIBLE, s.findViewById(R.id.cancle).getVisibility());
		assertEquals(Arrays.asList("梦幻西游"), Arrays.asList(names(list)));
		s.findViewById(R.id.cancle).performClick();
		assertEquals(View.GONE, s.findViewById(R.id.cancle).getVisibility());
		assertEquals(7, list.getAdapter().getCount());
	}

	@Test
	public void orderFormPickersChangeValuesAndPrices() {
		SearchActivity s = openSearch(Robolectric.buildActivity(GameBuyerActivity.class).setup().get());
		// Position 1 is 梦幻西游, pdtId 1004, whose account, area, server, payment and quantity groups
		// are all pickers.
		XiaDanActivity x = openForm(s, 1); // 梦幻西游: every group is a picker
		assertEquals("梦幻西游", text(x, R.id.gamename_text));
		assertEquals("15.00元", text(x, R.id.price1));
		assertEquals("游戏帐号:", text(x, R.id.charge));
		assertEquals(View.VISIBLE, x.findViewById(R.id.game_zhanghao_edit).getVisibility());
		assertEquals("网易通行证", text(x, R.id.zhanghao_type_choose));
		assertEquals("东南区", text(x, R.id.area_type_choose));
		assertEquals("兰亭序", text(x, R.id.srv_type_choose));
		assertEquals("点卡直充", text(x, R.id.zhifu_type_choose));
		assertEquals("1张", text(x, R.id.number_type_choose));
		assertEquals("150点", text(x, R.id.zhuanhuan_type_text));
		assertEquals("特惠价:14.30", text(x, R.id.current_jiage));
		assertEquals(View.GONE, x.findViewById(R.id.zhanghao_type_text).getVisibility());

		// The second area changes the server to 天坛. The second payment type replaces the quantity
		// list, starting at 10元 with price 9.60. Quantity index 1 then gives 50, with original
		// price 50 and sale price 48.00.
		pick(x.findViewById(R.id.zhanghao_type_choose), 1);
		pick(x.findViewById(R.id.area_type_choose), 1);
		assertEquals("天坛", text(x, R.id.srv_type_choose));
		pick(x.findViewById(R.id.zhifu_type_choose), 1);
		assertEquals("10元", text(x, R.id.number_type_choose));
		assertEquals("特惠价:9.60", text(x, R.id.current_jiage));
		pick(x.findViewById(R.id.number_type_choose), 1);
		assertEquals("5000仙玉", text(x, R.id.zhuanhuan_type_text));
		assertEquals("原价:50", text(x, R.id.yuanjia));
		assertEquals("特惠价:48.00", text(x, R.id.current_jiage));

		// With the account field empty, submitting shows the 充值账号不能为空 message and starts no
		// activity.
		x.findViewById(R.id.button).performClick();
		assertEquals("充值账号不能为空", ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, shadowOf(x).getNextStartedActivity());
		((EditText) x.findViewById(R.id.game_zhanghao_edit)).setText("gamer@163.com");
		x.findViewById(R.id.button).performClick();
		Intent i = shadowOf(x).getNextStartedActivity();
		// The extra key is spelled zhanghaoTypeNama, and a reader of the intent must use that
		// exact spelling.
		assertEquals("手机号帐号", i.getStringExtra("zhanghaoTypeNama"));
		assertEquals("华北区", i.getStringExtra("areaName"));
		assertEquals("351", i.getStringExtra("srvId"));
		assertEquals("25", i.getStringExtra("zhifuId"));
		assertEquals("50", i.getStringExtra("numberName"));
		assertEquals("48.00", i.getStringExtra("neibuJia"));

		// Picking account type 0 again resets the area to that type's first area, 东南区 with id 34,
		// and drops the 华北区 chosen earlier.
		pick(x.findViewById(R.id.zhanghao_type_choose), 0); // shows the type's own areas, the first chosen
		assertEquals("东南区", text(x, R.id.area_type_choose));
		x.findViewById(R.id.button).performClick();
		assertEquals("34", shadowOf(x).getNextStartedActivity().getStringExtra("areaId"));

		// 月卡 has no quantity or conversion list, so showZhuanHuan is HIDE, and the prices 30 and
		// 28.50 come from the payment type itself.
		pick(x.findViewById(R.id.zhifu_type_choose), 2); // 月卡: its own price, no quantity or conversion list
		x.findViewById(R.id.button).performClick();
		i = shadowOf(x).getNextStartedActivity();
		assertEquals("29", i.getStringExtra("zhifuId"));
		assertEquals(OrderCofrimActivity.HIDE, i.getStringExtra("showZhuanHuan"));
		assertEquals("30", i.getStringExtra("yuanjia"));
		assertEquals("28.50", i.getStringExtra("neibuJia"));
	}

	@Test
	public void confirmShowsTheChoicesAndOpensPayment() {
		SearchActivity s = openSearch(Robolectric.buildActivity(GameBuyerActivity.class).setup().get());
		// Position 4 is 天龙八部, pdtId 1002. Its default choices give area 31, server 311 and charge
		// type 22, and the price 14.20 becomes PayModle.totPrice.
		XiaDanActivity x = openForm(s, 4); // 天龙八部
		((EditText) x.findViewById(R.id.game_zhanghao_edit)).setText("tl66666");
		x.findViewById(R.id.button).performClick();
		OrderCofrimActivity c = TestSupport.follow(x, OrderCofrimActivity.class);
		assertEquals("天龙八部", text(c, R.id.gamename_text));
		assertEquals("tl66666", text(c, R.id.game_zhanghao_edit));
		assertEquals("电信一区", text(c, R.id.area_type_text));
		assertEquals("紫禁之巅", text(c, R.id.srv_type_text));
		assertEquals("元宝直充", text(c, R.id.zhifu_type_text));
		assertEquals("150元宝", text(c, R.id.zhuanhuan_type_text));
		assertEquals("当前特价: 14.20", text(c, R.id.current_jiage));

		c.findViewById(R.id.button).performClick();
		Intent i = shadowOf(c).getNextStartedActivity();
		assertEquals(ZFBChosoeActivity.class.getName(), i.getComponent().getClassName());
		PayModle p = (PayModle) i.getSerializableExtra("paymodle");
		assertEquals("1002", p.pdtId);
		assertEquals("tl66666", p.accountVal);
		assertEquals("31", p.hidGameArea);
		assertEquals("311", p.hidGameSrv);
		assertEquals("22", p.hidChargeType);
		assertEquals("14.20", p.totPrice);
	}

	@Test
	public void closedOrderFormReleasesItsReceiver() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The receiver count is taken before the form starts. After pause, stop and destroy it
		// must be back to this number, so any receiver the form registered has been removed.
		int before = app.getRegisteredReceivers().size();
		ActivityController<XiaDanActivity> form = Robolectric
				.buildActivity(XiaDanActivity.class, new Intent().putExtra("pdtId", "1002")).setup();
		TestSupport.idleUntil(() -> form.get().findViewById(R.id.loadingcar).getVisibility() == View.GONE);
		form.pause().stop().destroy();
		assertEquals(before, app.getRegisteredReceivers().size());
	}

	@Test
	public void networkFailureShowsNetexception() {
		GameBuyerActivity home = Robolectric.buildActivity(GameBuyerActivity.class).setup().get();
		SearchActivity s = openSearch(home);
		// Stopped after the search list has loaded. Opening the form then fails with netexception,
		// and submitting starts nothing.
		ShopServer.stop();
		String netexception = s.getString(R.string.netexception);
		XiaDanActivity x = openForm(s, 0);
		assertEquals(netexception, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		x.findViewById(R.id.button).performClick();
		assertEquals(null, shadowOf(x).getNextStartedActivity());

		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		home.findViewById(R.id.allgame).performClick();
		TestSupport.follow(home, SearchActivity.class);
		// Opening search again also fails. The wait compares against the dialog already shown, so
		// it ends only on the new one.
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
		assertEquals(netexception, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
