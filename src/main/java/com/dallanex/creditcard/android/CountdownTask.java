package com.dallanex.creditcard.android;

import android.os.Message;

class CountdownTask implements Runnable {
	final CountdownButtonManager manager;

	CountdownTask(CountdownButtonManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Counts down from totalSeconds to 0 inclusive, so 61 ticks are sent about a second apart.
		int i = manager.totalSeconds;
		while (i >= 0) {
			// Checked once per second, so a reset stops the loop within one tick, and a thread that a
			// newer start has replaced stops too.
			if (!manager.running || manager.timerThread != Thread.currentThread())
				break;
			Message message = manager.handler
					.obtainMessage();
			message.arg1 = i;
			manager.handler.sendMessage(message);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			--i;
		}
	}
}
