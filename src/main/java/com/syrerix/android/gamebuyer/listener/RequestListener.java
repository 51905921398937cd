/*
 * Callback contract with three outcomes, each tagged by an integer flag.
 */
package com.syrerix.android.gamebuyer.listener;

public interface RequestListener {
	void onComplete(int flag , String response);

	void onWeiboError(int flag , String e);

	void onIOException(int flag , Exception e);
}
