package com.syrerix.android.gamebuyer.listener;

/**
 * viewFlipper－切换事件－实现接口
 * 
 */
public abstract class OnFilpperListener {

	/**
	 * 获取当前viewFlipper－item位置
	 * 
	 * @param index
	 * 
	 */
	public abstract void onFilpperChange(int index);
}
