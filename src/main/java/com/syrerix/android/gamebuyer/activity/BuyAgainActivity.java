/*
 * Rebuilds an earlier order's form so the user can place it again, then passes the entered values
 * on to OrderCofrimActivity. The order model either arrives serialized in the launching intent or
 * is loaded in the background by order and product id. showViews runs first and stores the model,
 * then showCharge runs; together they call showArea, showSrv, showNumber, showChange and
 * showTejia, each of which fills one row. For most rows a type string in the model chooses which
 * of its editable, read-only or chosen-value views is shown, or hides the row. Chooser callbacks
 * overwrite the selected ids, names and price held in fields, and the submit listener reads those
 * fields when it builds the intent.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.adapter.AcountTypeAdapter;
import com.syrerix.android.gamebuyer.adapter.AreaChooseAdapter;
import com.syrerix.android.gamebuyer.adapter.NumberAdapter;
import com.syrerix.android.gamebuyer.adapter.SrvAdapter;
import com.syrerix.android.gamebuyer.adapter.ZhiFuChooseAdapter;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.AleterListener;
import com.syrerix.android.gamebuyer.listener.OnDownClickListener;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.XiaDanModle;
import com.syrerix.android.gamebuyer.modle.accountTypeVO;
import com.syrerix.android.gamebuyer.modle.areaVO;
import com.syrerix.android.gamebuyer.modle.areaVOs;
import com.syrerix.android.gamebuyer.modle.buyNumListVO;
import com.syrerix.android.gamebuyer.modle.chargeTypeVO;
import com.syrerix.android.gamebuyer.modle.chargeTypeVOs;
import com.syrerix.android.gamebuyer.modle.costPriceVO;
import com.syrerix.android.gamebuyer.modle.gameSrvVOs;
import com.syrerix.android.gamebuyer.modle.numVOs;
import com.syrerix.android.gamebuyer.modle.offerVO;
import com.syrerix.android.gamebuyer.modle.payPriceVO;

import java.io.Serializable;

/**
 * 重新下单界面
 */
public class BuyAgainActivity extends BaseActivity
{
	/**
	 * Row type codes compared with the model's type strings: text shows the editable view, show
	 * the read-only view, choose the chosen-value view, and hide hides the row; showViews and
	 * showCharge also treat an empty type as hide.
	 */
	public static final String TYOE_TEXT="text";
	public static final String TYOE_SHOW="show";
	public static final String TYOE_CHOOSE="choose";
	public static final String TYOE_HIDE="hide";
	//游戏名称
	public TextView gameName=null;
	//充值账号
	public TextView czzhEdit=null;
	//游戏单价xx:
	public TextView danjiaText=null;
	//单价值
	public TextView danjiatitleText=null;
	//销售价格xx:
	public TextView xsjaTextView=null;
	//账号类型名称
	public TextView zhlxNameText=null;
	//账号类型文本输入框
	public TextView zhlxEdit=null;
	//账号类型只显示文本
	public TextView zhlxText=null;
	//账号类型选择显示
	public TextView zhlxChoose=null;
	//账号标题按钮
	public Button zhanghaoButton=null;
	//账号显示布局
	public RelativeLayout zhlxShow=null;
	
	//支付类型名称
	public TextView zhifuNameText=null;
	//支付类型文本输入框
	public TextView zhifuEdit=null;
	//支付类型只显示文本
	public TextView zhifuText=null;
	//支付类型选择显示
	public TextView zhifuChoose=null;
	//支付类型显示布局
	public RelativeLayout zhifuShow=null;
	//支付类型标题按钮
	public Button zhifuTypeButton=null;
	
	//购买数量显示
	public RelativeLayout numberShow=null;
	//购买数量名称
	public TextView numberNameText=null; 
	//购买数量文本输入框
	public TextView numberEdit=null;
	//购买数量只显示文本
	public TextView numberText=null;
	//购买数量选择显示
	public TextView numberChoose=null;
	//购买数量标题按钮
	public Button numberButton=null;
	
	//购买区名称
	public TextView areaNameText=null; 
	//购买区域文本输入框
	public TextView areaEdit=null;
	//购买区域只显示文本
	public TextView areaText=null;
	//购买区域标题按钮
	public Button areaButton=null;
	//购买区域选择显示
	public TextView areaChoose=null;
	//购买区域显示布局
	public RelativeLayout areaShow=null;
	
	//转化值名称
	public TextView zhuanhuanNameText=null; 
	//转化值文本输入框
	public EditText zhuanhuanEdit=null;
	//转化值只显示文本
	public TextView zhuanhuanText=null;
	//转化值选择显示
	public TextView zhuanhuanChoose=null;
	//转化值显示布局
	public RelativeLayout zhuanhuanShow=null;
	
