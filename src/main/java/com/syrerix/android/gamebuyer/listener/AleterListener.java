package com.syrerix.android.gamebuyer.listener;

/**
 * 警告弹出框－实现接口
 * 
 */
public abstract class AleterListener {

	/**
	 * 确定
	 */
	public abstract void onOK();

	/**
	 * 取消
	 */
	public abstract void onCancle();
}
