/*
 * Shows the details of one order from the purchase history. onCreate registers a broadcast
 * receiver, binds the views and reads optType, pdtId and orderId from the launching intent. It
 * then starts XiaDanLoader, which fetches the order off the main thread. Its onPostExecute reveals
 * each detail row whose value is non-empty, picks the header, warning and buttons from the order's
 * state, and wires the buttons to PhoneActivity, BuyAgainActivity or a refresh broadcast.
 * onDestroy unregisters the receiver, and a RESULT_OK from the started screen closes this one.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.XiaDanModle;

/**日志详情界面
 */
public class HistoryItemActivity extends BaseActivity{
	
	/**
	 * The warning line view; the state "4" branch and the final else branch hide it, and the "2"
	 * and "3" branches leave it as the layout set it.
	 */
	View warnmes = null;
	TextView gameAccountShow = null;
	TextView gameGameShow = null;
	/**
	 * Detail rows come in pairs: a RelativeLayout that onPostExecute makes visible when its value
	 * is non-empty, and the TextView inside it that holds the value.
	 */
	RelativeLayout danJiaShow = null;
	TextView danjiaText = null;
	RelativeLayout chargeTypeShow = null;
	TextView chargeText = null; 
	RelativeLayout chargeNumberShow = null;
	TextView chargeNumberText = null;
	RelativeLayout turnShow = null;
	TextView turnText = null;
	RelativeLayout areaShow = null;
	TextView areaText = null;
	RelativeLayout srvShow = null;
	TextView srvText = null;
	RelativeLayout yuanJiaShow = null;
	TextView yuanJiaText = null;
	RelativeLayout currentPriceShow = null;
	TextView currentPriceText = null;
	RelativeLayout chargeTimeShow = null;
	TextView chargeTimeText = null;
	RelativeLayout statuesShow = null;
	TextView stateText = null;
	RelativeLayout tejiaShow = null;
	TextView tejiaText = null;
	/**
	 * know closes the screen, button opens BuyAgainActivity and returnButton opens PhoneActivity;
	 * the order state decides which of them is visible.
	 */
	private Button know = null;
	private Button button = null;
	private Button returnButton = null;
	
	/**
	 * These default to empty, but onCreate overwrites them with getStringExtra, which gives null
	 * when the launching intent lacks that extra.
	 */
	private String pdtId = ""; 
	private String orderId = "";
	
	IntentFilter myIntentFilter = null;
	BroadCast reciver = null;
	
	private TextView warnText = null;
	private TextView head = null;
	
	LinearLayout showLoading = null;
	