	//原价
	public TextView yuanjia=null;
	//特价
	public TextView tejia=null;
	//特价显示布局
	public RelativeLayout tejiaShow=null;
	
	//重新购买按钮
	public Button button=null;
	/**
	 * Label in front of the account field; showViews sets it to the account title plus a colon,
	 * and its text is sent as the "zhanghao" extra.
	 */
	public TextView gameNameText=null;
	public String pdtId="";
	public String orderId="";
	
	/**
	 * Model the rows were built from, set by showViews; showCharge, showChange and showNumber
	 * return without doing anything while it is null, so showViews has to run first.
	 */
	public XiaDanModle xiaDan=null;
	
	public TextView serviceNameText=null;
	public EditText serviceEdit=null;
	public TextView serviceText=null;
	public TextView serviceChoose=null;
	public RelativeLayout serviceShow=null;
	public Button srvButton=null;
	
	private String nameTitle="";//游戏标题
	private String gameNameStr="";//游戏名称
	private String zhanghaoTitle="";//订单显示的账号标题
	private String zhanghaoName="";//账号
	private String danjia="";//单价（面值）
	private String xiaoshouJiaGe="";//销售价格
	
	private String showZhiFu="";
	private String zhifuTitle="";
	private String zhifuName="";
	
	private String showNumber="";
	private String numberTitle="";
	private String numberName="";
	
	private String showZhanghao="";
	private String zhanghaoTypeTitle="";
	private String zhanghaoTypeNama="";
	
	private String showArea="";
	private String areaName="";
	private String areaTypeTitle="";
	
	private String yuanjiaStr="";
	private String tejiaStr="";
	
	private String showZhuanHuan="";
	private String zhuanHuanTitle="";
	private String zhuanHuanName="";
	
	/**
	 * Internal price at the selected quantity index, copied by showTejia from the pay-price list
	 * and sent as "neibuJia"; it keeps its old value when that index is out of range.
	 */
	private String payPrice="";
	/**
	 * Account type id: the first entry's id from showViews, the picked entry's id, or, in the
	 * submit listener, text read from the row when no chosen value is shown.
	 */
	private String zhanghaoTypeId="";
	/**
	 * Area id, taken from the saved order's HidGameArea or from the area picked in the area
	 * chooser.
	 */
	private String areaId="";
	/**
	 * Id of the charge type whose quantity list was last shown; a picked type with an empty
	 * quantity list leaves it unchanged.
	 */
	private String zhifuId="";
	private String totPayPrice="";
	/**
	 * Model from the intent or from XiaDanLoader; both onCreate paths hand this same object to
	 * showViews, so it and xiaDan refer to one model. showNumber reads the saved order values from
	 * it, and the submit listener does nothing while it is null.
	 */
	private XiaDanModle modle=null;
	private String gameAccount="";
	
