/*
 * Holds server endpoint URLs and shared settings in static fields. Each endpoint is BASE_URL
 * followed by a service path and an action query parameter, so changing BASE_URL moves every
 * endpoint at once. The connection timeout is 20 * 1000 = 20000 ms and the read timeout is 60000
 * ms. LIMIT_DATA gives 180 as the default page size for requests. The constants are fixed when the
 * class loads; the non-final fields and collections are shared mutable state across the app.
 */
package com.syrerix.android.gamebuyer.uitl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口类 包含所有接口地址和基本配置属性
 */
public class Command {
	/** 接口基本地址 **/
	public static final String BASE_URL = "http://api.shopapp.example:5111/momBuyer/mobile/";

	/** 应用初始化服务 **/
	public static final String COMMAND_1 = BASE_URL
			+ "appInitService?action=init";
	public static final String COMMAND_2 = BASE_URL
			+ "appInitService?action=insert";
	public static final String COMMAND_3 = BASE_URL
			+ "appInitService?action=getServerDate";
	/** 区域服务 **/
	public static final String COMMAND_10 = BASE_URL
			+ "districtService?action=getDistrictVer";
	public static final String COMMAND_11 = BASE_URL
			+ "districtService?action=getStandard";
	public static final String COMMAND_31 = BASE_URL
			+ "districtService?action=checkArrived";
	/** 应用设置类**/
	//查询推荐的热点产品
	public static final String COMMAND_7 = BASE_URL
			+ "appSettingService?action=getRecommendPds";
	public static final String COMMAND_8 = BASE_URL
			+ "appSettingService?action=getRecommendCalls";
	/** 公司新闻 **/
	public static final String COMMAND_9 = BASE_URL
			+ "appInitService?action=getCompanyNewBy101";
	
	/** 应用字典查询 **/
	public static final String COMMAND_15 = BASE_URL
			+ "appDictionaryService?action=getMomKinds";
	public static final String COMMAND_16 = BASE_URL
			+ "appDictionaryService?action=getMomTags";
	public static final String COMMAND_17 = BASE_URL
			+ "appDictionaryService?action=getMomSubtags";
	
	/** 产品查询 **/
	public static final String COMMAND_18 = BASE_URL
			+ "productSearchService?action=searchPdsByCode";
	public static final String COMMAND_19 = BASE_URL
			+ "productSearchService?action=getGiftAndSpecil";
	public static final String COMMAND_20 = BASE_URL
			+ "productSearchService?action=searchPdtListBy101";
	
	/**
	 * 根据产品id查询产品详情
	 */
	public static final String COMMAND_21 = BASE_URL
			+ "productSearchService?action=searchPdtDetail";
	/** 根据产品id查询供价关系 **/
	public static final String COMMAND_22 = BASE_URL
			+ "productSearchService?action=searchPdtPriceRelationsBy101";
	
	/** 根据订单编号查询促销信息**/
	public static final String COMMAND_23 = BASE_URL
			+ "productSearchService?action=searchPdtPmtInfo";
	
	/** 根据购物车产品编号数组查询产品价格**/
	public static final String COMMAND_25 = BASE_URL
			+ "productSearchService?action=searchPdtsPrice";
	/****
	 * 下单
	 */
	public static final String COMMAND_27 = BASE_URL
			+ "orderService?action=insert";
	
	/** 加入购物车 **/
	public static final String COMMAND_27_2= BASE_URL
			+ "orderService?action=insertCart";
	
	/**
	 * 取消订单
	 */
	public static final String COMMAND_28 = BASE_URL
			+ "orderService?action=cancel";
	/**
	 * 查询订单列表
	 */
	public static final String COMMAND_29 = BASE_URL
			+ "orderService?action=searchOrderList";
	/**
	 * 查询订单详情
	 */
	public static final String COMMAND_30 = BASE_URL
			+ "orderService?action=searchOrderDetail";
	
	
	public static final String CAPIMG_NAME = "momyer_cap_img";
	
	/**
	 * This is mutable and starts empty; it is meant to be set at runtime.
	 */
	public static String RECOMMEND_CALLS="";
	
	/**
	 * Built the same way as AppInfo.platForm, for example "android" followed by the OS release
	 * string.
	 */
	public static final String PLATFORM = "android"	+ android.os.Build.VERSION.RELEASE;
	
	/**
	 * A ConcurrentHashMap, so threads can read and write it without extra locking. It rejects null
	 * keys and values.
	 */
	public static final Map<String, String> DEFAULT_TASK_MAP = new ConcurrentHashMap<String, String>();
			
	/**
	 * The path ends with "/" so a database file name can be appended directly.
	 */
	public static final String BASE_FILE_PATH = "/data/data/com.syrerix.android.mombuyer/databases/";
					
	/**
	 * getSDPath runs once, when Command is first loaded, and the result does not change after
	 * that.
	 */
	public static final String BASE_IMG_PATH = CommonUtils.getSDPath();
					
	/** 来源 */
	public static final String FROM = "android_wcj";
	/** 模块 */
	public static final String MODULE = "";
	/** 设备类型 */
	public static final String DEVICE_TYPE = "mobile";
	/** 手机号 */
	public static final String PHONE = "";
	
	/** 连接超时 */
	public static final int CONN_TIME_OUT = 20 * 1000;
	/** 读取超时 */
	public static final int READ_TIME_OUT = 60 * 1000;
	/** 调用接口默认PageSize值 */
	public static final int LIMIT_DATA = 180;
	
	/**
	 * Like DEFAULT_TASK_MAP, it allows concurrent access and rejects nulls.
	 */
	public static final Map<String, String> DEFAULT_CONFIG_MAP = new ConcurrentHashMap<String, String>();

	/**
	 * Unlike the maps, this is a plain ArrayList. Callers that share it across threads must
	 * coordinate access themselves.
	 */
	public static final List<Integer> checkPosition=new ArrayList<Integer>();

}