	String optType = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.history_item_confrim);
		// Registered first, so the receiver is in place while the order loads. onDestroy
		// unregisters it, and the two calls must stay paired or unregisterReceiver throws.
		registerBoradcastReceiver();
		initViews();
		// The extras must be read before the loader starts, because doInBackground builds its
		// request from these fields.
		optType = this.getIntent().getStringExtra("optType");
		pdtId = this.getIntent().getStringExtra("pdtId");
		orderId = this.getIntent().getStringExtra("orderId");
		// 开始异步加载数据
	    new XiaDanLoader().execute();
	}
	
	
	/**
	 * Must run after setContentView, or findViewById returns null and onPostExecute fails on first
	 * use of a view.
	 */
	private void initViews(){
		warnmes = findViewById(R.id.warline);
		showLoading = (LinearLayout)findViewById(R.id.loadingcar);
		gameAccountShow = (TextView)findViewById(R.id.gamenumber);
		gameGameShow = (TextView)findViewById(R.id.gamename);
		danJiaShow = (RelativeLayout)findViewById(R.id.danjiaShow);
		danjiaText = (TextView)findViewById(R.id.danjiaView);
		chargeTypeShow = (RelativeLayout)findViewById(R.id.chargetypeShow);
		chargeText = (TextView)findViewById(R.id.chargetype);
		chargeNumberShow = (RelativeLayout)findViewById(R.id.chargenumberShow);
		chargeNumberText = (TextView)findViewById(R.id.chargenumber);
		turnShow = (RelativeLayout)findViewById(R.id.zhuanhuan);
		turnText = (TextView)findViewById(R.id.zhuanhuan_type_text); 
		areaShow = (RelativeLayout)findViewById(R.id.gamearea);
		areaText = (TextView)findViewById(R.id.area_type_text);
		yuanJiaShow= (RelativeLayout)findViewById(R.id.jiage);
		yuanJiaText = (TextView)findViewById(R.id.yuanjia);
		currentPriceShow = (RelativeLayout)findViewById(R.id.currntpriceShow);
		currentPriceText = (TextView)findViewById(R.id.currentprice);
		chargeTimeShow = (RelativeLayout)findViewById(R.id.timeShow);
		chargeTimeText = (TextView)findViewById(R.id.time);
		statuesShow = (RelativeLayout)findViewById(R.id.statuShow);
		stateText = (TextView)findViewById(R.id.state);
		tejiaShow = (RelativeLayout)findViewById(R.id.tejiaShow);
		tejiaText = (TextView)findViewById(R.id.current_jiage);
		button = (Button)findViewById(R.id.button);
		know = (Button)findViewById(R.id.know);
		returnButton = (Button)findViewById(R.id.returnmoneyButton);
		warnText = (TextView)findViewById(R.id.warnmes);
		srvShow = (RelativeLayout)findViewById(R.id.srvarea);
		srvText = (TextView)findViewById(R.id.srv_type_text);
		head = (TextView)findViewById(R.id.headmes);
	}
	
	
	
	/**
	 * Fetches the order in doInBackground and fills the views in onPostExecute. The listener
	 * callbacks do nothing, so failures show up only as a null result, which shows the network
	 * message.
	 */
	private class XiaDanLoader extends AsyncTask<String, Integer, XiaDanModle> {
        
        @Override
        protected void onPreExecute() {}

        @Override
        protected XiaDanModle doInBackground(String... params) {
        	// Runs on a worker thread, reading orderId, pdtId and optType as onCreate set them.
        	ParamBuilder param = UrlManage.getXiaDanParams(orderId, pdtId, optType);
        	return new WebApi().getXiaDan(param.getParamList(), new RequestListener() {
				
				@Override
				public void onWeiboError(int reqId, String e) {
				}
				
				@Override
				public void onIOException(int reqId, Exception e) {
				}
				
				@Override
				public void onComplete(int reqId, String response) {
				}
			});
        }

        @Override
        protected void onPostExecute(final XiaDanModle result) {
        	// On a null result nothing is filled in; the network message is shown instead.
        	if(result != null) {
        		// Each optional field is compared with "" directly, so the model must supply
        		// non-null strings. An empty string leaves that row as the layout set it.
        		gameAccountShow.setText("游戏账号 : "+result.info.AccountVal);
        		gameGameShow.setText("游戏名称 : "+result.pdtName);
        		if(!result.info.ParValue.equals("")){
        			danJiaShow.setVisibility(View.VISIBLE);
        			danjiaText.setText(result.info.ParValue);
        		}
        		if(!result.info.ChargeType.equals("")){
        			chargeTypeShow.setVisibility(View.VISIBLE);
        			chargeText.setText(result.info.ChargeType);
        		}
        		if(!result.info.BuyNumber.equals("")){
        			chargeNumberShow.setVisibility(View.VISIBLE);
        			chargeNumberText.setText(result.info.BuyNumber);
        		}
        		if(!result.info.TurnBuyNumber.equals("")){
        			turnShow.setVisibility(View.VISIBLE);
        			turnText.setText(result.info.TurnBuyNumber);
        		}
        		if(!result.info.GameArea.equals("")){
        			areaShow.setVisibility(View.VISIBLE);
        			areaText.setText(result.info.GameArea);
        		}
        		if(!result.info.HidGameSrv.equals("")){
        			srvShow.setVisibility(View.VISIBLE);
        			srvText.setText(result.info.GameSrv);
        		}
        		if(!result.info.TotOldPrice.equals("") ){
        			yuanJiaShow.setVisibility(View.VISIBLE);
        			// Prices are shown as received with the 元 suffix appended, e.g. TotOldPrice
        			// "30" gives "30元".
        			yuanJiaText.setText(result.info.TotOldPrice+"元");
        		}
        		if(!result.info.TotPayPrice.equals("")){
        			currentPriceShow.setVisibility(View.VISIBLE);
        			currentPriceText.setText(result.info.TotPayPrice+"元");
        		}
        		if(!result.info.CreateTime.equals("")){
        			chargeTimeShow.setVisibility(View.VISIBLE);
        			chargeTimeText.setText(result.info.CreateTime);
        		}
        		if(!result.info.state.equals("") ){
        			statuesShow.setVisibility(View.VISIBLE);
        			stateText.setText(result.info.stateMsg);
        		}
        		// The special-price row shows TotPayPrice too, so whenever the current-price row
        		// is shown this one is as well, with the same text.
        		if(!result.info.TotPayPrice.equals("") ){
        			tejiaShow.setVisibility(View.VISIBLE);
        			tejiaText.setText(result.info.TotPayPrice+"元");
        		}
        		
        		// Only state "e2" reveals returnButton, but its click listener is attached for
        		// every state.
        		if(result.info.state.equals("e2")){
        			returnButton.setVisibility(View.VISIBLE);
        		}
        		returnButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HistoryItemActivity.this,PhoneActivity.class);
						intent.putExtra("orderid", result.info.OrderId);
						// Request code 0 is never checked; onActivityResult finishes this screen
						// on any RESULT_OK.
						HistoryItemActivity.this.startActivityForResult(intent, 0);
					}
				});
        		
        		// The state decides the header and the buttons: "2" and "3" set a header, show
        		// know and a warning text and hide button. Any other state, "4" included, hides
        		// know and both warning views and shows button. The "4" branch and the final else
        		// set the same visibilities.
        		if(result.info.state.equals("2")){
        			head.setText(HistoryItemActivity.this.getString(R.string.charge));
        			HistoryItemActivity.this.know.setVisibility(View.VISIBLE);
        			button.setVisibility(View.GONE);
        			warnText.setVisibility(View.VISIBLE);
        			warnText.setText(HistoryItemActivity.this.getString(R.string.chargeing));
        		}else if(result.info.state.equals("3")){
        			head.setText(HistoryItemActivity.this.getString(R.string.chargesuccess));
        			HistoryItemActivity.this.know.setVisibility(View.VISIBLE);
        			button.setVisibility(View.GONE);
        			warnText.setVisibility(View.VISIBLE);
        			warnText.setText(HistoryItemActivity.this.getString(R.string.success));
        		}else if(result.info.state.equals("4")){
        			HistoryItemActivity.this.know.setVisibility(View.GONE);
        			button.setVisibility(View.VISIBLE);
        			warnText.setVisibility(View.GONE);
        			warnmes.setVisibility(View.GONE);
        		}else{
        			warnText.setVisibility(View.GONE);
        			HistoryItemActivity.this.know.setVisibility(View.GONE);
        			button.setVisibility(View.VISIBLE);
        			warnmes.setVisibility(View.GONE);
        		}
        		
        		know.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Sends the refresh action before finishing. This activity's own receiver
						// listens only for the success action, so it does not get this broadcast.
						Intent mIntent = new Intent("com.syrerix.android.buyer.zhifu.refresh");  
						HistoryItemActivity.this.sendBroadcast(mIntent);
						HistoryItemActivity.this.finish();
					}
				});
        		
        		button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HistoryItemActivity.this,BuyAgainActivity.class);
						// The whole model goes into the intent, so XiaDanModle must be
						// Serializable or Parcelable for this putExtra overload to apply.
						intent.putExtra("data", result);
						intent.putExtra("from", 0);
						HistoryItemActivity.this.startActivity(intent);
					}
				});
        		// The loading view is hidden in both branches, here only after all buttons are
        		// wired.
        		showLoading.setVisibility(View.GONE);
        	}else{
        		showConfirm(getString(R.string.netexception), "", netException);
        		showLoading.setVisibility(View.GONE);
        	}
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, closes the detail screen.
		if(resultCode==RESULT_OK){
			this.finish();
		}
	}
	
	
	
	
	public void registerBoradcastReceiver() {
		myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");
		reciver = new BroadCast(this);
		// 注册广播
		this.registerReceiver(reciver, myIntentFilter);
   }
	
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        this.unregisterReceiver(reciver);
    }
}
