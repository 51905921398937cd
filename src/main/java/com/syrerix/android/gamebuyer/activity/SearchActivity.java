/*
 * Shows every game grouped under first-letter headers, and lets the user search by typing or pick
 * from recently opened products. On start a background task compares the server's list version
 * with the saved one, reloads the local goods table when they differ, and then builds the grouped
 * list from the database. Only that task's success branch attaches the scroll, click, text and
 * cancel listeners. Typing starts a background pinyin lookup whose result replaces the list, and
 * tapping the box shows recent products. Every item click opens XiaDanActivity with the product
 * id.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.adapter.GameAdapter;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.database.CosBuyerDB;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.GameItem;
import com.syrerix.android.gamebuyer.modle.GameListModle;
import com.syrerix.android.gamebuyer.uitl.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;

/*

 * 游戏选择界面:按字体索引形式显示全部游戏列表，用户自主选择

 */

public class SearchActivity extends BaseActivity {
	public ListView listView = null;
	public LinearLayout headView = null;
	public Button cancle = null;
	public TextView listHead = null;
	public EditText searchwords = null;
	public WebApi lib = null;
	/**
	 * Maps each first-name key read from the database to its games; the background task fills it
	 * and onPostExecute reads it on the UI thread.
	 */
	HashMap<String, List<GameItem>> hashMap = null;
	/**
	 * Header keys in the order the first-name cursor returns them, which fixes the group order of
	 * listAll.
	 */
	List<String> nameList = new ArrayList<String>();
	List<GameItem> listAll = new ArrayList<GameItem>();
	/**
	 * The list last shown by the recent or search path; WordCheckLoader writes it from its
	 * background thread.
	 */
	List<GameItem> list = null;
	/**
	 * Header text last put into listHead, so onScroll only calls setText when the first visible
	 * item's group changes.
	 */
	String currentHead = "";
	IntentFilter myIntentFilter = null;
	BroadCast reciver = null;
	/**
	 * The search task in flight; realseLoader cancels it before each keystroke starts a new one.
	 */
	WordCheckLoader loader = null;
	InitialDataLoader initLoader = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.game_list);
		Log.i("test", "SearchActivity oncreate");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		this.registerBoradcastReceiver();
		// Keeps the keyboard hidden on open even though the layout contains the search box.
		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		lib = new WebApi();

		listView = (ListView) findViewById(R.id.gamelist);
		headView = (LinearLayout) findViewById(R.id.head);
		cancle = (Button) findViewById(R.id.cancle);
		listHead = (TextView) findViewById(R.id.listhead);
		searchwords = (EditText) findViewById(R.id.searchwords);

		initLoader = new InitialDataLoader();
		// Runs with no arguments; doInBackground reads no params.
		initLoader.execute();
	}

	/**
	 * A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an older query's result
	 * cannot overwrite the list for newer text.
	 */
	public void realseLoader() {
		if (loader != null && !loader.isCancelled()) {
			loader.cancel(true);
		}
	}

	// 点击搜索框，弹出放弃输入或搜索结果
	private void showCancle() {
		cancle.setVisibility(View.VISIBLE);
		// Swaps the cancel button in and the header row out; goneCancle reverses both.
		headView.setVisibility(View.GONE);
		if (initLoader != null && !initLoader.isCancelled())
			initLoader.cancel(true);
		// 获取最近点击的商品列表加进listview
		list = CosBuyerDB.getInstant(SearchActivity.this).getNearList();
		// Final so the click listener reads ids from the same adapter that backs the list.
		final GameAdapter adapter = new GameAdapter(SearchActivity.this,
				list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 为listview添加监听，点击条目则进入相应商品的下单界面
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The adapter's getItem returns the product id string, not the GameItem.
				String pdtId = adapter.getItem(pos);
				// 把这次的点击的商品信息文件保存
				CosBuyerDB.getInstant(SearchActivity.this).putNearPdt(pdtId);
				Intent intent = new Intent(SearchActivity.this,
						XiaDanActivity.class);
				intent.putExtra("pdtId", pdtId);
				startActivity(intent);
			}
		});

	}

	// 点击放弃，返回全部游戏列表
	private void goneCancle() {
		// Restores the full grouped list built by InitialDataLoader; clicks here do not record the
		// product as recent.
		cancle.setVisibility(View.GONE);
		headView.setVisibility(View.VISIBLE);
		// 刷新listview
		if (listAll != null) {
			final GameAdapter adapter = new GameAdapter(SearchActivity.this,
					listAll);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// 为listview添加监听，点击条目则进入相应商品的下单界面
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					String pdtId = adapter.getItem(pos);
					Intent intent = new Intent(SearchActivity.this,
							XiaDanActivity.class);
					intent.putExtra("pdtId", pdtId);
					startActivity(intent);
				}
			});
		}
	}

	// 文字转拼音
	public static String cn2Spell(String chinese) {
		// Builds a lowercase, toneless pinyin key for matching, e.g. "三国A1" becomes "sanguoA1".
		// For a character with several readings it takes only the first. A null argument throws at
		// toCharArray.
		StringBuffer pybf = new StringBuffer();
		// 将汉字转成char数组，放进一个字符数组中
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 遍历这个字符数组
		for (int i = 0; i < arr.length; i++) {
			// 逐个进行判断
			if (arr[i] > 128) {
				try {
					// 将字符的全拼加到StringBuffer；没有拼音的字符（如全角标点）按原样加入
					String[] py = PinyinHelper.toHanyuPinyinStringArray(arr[i],
							defaultFormat);
					pybf.append(py != null && py.length > 0 ? py[0] : String.valueOf(arr[i]));
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// On a format error the character is dropped from the output.
					e.printStackTrace();
				}
			} else {
				// 将其余字符按原样加入
				pybf.append(arr[i]);
			}
		}
		return pybf.toString();
	}

	public void registerBoradcastReceiver() {
		myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success"); // 只有持有相同的action的接受者才能接收此广播
		// 注册广播
		reciver = new BroadCast(SearchActivity.this);
		// The receiver gets only intents carrying the single action added above.
		registerReceiver(reciver, myIntentFilter);
	}

	/**
	 * Reports any difference as an upgrade and does not order versions. For example, "1.1.9"
	 * against "1.2.0" gives true, and the default "0.0.0" against any other server version also
	 * gives true.
	 */
	private boolean compareVersion(String old, String newOne) {
		boolean needUpgrade = false;
		if (!old.equals(newOne)) {
			needUpgrade = true;
		}
		return needUpgrade;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 在这里销毁广播接收者
		unregisterReceiver(reciver);
	}

	// 显示全部游戏列表，涉及到与服务器交互
	private class InitialDataLoader extends AsyncTask<String, Integer, GameListModle> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected GameListModle doInBackground(String... params) {
			// The cursor returned here is not used; it is closed at once.
			CosBuyerDB.getInstant(SearchActivity.this).getFristname().close();
			GameListModle modle = null;
			// 调用后台接口获取游戏列表版本号，版本变化时重新拉取游戏列表
			ParamBuilder versionParams = UrlManage.getGameListVersionParams();
			// Each listener writes the activity-level state field that onPostExecute switches on.
			String version = lib.getGameListVersion(versionParams.getParamList(),
					new RequestListener() {
						@Override
						public void onComplete(int id, String response) {
							state = STATE_SUCCESS;
						}

						@Override
						public void onIOException(int id, Exception e) {
							state = STATE_EXCEPTION;
						}

						@Override
						public void onWeiboError(int id, String err) {
							state = STATE_ERR;
						}
					});
			// An empty or null version skips the download; hashMap is loaded from the stored
			// list either way.
			if (version != null && !version.equals("")) {
				// "0.0.0" is the default when no version has been saved, so the first successful
				// version check triggers a download.
				String oldversion = getData("Version", "0.0.0");
				if (compareVersion(oldversion, version)) {
					// 拼接URL 调用webservice方法
					ParamBuilder pb = UrlManage.getGameListParams();
					modle = lib.getGameList(pb.getParamList(),
							new RequestListener() {

								@Override
								public void onComplete(int id, String response) {
									state = STATE_SUCCESS;
								}

								@Override
								public void onIOException(int id, Exception e) {
									state = STATE_EXCEPTION;
								}

								@Override
								public void onWeiboError(int id, String err) {
									state = STATE_ERR;
								}
							});

					// The table is replaced and the version saved only when the fetch returned a
					// model; after a failed fetch the old version stays, and the next launch tries
					// again.
					if (modle != null) {
						CosBuyerDB.getInstant(SearchActivity.this).cleanTable(
								"goodstable");
						CosBuyerDB.getInstant(SearchActivity.this).addGoodsList(
								modle.listAll);
						savedata("Version", version);
					}
				}
			}
			try {
				// On failure an empty map is used, so hashMap is never null when onPostExecute
				// runs.
				hashMap = CosBuyerDB.getInstant(SearchActivity.this)
						.getGoodsList();
			} catch (Exception e) {
				e.printStackTrace();
				hashMap = new HashMap<String, List<GameItem>>();
			}
			// modle is null when the version did not change or the list could not be fetched;
			// onPostExecute ignores it and reads from the database instead.
			return modle;
		}

		@Override
		protected void onPostExecute(GameListModle result) {
			String mes = "";
			Cursor cursor;
			// state holds the outcome of the last request made, so the list fetch's result
			// overrides the version check's. Any other value shows nothing.
			switch (state) {
			case STATE_SUCCESS:
				cursor = CosBuyerDB.getInstant(SearchActivity.this)
						.getFristname();
				// Walks every row from first to last, collecting first-name keys; an empty cursor
				// skips all list and listener setup.
				cursor.moveToFirst();
				if (cursor.getCount() != 0) {
					for (;;) {
						nameList.add(CursorUtils.getStringColumn(cursor, "fristname"));
						if (cursor.isLast()) {
							break;
						}
						cursor.moveToNext();
					}
					// Concatenates the groups in cursor order, so listAll is ordered and
					// contiguous by header.
					for (String s : nameList) {
						listAll.addAll(hashMap.get(s));
					}
					// The fixed listHead above the list already shows the first group's name, so
					// the first item's hasHead flag is cleared.
					listAll.get(0).hasHead = false;
					currentHead = nameList.get(0);
					listHead.setText(listAll.get(0).fristName);
					final GameAdapter adapter = new GameAdapter(SearchActivity.this,
							listAll);
					listView.setAdapter(adapter);
					listView.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScrollStateChanged(AbsListView view,
								int scrollState) {
						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem,
								int visibleItemCount, int totalItemCount) {
							Log.i("scroll", firstVisibleItem + "");
							// Example: if the items at indexes 0 to 11 have "a" and index 12 has
							// "b", scrolling so that index 12 is first changes the header to "b";
							// scrolling within a group sets nothing.
							if (!listAll.get(firstVisibleItem).fristName
									.equals(currentHead)) {
								listHead.setText(listAll.get(firstVisibleItem).fristName);
								currentHead = listAll.get(firstVisibleItem).fristName;
							}
						}
					});

					// 为listview添加监听，点击条目则进入相应商品的下单界面
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int pos, long id) {
							String pdtId = adapter.getItem(pos);
							Intent intent = new Intent(SearchActivity.this,
									XiaDanActivity.class);
							intent.putExtra("pdtId", pdtId);
							startActivity(intent);
						}
					});
					// 为输入框设置监听，输入任何事件都激发
					searchwords.addTextChangedListener(new TextWatcher() {
						// 缺省事件，在text变化前激发
						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
						}

						// 缺省事件，在text变化时激发
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// Every text change cancels the previous lookup and searches with the
							// whole current text.
							realseLoader();
							loader = new WordCheckLoader();
							loader.execute(s.toString());
						}

						// 缺省事件，在text变化后激发
						@Override
						public void afterTextChanged(Editable s) {
						}
					});

					searchwords.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showCancle();
						}
					});

					cancle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							goneCancle();
						}
					});
				}
				// Closed in the success branch whether or not rows were found.
				cursor.close();

				break;
			case STATE_ERR:
			case STATE_EXCEPTION:
				mes = getString(R.string.netexception);
				// netException is the confirm dialog's action; both error and IO failure show the
				// same message.
				showConfirm(mes, "", netException);
				break;
			default:
				break;
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	// 搜索框输入词的判定
	private class WordCheckLoader extends AsyncTask<String, Integer, List<GameItem>> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<GameItem> doInBackground(String... params) {
			// For example, typing "三国" queries getListByQuanPin with "sanguo".
			String pinyin = cn2Spell(params[0]);
			try {
				list = CosBuyerDB.getInstant(SearchActivity.this)
						.getListByQuanPin(pinyin);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the query throws, list keeps its previous value, and that value is returned.
			return list;
		}

		@Override
		protected void onPostExecute(List<GameItem> result) {
			// A null result leaves whatever list is currently shown.
			if (result != null) {
				final GameAdapter adapter = new GameAdapter(SearchActivity.this,
						result);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						String pdtId = adapter.getItem(pos);
						// 把这次的点击的商品信息文件保存
						CosBuyerDB.getInstant(SearchActivity.this).putNearPdt(pdtId);
						Intent intent = new Intent(SearchActivity.this,
								XiaDanActivity.class);
						intent.putExtra("pdtId", pdtId);
						startActivity(intent);
					}
				});
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

}
