/*
 * Lists the user's order history in pages, loading the first page when the screen opens and each
 * later page when the list footer is tapped. Two AsyncTasks fetch pages off the main thread
 * through WebApi. Their request listeners set the shared state field, and onPostExecute reads it
 * on the main thread to fill or extend the adapter or to show a network error dialog. Tapping a
 * row opens HistoryItemActivity for that order, and a broadcast receiver is registered for the
 * screen's lifetime.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.adapter.HistoryAdapter;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.HistoryItem;
import com.syrerix.android.gamebuyer.modle.ListHistroyModle;

import org.json.JSONException;

public class HistoryActivity extends BaseActivity {

	private  View foot = null;
	private LinearLayout clicktorefreash = null;
	private LinearLayout loading = null;
	private ListView listView = null;
	/**
	 * Count of rows already shown, sent as the start parameter of the next history request; it
	 * stays 0 for the first page.
	 */
	private int start = 0;
	private HistoryAdapter adapter = null;
	IntentFilter myIntentFilter = null;
	BroadCast reciver = null;

	private LinearLayout showLoading = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.history_page);
		registerBoradcastReceiver();
		listView = (ListView) findViewById(R.id.list);
		// The footer is inflated once and reused, and the loaders add or remove this same view
		// depending on whether more pages are expected.
		foot = LayoutInflater.from(this).inflate(R.layout.moredata, null);
		showLoading = (LinearLayout)findViewById(R.id.loadingcar);
		clicktorefreash = (LinearLayout) foot.findViewById(R.id.clicktorefresh);
		loading = (LinearLayout) foot.findViewById(R.id.loading);
		// The state check blocks a second append while one is running; with 20 rows shown, a tap
		// sets start to 20 and requests the rows after them.
		foot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(state != STATE_LOADING){
					start = adapter.getCount();
					state = STATE_LOADING;
					AppendDataLoader loader = new AppendDataLoader();
					loader.execute();
				}
				
			}
		});
		InitialDataLoader loader = new InitialDataLoader();
		loader.execute();
			
	}

	/**
	 * 重置底部刷新按钮
	 * */
	public void footReset() {
		clicktorefreash.setVisibility(View.VISIBLE);
		loading.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示加载中
	 * */
	public void footLoading() {
		clicktorefreash.setVisibility(View.INVISIBLE);
		loading.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers for one custom action string; onDestroy unregisters the receiver, and that call
	 * must stay paired with this registration or Android reports a leaked receiver.
	 */
	public void registerBoradcastReceiver()
	{
		myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");		
		reciver = new BroadCast(this);
		this.registerReceiver(reciver, myIntentFilter);
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(reciver);
	}

	/**
	 * 首页数据加载器
	 * */
	private class InitialDataLoader extends	AsyncTask<String, Integer, ListHistroyModle> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected ListHistroyModle doInBackground(String... params) {
			ParamBuilder param = null;
			ListHistroyModle list = null;
			// The listener callbacks record the request's outcome in state, which onPostExecute
			// reads; a JSONException is only printed, and list stays null.
			try {
				param = UrlManage.getHistoryParams(start + "");
				WebApi webApi = new WebApi();
				list = webApi.getHistory(param.getParamList(), new RequestListener() {

					@Override
					public void onWeiboError(int reqId, String e) {
						state = STATE_ERR;
					}

					@Override
					public void onIOException(int reqId, Exception e) {
						state = STATE_EXCEPTION;
					}

					@Override
					public void onComplete(int reqId, String response) {
						state = STATE_SUCCESS;
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(ListHistroyModle result) {
			// A page of fewer than 20 rows is treated as the last one, so the footer is removed;
			// otherwise it is removed and then added again so that exactly one copy is attached.
			// For example, 15 rows leave no footer and 20 rows leave one.
			switch (state) {
			case STATE_SUCCESS:{
				
				if (result.list.size() < 20) {
					listView.removeFooterView(foot);
				} else {
					listView.removeFooterView(foot);
					listView.addFooterView(foot, null, true);
				}
				// A new adapter replaces any earlier one, and the row click looks up its item in
				// that adapter by list position.
				adapter = new HistoryAdapter(result.list,HistoryActivity.this);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						HistoryItem item = adapter.getItem(pos);
						Intent intent = new Intent(HistoryActivity.this,
								HistoryItemActivity.class);
						intent.putExtra("orderId", item.orderId);
						intent.putExtra("pdtId", item.id);
						startActivity(intent);
					}
				});
				break;
			}
			
			// Server errors and request exceptions both show the same network message, with only
			// an OK button.
			case STATE_ERR:
			{
				String mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			}
			case STATE_EXCEPTION:
			{
				String mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			}
			}	
			// Runs for every state, hiding the full-screen loading view and returning the footer
			// to its tap-to-load look.
			showLoading.setVisibility(View.GONE);
			footReset();
		
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

	/**
	 * 后续数据加载器
	 * */
	private class AppendDataLoader extends AsyncTask<String, Integer, ListHistroyModle> {

		@Override
		protected void onPreExecute() {
			// Switches the footer to its loading view while the request runs.
			footLoading();
		}

		@Override
		protected ListHistroyModle doInBackground(String... params) {
			ParamBuilder param = null;
			ListHistroyModle list = null;
			try {
				param = UrlManage.getHistoryParams(start + "");
				WebApi webApi = new WebApi();
				list = webApi.getHistory(param.getParamList(), new RequestListener() {

					@Override
					public void onWeiboError(int reqId, String e) {
						state = STATE_ERR;
					}

					@Override
					public void onIOException(int reqId, Exception e) {
						state = STATE_EXCEPTION;
					}

					@Override
					public void onComplete(int reqId, String response) {
						state = STATE_SUCCESS;
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(ListHistroyModle result) {
			switch (state) {
			case STATE_SUCCESS:{
				
				// A null result appends nothing; the footer is reset below.
				if(result != null)
				{
				// New rows are appended to the adapter's list in place and the view is refreshed,
				// so rows already shown keep their positions; a short page removes the footer, as
				// in the initial loader.
				adapter.goodsList.addAll(result.list);
				adapter.notifyDataSetChanged();
				if (result.list.size() < 20) {
					listView.removeFooterView(foot);
				}
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						HistoryItem item = adapter.getItem(pos);
						Intent intent = new Intent(HistoryActivity.this,HistoryItemActivity.class);
						intent.putExtra("orderId", item.orderId);
						intent.putExtra("pdtId", item.id);
						startActivity(intent);
					}
				});
				
				}
				else
				{
					break;
				}
				break;
			}
			
			case STATE_ERR:
			{
				String mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			}
			case STATE_EXCEPTION:
			{
				String mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			}
			}	
			// Runs after every outcome, including a null result or an error, so the footer returns
			// to tap-to-load and the user can retry.
			footReset();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}



}
