/*
 * Main screen that shows the user's recent order history and checks for app updates. onCreate
 * starts the push, analytics and WeChat SDKs, wires the buttons to the search and about screens,
 * and starts two background loads: the history list and an init request whose version check may
 * offer an update. An accepted update downloads on a worker thread into Update.apk in the app's
 * files. The download writes the shared progress field, and a one-second timer posts message 0 so
 * the handler redraws the notification on the main thread. Finishing posts message 1, which offers
 * to install.
 */
package com.syrerix.android.gamebuyer;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.syrerix.android.gamebuyer.activity.AboutActivity;
import com.syrerix.android.gamebuyer.activity.BaseActivity;
import com.syrerix.android.gamebuyer.activity.BuyAgainActivity;
import com.syrerix.android.gamebuyer.activity.HistoryItemActivity;
import com.syrerix.android.gamebuyer.activity.SearchActivity;
import com.syrerix.android.gamebuyer.adapter.InitAdapter;
import com.syrerix.android.gamebuyer.broadcast.HistoryRefreshBroadCast;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.AleterListener;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.InitDate;
import com.syrerix.android.gamebuyer.modle.InitHistoryItem;
import com.syrerix.android.gamebuyer.modle.InitHistoryModle;
import com.syrerix.android.gamebuyer.uitl.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class GameBuyerActivity extends BaseActivity {
	public static final int GOTO_SHOUCANG = 1;
	// true while no update download is running
	public static boolean downloadIdle = true;
	LinearLayout loading = null;
	LinearLayout button = null;
	RelativeLayout cahrgeList = null;
	Button setButton = null;
	Button refreshButton = null;
	Button allGameButton = null;
	ListView listView = null;
	/**
	 * Paging offset sent with the history request; each load resets it to 0, so only the first
	 * page is ever fetched.
	 */
	private int start = 0;
	/**
	 * Handler created in onCreate on the main thread; downLoadOk uses it to pass the "finished"
	 * message from the download thread.
	 */
	TimeHander hander = null;
	IntentFilter myIntentFilter = null;
	HistoryRefreshBroadCast reciver = null;
	final int INTENT_OK = 401;
	final int INTENT_ETTOR = 404;
	/**
	 * downLoadApk returns INTENT_OK or INTENT_ETTOR, and runDownApk branches on the result.
	 */
	final int INTENT_LONG = 403;
	private RemoteViews contentView;
	/**
	 * Percentage from 0 to 100. The download thread writes it and TimeHander reads it when it
	 * redraws the notification.
	 */
	private int progress;
	/**
	 * Name of the downloaded package in the app's private files directory; getFileStreamPath
	 * resolves it for install and delete.
	 */
	final String UPDATEAPK = "Update.apk";
	private NotificationManager mNotificationManager;
	private Notification notification;
	// periodically refreshes the download progress notification
	private Timer timer;
	/**
	 * Separate handler instance made by each showNotification call; it receives the timer's tick
	 * messages.
	 */
	private TimeHander handler;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frist_page);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		// Registered here and unregistered in onDestroy, so the two must stay paired.
		registerBoradcastReceiver(); 
		// Must run before the WeChat API is created below, which reads AppInfo.weixinAppId.
		AppInfo.initAppInfo(this);
		hander = new TimeHander();
		initNotification();
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		api = WXAPIFactory.createWXAPI(this, AppInfo.weixinAppId, false);
		api.registerApp(AppInfo.weixinAppId);

		loading = (LinearLayout) this.findViewById(R.id.showloading);
		listView = (ListView) this.findViewById(R.id.successList);
		cahrgeList = (RelativeLayout) this.findViewById(R.id.chargelist);
		setButton = (Button) this.findViewById(R.id.set);
		refreshButton = (Button) this.findViewById(R.id.refresh);
		allGameButton = (Button) this.findViewById(R.id.allgame);
		allGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameBuyerActivity.this,
						SearchActivity.class);
				startActivity(intent);
			}
		});
		button = (LinearLayout) this.findViewById(R.id.nocharge);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameBuyerActivity.this,
						SearchActivity.class);
				startActivity(intent);
			}
		});

		setButton = (Button) this.findViewById(R.id.set);
		setButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameBuyerActivity.this,
						AboutActivity.class);
				GameBuyerActivity.this.startActivity(intent);

			}
		});

		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new InitHistoryLoader().execute(new String[] {});
			}
		});
		// Both loaders run at the same time; the history list and the update check do not depend
		// on each other.
		new InitHistoryLoader().execute(new String[] {});
		 new InitLoader().execute(new String[] {});

		// When the activity is launched with both extras non-empty, the matching order detail
		// screen opens straight away.
		String pdtId = this.getIntent().getStringExtra("pdtId");
		String orderId = this.getIntent().getStringExtra("orderId");
		Log.i("push","pdtId : " + pdtId + "orderId : " + orderId);
		if (pdtId != null && orderId != null && !pdtId.equals("")
				&& !orderId.equals("")) {
			Intent intent = new Intent(this, HistoryItemActivity.class);
			intent.putExtra("pdtId", pdtId);
			intent.putExtra("orderId", orderId);
			this.startActivity(intent);
		}

	}

	/**
	 * Shows a confirm dialog with the server's update text; confirming starts the download from
	 * link.
	 */
	public void createUpdateDailogApk(String msgcontent, final String link) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		try {
			builder.setTitle("\u5347\u7ea7")
					.setMessage(msgcontent)
					.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									runDownApk(link);

									dialog.dismiss();

								}
							})
					.setNegativeButton("\u53d6\u6d88",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							}).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Offers to open the downloaded package in the system installer, using a VIEW intent with the
	 * package-archive MIME type on the file in app storage.
	 */
	public void installApk() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		try {
			builder.setTitle("\u4e0b\u8f7d\u5b8c\u6210")
					.setMessage("\u5df2\u6210\u529f\u5b8c\u6210\u5347\u7ea7\u5305\u4e0b\u8f7d\uff0c\u662f\u5426\u7acb\u5373\u5b89\u88c5\u5347\u7ea7\u5305\uff1f")
					.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setAction("android.intent.action.VIEW");
									intent.setDataAndType(
											Uri.fromFile(getFileStreamPath(UPDATEAPK)),
											"application/vnd.android.package-archive");
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);

									dialog.dismiss();

								}
							})
					.setNegativeButton("\u53d6\u6d88",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							}).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initNotification() {
		mNotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

	}

	/**
	 * The progress notification appears before the idle check. A worker thread is started only
	 * when no download is running, and downloadIdle is reset to true after either outcome. If the
	 * download fails, the partial file is deleted before the failure notification is posted.
	 */
	private void runDownApk(final String link) {
		showNotification();
		if (downloadIdle) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					downloadIdle = false;
					int result = downLoadApk(link);
					if (result == INTENT_OK) {

						downLoadOk();
					} else {

						File delete = getFileStreamPath(UPDATEAPK);
						delete.delete();
						downLoadError();
					}

					downloadIdle = true;
				}
			}).start();

		}

	}

	// Shows the progress notification and starts the timer that updates it
	private void showNotification() {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, "\u4e0b\u8f7d",
				when);
		contentView = new RemoteViews(getPackageName(), R.layout.download);

		notification.contentView = contentView;

		contentView.setTextViewText(R.id.text_download, "0%");
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification.contentIntent = contentIntent;

		// Progress uses notification id 0; downLoadOk and TimeHander later update or cancel that
		// same id.
		mNotificationManager.notify(0, notification);

		handler = new TimeHander();
		// Any earlier timer is cancelled so that only one timer posts ticks.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		RemindTask task = new RemindTask(handler);
		// No initial delay, then one tick per 1000 ms, each sending message 0 to the handler.
		timer.schedule(task, 0, 1000);

	}

	/**
	 * Runs on the download thread. It stops the ticks, clears all notifications and posts a
	 * failure notice under id 1, so the notice is not replaced by later progress updates.
	 */
	private void downLoadError() {
		if (timer != null) {
			timer.cancel();
		}
		mNotificationManager.cancelAll();
		long when = System.currentTimeMillis();
		Intent intent = null;
		notification = new Notification(R.drawable.ic_launcher, "\u4e0b\u8f7d\u5931\u8d25",
				when);
		contentView = new RemoteViews(getPackageName(), R.layout.download);

		contentView.setTextViewText(R.id.text_download, "\u4e0b\u8f7d\u5931\u8d25");
		notification.contentView = contentView;
		intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification.contentIntent = contentIntent;
		mNotificationManager.notify(1, notification);

	}

	/**
	 * Runs on the download thread. It stops the ticks, marks notification 0 finished with a tap
	 * intent that opens the installer, then sends message 1 so the main thread shows the install
	 * prompt.
	 */
	private void downLoadOk() {
		if (timer != null) {
			timer.cancel();
		}
		contentView.setTextViewText(R.id.text_download, "\u4e0b\u8f7d\u5b8c\u6210");
		mNotificationManager.notify(0, notification);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(getFileStreamPath(UPDATEAPK)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification.contentIntent = contentIntent;

		hander.sendEmptyMessage(1);

	}

	/**
	 * Streams the file at link into UPDATEAPK with 10-second connect and read timeouts, returning
	 * INTENT_OK when the stream ends and INTENT_ETTOR on any exception. The finally block closes
	 * the file, the stream and the connection on both paths.
	 */
	private int downLoadApk(String link) {
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection connection = null;
		URL url;
		try {
			url = new URL(link);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			is = connection.getInputStream();
			// world-readable so the package installer can open the file
			fos = openFileOutput(UPDATEAPK, Context.MODE_WORLD_READABLE);
			byte[] buffer = new byte[10 * 1024];
			// This is -1 when the server sends no length, and then progress stays 0.
			int csize = connection.getContentLength();
			int wsize = 0;
			int length = 0;

			while ((length = is.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
				fos.flush();
				wsize += length;
				// The multiplication is done in long so it does not overflow past about 21 MB.
				// Example: 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25%.
				progress = csize > 0 ? (int) (wsize * 100L / csize) : 0;
			}
			return INTENT_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return INTENT_ETTOR;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public void startUpData(String mes, String url) {

		createUpdateDailogApk(mes, url);
	}

	public void refreshList() {
		new InitHistoryLoader().execute(new String[] {});
	}

	/**
	 * Listens for the payment success and refresh actions; the receiver is given this activity.
	 */
	public void registerBoradcastReceiver() {
		myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.refresh");
		reciver = new HistoryRefreshBroadCast(this);
		registerReceiver(reciver, myIntentFilter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
	}

	/**
	 * Fetches the first page of order history off the main thread and switches between the list
	 * and the empty-state panel.
	 */
	private class InitHistoryLoader extends
			AsyncTask<String, Integer, InitHistoryModle> {

		@Override
		protected void onPreExecute() {
			loading.setVisibility(View.VISIBLE);
		}

		@Override
		protected InitHistoryModle doInBackground(String... params) {
			// Reset so that both the refresh button and refreshList reload from the first page.
			start = 0;
			ParamBuilder param = null;
			try {
				param = UrlManage
						.getInitHistoryParams(String.valueOf(start));
			} catch (JSONException e) {

				e.printStackTrace();
			}
			return new WebApi().getinitHistoryList(
					param.getParamList(), new RequestListener() {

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
		}

		@Override
		protected void onPostExecute(final InitHistoryModle result) {
			// The request callbacks below set state, and it decides the outcome. A non-empty
			// successful result shows the list; an empty result, an error or an exception shows
			// the empty panel, which links to search.
			switch (state) {
			case STATE_SUCCESS:
				if (result.list.size() > 0) {
					cahrgeList.setVisibility(View.VISIBLE);
					button.setVisibility(View.GONE);
					final InitAdapter adapter = new InitAdapter(result.list,
							GameBuyerActivity.this);
					listView.setAdapter(adapter);

					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int pos, long id) {
							// Orders whose state is "4" open the buy-again screen with from=1; all
							// other orders open the detail screen.
							if (result.list.get(pos).state.equals("4")) {
								InitHistoryItem item = adapter
										.getItem(pos);
								Intent intent = new Intent(
										GameBuyerActivity.this,
										BuyAgainActivity.class);
								intent.putExtra("from", 1);
								intent.putExtra("pdtId", item.id);
								intent.putExtra("orderId", item.orderId);
								startActivity(intent);
							} else {
								InitHistoryItem item = adapter
										.getItem(pos);
								Intent intent = new Intent(
										GameBuyerActivity.this,
										HistoryItemActivity.class);
								intent.putExtra("optType", "optType");
								intent.putExtra("pdtId", item.id);
								intent.putExtra("orderId", item.orderId);
								// Intent extras are keyed by name, so this value replaces the
								// optType set two lines above.
								intent.putExtra("optType", "ckInitOrderHis");
								startActivity(intent);
							}

						}
					});
				} else {

					cahrgeList.setVisibility(View.GONE);
					button.setVisibility(View.VISIBLE);
				}
				break;
			case STATE_EXCEPTION:

				cahrgeList.setVisibility(View.GONE);
				button.setVisibility(View.VISIBLE);
				break;
			case STATE_ERR:

				cahrgeList.setVisibility(View.GONE);
				button.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// Runs after every branch, so the spinner never stays visible.
			loading.setVisibility(View.GONE);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Message 0 redraws the progress text on notification 0. Message 1 removes that notification
	 * and asks whether to install the downloaded file.
	 */
	class TimeHander extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				contentView.setTextViewText(R.id.text_download, progress + "%");
				mNotificationManager.notify(0, notification);
				break;
			case 1:
				mNotificationManager.cancel(0);
				showAlert(R.string.install, R.string.installtitel,
						new AleterListener() {
							@Override
							public void onOK() {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								intent.setDataAndType(
										Uri.fromFile(getFileStreamPath(UPDATEAPK)),
										"application/vnd.android.package-archive");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}

							@Override
							public void onCancle() {
							}
						});
				break;

			}
		}
	}

	/**
	 * Back shows an exit confirmation instead of closing the screen. OK runs onDestroy and ends
	 * the process, and returning true stops the default back handling.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			showAlert(R.string.exittitle, R.string.exit, new AleterListener() {
				@Override
				public void onOK() {

					onDestroy();
					System.exit(0);
				}

				@Override
				public void onCancle() {

				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the Timer's thread, so it only posts message 0 and leaves the notification changes
	 * to the handler.
	 */
	class RemindTask extends TimerTask {

		TimeHander hander = null;

		RemindTask(TimeHander hander) {
			this.hander = hander;
		}

		@Override
		public void run() {
			hander.sendEmptyMessage(0);
		}
	}

	/**
	 * Update check: only on success, and only when AppInfo.checkVersion accepts the server's
	 * appVersion, does it show the upgrade dialog with the server's text and download URL.
	 */
	private class InitLoader extends AsyncTask<String, Integer, InitDate> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected InitDate doInBackground(String... params) {

			ParamBuilder param = UrlManage.getInitParams();
			return new WebApi().getinitData(param.getParamList(),
					new RequestListener() {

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

		}

		@Override
		protected void onPostExecute(InitDate result) {


			switch (state) {
			case STATE_SUCCESS:
				if (AppInfo.checkVersion(result.appVersion)) {
					startUpData(result.upGradeDesc, result.appDownurl);
				}
				break;
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

}
