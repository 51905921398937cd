/*
 * A named HandlerThread whose run defers to the superclass, which prepares a Looper and loops
 * until quit.
 */
package com.dallanex.creditcard.android;

import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
	public WorkerThread(String name) {
		super(name);
	}

	@Override
	public void run() {
		super.run();
	}
}
