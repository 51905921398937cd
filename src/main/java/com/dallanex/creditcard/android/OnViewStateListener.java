/*
 * Single-method callback taking a view and a boolean focus flag.
 */
package com.dallanex.creditcard.android;

import android.view.View;

public interface OnViewStateListener {

	void onStateChanged(View view, boolean focus);

}
