package com.syrerix.android.gamebuyer.activity;

/**
 * 选择支付方式
 */
public class ZFBChosoeActivity extends BaseActivity {

}
