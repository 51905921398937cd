package com.syrerix.android.gamebuyer.listener;

/**
 * ListView－item点击事件－实现接口
 * 
 * @param <T>
 */

public abstract class OnDownClickListener<T> {

	/**
	 * 点击
	 * 
	 * @param obj
	 */
	public abstract void DownClick(T obj);
}
