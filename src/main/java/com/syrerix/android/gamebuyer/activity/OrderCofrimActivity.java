/*
 * Shows an order confirmation screen filled from the launching Intent's extras, and on button
 * press packs those values into a PayModle and starts ZFBChosoeActivity with it. onCreate first
 * registers a BroadCast receiver, then copies every extra into the String fields, then calls
 * initView to look up the widgets and showViews to fill them. showViews needs both earlier steps,
 * since it reads the fields and writes to the widgets. The receiver registered here is
 * unregistered in onDestroy.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.modle.PayModle;

public class OrderCofrimActivity extends BaseActivity {

	private TextView areaNameText;

	private RelativeLayout areaTypeShow;

	private TextView areaTypeText;

	private TextView zhanghaoTypeNameText;

	private RelativeLayout zhanghaoTypeShow;

	private TextView zhanghaoTypeText;
	
	private RelativeLayout zhuanhuanShow = null;
	
	public TextView nameTitleText = null;
	
	public TextView nameText = null;
	
	public TextView zhuanghaoTitleText = null;
	
	public TextView zhanghaoText = null;
	
	public RelativeLayout zhanghaoShow = null;
	
	public TextView danjiaText = null;
	
	public TextView xiaoshouText = null;
	
	public RelativeLayout danjiaShow = null;
	
	public TextView zhifuNameText = null;
	
	public TextView zhifuText = null;
	
	public RelativeLayout zhifuShow = null;
	
	public TextView numberNameText = null;
	
	public TextView numberText = null;
	
	public RelativeLayout numberShow = null;
	
	public TextView zhuanhuanNameText = null;
	
	public TextView zhuanhuanText = null;
	
	private RelativeLayout srvShow = null;
	
	private TextView srvText = null;
	
	private TextView tejiaText = null;
	
	private RelativeLayout tejiaShow = null;
	
	private TextView yuanjiaText = null;
	
	private TextView danjiaNumText = null;
	
	private TextView warnText = null;
	
	private TextView zhanghao_title = null;
	
	/**
	 * The "" defaults are overwritten in onCreate by getStringExtra, which returns null for any
	 * extra the launching Intent did not supply.
	 */
	private String nameTitle = "";

	private String unitPrice = "";

	private String gameName = "";

	private String zhanghaoTitle = "";
	
	private String zhanghaoName = "";

	private String danjia = "";

	private String xiaoshouJiaGe = "";

	private String showZhifu = "";

	private String zhifuTitle = "";

	private String zhifuName = "";

	private String zhifuId = "";

	private String showZhuanHuan = "";

	private String zhuanHuanTitle = "";

	private String zhuanHuanName = "";

	private String showNumber = "";

	private String numberTitle = "";

	private String numberName = "";

	private String showZhangHaoType = "";

	private String zhanghaoTypeTitle = "";

	private String zhanghaoTypeId = "";
	
	private String zhanghaoTypeNama = "";
	
	private String showArea = "";

	private String areaName = "";

	private String areaTypeTitle = "";

	private String areaId = "";

	private String srvName = "";

	private String srvId = "";
	
	private String yuanjia = "";
	
	private String tejia = "";
	
	private String supProductId = "";
	
	private String gameCompany = "";
	
	private String gameType = "";
	
	private String pdtId = "";
	
	private String neibuJia = "";
	
	private String totPayPrice = "";
	
	private String zhanghao = "";
	
	public Button button = null;
	
	/**
	 * showViews compares the showXxx flags against SHOW; any other value, HIDE included, hides the
	 * matching row.
	 */
	public static String SHOW = "show";
	
	public static String HIDE = "hide";
	
	/**
	 * Set in registerBoradcastReceiver; reciver must stay the same instance so onDestroy can
	 * unregister exactly what was registered.
	 */
	IntentFilter myIntentFilter = null;
	
	BroadCast reciver = null;

	public void onCreate(Bundle savedInstanceState) {
		// The receiver is registered before any view work, so it is active for the whole life of
		// the screen.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_confrim);
		registerBoradcastReceiver();
		// zhanghao_title and zhuanghaoTitleText (bound in initView) point at the same
		// R.id.zhanghao_title view; showViews writes the zhanghao extra into it.
		zhanghao_title = (TextView)findViewById(R.id.zhanghao_title);
		button = (Button)findViewById(R.id.button);
		// Every field that showViews and the click handler read must be set here before initView
		// and showViews run.
		Intent intent = getIntent();
		pdtId = intent.getStringExtra("pdtId");
		unitPrice = intent.getStringExtra("unitPrice");
		supProductId = intent.getStringExtra("supProductId");
		neibuJia = intent.getStringExtra("neibuJia");
		gameCompany = intent.getStringExtra("gameCompany");
		gameType = intent.getStringExtra("gameType");
		nameTitle = intent.getStringExtra("nameTitle");
		gameName = intent.getStringExtra("gameName");
		zhanghaoTitle = intent.getStringExtra("zhanghaoTitle");
		zhanghaoName = intent.getStringExtra("zhanghaoName");
		danjia = intent.getStringExtra("danjia");
		xiaoshouJiaGe = intent.getStringExtra("xiaoshouJiaGe");
		showZhifu = intent.getStringExtra("showZhifu");
		zhifuTitle = intent.getStringExtra("zhifuTitle");
		zhifuId = intent.getStringExtra("zhifuId");
		zhifuName = intent.getStringExtra("zhifuName");
		showZhuanHuan = intent.getStringExtra("showZhuanHuan");
		zhuanHuanTitle = intent.getStringExtra("zhuanHuanTitle");
		zhuanHuanName = intent.getStringExtra("zhuanHuanName");
		showNumber = intent.getStringExtra("showNumber");
		numberTitle = intent.getStringExtra("numberTitle");
		numberName = intent.getStringExtra("numberName");
		showZhangHaoType = intent.getStringExtra("showZhangHaoType");
		zhanghaoTypeTitle = intent.getStringExtra("zhanghaoTypeTitle");
		zhanghaoTypeId = intent.getStringExtra("zhanghaoTypeId");
		zhanghaoTypeNama = intent.getStringExtra("zhanghaoTypeNama");
		showArea = intent.getStringExtra("showArea");
		areaName = intent.getStringExtra("areaName");
		areaTypeTitle = intent.getStringExtra("areaTypeTitle");
		yuanjia = intent.getStringExtra("yuanjia");
		tejia = intent.getStringExtra("tejia");
		areaId = intent.getStringExtra("areaId");
		srvName = intent.getStringExtra("srvName");
		srvId = intent.getStringExtra("srvId");
		zhanghao = intent.getStringExtra("zhanghao");
		// initView must come before showViews, because showViews writes to the widget fields that
		// initView assigns.
		initView();
		showViews();
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Arguments are positional and match the PayModle constructor's parameter order;
				// the three literal "" values fill positions this screen never sets. The values
				// are read when the button is clicked, but nothing in this class changes them
				// after onCreate.
				PayModle payModle = new PayModle(supProductId,gameCompany, 
						 gameType, pdtId, gameName, danjia, zhanghaoName, zhanghaoTypeNama, zhanghaoTypeId,
						 zhifuName, zhifuId, numberName, "", "", areaName, areaId,srvName, srvId, "", 
						 unitPrice,xiaoshouJiaGe, tejia, neibuJia, yuanjia, zhuanHuanName); 
				// Logs the account type id and name under the tag "account" before leaving the
				// screen.
				Log.i("account","hidAccountType : "+zhanghaoTypeId+"---zhanghaoTypeNama : "+zhanghaoTypeNama);
				Intent intent = new Intent(OrderCofrimActivity.this,ZFBChosoeActivity.class);
				// The PayModle travels as the "paymodle" extra, so ZFBChosoeActivity must read it
				// back under that same key.
				intent.putExtra("paymodle", payModle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Binds each widget field by id. It must run after setContentView, or findViewById finds
	 * nothing in the order_confrim layout.
	 */
	public void initView() {
		warnText = (TextView)findViewById(R.id.warnmes);
		danjiaNumText = (TextView)findViewById(R.id.danjia_mes);
		nameTitleText = (TextView)findViewById(R.id.gamename_title);
		srvShow = (RelativeLayout)findViewById(R.id.srvarea);
		srvText = (TextView)findViewById(R.id.srv_type_text);
		nameText = (TextView)findViewById(R.id.gamename_text);
		zhuanghaoTitleText = (TextView)findViewById(R.id.zhanghao_title);
		zhanghaoText = (TextView)findViewById(R.id.game_zhanghao_edit);
		danjiaText = (TextView)findViewById(R.id.danjia);
		xiaoshouText = (TextView)findViewById(R.id.xiaoshou_jiage);
		danjiaShow = (RelativeLayout)findViewById(R.id.jiage);
		zhifuNameText = (TextView)findViewById(R.id.zhifu_type_name);
		zhifuText = (TextView)findViewById(R.id.zhifu_type_text);
		zhifuShow = (RelativeLayout)findViewById(R.id.zhifu);
		numberNameText = (TextView)findViewById(R.id.number_type_name);
		numberText = (TextView)findViewById(R.id.number_type_text);
		numberShow = (RelativeLayout)findViewById(R.id.number);
		zhuanhuanNameText = (TextView)findViewById(R.id.zhuanhuan_type_name);
		zhuanhuanText = (TextView)findViewById(R.id.zhuanhuan_type_text);
		zhuanhuanShow = (RelativeLayout)findViewById(R.id.zhuanhuan);
		zhanghaoTypeNameText = (TextView)findViewById(R.id.zhanghao_type_name);
		zhanghaoTypeText = (TextView)findViewById(R.id.zhanghao_type_text);
		zhanghaoTypeShow = (RelativeLayout)findViewById(R.id.zhanghao);
		areaNameText = (TextView)findViewById(R.id.area_type_name);
		areaTypeText = (TextView)findViewById(R.id.area_type_text);
		areaTypeShow = (RelativeLayout)findViewById(R.id.gamearea);
		tejiaText = (TextView)findViewById(R.id.current_jiage);
		yuanjiaText = (TextView)findViewById(R.id.yuanjia);
		tejiaShow = (RelativeLayout)findViewById(R.id.tejia);
	}

	public void showViews() {
		zhanghao_title.setText(zhanghao);
		nameText.setText(gameName);
		zhanghaoText.setText(zhanghaoName);
		// The price is shown with a fixed unit suffix appended, e.g. danjia "30" is displayed as
		// "30元".
		danjiaNumText.setText(danjia+"元");
		// For example, showZhifu "show" makes the row visible with zhifuTitle as its label and
		// zhifuName as its value, while "hide" sets it GONE, so it takes no space in the layout.
		// The next three blocks follow the same pattern for number, zhuanhuan and account type.
		if(showZhifu.equals(SHOW)) {
			zhifuShow.setVisibility(View.VISIBLE);
			zhifuNameText.setText(zhifuTitle);
			zhifuText.setText(zhifuName);
		}else {
			zhifuShow.setVisibility(View.GONE);
		}
		if(showNumber.equals(SHOW)) {
			numberShow.setVisibility(View.VISIBLE);
			numberNameText.setText(numberTitle);
			numberText.setText(numberName);
		}else {
			numberShow.setVisibility(View.GONE);
		}
		if(showZhuanHuan.equals(SHOW)) {
			zhuanhuanShow.setVisibility(View.VISIBLE);
			zhuanhuanNameText.setText(zhuanHuanTitle);
			zhuanhuanText.setText(zhuanHuanName);
		}else {
			zhuanhuanShow.setVisibility(View.GONE);
		}
		if(showZhangHaoType.equals(SHOW)) {
			zhanghaoTypeShow.setVisibility(View.VISIBLE);
			zhanghaoTypeNameText.setText(zhanghaoTypeTitle);
			zhanghaoTypeText.setText(zhanghaoTypeNama);
		}else {
			zhanghaoTypeShow.setVisibility(View.GONE);
		}
		// The area and srv rows depend on whether their name is non-empty, not on a flag. An
		// areaName of "" hides the area row even if showArea is "show".
		if(!areaName.equals("")) {
			areaTypeShow.setVisibility(View.VISIBLE);
			areaNameText.setText(areaTypeTitle);
			areaTypeText.setText(areaName);
		}else {
			areaTypeShow.setVisibility(View.GONE);
		}
		if(!srvName.equals("")) {
			srvShow.setVisibility(View.VISIBLE);
			srvText.setText(srvName);
		}else {
			srvShow.setVisibility(View.GONE);
		}
		// Fixed labels are placed in front of tejia and yuanjia with no formatting, so the numbers
		// appear exactly as passed in.
		tejiaText.setText("当前特价: "+tejia);
		yuanjiaText.setText("原价: "+yuanjia);
	}
	
	/**
	 * Listens for one action string only. BroadCast gets a reference to this activity, so whatever
	 * it does on that action can act on this screen.
	 */
	public void registerBoradcastReceiver(){  
		myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");  
        //注册广播        
        reciver = new BroadCast(OrderCofrimActivity.this);
        registerReceiver(reciver, myIntentFilter);  
    } 
	
	@Override  
    public void onDestroy() {  
        super.onDestroy(); 
        //注销广播  
        unregisterReceiver(reciver); 
    }  
}
