/*
 * Builds an order form for one product: the pdtId from the launching intent is sent by
 * XiaDanLoader on a worker thread, and the returned model is bound to rows for account type, area,
 * server, payment method, quantity, exchange and price. Each row descriptor carries a type string
 * that picks which of the row's edit field, fixed label or picker label becomes visible. Picker
 * callbacks cascade: an account type can replace the area list, an area replaces the server list,
 * and a payment method replaces the quantity, exchange and price rows. The chosen ids and texts
 * live in fields; on the button press they are read back from the visible views and passed as
 * extras to OrderCofrimActivity. A broadcast receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class XiaDanActivity extends BaseActivity {
	/**
	 * Matched against the type field of each descriptor: text reveals the EditText, show a fixed
	 * label holding the first entry, choose a clickable label that opens a picker, and hide
	 * (checked for account type, payment and prices) removes the row.
	 */
	public static final String TYOE_TEXT = "text";
	public static final String TYOE_SHOW = "show";
	public static final String TYOE_CHOOSE = "choose";
	public static final String TYOE_HIDE = "hide";
	
	/**
	 * Created together in registerBoradcastReceiver; reciver must be non-null by onDestroy, where
	 * it is unregistered.
	 */
	IntentFilter myIntentFilter=null;
	
	BroadCast reciver = null;
	//游戏名称
	public TextView gamename_title = null;
	public TextView gameName = null;
	
	//充值账号
	public EditText czzhEdit = null;
	
	//单价
	public TextView danjiaText = null;
	public TextView danjiaPrice= null;
	
	//销售价格
	public TextView xsjaTextView= null;
	
	//账号类型
	public TextView zhlxNameText = null;
	public EditText zhlxEdit = null;
	public TextView zhlxText = null;
	public TextView zhlxChoose = null;
	public RelativeLayout zhlxShow= null;
	
	//支付方式
	public TextView zhifuNameText = null;
	public EditText zhifuEdit = null;
	public TextView zhifuText = null;
	public TextView zhifuChoose = null;
	public RelativeLayout zhifuShow= null;
	
	public RelativeLayout numberShow = null;
	//数量
	public TextView numberNameText = null;
	public EditText numberEdit = null;
	public TextView numberText = null;
	public TextView numberChoose = null;
	
	//区
	public TextView areaNameText = null;
	public EditText areaEdit = null;
	public TextView areaText= null;
	public TextView areaChoose = null;
	public RelativeLayout areaShow= null;
	
	//服
	public TextView serviceNameText = null;
	public EditText serviceEdit = null;
	public TextView serviceText= null;
	public TextView serviceChoose = null;
	public RelativeLayout serviceShow= null;
	
	//兑换
	public TextView zhuanhuanNameText = null;
	public EditText zhuanhuanEdit = null;
	public TextView zhuanhuanText = null;
	public TextView zhuanhuanChoose = null;
	public RelativeLayout zhuanhuanShow= null;
	
	//特价
	public TextView yuanjia= null;
	public TextView tejia= null;
	public RelativeLayout tejiaShow= null;
	
	public Button button = null;
	
	private LinearLayout loading = null;
	private LinearLayout showLoading = null;
	
	/**
	 * Filled from the intent's pdtId extra in onCreate before the loader starts, and read by the
	 * loader to build its request parameters.
	 */
	public String pdtId = "";
	/**
	 * Set by showViews after a successful load; showCharge, showChange and showNumber do nothing
	 * while it is null, so showViews has to run before them.
	 */
	public XiaDanModle xiaDan = null;
	
	private String nameTitle = "";
	private String gameNameStr = "";
	
	private String zhanghaoTitle = "";
	private String zhanghaoName = "";
	
	private String danjia = "";
	private String xiaoshouJiaGe = "";
	
	/**
	 * The show* fields hold OrderCofrimActivity.SHOW or HIDE depending on whether the matching row
	 * is on screen at submit time; the title and name fields beside them are only refreshed for
	 * shown rows.
	 */
	private String showZhiFu = "";
	private String zhifuTitle = "";
	private String zhifuName = "";
	
	private String showNumber = "";
	private String numberTitle = "";
	private String numberName = "";
	
	private String showZhanghao = "";
	private String zhanghaoTypeTitle = "";
	private String zhanghaoTypeNama = "";
	
	private String showArea = "";
	private String areaName = "";
	private String areaTypeTitle = "";
	
	private String yuanjiaStr = "";
	private String tejiaStr = "";
	
	private String showZhuanHuan = "";
	private String zhuanHuanTitle = "";
	private String zhuanHuanName = "";
	
	/**
	 * Payment price at the selected quantity index: cleared by showNumber, set by showTejia, and
	 * sent as the neibuJia extra.
	 */
	private String payPrice = "";
	
	/**
	 * Both ids start from the first account type in showViews. accountTypeId follows the picker,
	 * and on submit it becomes zhanghaoTypeId when the account row takes its value from the edit
	 * field.
	 */
	private String zhanghaoTypeId = ""; 
	/**
	 * areaId follows the area row or account-type picks; srvId and srvName follow the server row
	 * and are cleared when the current area has no servers; zhifuId is set with the payment
	 * method.
	 */
	private String areaId = "";
	private String srvId = "";
	private String srvName = "";
	private String zhifuId = "";
	private String totPayPrice = "";
	private String accountTypeId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and initViews must run before
		// the loader starts, because onPostExecute writes into those views.
		setContentView(R.layout.xiadan);
		registerBoradcastReceiver();
		// Keeps the soft keyboard closed when the form opens, even though it has edit fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		pdtId = this.getIntent().getStringExtra("pdtId");
		initViews();
		new XiaDanLoader().execute();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(reciver);
	}

	
	/**
	 * Binds the product name, face value and account-type row. The model's top-level area list is
	 * shown before the account-type branch runs, so an account-type pick can later replace that
	 * area row with the type's own areas.
	 */
	public void showViews(XiaDanModle xiaDan){
		if(xiaDan!=null){
			this.xiaDan = xiaDan;
			
			gameName.setText(xiaDan.pdtName);
			
			// The face value gets the yuan suffix, so a parValue of 50 reads 50元.
			danjiaText.setText(xiaDan.parVal.title+":");
			danjiaPrice.setText(xiaDan.parVal.parValue+"元");
			
			// Guarded because get(0) would throw on an empty list; with no account types both ids
			// stay empty strings.
			if(xiaDan.accountType.list.size()>0){
				zhanghaoTypeId = xiaDan.accountType.list.get(0).id;
				accountTypeId = xiaDan.accountType.list.get(0).id;
			}
			
			if(this.xiaDan.area.list.size()>0){
				showArea(this.xiaDan.area);
			}
			
			// An empty type string is handled the same as hide.
			if(xiaDan.accountType.type.equals(TYOE_HIDE)||xiaDan.accountType.type.equals("")){
				zhlxShow.setVisibility(View.GONE);
			}
			else{
				// areaId is preset from the top-level list only when the account row is visible;
				// showArea may already have set it for show and choose areas.
				if(this.xiaDan.area.list.size()>0){
					areaId = this.xiaDan.area.list.get(0).id;
				}
				zhlxShow.setVisibility(View.VISIBLE);
				zhlxNameText.setText(xiaDan.accountType.title+":");
				// Branch order decides the view: text wins first, then a one-entry list is shown
				// as a fixed label even when the type is choose, and only choose lists with other
				// sizes get the picker.
				if(xiaDan.accountType.type.equals(TYOE_TEXT)){
					zhlxEdit.setVisibility(View.VISIBLE);
					
				}
				else if(xiaDan.accountType.type.equals(TYOE_SHOW)||xiaDan.accountType.list.size()==1){
					zhlxText.setVisibility(View.VISIBLE);
					zhlxText.setText(xiaDan.accountType.list.get(0).name);
					accountTypeId = xiaDan.accountType.list.get(0).id;
				}
				else if(xiaDan.accountType.type.equals(TYOE_CHOOSE)){
					zhlxChoose.setVisibility(View.VISIBLE);
					zhlxChoose.setText(xiaDan.accountType.list.get(0).name);
					accountTypeId = xiaDan.accountType.list.get(0).id;
 
					// The picker is wired only when the first account type has areas of its own;
					// otherwise the choose label shows the first type and cannot be changed.
					if(xiaDan.accountType.list.get(0).areas.list.size()>0){
						zhlxChoose.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								AcountTypeAdapter adapter = new AcountTypeAdapter(XiaDanActivity.this, xiaDan.accountType);
								showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<accountTypeVO>() {
									@Override
									public void DownClick(accountTypeVO type) {
										// A pick updates both ids; if the type carries areas, the
										// area row is rebuilt from them and areaId reset to the
										// first, while a type with no areas leaves the previous
										// area row and areaId in place.
										zhanghaoTypeId = type.id;
										
										zhlxChoose.setText(type.name);
										accountTypeId = type.id;
										if(type.areas.list.size()>0){
											showArea(type.areas);
											areaId = type.areas.list.get(0).id;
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
	 * A non-empty list shows the row. For show and choose the first area becomes areaId, and
	 * choose also binds that area's servers and installs a picker that rebinds servers on each
	 * pick. For text, areaId is left unchanged and the typed text is read on submit.
	 */
	public void showArea(areaVOs area){
		if(area!=null){
			if(area.list.size()==0){
				areaShow.setVisibility(View.GONE);
			}
			else{
				areaShow.setVisibility(View.VISIBLE);
				areaNameText.setText(area.title+":");
				if(area.type.equals(TYOE_TEXT)){
					areaEdit.setVisibility(View.VISIBLE);
				}
				else if(area.type.equals(TYOE_SHOW)){
					areaText.setVisibility(View.VISIBLE);
					areaText.setText(area.list.get(0).name);
					areaId = area.list.get(0).id;
				}
				else if(area.type.equals(TYOE_CHOOSE)){
					areaChoose.setVisibility(View.VISIBLE);
					areaChoose.setText(area.list.get(0).name);
					// Servers depend on the area, so the server row is rebuilt from the first area
					// now and from the picked area in the callback below.
					showSrv(area.list.get(0).gameSrVOs);
					areaId = area.list.get(0).id;
					areaChoose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							AreaChooseAdapter adapter= new AreaChooseAdapter(XiaDanActivity.this, area);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<areaVO>() {
								@Override
								public void DownClick(areaVO area) {
									areaChoose.setText(area.name);
									areaId = area.id;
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
	 * An empty list hides the row and clears srvId and srvName so a server from an earlier area is
	 * not submitted. For show and choose the first server is preselected; the picker then updates
	 * both id and name. For text the previous id and name are kept.
	 */
	public void showSrv(gameSrvVOs srv){
		if(srv!=null){
			if(srv.list.size()==0){
				serviceShow .setVisibility(View.GONE);
				srvId = "";
				srvName = "";
			}
			else{
				serviceShow .setVisibility(View.VISIBLE);
				serviceNameText.setText(srv.title+":");
				if(srv.type.equals(TYOE_TEXT)){
					serviceEdit.setVisibility(View.VISIBLE);
				}
				else if(srv.type.equals(TYOE_SHOW)){
					serviceText.setVisibility(View.VISIBLE);
					serviceText.setText(srv.list.get(0).name);
					srvId = srv.list.get(0).id;
					srvName = srv.list.get(0).name;
				}
				else if(srv.type.equals(TYOE_CHOOSE)){
					serviceChoose.setVisibility(View.VISIBLE);
					serviceChoose.setText(srv.list.get(0).name);
					srvId = srv.list.get(0).id;
					srvName = srv.list.get(0).name;
					serviceChoose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						
							SrvAdapter adapter= new SrvAdapter(XiaDanActivity.this, srv);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<gameSrvVOs.gameSrvVO>() {
								@Override
								public void DownClick(gameSrvVOs.gameSrvVO srv) {
									serviceChoose.setText(srv.name);
									srvId = srv.id;
									srvName = srv.name;
								}
							}, adapter);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Binds the payment row from the model's charge types. In each of the four branches the first
	 * charge type's quantities, exchanges and prices go through showNumber, and its id becomes
	 * zhifuId, only when that type has at least one quantity; otherwise showNumber is not called
	 * and zhifuId stays empty.
	 */
	public void showCharge(chargeTypeVOs charge){
		if(xiaDan!=null){
			if(charge.type.equals(TYOE_HIDE)||charge.type.equals("")){
				if(charge.list.get(0).numListVO.numberList.size()>0){
			//支付方式隐藏的时候默认支付方式显示第一个
					showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,
							charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
					zhifuId = charge.list.get(0).id;
				}
				zhifuShow.setVisibility(View.GONE);
				
			}
			else{
				zhifuShow.setVisibility(View.VISIBLE);
				zhifuNameText.setText(charge.title+":");
				if(charge.type.equals(TYOE_TEXT)){
					zhifuEdit.setVisibility(View.VISIBLE);
					if(charge.list.get(0).numListVO.numberList.size()>0){
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,
								charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId = charge.list.get(0).id;
					}
				}
				else if(charge.type.equals(TYOE_SHOW)||charge.list.size()==1){
					zhifuText.setVisibility(View.VISIBLE);
					zhifuText.setText(charge.list.get(0).name);
					if(charge.list.get(0).numListVO.numberList.size()>0){
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,
								charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId = charge.list.get(0).id;
					}
				}
				else if(charge.type.equals(TYOE_CHOOSE)){
					zhifuChoose.setVisibility(View.VISIBLE);
					zhifuChoose.setText(charge.list.get(0).name);
					
					if(charge.list.get(0).numListVO.numberList.size()>0){
						showNumber(charge.list.get(0).numListVO,charge.list.get(0).numVO,
								charge.list.get(0).costVO,charge.list.get(0).offer,charge.list.get(0).payVO);
						zhifuId = charge.list.get(0).id;
					}
					zhifuChoose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The adapter reads xiaDan.chargeTypeVO instead of the charge
							// parameter; from onPostExecute both are the same object.
							ZhiFuChooseAdapter adapter= new ZhiFuChooseAdapter(XiaDanActivity.this, xiaDan.chargeTypeVO);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<chargeTypeVO>() {
								@Override
								public void DownClick(chargeTypeVO type) {
									zhifuChoose.setText(type.name);
									// A method without quantities, conversions or prices hides those rows.
									zhifuId = type.id;
									// Unlike the default binding above, a picked method reaches
									// showNumber even with an empty quantity list, which is what
									// clears the previous method's rows.
									showNumber(type.numListVO,type.numVO,type.costVO,type.offer,type.payVO);
								}
							}, adapter);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Shows the exchange text at position as a fixed label. A list of zero or one entries hides
	 * the row, so a single conversion is never shown. With two or more entries, position must lie
	 * inside numVO.list, because it is the quantity index passed by showNumber and its picker.
	 */
	public void showChange(numVOs numVO,int position){
		if(xiaDan!=null){
			if(numVO.list.size()<=1){
				zhuanhuanShow.setVisibility(View.GONE);
			}
			else{
				zhuanhuanShow.setVisibility(View.VISIBLE);
				zhuanhuanNameText.setText(numVO.title+":");
				zhuanhuanText.setVisibility(View.VISIBLE);
				zhuanhuanText.setText(numVO.list.get(position));
			}
		}
	}
	
	/**
	 * Applies one payment method's quantity list, conversions and prices in place of the previous
	 * method's. Index 0 is the default; picking a quantity re-applies exchange and prices at the
	 * same index, so numberList, showList, numVO, cost, offer and payPrice lists are read by one
	 * shared position.
	 */
	public void showNumber(final buyNumListVO charge,final numVOs numVO,
			final costPriceVO cost,final offerVO offer,final payPriceVO payPrice){
		if(xiaDan!=null){
			// The previous method's prices go; this method's own, if it has any, replace them.
			tejiaShow.setVisibility(View.GONE);
			yuanjia.setText("");
			tejia.setText("");
			this.payPrice = "";
			// Index 0 matches the default quantity selected below.
			showChange(numVO, 0);
			showTejia(cost,offer,payPrice,0);
		
			
			// An empty quantity list hides the row and clears numberName so no stale quantity is
			// submitted.
			if(charge.numberList.size()==0){
				numberShow.setVisibility(View.GONE);
				numberName = "";
			}
			else{
				// numberName stores the numberList value, while the choose label shows the
				// showList entry at the same index; submit sends numberName unless the edit field
				// is visible.
				numberName = charge.numberList.get(0);
				numberShow.setVisibility(View.VISIBLE);
				numberNameText.setText(charge.title+":");
				if(charge.type.equals(TYOE_TEXT)){
					numberEdit.setVisibility(View.VISIBLE);
				}
				else if(charge.type.equals(TYOE_SHOW)){
					// The label is made visible without its text being set here; numberName still
					// defaults to the first entry.
					numberText.setVisibility(View.VISIBLE);
				}
				else if(charge.type.equals(TYOE_CHOOSE)){
					numberChoose.setVisibility(View.VISIBLE);
					numberChoose.setText(charge.showList.get(0));
					numberChoose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							NumberAdapter adapter = new NumberAdapter(XiaDanActivity.this, charge);
							showChooseAleter(R.string.app_name, R.string.app_name, new OnDownClickListener<Integer>() {
								@Override
								public void DownClick(Integer type) {
									// The callback receives the picked row's index. For example,
									// index 2 shows showList[2], stores numberList[2], shows
									// exchange entry 2 and takes prices from index 2 of the cost,
									// offer and pay lists.
									numberChoose.setText(charge.showList.get(type));
									numberName = charge.numberList.get(type);
									if(numVO.list.size()>=type){
									}
									showChange(numVO,type);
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
	 * Does nothing unless both cost and offer have an entry at position, so when reached from the
	 * quantity picker a short list leaves the previous index's price text and payPrice on screen.
	 * Otherwise the row shows 'title:value' for the original and special price, a format the
	 * submit handler later splits on ':'.
	 */
	public void showTejia(costPriceVO cost,offerVO offer,payPriceVO payPrice,int position){
		if(cost.list.size()>position&&offer.list.size()>position){
			// Hidden only when both the cost type and the offer type are "hide".
			if(cost.type.equals(TYOE_HIDE)&&offer.type.equals(TYOE_HIDE)){
				tejiaShow.setVisibility(View.GONE);
			}
			else{
				tejiaShow.setVisibility(View.VISIBLE);
				yuanjia.setText(cost.title+":"+cost.list.get(position));
				tejia.setText(offer.title+":"+offer.list.get(position));
			}
			// A shorter pay list leaves this.payPrice as it was: empty after showNumber, or the
			// earlier index's price after a picker change.
			if(payPrice.list.size()>position){
				this.payPrice = payPrice.list.get(position);
			}
		}
	}
	
	/**
	 * Looks up every view that the binders and the submit handler use; all these fields start
	 * null, so this must run after setContentView and before any binder. Some ids differ from the
	 * field names, for example gamename_title comes from R.id.charge and tejia from
	 * R.id.current_jiage.
	 */
	public void initViews(){
		gamename_title = (TextView) findViewById(R.id.charge);
		showLoading = (LinearLayout) findViewById(R.id.loadingcar);
		zhlxShow = (RelativeLayout) findViewById(R.id.zhanghao);
		gameName = (TextView) findViewById(R.id.gamename_text);
		czzhEdit = (EditText) findViewById(R.id.game_zhanghao_edit);
		danjiaText = (TextView) findViewById(R.id.danjiatitle);
		danjiaPrice = (TextView) findViewById(R.id.price1);
		xsjaTextView = (TextView) findViewById(R.id.xiaoshou_jiage);
		zhlxNameText = (TextView) findViewById(R.id.zhanghao_type_name);
		zhlxEdit =  (EditText) findViewById(R.id.zhanghao_type_edit);
		zhlxText= (TextView) findViewById(R.id.zhanghao_type_text);
		zhlxChoose =(TextView) findViewById(R.id.zhanghao_type_choose);
		
		areaNameText = (TextView) findViewById(R.id.area_type_name);
		areaEdit = (EditText) findViewById(R.id.area_type_edit);
		areaText = (TextView) findViewById(R.id.area_type_text);
		areaChoose = (TextView)findViewById(R.id.area_type_choose);
		areaShow = (RelativeLayout ) findViewById(R.id.gamearea);
		
		serviceNameText = (TextView) findViewById(R.id.srv_type_name);
		serviceEdit = (EditText) findViewById(R.id.src_type_edit);
		serviceText = (TextView) findViewById(R.id.srv_type_text);
		serviceChoose = (TextView) findViewById(R.id.srv_type_choose);
		serviceShow = (RelativeLayout) findViewById(R.id.srvshow);
		
		zhifuNameText = (TextView) findViewById(R.id.zhifu_type_name);
		zhifuEdit = (EditText) findViewById(R.id.zhifu_type_edit);
		zhifuText = (TextView) findViewById(R.id.zhifu_type_text);
		zhifuChoose = (TextView) findViewById(R.id.zhifu_type_choose);
		zhifuShow = (RelativeLayout) findViewById(R.id.zhifu);
		
		numberNameText = (TextView) findViewById(R.id.number_type_name);
		numberEdit = (EditText) findViewById(R.id.number_type_edit);
		numberText = (TextView) findViewById(R.id.number_type_text);
		numberChoose = (TextView)findViewById(R.id.number_type_choose);
		numberShow = (RelativeLayout) findViewById(R.id.number);
		
		zhuanhuanNameText = (TextView) findViewById(R.id.zhuanhuan_type_name);
		zhuanhuanEdit = (EditText) findViewById(R.id.zhuanhuan_type_edit);
		zhuanhuanText = (TextView) findViewById(R.id.zhuanhuan_type_text);
		zhuanhuanChoose = (TextView)findViewById(R.id.zhuanhuan_type_choose);
		zhuanhuanShow = (RelativeLayout) findViewById(R.id.zhuanhuan);
		
		tejiaShow = (RelativeLayout)findViewById(R.id.tejia);
		yuanjia = (TextView)findViewById(R.id.yuanjia);
		tejia = (TextView)findViewById(R.id.current_jiage);
		button = (Button) findViewById(R.id.button);
	}

	
	/**
	 * 注册广播接收器
	 */
	public void registerBoradcastReceiver(){
		// Only this one action is added to the filter; the receiver is constructed with this
		// activity.
		myIntentFilter = new IntentFilter(); 
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");  
		//注册广播     
		reciver = new BroadCast(this);
		this.registerReceiver(reciver, myIntentFilter);
	}
	
	/**
	 * Loads the order model on a worker thread and binds it on the main thread. The outcome is not
	 * carried by the return value but by the activity's state field, which the RequestListener
	 * callbacks write.
	 */
	private class XiaDanLoader extends AsyncTask<String, Integer, XiaDanModle>{
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected XiaDanModle doInBackground(String... params) {
			WebApi api = new WebApi();
			// Only the product id is filled in; the other two parameters are passed as empty
			// strings.
			ParamBuilder param = UrlManage.getXiaDanParams("", pdtId, "");
			// The listener only records success, server error or I/O failure; the returned model
			// is what onPostExecute binds.
			return api.getXiaDan(param.getParamList(), new RequestListener() {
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
		protected void onPostExecute(final XiaDanModle result) {
			// state is set by the RequestListener callbacks during the request; any other value
			// leaves the form unbound and only hides the loading view.
			switch(state){
			case STATE_SUCCESS: 
					// showViews must run before showCharge, because showCharge returns early until
					// showViews has set xiaDan.
					showViews(result);
					showCharge(result.chargeTypeVO);
					// The title of the account-entry row comes from the model's accountVa, not
					// from the product.
					gamename_title.setText(result.accountVa.title+":");
					// The submit handler is installed only after a successful load.
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							
							// An empty account field shows a prompt and nothing is sent; both
							// dialog callbacks do nothing.
							if(czzhEdit.getText().toString().equals("")){
								showConfirm("充值账号不能为空", "提示", new AleterListener() {
									@Override
									public void onOK() {
										
									}
									@Override
									public void onCancle() {
										
									}
								});
							}
							else{
								
								// Each row is read only when isShown() is true, which also needs
								// every ancestor view to be visible; a hidden row sends HIDE and
								// its title and name fields keep whatever they last held.
								gameNameStr = gameName.getText().toString();
								zhanghaoName = czzhEdit.getText().toString();
								danjia = String.valueOf(result.parVal.parValue);
								xiaoshouJiaGe = String.valueOf(result.pri.price);
								if(zhifuShow.isShown()){
									showZhiFu = OrderCofrimActivity.SHOW;
									// The name is the first non-empty text among the choose label,
									// the edit field and the fixed label, in that order.
									zhifuTitle = zhifuNameText.getText().toString();
									zhifuName = zhifuChoose.getText().toString();
									if(zhifuName.equals("")){
										zhifuName = zhifuEdit.getText().toString();
									}
									if(zhifuName.equals("")){
										zhifuName = zhifuText.getText().toString();
									}
								}
								else {
									showZhiFu = OrderCofrimActivity.HIDE;
								}
								
								if(numberShow.isShown()){
									showNumber = OrderCofrimActivity.SHOW;
									numberTitle = numberNameText.getText().toString();
									// With a picker or fixed label, numberName keeps the
									// numberList value set by showNumber or its picker, not the
									// displayed showList text.
									if(numberEdit.isShown()){
										numberName = numberEdit.getText().toString();
									}
								}
								else{
									showNumber = OrderCofrimActivity.HIDE;
								}
								
								if(zhlxShow.isShown()){
									showZhanghao = OrderCofrimActivity.SHOW;
									zhanghaoTypeTitle = zhlxNameText.getText().toString();
									// The id follows where the name came from: an edit-field entry
									// becomes the id itself only when accountTypeId is empty, and
									// fixed-label text does so only when zhanghaoTypeId is still
									// empty. For example, with both ids empty and the choose label
									// empty, typing VIP sends VIP as both name and id.
									zhanghaoTypeNama = zhlxChoose.getText().toString();
									if(zhanghaoTypeNama.equals("")){
										zhanghaoTypeNama = zhlxEdit.getText().toString();
										if(accountTypeId.equals("")){
											zhanghaoTypeId = zhanghaoTypeNama;
										}
										else{
											zhanghaoTypeId = accountTypeId;
										}
										
									}
									if(zhanghaoTypeNama.equals("")){
										zhanghaoTypeNama  = zhlxText.getText().toString();
										if(zhanghaoTypeId.equals("")){
											zhanghaoTypeId = zhanghaoTypeNama;
										}
									}
								}
								else{
									showZhanghao = OrderCofrimActivity.HIDE;
								}
								
								if(areaShow.isShown()){
									showArea = OrderCofrimActivity.SHOW;
									areaTypeTitle = areaNameText.getText().toString();
									areaName = areaChoose.getText().toString();
									if(areaName.equals("")){
										areaName = areaEdit.getText().toString();
									}
									if(areaName.equals("")){
										areaName = areaText.getText().toString();
									}
								}
								else{
									showArea = OrderCofrimActivity.HIDE;
								}
								
								
								if(zhuanhuanShow.isShown()){
									showZhuanHuan = OrderCofrimActivity.SHOW;
									zhuanHuanTitle = zhuanhuanNameText.getText().toString();
									zhuanHuanName = zhuanhuanChoose.getText().toString();
									if(zhuanHuanName.equals("")){
										zhuanHuanName = zhuanhuanEdit.getText().toString();
									}
									if(zhuanHuanName.equals("")){
										zhuanHuanName = zhuanhuanText.getText().toString();
									}
								}
								else{
									showZhuanHuan = OrderCofrimActivity.HIDE;
								}
										
								// showTejia wrote these labels as 'title:value'; splitting on ':'
								// keeps the second part, so 'X:12.5' gives 12.5. Text without a
								// colon, such as the empty string left by showNumber, passes
								// through unchanged, and 'X:' splits into one part, so the whole
								// text is kept.
								yuanjiaStr = yuanjia.getText().toString();
								if(yuanjiaStr.contains(":")){
									String[] arr = yuanjiaStr.split(":");
									if(arr.length>1){
										yuanjiaStr = arr[1];
									}
								}
								
								tejiaStr = tejia.getText().toString();
								if(tejiaStr.contains(":")){
									String[] arr = tejiaStr.split(":");
									if(arr.length>1){
										tejiaStr = arr[1];
									}
								}
								
								// OrderCofrimActivity reads these extras by key, so the names here
								// and there must match. danjia and xiaoshouJiaGe come straight
								// from the model, while payPrice goes out as neibuJia.
								Intent intent = new Intent(XiaDanActivity.this,OrderCofrimActivity.class);
								intent.putExtra("pdtId", result.pdtId);
								intent.putExtra("zhanghaoTypeId", zhanghaoTypeId);
								intent.putExtra("unitPrice", String.valueOf(result.unitPri.unitPrice));
								intent.putExtra("supProductId", result.supProductId);
								intent.putExtra("neibuJia", payPrice);
								intent.putExtra("gameCompany", result.gameCompany);
								intent.putExtra("gameType", result.gameType);
								intent.putExtra("gameName", gameNameStr);
								intent.putExtra("zhanghaoName", zhanghaoName);
								
								intent.putExtra("danjia", danjia);
								intent.putExtra("xiaoshouJiaGe", xiaoshouJiaGe);
								
								intent.putExtra("showZhifu", showZhiFu);
								intent.putExtra("zhifuTitle", zhifuTitle);
								intent.putExtra("zhifuName", zhifuName);
								
								intent.putExtra("showZhuanHuan", showZhuanHuan);
								intent.putExtra("zhuanHuanTitle", zhuanHuanTitle);
								intent.putExtra("zhuanHuanName", zhuanHuanName);
								
								intent.putExtra("showNumber", showNumber);
								intent.putExtra("numberTitle", numberTitle);
								intent.putExtra("numberName", numberName);
								
								intent.putExtra("showZhangHaoType", showZhanghao);
								intent.putExtra("zhanghaoTypeTitle", zhanghaoTypeTitle);
								intent.putExtra("zhanghaoTypeNama", zhanghaoTypeNama);
								
								intent.putExtra("showArea", showArea);
								intent.putExtra("areaName", areaName);
								intent.putExtra("areaTypeTitle", areaTypeTitle);
								
								intent.putExtra("yuanjia", yuanjiaStr);
								intent.putExtra("tejia", tejiaStr);
								
								intent.putExtra("areaId", areaId);
								intent.putExtra("srvName", srvName);
								intent.putExtra("srvId", srvId);
								
								intent.putExtra("areaId", areaId);
								
								intent.putExtra("zhifuId", zhifuId);
								intent.putExtra("totPayPrice", totPayPrice);
								
								// zhanghao carries the account row's title from the model; the
								// entered account goes as zhanghaoName.
								intent.putExtra("zhanghao", result.accountVa.title);
								startActivity(intent);
							}
						}
					});
					break;
			// Both failure states show the same network message, with the netException listener
			// handling the dialog.
			case STATE_EXCEPTION:
				String mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			case STATE_ERR:
				mes = getString(R.string.netexception);
				showConfirm(mes, "", netException);
				break;
			}
			
			// Reached for every outcome, including a state matching no case, so the loading view
			// is always hidden.
			showLoading.setVisibility(View.GONE);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
	}
}
