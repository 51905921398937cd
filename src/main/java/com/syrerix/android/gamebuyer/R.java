package com.syrerix.android.gamebuyer;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int AppBackgroundColor = 0x7f050000;
		public static final int TextColorBlack = 0x7f050001;
		public static final int TextColorWhite = 0x7f050002;
		public static final int TextColorBlue = 0x7f050003;
		public static final int TextColorGray = 0x7f050004;
		public static final int TextColorRed = 0x7f050005;
		public static final int BgColor = 0x7f050006;
	}

	public static final class drawable {
		public static final int button = 0x7f02001a;

		public static final int buyagain = 0x7f02001c;
		public static final int charge = 0x7f02001e;
		public static final int bk = 0x7f020017;

		public static final int retunmoney_btn_n = 0x7f020046;
		public static final int retunmoney_btn_h = 0x7f020045;
		public static final int charge_again_btn_n = 0x7f020020;
		public static final int charge_again_btn_h = 0x7f02001f;
		public static final int charge_confirm_btn_n = 0x7f020024;
		public static final int charge_confirm_btn_h = 0x7f020023;

		public static final int charge_btn_h = 0x7f020021;
		public static final int charge_btn_n = 0x7f020022;

		public static final int allgame = 0x7f020000;
		public static final int bg_img = 0x7f020015;
		public static final int tabbar_bg_img = 0x7f02004b;
		public static final int know = 0x7f020031;
		public static final int magnifier = 0x7f020037;
		public static final int refresh = 0x7f020042;
		public static final int refresh_n = 0x7f020044;
		public static final int refresh_h = 0x7f020043;
		public static final int welcome = 0x7f0200c7;
		public static final int loading = 0x7f020036;
		public static final int ic_launcher = 0x7f02002b;

		public static final int arrow = 0x7f020001;
		public static final int button_cancle = 0x7f02001b;
		public static final int choose = 0x7f020025;
		public static final int right_item = 0x7f020048;
		public static final int b001 = 0x7f020002;
		public static final int b002 = 0x7f020003;
		public static final int b003 = 0x7f020004;
		public static final int b004 = 0x7f020005;
		public static final int b005 = 0x7f020006;
		public static final int b006 = 0x7f020007;
		public static final int b007 = 0x7f020008;
		public static final int b008 = 0x7f020009;
		public static final int b009 = 0x7f02000a;
		public static final int b010 = 0x7f02000b;
		public static final int b011 = 0x7f02000c;
		public static final int b012 = 0x7f02000d;
		public static final int b013 = 0x7f02000e;
		public static final int b014 = 0x7f02000f;
		public static final int b015 = 0x7f020010;
		public static final int b041 = 0x7f020011;

		public static final int goback = 0x7f020029;
		public static final int goforward = 0x7f02002a;

		public static final int info = 0x7f02002c;
		public static final int info_button = 0x7f02002d;
		public static final int info_h = 0x7f02002e;
		public static final int info_n = 0x7f02002f;
		public static final int infoicon = 0x7f020030;
		public static final int line = 0x7f020034;

		public static final int returnmoney = 0x7f020047;

		public static final int back = 0x7f020012;
		public static final int back1 = 0x7f020013;
		public static final int back2 = 0x7f020014;

		public static final int text = 0x7f02004c;
		public static final int title_bg = 0x7f02004d;
		public static final int title_logo = 0x7f02004e;
		public static final int nav_item_btn_n = 0x7f02003b;
		public static final int nav_item_btn_h = 0x7f02003a;

		public static final int ump_allpage_prompt_bg = 0X7F02004F;
		public static final int ump_allpage_prompt_icon = 0X7F020050;
		public static final int ump_allpage_tip_icon = 0X7F020051;
		public static final int ump_b001 = 0X7F020052;
		public static final int ump_b002 = 0X7F020053;
		public static final int ump_b003 = 0X7F020054;
		public static final int ump_b004 = 0X7F020055;
		public static final int ump_b005 = 0X7F020056;
		public static final int ump_b006 = 0X7F020057;
		public static final int ump_b007 = 0X7F020058;
		public static final int ump_b008 = 0X7F020059;
		public static final int ump_b009 = 0X7F02005A;
		public static final int ump_b010 = 0X7F02005B;
		public static final int ump_b011 = 0X7F02005C;
		public static final int ump_b012 = 0X7F02005D;
		public static final int ump_b014 = 0X7F02005E;
		public static final int ump_b015 = 0X7F02005F;
		public static final int ump_background = 0X7F020060;
		public static final int ump_background_info = 0X7F020061;
		public static final int ump_background_loading = 0X7F020062;
		public static final int ump_background_loading_banner = 0X7F020063;
		public static final int ump_background_loading_landscape = 0X7F020064;
		public static final int ump_background_loading_portrait = 0X7F020065;
		public static final int ump_background_loading_toplogo = 0X7F020066;
		public static final int ump_background_popup = 0X7F020067;
		public static final int ump_base_icon_goods_amout = 0X7F020068;
		public static final int ump_base_icon_goods_lable = 0X7F020069;
		public static final int ump_base_icon_goods_name = 0X7F02006A;
		public static final int ump_base_icon_no = 0X7F02006B;
		public static final int ump_base_icon_time = 0X7F02006C;
		public static final int ump_bg_pop1 = 0X7F02006D;
		public static final int ump_btn_default_normal = 0X7F02006E;
		public static final int ump_checkbox_focus = 0X7F02006F;
		public static final int ump_checkbox_normal = 0X7F020070;
		public static final int ump_cvv2_tip = 0X7F020071;
		public static final int ump_edit_bg_normal = 0X7F020072;
		public static final int ump_edit_bg_unable = 0X7F020073;
		public static final int ump_footer_bg = 0X7F020074;
		public static final int ump_forward_btn_forcus = 0X7F020075;
		public static final int ump_forward_btn_normal = 0X7F020076;
		public static final int ump_header_back_btn_forcus = 0X7F020077;
		public static final int ump_header_back_btn_normal = 0X7F020078;
		public static final int ump_header_bg = 0X7F020079;
		public static final int ump_header_help_btn_forcus = 0X7F02007A;
		public static final int ump_header_help_btn_normal = 0X7F02007B;
		public static final int ump_header_logo = 0X7F02007C;
		public static final int ump_header_more_btn_normal = 0X7F02007D;
		public static final int ump_header_more_btn_touch = 0X7F02007E;
		public static final int ump_help_arrow_off = 0X7F02007F;
		public static final int ump_help_lable_on_bg = 0X7F020080;
		public static final int ump_history_card_bg = 0X7F020081;
		public static final int ump_history_card_dividingline = 0X7F020082;
		public static final int ump_icon = 0X7F020083;
		public static final int ump_icon_hlep_11 = 0X7F020084;
		public static final int ump_icon_right = 0X7F020085;
		public static final int ump_icon_wrong = 0X7F020086;
		public static final int ump_img_help_cvn = 0X7F020087;
		public static final int ump_input_edti_bg = 0X7F020088;
		public static final int ump_input_message_bg_bottom = 0X7F020089;
		public static final int ump_input_message_bg_middle = 0X7F02008A;
		public static final int ump_input_message_bg_top = 0X7F02008B;
		public static final int ump_iocn_delete = 0X7F02008C;
		public static final int ump_key_bj = 0X7F02008D;
		public static final int ump_key_button_backspace = 0X7F02008E;
		public static final int ump_key_button_sure_down = 0X7F02008F;
		public static final int ump_key_button_sure_normall = 0X7F020090;
		public static final int ump_key_num_down = 0X7F020091;
		public static final int ump_key_num_normal = 0X7F020092;
		public static final int ump_key_tobig_number = 0X7F020093;
		public static final int ump_line = 0X7F020094;
		public static final int ump_line_1 = 0X7F020095;
		public static final int ump_line_h = 0X7F020096;
		public static final int ump_logo_loading_bottom = 0X7F020097;
		public static final int ump_logo_loading_center = 0X7F020098;
		public static final int ump_main_order_bg = 0X7F020099;
		public static final int ump_main_order_tv_focues = 0X7F02009A;
		public static final int ump_main_order_tv_normal = 0X7F02009B;
		public static final int ump_main_progressbar = 0X7F02009C;
		public static final int ump_more_about = 0X7F02009D;
		public static final int ump_more_arrow_down = 0X7F02009E;
		public static final int ump_more_arrow_up = 0X7F02009F;
		public static final int ump_more_bg_normal = 0X7F0200A0;
		public static final int ump_more_bg_touch = 0X7F0200A1;
		public static final int ump_more_cooporation = 0X7F0200A2;
		public static final int ump_more_questions = 0X7F0200A3;
		public static final int ump_more_support_banks = 0X7F0200A4;
		public static final int ump_more_title_bg = 0X7F0200A5;
		public static final int ump_obtain_smscode_btn_down = 0X7F0200A6;
		public static final int ump_obtain_smscode_btn_normal = 0X7F0200A7;
		public static final int ump_obtainsms_btn_down = 0X7F0200A8;
		public static final int ump_obtainsms_btn_normal = 0X7F0200A9;
		public static final int ump_order_detail_bg = 0X7F0200AA;
		public static final int ump_order_icon_goods_amout = 0X7F0200AB;
		public static final int ump_orderdetail_divideline = 0X7F0200AC;
		public static final int ump_page_bg = 0X7F0200AD;
		public static final int ump_part_content_bg = 0X7F0200AE;
		public static final int ump_pay_success = 0X7F0200AF;
		public static final int ump_result_face_error = 0X7F0200B0;
		public static final int ump_result_face_success = 0X7F0200B1;
		public static final int ump_select_back_checked_on = 0X7F0200B2;
		public static final int ump_select_bank_line_focal = 0X7F0200B3;
		public static final int ump_select_bank_line_normal = 0X7F0200B4;
		public static final int ump_select_bank_show_bg = 0X7F0200B5;
		public static final int ump_select_bank_show_normal = 0X7F0200B6;
		public static final int ump_select_bank_show_press = 0X7F0200B7;
		public static final int ump_selectdate_btn_down = 0X7F0200B8;
		public static final int ump_selectdate_btn_normal = 0X7F0200B9;
		public static final int ump_tab_all_off = 0X7F0200BA;
		public static final int ump_tab_all_on = 0X7F0200BB;
		public static final int ump_tab_center_off = 0X7F0200BC;
		public static final int ump_tab_center_on = 0X7F0200BD;
		public static final int ump_tab_left_off = 0X7F0200BE;
		public static final int ump_tab_left_on = 0X7F0200BF;
		public static final int ump_tab_right_off = 0X7F0200C0;
		public static final int ump_tab_right_on = 0X7F0200C1;
		public static final int ump_union = 0X7F0200C2;
		public static final int ump_union_logo_r = 0X7F0200C3;
		public static final int ump_union_logo_rs = 0X7F0200C4;
		public static final int ump_unionpay_bg = 0X7F0200C5;
		public static final int navigationbar_bg_img = 0x7f02003c;
		public static final int nocharge_bg_img = 0x7f02003d;
		public static final int search_bg_img = 0x7f020049;
		public static final int picker_cancel_btn_n = 0x7f02003f;
		public static final int picker_cancel_btn_h = 0x7f02003e;
		public static final int picker_complete_btn_h = 0x7f020040;
		public static final int picker_complete_btn_n = 0x7f020041;
		public static final int search_img = 0x7f02004a;

		public static final int buynow = 0x7f02001d;
		public static final int gai = 0x7f020026;
		public static final int know_charge_btn_n = 0x7f020033;
		public static final int know_charge_btn_h = 0x7f020032;
		public static final int modify_btn_n = 0x7f020039;
		public static final int modify_btn_h = 0x7f020038;
		public static final int bo_bar = 0x7f020018;
		public static final int line3 = 0x7f020035;
		public static final int bo_bar1 = 0x7f020019;
		public static final int game_list_btn_n = 0x7f020028;
		public static final int game_list_btn_h = 0x7f020027;
		public static final int bg_zfb_wap = 0x7f020016;
		public static final int weixin = 0x7f0200c6;
	}

	public static final class id {

		public static final int allgame = 0x7f080052;
		public static final int charge = 0x7f080094;
		public static final int back = 0x7f080087;
		public static final int icon = 0x7f08008c;
		public static final int subject = 0x7f08008d;
		public static final int price = 0x7f08008e;
		public static final int body = 0x7f08008f;
		public static final int content = 0x7f080089;
		public static final int area_line = 0x7f08002b;
		public static final int area_type_choose = 0x7f080030;
		public static final int area_type_edit = 0x7f08002d;
		public static final int area_type_name = 0x7f08002c;
		public static final int area_type_text = 0x7f08002f;
		public static final int areaButton = 0x7f08002e;
		public static final int AlipayTitle = 0X7F080000;
		public static final int AlipayTitleIcon = 0X7F080001;
		public static final int AlipayTitleItemName = 0X7F080002;
		public static final int ProductListView = 0X7F080090;
		public static final int chargenumberShow = 0x7f080071;
		public static final int chargenumbertitle = 0x7f080072;

		public static final int head = 0x7f080004;
		public static final int buttom = 0x7f080005;
		public static final int button = 0x7f080006;
		public static final int linearLayout1 = 0x7f080007;
		public static final int current_jiage = 0x7f08003b;
		public static final int currentprice = 0x7f080078;
		public static final int currentpricetitle = 0x7f080077;
		public static final int currntpriceShow = 0x7f080076;
		public static final int danjia = 0x7f08000e;
		public static final int danjiatitle = 0x7f080095;
		public static final int danjiatext = 0x7f08000f;
		public static final int danjiaShow = 0x7f08006b;
		public static final int danjiaView = 0x7f08006d;
		public static final int xiaoshou_jiage = 0x7f080010;

		public static final int DetailInfoItemCanvas = 0x7f08008b;
		public static final int edit = 0x7f08008a;
		public static final int game_zhanghao_edit = 0x7f08000c;
		public static final int gamearea = 0x7f08002a;
		public static final int gamename = 0x7f08006a;
		public static final int gamenumber = 0x7f080069;
		public static final int goback = 0x7F080092;
		public static final int goforward = 0x7F080093;
		public static final int head_progressBar = 0x7f080045;
		public static final int jiage = 0x7f08000d;
		public static final int leftbutton = 0x7F080091;
		public static final int liandong = 0x7f08009a;
		public static final int weixinpay = 0x7f08009b;
		public static final int lianxi = 0x7f080041;
		public static final int name = 0x7f080003;
		public static final int name_line = 0x7f080008;
		public static final int number = 0x7f080017;
		public static final int numberButton = 0x7f08001c;
		public static final int number_line = 0x7f080018;
		public static final int number_type_choose = 0x7f08001d;
		public static final int number_type_edit = 0x7f08001a;
		public static final int number_type_name = 0x7f080019;
		public static final int number_type_text = 0x7f08001b;

		public static final int paysafe = 0x7f080098;
		public static final int price1 = 0x7f080096;
		public static final int yuanjiadanwei = 0x7f080097;

		public static final int cxkwap = 0x7f080099;
		public static final int cximage = 0x7f080047;
		public static final int zhifu = 0x7f080011;
		public static final int zhifu_type_edit = 0x7f080013;
		public static final int zhifu_type_name = 0x7f080012;
		public static final int zhifu_type_text = 0x7f080014;
		public static final int zhifu_type_choose = 0x7f080016;
		public static final int zhanghao_type_edit = 0x7f080027;
		public static final int zhanghao_type_name = 0x7f080025;
		public static final int zhanghao_type_text = 0x7f080028;
		public static final int zhanghao_type_choose = 0x7f080029;
		public static final int zhuanhuan = 0x7f08001e;
		public static final int zhuanhuan_type_choose = 0x7f080023;
		public static final int zhuanhuan_type_edit = 0x7f080021;
		public static final int zhuanhuan_type_name = 0x7f080020;
		public static final int zhuanhuan_type_text = 0x7f080022;

		public static final int zhanghao_title = 0x7f08006c;
		public static final int zhifutypeButton = 0x7f080015;
		public static final int zhuanhuan_line = 0x7f08001f;
		public static final int zhanghaoButton = 0x7f080026;

		public static final int statuShow = 0x7f08007c;

		public static final int tejiaShow = 0x7f08007f;
		public static final int timetitle = 0x7f08007a;
		public static final int timeShow = 0x7f080079;
		public static final int time = 0x7f08007b;

		public static final int tejiatitle = 0x7f080080;
		public static final int warline = 0x7f080081;
		public static final int warnmes = 0x7f080082;
		public static final int state = 0x7f08007e;
		public static final int statetitle = 0x7f08007d;

		public static final int srvshow = 0x7f080031;
		public static final int srv_line = 0x7f080032;
		public static final int srv_type_choose = 0x7f080036;
		public static final int srv_type_name = 0x7f080033;
		public static final int srv_type_text = 0x7f080035;
		public static final int src_type_edit = 0x7f080034;

		public static final int tejia = 0x7f080038;
		public static final int tejia_line = 0x7f080039;
		public static final int yuanjia = 0x7f08003a;
		public static final int yuanjiatitle = 0x7f080075;
		public static final int srvarea = 0x7f080074;
		public static final int chargetypeShow = 0x7f08006e;
		public static final int chargetype = 0x7f080070;

		public static final int chargenumber = 0x7f080073;
		public static final int chargetitle = 0x7f08006f;
		public static final int zhanghao = 0x7f080024;
		public static final int srvButton = 0x7f080037;
		public static final int idea = 0x7f080067;
		public static final int know = 0x7f080068;
		public static final int arrow1 = 0x7f080063;
		public static final int contacttitle = 0x7f080064;
		public static final int iphone = 0x7f080065;
		public static final int arrow3 = 0x7f080066;

		public static final int danjia_mes = 0x7f080086;

		public static final int cancle = 0x7F080057;

		public static final int gameno = 0x7f08000b;
		public static final int gamename_title = 0x7f080009;
		public static final int gamename_text = 0x7f08000a;

		public static final int loading = 0x7f080044;
		public static final int returnmoney = 0x7f080088;

		public static final int mes = 0x7f08003c;
		public static final int send1 = 0x7f08003d;
		public static final int textView1 = 0x7f08003e;
		public static final int textView2 = 0x7f08003f;
		public static final int textView3 = 0x7f080040;
		public static final int textView4 = 0x7f080042;
		public static final int words = 0x7f080043;

		public static final int chongzhi = 0x7f080060;
		public static final int help = 0x7f080062;
		public static final int history = 0x7f080061;
		public static final int webview = 0x7f08005f;
		public static final int returnmoneyButton = 0x7f08005e;
		public static final int headmes = 0x7f08005d;
		public static final int gamelist = 0x7f08005c;
		public static final int relativeLayout1 = 0x7f080058;
		public static final int seachtitel = 0x7f080059;
		public static final int searchwords = 0x7f08005a;
		public static final int listhead = 0x7f08005b;
		public static final int showloading = 0x7f080054;
		public static final int successList = 0x7f080053;
		public static final int viewhead = 0x7f080055;
		public static final int viewname = 0x7f080056;
		public static final int loadingmes = 0x7F080046;
		public static final int message1 = 0x7F080048;
		public static final int message2 = 0x7F080049;
		public static final int message3 = 0x7F08004a;
		public static final int refresh = 0x7F08004e;
		public static final int set = 0x7F08004f;
		public static final int nocharge = 0x7F080050;
		public static final int image_download = 0x7f08004c;
		public static final int text_download = 0x7f08004d;
		public static final int arrow = 0x7F08004b;
		public static final int chargelist = 0x7f080051;
		public static final int loadingcar = 0x7f080083;
		public static final int list = 0x7f080084;
		public static final int clicktorefresh = 0x7f080085;
	}

	public static final class layout {
		public static final int alipay_title_320_480 = 0x7f030000;
		public static final int area_item = 0x7f030001;
		public static final int buyagain = 0x7f030002;
		public static final int comment_activity = 0x7f030003;
		public static final int cx_item = 0x7f030004;
		public static final int download = 0x7f030005;
		public static final int frist_page = 0x7f030006;
		public static final int game_item = 0x7f030007;
		public static final int game_list = 0x7f030008;
		public static final int help_mes_page = 0x7f030009;
		public static final int help_page = 0x7f03000a;
		public static final int history_item_confrim = 0x7f03000b;
		public static final int history_page = 0x7f03000c;
		public static final int init_history_item = 0x7f03000d;
		public static final int init_item = 0x7F03000E;
		public static final int moredata = 0x7f03000F;
		public static final int order_confrim = 0x7f030010;
		public static final int phone_page = 0x7f030011;
		public static final int product_item = 0x7f030012;
		public static final int remote_service_binding = 0x7f030013;
		public static final int webpage = 0x7f030014;
		public static final int welcome_activity = 0x7f030015;
		public static final int xiadan = 0x7f030016;
		public static final int zfb_choose = 0x7f030017;
	}

	public static final class raw {
		public static final int unionpay_key = 0x7f040000;
	}

	public static final class string {
		public static final int app_name = 0x7f070001;
		public static final int hello = 0x7f070000;
		public static final int wordssearch = 0x7f070002;

		public static final int Ensure = 0x7f070018;

		public static final int cancle = 0x7f070004;
		public static final int netexception = 0x7f070005;
		public static final int payonline = 0x7f070009;
		public static final int paysafe = 0x7f07000a;
		public static final int gamename = 0x7f070006;
		public static final int gameno = 0x7f070007;
		public static final int gamecharge = 0x7f07003d;
		public static final int checkno = 0x7f070008;
		public static final int chargeing = 0x7f070039;

		public static final int notify_urlHint = 0x7f070013;
		public static final int charsetHint = 0x7f070014;

		public static final int chargesuccess = 0x7f070040;
		public static final int charge = 0x7f07003f;
		public static final int warn = 0x7f070041;
		public static final int exit = 0x7f070042;
		public static final int exittitle = 0x7f070043;
		public static final int chongzhilishi = 0x7F07001b;
		public static final int help = 0x7f07001c;
		public static final int lianxi = 0x7f07001d;
		public static final int fankui = 0x7f07001f;
		public static final int kefu = 0x7f07001e;
		public static final int more = 0x7f070020;
		public static final int loading = 0x7f070021;
		public static final int chargefile = 0x7f07003b;
		public static final int install = 0x7f070037;
		public static final int installtitel = 0x7f070038;
		public static final int confrim = 0x7F07003c;
		public static final int set = 0x7F07003e;
		public static final int success = 0x7F07003a;

		public static final int currentprice = 0x7F070028;
		public static final int time = 0x7F070029;
		public static final int statu = 0x7F07002a;
		public static final int tejia = 0x7F07002b;
		public static final int ok = 0x7F070003;

		public static final int remote_call_failed = 0x7F07000c;
		public static final int activity_remote_service_binding = 0x7F07000b;
		public static final int partnerHint = 0x7F07000d;
		public static final int sellerHint = 0x7F07000e;
		public static final int out_trade_noHint = 0x7F07000f;
		public static final int subjectHint = 0x7F070010;
		public static final int bodyHint = 0x7F070011;
		public static final int total_feeHint = 0x7F070012;
		public static final int signTypeHint = 0x7F070015;

		public static final int sendok = 0x7F070033;
		public static final int sending = 0x7F070034;
		public static final int infoerr = 0x7F070035;
		public static final int senderr = 0x7F070036;

		public static final int check_sign_failed = 0x7F07001a;
		public static final int confirm_install = 0x7F070017;
		public static final int confirm_install_hint = 0x7F070016;

		public static final int yourmes = 0x7F070031;
		public static final int yourwords = 0x7F070032;

		public static final int gameaccount = 0x7F07002c;
		public static final int area = 0x7F070026;
		public static final int danjia = 0x7F070022;

		public static final int tijiao = 0x7F07002e;
		public static final int tell = 0x7F07002f;
		public static final int name = 0x7F070030;
		public static final int jainyi = 0x7F07002d;
		public static final int yuanjia = 0x7F070027;
		public static final int chargenumber = 0x7F070024;
		public static final int chargetype = 0x7F070023;
		public static final int trunnumber = 0x7F070025;

		public static final int Cancel = 0x7f070019;

		public static final int returnmeony = 0x7F070045;

		public static final int srv = 0x7F070044;
		public static final int telmes = 0x7F070046;
		public static final int mesdaifu = 0x7F070047;
	}

	public static final class style {

		public static final int NoTitle = 0x7f060000;

		public static final int AlipayBGCanvas320x480 = 0X7F060001;
		public static final int AlipayInputCanvas320x480 = 0X7F060002;
		public static final int AlipayInputContentText320x480 = 0X7F060007;
		public static final int AlipayDealQueryContentText320x480 = 0X7F060008;
		public static final int AlipayNormalText320x480 = 0X7F060009;
		public static final int AlipayListInfoMoneyText320x480 = 0X7F06000A;
		public static final int AlipayListInfoCenterText320x480 = 0X7F06000B;
		public static final int AlipayListInfoLineText320x480 = 0X7F06000C;
		public static final int AlipayMoneyUnit320x480 = 0X7F06000D;
		public static final int AlipayInputEditText320x480 = 0X7F06000E;
		public static final int AlipayLoginPasswordInputEditText320x480 = 0X7F06000F;
		public static final int AlipayEditText320x480 = 0X7F060010;
		public static final int AlipayMoneyInputEditText320x480 = 0X7F060011;
		public static final int AlipayNormalButtonStyle320x480 = 0X7F060012;
		public static final int AlipayRadioButtonStyle320x480 = 0X7F060013;

		public static final int InputLongNameBeforeEditText320x480 = 0X7F060006;
		public static final int InputLongNameTextBeforeEdit320x480 = 0X7F060003;
		public static final int AlipayInfoText320x480 = 0X7F060014;
		public static final int AlipayInputLongNameText320x480 = 0X7F060005;
		public static final int InfoText320x480 = 0X7F060004;

	}

}