	/**
	 * Kept in fields so onDestroy can unregister the same receiver instance that onCreate
	 * registered.
	 */
	IntentFilter myIntentFilter=null;
	BroadCast reciver=null;
	/**
	 * Server id and name: from the saved order, the first list entry, or the picked server;
	 * showSrv clears both when the area has no servers.
	 */
	private String srvId="";
	private String srvName="";
	//首次显示服务器时使用订单中已有的服务器
	private boolean frist=true;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout is inflated before initViews because findViewById only finds views in it, and
		// initViews runs before any show method because those methods use the view fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyagain);
		registerBoradcastReceiver();
		initViews();
		// A value of 0, which is also the default when the extra is missing, means the model is in
		// the intent under "data"; any other value means it is loaded by order and product id.
		int from=getIntent().getIntExtra("from",0);
		if(from==0)
		{
			gameAccount=getIntent().getStringExtra("account");
			Serializable data=getIntent().getSerializableExtra("data");
			modle=(XiaDanModle)data;
			// showViews must come before showCharge, because showCharge does nothing until
			// showViews has stored xiaDan.
			showViews(modle);
			showCharge(modle.chargeTypeVO);
			// The submit listener is attached only after the rows are built; on the loader path it
			// is attached only when loading succeeds, so until then the button does nothing.
			button.setOnClickListener(listener);
			
		}else
		{
			pdtId=getIntent().getStringExtra("pdtId");
			orderId=getIntent().getStringExtra("orderId");
			new XiaDanLoader().execute();
		}
		
	}
	
	/**
	 * For each visible row, reads the chosen-value view, then the edit view, then the read-only
	 * view, and keeps the first non-empty text; every value then goes out as a string extra. For a
	 * row that isn't shown only its flag becomes HIDE, and its title and name fields keep earlier
	 * values. isShown is true only when the row and all its ancestors are visible and attached, so
	 * a row inside a hidden parent counts as hidden.
	 */
	View.OnClickListener listener=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			if (modle != null)
			{
				gameNameStr=gameName.getText().toString();
				zhanghaoName=czzhEdit.getText().toString();
				// Face value and sale price come from the model, not from the views, and the empty
				// string turns them into text.
				danjia=modle.parVal.parValue+"";
				xiaoshouJiaGe=modle.pri.price+"";
				
				if(zhifuShow.isShown())
				{
					showZhiFu=OrderCofrimActivity.SHOW;
				
					zhifuTitle=zhifuNameText.getText().toString();
					zhifuName=zhifuChoose.getText().toString();
					if(zhifuName.equals(""))
					{
						zhifuName=zhifuEdit.getText().toString();
					}
					if(zhifuName.equals(""))
					{
						zhifuName=zhifuText.getText().toString();
					}
					
				}else
				{
					showZhiFu=OrderCofrimActivity.HIDE;
				}
				
				if(numberShow.isShown())
				{
					showNumber=OrderCofrimActivity.SHOW;
					numberTitle=numberNameText.getText().toString();
					// numberName is replaced only from the edit view; for the show and choose
					// types it keeps what showNumber or the quantity picker stored, which is the
					// numberList value rather than the showList label on screen.
					if(numberEdit.isShown())
					{
						numberName=numberEdit.getText().toString();
					}
				}else
				{
					showNumber=OrderCofrimActivity.HIDE;
				}
				
				if(zhlxShow.isShown())
				{
					showZhanghao=OrderCofrimActivity.SHOW;
					zhanghaoTypeTitle=zhlxNameText.getText().toString();
					// When the chosen value is empty, the id is replaced by the typed text, and if
					// that is empty too, by the read-only text; when a chosen value exists, the id
					// set by showViews or the picker is kept. Example: chosen empty, typed empty,
					// read-only "C" gives name "C" and id "C".
					zhanghaoTypeNama=zhlxChoose.getText().toString();
					if(zhanghaoTypeNama.equals(""))
					{
						zhanghaoTypeNama=zhlxEdit.getText().toString();
						zhanghaoTypeId=zhanghaoTypeNama;
					}
					if(zhanghaoTypeNama.equals(""))
					{
						zhanghaoTypeNama=zhlxText.getText().toString();
						if(zhanghaoTypeId.equals(""))
						{
							zhanghaoTypeId=zhanghaoTypeNama;
						}
					}
				}else
				{
					showZhanghao=OrderCofrimActivity.HIDE;
				}
				
				if(areaShow.isShown())
				{
					showArea=OrderCofrimActivity.SHOW;
					areaTypeTitle=areaNameText.getText().toString();
					areaName=areaChoose.getText().toString();
					if(areaName.equals(""))
					{
						areaName=areaEdit.getText().toString();
					}
					if(areaName.equals(""))
					{
						areaName=areaText.getText().toString();
					}
				}else
				{
					showArea=OrderCofrimActivity.HIDE;
				}
				
				if(zhuanhuanShow.isShown())
				{
					showZhuanHuan=OrderCofrimActivity.SHOW;
					zhuanHuanTitle=zhuanhuanNameText.getText().toString();
					zhuanHuanName=zhuanhuanChoose.getText().toString();
					if(zhuanHuanName.equals(""))
					{
						zhuanHuanName=zhuanhuanEdit.getText().toString();
					}
					if(zhuanHuanName.equals(""))
					{
						zhuanHuanName=zhuanhuanText.getText().toString();
					}
				}else
				{
					showZhuanHuan=OrderCofrimActivity.HIDE;
				}
				// showTejia writes these labels as title, colon, value and a suffix, so the part
				// after the first colon (up to any second colon) is kept with the suffix still
				// attached. Example: "Cost:30" plus the suffix becomes "30" plus the suffix; a
				// label with no colon is sent whole.
				yuanjiaStr=yuanjia.getText().toString();
				if(yuanjiaStr.contains(":"))
				{
					String arr[]=yuanjiaStr.split(":");
					if(arr.length>1)
					{
						yuanjiaStr=arr[1];
					}
				}
				tejiaStr=tejia.getText().toString();
				if(tejiaStr.contains(":"))
				{
					String arr[]=tejiaStr.split(":");
					if(arr.length>1)
					{
						tejiaStr=arr[1];
					}
				}
				
				Intent intent=new Intent(BuyAgainActivity.this,OrderCofrimActivity.class);
				intent.putExtra("pdtId",modle.pdtId);
				intent.putExtra("zhanghaoTypeId",zhanghaoTypeId);
				intent.putExtra("unitPrice",modle.unitPri.unitPrice+"");
				intent.putExtra("supProductId",modle.supProductId);
				// Carries payPrice from showTejia; it is still empty if showTejia never stored a
				// value.
				intent.putExtra("neibuJia",payPrice);
				intent.putExtra("gameCompany",modle.gameCompany);
				intent.putExtra("gameType",modle.gameType);
				intent.putExtra("gameName",gameNameStr);
				intent.putExtra("zhanghaoName",zhanghaoName);
				intent.putExtra("danjia",danjia);
				intent.putExtra("xiaoshouJiaGe",xiaoshouJiaGe);
				intent.putExtra("showZhifu",showZhiFu);
				intent.putExtra("zhifuTitle",zhifuTitle);
				intent.putExtra("zhifuName",zhifuName);
				intent.putExtra("showZhuanHuan",showZhuanHuan);
				intent.putExtra("zhuanHuanTitle",zhuanHuanTitle);
				intent.putExtra("zhuanHuanName",zhuanHuanName);
				intent.putExtra("showNumber",showNumber);
				intent.putExtra("numberTitle",numberTitle);
				intent.putExtra("numberName",numberName);
				intent.putExtra("showZhangHaoType",showZhanghao);
				intent.putExtra("zhanghaoTypeTitle",zhanghaoTypeTitle);
				intent.putExtra("zhanghaoTypeNama",zhanghaoTypeNama);
				intent.putExtra("showArea",showArea);
				intent.putExtra("areaName",areaName);
				intent.putExtra("areaTypeTitle",areaTypeTitle);
				intent.putExtra("yuanjia",yuanjiaStr);
				intent.putExtra("tejia",tejiaStr);	
				intent.putExtra("areaId", areaId);
				intent.putExtra("srvName",srvName);
				intent.putExtra("srvId",srvId);
				intent.putExtra("zhifuId",zhifuId);
				intent.putExtra("totPayPrice",totPayPrice);
				// Carries the account label set in showViews (title plus colon); the typed account
				// goes out as "zhanghaoName".
				intent.putExtra("zhanghao", gameNameText.getText().toString());
				
				startActivity(intent);
			}
		}
	};
	/**
	 * Loads the order model for orderId and pdtId off the UI thread. doInBackground must not touch
	 * views; it stores the model in modle while the request callbacks record the outcome in state.
	 * onPostExecute then reads state on the UI thread and either builds the form or shows an error
	 * dialog.
	 */
	private class XiaDanLoader extends AsyncTask<String, Integer, XiaDanModle>
	{
		@Override
		protected void onPreExecute()
		{
			
		}

		@Override
		protected XiaDanModle doInBackground(String... params) {
			 // 此方法不允许修改UI 
			ParamBuilder param=UrlManage.getXiaDanParams(orderId,pdtId,"");
			
			// modle is written here on the worker thread, and onPostExecute receives the same
			// object as its result.
			modle=(new WebApi()).getXiaDan(param.getParamList(), new RequestListener() {
				
				@Override
				public void onWeiboError(int reqId, String e) {
					state=STATE_ERR;
				}
				
				@Override
				public void onIOException(int reqId, Exception e) {
					state=STATE_EXCEPTION;
				}
				
				@Override
				public void onComplete(int reqId, String response) {
					state=STATE_SUCCESS;
				}
			});
			return modle;
		}

		@Override
		protected void onPostExecute(XiaDanModle result) 
		{
			// state is set by the RequestListener callbacks inside doInBackground. Both failure
			// cases show the same dialog, and its OK button closes this screen. For any other
			// value nothing is shown and the submit button gets no listener.
			switch(state)
			{
				case STATE_SUCCESS:
					showViews(result);
					showCharge(result.chargeTypeVO);
					button.setOnClickListener(listener);
				break;
				case STATE_EXCEPTION:
					// Shows the same message and title as the error case below; OK closes the
					// screen.
					showConfirm("\u6570\u636e\u52a0\u8f7d\u5931\u8d25","\u63d0\u793a",new AleterListener() {
						
						@Override
						public void onOK() {
							BuyAgainActivity.this.finish();
						}
						
						@Override
						public void onCancle() {
						}
					});
				break;
				case STATE_ERR:
					showConfirm("\u6570\u636e\u52a0\u8f7d\u5931\u8d25","\u63d0\u793a",new AleterListener() {
						
						@Override
						public void onOK() {
							BuyAgainActivity.this.finish();
						}
						
						@Override
						public void onCancle() {
						}
					});
				break;
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	/**
	 * Fills the fixed rows (product name, account, face value) and the account type row. The model
	 * is stored in xiaDan before showArea is called because showArea reads the saved area from it;
	 * a null model changes nothing.
	 */
	public void  showViews(XiaDanModle xiaDan)
	{
		if(xiaDan!=null)
		{
			gameNameText.setText(xiaDan.accountVa.title+":");
			this.xiaDan=xiaDan;
			gameName.setText(xiaDan.pdtName);
			czzhEdit.setText(xiaDan.info.AccountVal);
			danjiaText.setText(xiaDan.parVal.title+":");
			danjiatitleText.setText(xiaDan.parVal.parValue+"\u5143");
			// The first account type's id becomes the default, and it is set even when the account
			// type row is hidden.
			if(xiaDan.accountType.list.size()>0)
			{
				zhanghaoTypeId=xiaDan.accountType.list.get(0).id;
			}
			if(xiaDan.area.list.size()>0)
			{
				showArea(xiaDan.area);
			}
			if(xiaDan.accountType.type.equals(TYOE_HIDE) || xiaDan.accountType.type.equals(""))
			{
				zhlxShow.setVisibility(View.GONE);
				
			}else
			{
				if(xiaDan.area.list.size()>0)
				{
					// The saved area id is copied only when the account type row is shown and the
					// model has areas.
					areaId=xiaDan.info.HidGameArea;
				}
				zhlxShow.setVisibility(View.VISIBLE);
				zhlxNameText.setText(xiaDan.accountType.title+":");
				if(xiaDan.accountType.type.equals(TYOE_TEXT))
				{
					zhlxEdit.setVisibility(View.VISIBLE);
					zhlxEdit.setText(xiaDan.info.AccountType);
				}else if(xiaDan.accountType.type.equals(TYOE_SHOW))
				{	
					zhlxText.setVisibility(View.VISIBLE);
				}else if(xiaDan.accountType.type.equals(TYOE_CHOOSE))
				{
					zhlxChoose.setVisibility(View.VISIBLE);
					// The choose type reads list entry 0, so it needs at least one account type.
					zhlxChoose.setText(xiaDan.accountType.list.get(0).name);
					// The picker button appears only when the first entry has its own areas.
					// Picking an entry with areas rebuilds the area row from them and resets
					// areaId to the saved area id; an entry without areas leaves the area row as
					// it was.
					if(xiaDan.accountType.list.get(0).areas.list.size()>0)
					{
						zhanghaoButton.setVisibility(View.VISIBLE);
						zhanghaoButton.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v) {
								AcountTypeAdapter adapter=new AcountTypeAdapter(BuyAgainActivity.this,xiaDan.accountType);
								showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<accountTypeVO>() {
										
										@Override
										public void DownClick(accountTypeVO type) {
											zhanghaoTypeId=type.id;
											zhlxChoose.setText(type.name);
											if(type.areas.list.size()>0)
											{
												showArea(type.areas);
												areaId=xiaDan.info.HidGameArea;
											}
										}
									}, adapter);
								
							}
						});
					}
					
				
				}
			
			}
		}
	}
	
	/**
	 * A null argument leaves the row unchanged and an empty list hides it. For the choose type the
	 * saved area's name and id are shown, and the server row is built by matching the saved area
	 * name in xiaDan.area.list, the model's top-level list rather than the argument. Example:
	 * saved "East" and list [North, East] gives East's servers; with no match the server row is
	 * left untouched.
	 */
	public void showArea(final areaVOs area)
	{
		if(area!=null)
		{
			if(area.list.size()==0)
			{
				areaShow.setVisibility(View.GONE);
			}else
			{
				areaShow.setVisibility(View.VISIBLE);
				areaNameText.setText(area.title+":");
				if(area.type.equals(TYOE_TEXT))
				{
					areaEdit.setVisibility(View.VISIBLE);
				}else if(area.type.equals(TYOE_SHOW))
				{
					areaText.setVisibility(View.VISIBLE);
					areaText.setText(xiaDan.info.GameArea);
				}else if(area.type.equals(TYOE_CHOOSE))
				{
					areaChoose.setVisibility(View.VISIBLE);
					areaButton.setVisibility(View.VISIBLE);
					// The first entry's name is written and then replaced at once by the saved
					// area name.
					areaChoose.setText(area.list.get(0).name);
					areaChoose.setText(xiaDan.info.GameArea);
					for(areaVO a:xiaDan.area.list)
					{
						if(a.name.equals(xiaDan.info.GameArea))
						{
							showSrv(a.gameSrVOs);
						}
					}
					areaId=xiaDan.info.HidGameArea;
					areaName=xiaDan.info.GameArea;
					// The listener is replaced each time this runs, so the picker always offers
					// the latest list passed in.
					areaButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							AreaChooseAdapter adapter=new AreaChooseAdapter(BuyAgainActivity.this, area);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<areaVO>() {
								
								@Override
								public void DownClick(areaVO area) {
									areaChoose.setText(area.name);
									areaId=area.id;
									areaName=area.name;
									showSrv(area.gameSrVOs);
								}
							}, adapter);
						}
					});
				}
			}
		}
	}
	/**
	 * Every type reads charge.list.get(0), so at least one charge entry is needed, and xiaDan must
	 * already be set by showViews. The first entry's quantity data drives showNumber, and zhifuId
	 * is set, only when that entry has quantities.
	 */
	public void showCharge(chargeTypeVOs charge)
	{
		if(xiaDan!=null)
		{
			// A hidden payment row still builds the quantity row from the first entry, so hiding
			// the payment type does not hide quantities.
			if(charge.type.equals(TYOE_HIDE) || charge.type.equals(""))
			{
				if(charge.list.get(0).numListVO.numberList.size()>0)
				{
					showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
					zhifuId=charge.list.get(0).id;
				}
				zhifuShow.setVisibility(View.GONE);
			}else
			{
				zhifuShow.setVisibility(View.VISIBLE);
				zhifuNameText.setText(charge.title+":");
				if(charge.type.equals(TYOE_TEXT))
				{
					zhifuEdit.setVisibility(View.VISIBLE);
					if(charge.list.get(0).numListVO.numberList.size()>0)
					{
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId=charge.list.get(0).id;
					}
				}else if(charge.type.equals(TYOE_SHOW))
				{
					zhifuText.setVisibility(View.VISIBLE);
					zhifuText.setText(charge.list.get(0).name);
					if(charge.list.get(0).numListVO.numberList.size()>0)
					{
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId=charge.list.get(0).id;
					}
				}else if(charge.type.equals(TYOE_CHOOSE))
				{
					zhifuChoose.setVisibility(View.VISIBLE);
					// The picker button is set to GONE here even though a listener is attached
					// below, so the first entry stays selected while the button is hidden.
					zhifuTypeButton.setVisibility(View.GONE);
					zhifuChoose.setText(charge.list.get(0).name);
					if(charge.list.get(0).numListVO.numberList.size()>0)
					{
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId=charge.list.get(0).id;
					}
					
					zhifuTypeButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ZhiFuChooseAdapter adapter=new ZhiFuChooseAdapter(BuyAgainActivity.this, xiaDan.chargeTypeVO);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<chargeTypeVO>() {
								
								@Override
								public void DownClick(chargeTypeVO type) {
									zhifuChoose.setText(type.name);
									// A picked type with an empty quantity list changes only the
									// shown name; zhifuId and the quantity and price rows keep
									// their previous values.
									if(type.numListVO.numberList.size()>0)
									{
										zhifuId=type.id;
										showNumber(type.numListVO,type.numVO,type.costVO,type.offer,type.payVO);
									}
								}
							}, adapter);
						}
					});
				}	
			}
		}
	}
	
	
	
	/**
	 * Hides the conversion row when its list has 0 or 1 entries; otherwise the read-only view
	 * shows entry i, which must be below the list size. Example: list [a, b, c] and i=2 shows c.
	 */
	public void showChange(numVOs numVO,int i)
	{
		if(xiaDan!=null)
		{
			if(numVO.list.size()<=1)
			{
				zhuanhuanShow.setVisibility(View.GONE);
			}else
			{
				zhuanhuanShow.setVisibility(View.VISIBLE);
				zhuanhuanNameText.setText(numVO.title+":");
				zhuanhuanText.setVisibility(View.VISIBLE);
				zhuanhuanText.setText(numVO.list.get(i));
			}
		}
	}
	/**
	 * Builds the conversion, price and quantity rows for one charge type. The prices and the
	 * quantity sent are those at the index of the quantity saved in the order (0 when it is not in
	 * the list), and the saved values from modle.info are displayed. Picking a
	 * quantity at index n shows the conversion and price entries at the same index n. The lists
	 * are therefore expected to be parallel.
	 */
	public void showNumber(final buyNumListVO charge,final numVOs numVO, final costPriceVO cost, final offerVO offer, final payPriceVO payPrice)
	{
		if(xiaDan!=null)
		{
			// indexOf returns -1 when the saved quantity is absent, and max clamps that to 0.
			// Example: ["10","50","100"] with saved "50" gives 1; saved "70" gives 0.
			int saved=Math.max(0,charge.numberList.indexOf(modle.info.BuyNumber));
			if(numVO.list.size()>0)
			{
				// Entry 0 is written first and then replaced by the saved converted value; prices
				// use the saved index. showTejia runs only when the conversion list is non-empty,
				// so an empty one leaves the price rows and payPrice as they were.
				showChange(numVO,0);
				zhuanhuanText.setText(modle.info.TurnBuyNumber);
				showTejia(cost,offer,payPrice,saved);
			}
			if(charge.numberList.size()==0)
			{
				numberShow.setVisibility(View.GONE);
			}else
			{
				// This index can't be out of range: saved is either a found index or 0, and the
				// list has at least one entry here.
				numberName=charge.numberList.get(saved);
				numberShow.setVisibility(View.VISIBLE);
				numberNameText.setText(charge.title+":");
				if(charge.type.equals(TYOE_TEXT))
				{
					numberEdit.setVisibility(View.VISIBLE);
					numberEdit.setText(modle.info.BuyNumber);
				}else if(charge.type.equals(TYOE_SHOW))
				{
					numberText.setVisibility(View.VISIBLE);
					numberText.setText(modle.info.BuyNumber);
				}else if(charge.type.equals(TYOE_CHOOSE))
				{
					numberChoose.setVisibility(View.VISIBLE);
					numberButton.setVisibility(View.VISIBLE);
					// The first label is written and then replaced by the saved quantity.
					numberChoose.setText(charge.showList.get(0));
					numberChoose.setText(modle.info.BuyNumber);
					numberButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v)
						{
							
							NumberAdapter adapter=new NumberAdapter(BuyAgainActivity.this,charge);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<Integer>() {
								
								@Override
								public void DownClick(Integer type) {
									// The picked index selects the showList label for display and
									// the numberList value for sending; the conversion and prices
									// follow at the same index.
									numberChoose.setText(charge.showList.get(type));
									numberName=charge.numberList.get(type);
									if(numVO.list.size()>=type)
									{
										
									}
									showChange(numVO, type);
									showTejia(cost,offer,payPrice,type);
								}
							}, adapter);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Changes the price row and payPrice for index i only when both the cost and offer lists have
	 * more than i entries; otherwise nothing changes. Example: i=2 with 3 cost entries and 2 offer
	 * entries changes nothing. The row is hidden only when both types are hide.
	 */
	public void showTejia(costPriceVO cost,offerVO offer,payPriceVO payPrice,int i)
	{
		if(cost.list.size()>i && offer.list.size()>i)
		{
			if(cost.type.equals(TYOE_HIDE) && offer.type.equals(TYOE_HIDE) )
			{
				tejiaShow.setVisibility(View.GONE);
			}else
			{
				tejiaShow.setVisibility(View.VISIBLE);
				this.yuanjia.setText(cost.title+":"+cost.list.get(i)+"\u5143");
				tejia.setText(offer.title+":"+offer.list.get(i)+"\u5143");
			}
			if(payPrice.list.size()>i)
			{
				// The parameter payPrice shadows the field, hence this.payPrice; if the pay list
				// is too short, the previous value stays.
				this.payPrice=payPrice.list.get(i);
			}
		}
	}
	
	/**
	 * Shows the server row. A null list leaves the row as it is, and an empty list hides it and
	 * clears srvId and srvName. For
	 * the text type no id or name is set, so srvId and srvName keep their previous values.
	 */
	public void showSrv(final gameSrvVOs srv)
	{
		if(srv!=null)
		{
			if(srv.list.size()==0)
			{
				serviceShow.setVisibility(View.GONE);
				srvId="";
				srvName="";
			}else
			{
				serviceShow.setVisibility(View.VISIBLE);
				serviceNameText.setText(srv.title+":");
				if(srv.type.equals(TYOE_TEXT))
				{
					serviceEdit.setVisibility(View.VISIBLE);
					
				}else if(srv.type.equals(TYOE_SHOW))
				{
					serviceText.setVisibility(View.VISIBLE);
					srvId=srv.list.get(0).id;
					srvName=srv.list.get(0).name;
					serviceText.setText(srvName);
				}else if(srv.type.equals(TYOE_CHOOSE))
				{
					// The first choose-type call uses the saved order's server id and name, and
					// later calls use the first list entry. Only this branch clears frist, so text
					// or show calls don't use it up. Example: setup shows the saved server, and
					// after a different area is picked its first server is preselected.
					srvId=frist?xiaDan.info.HidGameSrv:srv.list.get(0).id;
					srvName=frist?xiaDan.info.GameSrv:srv.list.get(0).name;
					serviceChoose.setVisibility(View.VISIBLE);
					serviceChoose.setText(srvName);
					frist=false;
					srvButton.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View v) {
						
							SrvAdapter adapter=new SrvAdapter(BuyAgainActivity.this,srv);
							showChooseAleter(R.string.app_name,R.string.app_name,new OnDownClickListener<gameSrvVOs.gameSrvVO>() {
								
								@Override
								public void DownClick(gameSrvVOs.gameSrvVO srv) {
									serviceChoose.setText(srv.name);
									srvId=srv.id;
									srvName=srv.name;
								
								}
							}, adapter);
						}
					});
				}
			
			}
		}
	}
	
	/**
	 * Each cast must match the view type declared for that id in the layout, or a
	 * ClassCastException is thrown here.
	 */
	public void initViews()
	{
		gameNameText=(TextView)findViewById(R.id.gameno);
		zhlxShow=(RelativeLayout)findViewById(R.id.zhanghao);
		gameName=(TextView)findViewById(R.id.gamename_text);
		czzhEdit=(TextView)findViewById(R.id.game_zhanghao_edit);
		danjiaText=(TextView)findViewById(R.id.danjia);
		danjiatitleText=(TextView)findViewById(R.id.danjiatext);
		xsjaTextView=(TextView)findViewById(R.id.xiaoshou_jiage);
		zhlxNameText=(TextView)findViewById(R.id.zhanghao_type_name);
		zhlxEdit=(TextView)findViewById(R.id.zhanghao_type_edit);
		zhlxText=(TextView)findViewById(R.id.zhanghao_type_text);
		zhlxChoose=(TextView)findViewById(R.id.zhanghao_type_choose);
		zhanghaoButton=(Button)findViewById(R.id.zhanghaoButton);
		areaNameText=(TextView)findViewById(R.id.area_type_name);
		areaEdit=(TextView)findViewById(R.id.area_type_edit);
		areaText=(TextView)findViewById(R.id.area_type_text);
		areaChoose=(TextView)findViewById(R.id.area_type_choose);
		areaShow=(RelativeLayout)findViewById(R.id.gamearea);
		areaButton=(Button)findViewById(R.id.areaButton);
		zhifuNameText=(TextView)findViewById(R.id.zhifu_type_name);
		zhifuEdit=(TextView)findViewById(R.id.zhifu_type_edit);
		zhifuText=(TextView)findViewById(R.id.zhifu_type_text);
		zhifuChoose=(TextView)findViewById(R.id.zhifu_type_choose);
		zhifuShow=(RelativeLayout)findViewById(R.id.zhifu);
		zhifuTypeButton=(Button)findViewById(R.id.zhifutypeButton);
		serviceNameText=(TextView)findViewById(R.id.srv_type_name);
		serviceEdit=(EditText)findViewById(R.id.src_type_edit);
		serviceText=(TextView)findViewById(R.id.srv_type_text);
		srvButton=(Button)findViewById(R.id.srvButton);
		serviceChoose=(TextView)findViewById(R.id.srv_type_choose);
		serviceShow=(RelativeLayout)findViewById(R.id.srvshow);
		numberNameText=(TextView)findViewById(R.id.number_type_name);
		numberEdit=(TextView)findViewById(R.id.number_type_edit);
		numberText=(TextView)findViewById(R.id.number_type_text);
		numberChoose=(TextView)findViewById(R.id.number_type_choose);
		numberShow=(RelativeLayout)findViewById(R.id.number);
		numberButton=(Button)findViewById(R.id.numberButton);
		zhuanhuanNameText=(TextView)findViewById(R.id.zhuanhuan_type_name);
		zhuanhuanEdit=(EditText)findViewById(R.id.zhuanhuan_type_edit);
		zhuanhuanText=(TextView)findViewById(R.id.zhuanhuan_type_text);
		zhuanhuanChoose=(TextView)findViewById(R.id.zhuanhuan_type_choose);
		zhuanhuanShow=(RelativeLayout)findViewById(R.id.zhuanhuan);
		tejiaShow=(RelativeLayout)findViewById(R.id.tejia);
		yuanjia=(TextView)findViewById(R.id.yuanjia);
		tejia=(TextView)findViewById(R.id.current_jiage);
		button=(Button)findViewById(R.id.button);
	}
	/**
	 * Listens for one action; the BroadCast receiver is given this activity.
	 */
	public void registerBoradcastReceiver()
	{    
		myIntentFilter = new IntentFilter(); 
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success"); 
		//注册广播    
		reciver=new BroadCast(this);
		registerReceiver(reciver, myIntentFilter);
	}
    
    @Override 
    public void onDestroy()
    { 
    	super.onDestroy(); 
    	// Pairs with the registration in onCreate; a receiver that is not registered would make
    	// unregisterReceiver throw IllegalArgumentException.
    	unregisterReceiver(reciver); 
	} 
}
