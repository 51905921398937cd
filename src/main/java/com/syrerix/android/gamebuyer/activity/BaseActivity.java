/*
 * Base class for the app's screens, giving them a shared request-state field with its status
 * codes, dialog helpers and small helpers over one private preferences file named config.
 * Subclasses set state from their loaders and read it to choose which dialog to show. The dialog
 * helpers report button or item choices back through listener callbacks. The preference helpers
 * let screens keep strings and ints between launches under keys the caller chooses.
 */
package com.syrerix.android.gamebuyer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.listener.AleterListener;
import com.syrerix.android.gamebuyer.listener.OnDownClickListener;

public class BaseActivity extends Activity {

	/**
	 * 返回成功状态
	 * */
	protected  static final  int STATE_SUCCESS = 1;
	
	/**
	 * 请求异常
	 * */
	protected static final int STATE_EXCEPTION = 2;
	
	/**
	 * 服务器返回错误
	 * */
	protected static final int STATE_ERR = 3;
	
	/**
	 * 加载中状态
	 * */
	protected static final int STATE_LOADING = 5;
	
	/**
	 * Holds one of the STATE_ codes. It starts at 0, which matches none of them, and subclasses
	 * overwrite it as requests start and finish, so all the work running in one screen shares it.
	 */
	protected int state = 0;

	Handler handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		        
		}
	};
	
	/**
	 * 提示用户网络异常的按钮事件处理
	 * */
	AleterListener netException = new AleterListener(){

		@Override
		public void onOK() {
		
		}

		@Override
		public void onCancle() {
			
		}
		
	};
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Builds a dialog with OK and cancel buttons, and each button calls the matching listener
	 * method; with a null listener the buttons just close the dialog with no callback.
	 */
	protected void showAlert(String mes,String title,final AleterListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mes);
		builder.setTitle(title);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which)
			{
				if(listener!=null)
				{
					listener.onOK();
				}
			}
		});
		
		builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener!=null)
				{
					listener.onCancle();
				}
			}
		});
		
		builder.show();
	}
	
	/**
	 * Works like showAlert but has only an OK button; any exception from building or showing the
	 * dialog is printed and swallowed, so the caller carries on.
	 */
	protected void showConfirm(String mes,String title, final AleterListener listener)
	{
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(mes);
			builder.setTitle(title);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which)
				{
					if(listener!=null)
					{
						listener.onOK();
					}
				}
			});
			
			
			builder.show();
		} catch (Exception e) {
           e.printStackTrace();
		}
		
	}
	
	/**
	 * Same as the String form, but takes string resource ids for the message and the title.
	 */
	protected void showAlert(int mes,int title, final AleterListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mes);
		builder.setTitle(title);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which)
			{
				if(listener!=null)
				{
					listener.onOK();
				}
			}
		});
		
		builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(listener!=null)
				{
					listener.onCancle();
				}
			}
		});
		
		builder.show();
	}
	

	/**
	 * Shows the adapter's rows as a list inside a dialog; tapping row i dismisses the dialog and
	 * then passes adapter.getItem(i) to listener.DownClick, so the listener receives the item
	 * rather than its position.
	 */
	protected void showChooseAleter(int mes,int title, final OnDownClickListener listener,final BaseAdapter adapter)
	{		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LinearLayout.LayoutParams params_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ListView listView = new ListView(BaseActivity.this);
		listView.setLayoutParams(params_row);
		// The transparent cache hint, divider and selector keep the list from drawing
		// its own background and highlight over the dialog.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setAdapter(adapter);
		builder.setView(listView);
		// The dialog is created before the item listener is set so that the listener can capture
		// it and dismiss it.
		final AlertDialog alert = builder.create();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int index, long id) {
								alert.dismiss();
								listener.DownClick(adapter
										.getItem(index));
							}
						});
		alert.show();

	}
	/**
	 * 保存一个字符串
	 * */
	protected void savedata(String name,String place){
		
		// commit writes the change on the calling thread before returning; all four helpers use
		// the same config file, so a key saved here is read back by getData.
		SharedPreferences share =  this.getSharedPreferences("config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(name, place);
		editor.commit();
		
		
	}
	
	/**
	 * 读取一个字符串
	 * */
	protected String getData(String name, String place){
		
		// Returns place when name has never been saved, so place acts as the default.
		SharedPreferences share =  this.getSharedPreferences("config", Activity.MODE_PRIVATE);
		
		return share.getString(name,place);
	}
	
	/**
	 * 读取一个整形数据
	 * */
	protected int getShareData(String name,int ver)
	{
		// Returns ver when name is absent; for a key stored as a string through savedata, getInt
		// throws ClassCastException.
		SharedPreferences share =  this.getSharedPreferences("config", Activity.MODE_PRIVATE);
		return share.getInt(name, ver);
	}
	

	
	
	/**
	 * 保存一个整形数据
	 * */
	protected void addShareData(String name,int ver)
	{
		SharedPreferences share =  this.getSharedPreferences("config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(name, ver);
		editor.commit();
	}
	
}
