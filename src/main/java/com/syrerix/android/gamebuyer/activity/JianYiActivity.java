/*
 * Collects a feedback message plus name and contact text and sends it to the server. A tap on send
 * copies the three inputs into fields, checks the message length and starts InitialDataLoader. The
 * loader shows the loading view, posts the inputs in the background and lets the request callbacks
 * set state. onPostExecute reads state and the response text to choose a dialog, and onDestroy
 * cancels a loader that is still held.
 */
package com.syrerix.android.gamebuyer.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.AleterListener;
import com.syrerix.android.gamebuyer.listener.RequestListener;

import java.util.HashMap;

public class JianYiActivity extends BaseActivity{
	
	EditText name = null; 
	EditText lianxi = null;
	EditText words = null;
	Button send = null;
	LinearLayout loading = null;
	WebApi lib = null; 
	/**
	 * Filled on the main thread at each tap and read by doInBackground, so the request uses the
	 * text as it was when send was pressed.
	 */
	String nameText = "";
	String contact = "";
	String info = "";
	InitialDataLoader loader = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comment_activity);
		
		lib= new WebApi();
		
		name = (EditText)findViewById(R.id.name);
		lianxi = (EditText)findViewById(R.id.lianxi);
		words = (EditText)findViewById(R.id.words);
		send = (Button)findViewById(R.id.send1);
		loading = (LinearLayout)findViewById(R.id.loading);
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameText = name.getText().toString();
				contact = lianxi.getText().toString();
				info = words.getText().toString();
				
				// The message must be 5 to 249 characters long: "hello" (5) is sent, while "abcd"
				// (4) or a 250-character message gets the infoerr dialog. Name and contact are not
				// checked. Each valid tap starts a new loader and replaces the reference in
				// loader.
				if(info.length()>4 && info.length()<250){
					loader = new InitialDataLoader();
					// The array is empty; doInBackground ignores params and uses the fields.
					loader.execute(new HashMap[0]);
				}else{
					JianYiActivity.this.showConfirm(JianYiActivity.this.getString(R.string.infoerr), "提示", null);
				}
			}
		});
		
	}
	
	
	

	
	
	private void showLoading(){
		loading.setVisibility(View.VISIBLE);
	}
	
	private void showLoadingClose(){
		loading.setVisibility(View.GONE);
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) may interrupt the worker. A cancelled task runs onCancelled instead of
		// onPostExecute, so no dialog is shown on the destroyed activity.
		if(loader!=null){
			if(!loader.isCancelled()){
				loader.cancel(true);
			}
		}
	}
	
	
	private class InitialDataLoader extends AsyncTask<HashMap<String, String>, Integer, String> {
	        
	        @Override
	        protected void onPreExecute() {
	        	JianYiActivity.this.showLoading();
	        	// state is reset to STATE_LOADING before each send. If no callback changes it, no case in
	        	// onPostExecute matches and only the loading view is closed.
	        	state = STATE_LOADING;
	        }

	        @Override
	        protected String doInBackground(HashMap<String, String>... params) {
	        	ParamBuilder param = UrlManage.getIdeaParams(nameText, contact, info);
	        	return lib.sendIdea(param.getParamList(),new RequestListener() {
					
					@Override
					public void onWeiboError(int reqId, String e) {
						// state is written on the background thread and read in onPostExecute.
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
	        protected void onPostExecute(final String result) {
	        	switch(state){
	        	case STATE_SUCCESS:
	        		// Success additionally requires the response body to contain "su". On STATE_SUCCESS,
	        		// a null result would throw here.
	        		if(result.contains("su")){
	        			// OK on the success dialog finishes the activity; cancel leaves it open.
	        			JianYiActivity.this.showConfirm(JianYiActivity.this.getString(R.string.sendok), "提示", new AleterListener() {
							
							@Override
							public void onOK() {
								finish();
							}
							
							@Override
							public void onCancle() {
							}
						});
	        		}else{
	        			JianYiActivity.this.showConfirm(JianYiActivity.this.getString(R.string.senderr), "提示", null);
	        		}
	        		break;
	        	// The exception and error cases show the same senderr dialog.
	        	case STATE_EXCEPTION:
	        		JianYiActivity.this.showConfirm(JianYiActivity.this.getString(R.string.senderr), "提示", null);
	        		break;
	        	case STATE_ERR:
	        		JianYiActivity.this.showConfirm(JianYiActivity.this.getString(R.string.senderr), "提示", null);
	        		break;
	        	}
	        	// Reached after whichever case ran, so the loading view never stays up once the
	        	// task completes.
	        	JianYiActivity.this.showLoadingClose();
	        }

	        @Override
	        protected void onCancelled() {
	            super.onCancelled();
	        }
	    }
	
}
