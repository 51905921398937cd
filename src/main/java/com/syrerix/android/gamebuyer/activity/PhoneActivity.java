/*
 * Lets the user enter a phone number for the order whose id arrives as the "orderid" extra, and
 * submits it through WebApi.returnMoney on a background AsyncTask. The submit button starts the
 * task only when the trimmed input is non-empty; otherwise it shows a prompt. The request
 * callbacks set state, and onPostExecute switches on it to show either a success dialog, which
 * returns RESULT_OK and finishes, or a network-error dialog.
 */
package com.syrerix.android.gamebuyer.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.AleterListener;
import com.syrerix.android.gamebuyer.listener.RequestListener;

import org.json.JSONException;

public class PhoneActivity extends BaseActivity {
	String orderId = "";// 订单id
	String phoneNumber = "";// 电话号码
	private Button button=null;//申请退费
	private Button backButton=null;//返回
	private EditText phoneView=null;//电话编辑框
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_page);
		button=(Button)findViewById(R.id.returnmoney);
		backButton=(Button)findViewById(R.id.back);
		phoneView=(EditText)findViewById(R.id.edit);
		orderId = getIntent().getStringExtra("orderid");
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PhoneActivity.this.finish();
				
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is trimmed, so a number made only of spaces counts as empty and brings
				// up the prompt.
				if(phoneView.getText().toString().trim().equals("")){
					showConfirm("请填写您的电话号码", "提示", new AleterListener() {
						@Override
						public void onOK() {
						}						
						@Override
						public void onCancle() {
						}
					});
				}else{
					new ReturnMoney().execute();	
				}
			}
		});
	}
	
	/**
	 * 申请退费
	 */
	private class ReturnMoney extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			ParamBuilder paramBuilder = null;
			try {
				// The phone number is sent untrimmed, exactly as typed, even though the emptiness
				// check above trimmed it.
				paramBuilder = UrlManage.getreturnMoneyParams(orderId,phoneView.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// These callbacks only record which outcome happened in state. onPostExecute reads it
			// on the UI thread once doInBackground returns.
			return new WebApi().returnMoney(paramBuilder.getParamList(), new RequestListener() {

						@Override
						public void onWeiboError(int statusCode, String responseBody) {
							state = STATE_ERR;
						}

						@Override
						public void onIOException(int httpCode, Exception e) {
							state = STATE_EXCEPTION;
						}

						@Override
						public void onComplete(int httpCode, String responseBody) {
							state = STATE_SUCCESS;
						}
					});
		}

		protected void onPostExecute(String result) {
			switch (state) {
			case STATE_SUCCESS:
				// 申请成功时的提示
				if (result.contains("su")) {
					showConfirm("正在为您申请退款","成功",  new AleterListener() {
								@Override
								public void onOK() {
									// The result is set before finish so the calling activity
									// receives RESULT_OK.
									setResult(RESULT_OK);
									finish();
								}
								@Override
								public void onCancle() {							
								}
							});
				}
				break;
			case STATE_ERR:
			// Both the error and the exception outcomes show the same network-exception message.
			case STATE_EXCEPTION:
				String mes = getString(R.string.netexception);
				showConfirm(mes,"",netException);
				break;
			}
		}

		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
