/*
 * PageStack passes each page being shown, or null when none remains.
 */
package com.dallanex.creditcard.android;

import android.view.View;

/**
 * 页面展示监听器
 */
public interface PageListener {
	void onPageShown(View page);
}
