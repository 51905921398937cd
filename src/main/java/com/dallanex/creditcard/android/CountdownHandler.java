/*
 * Applies each tick sent by CountdownTask, where arg1 is the seconds left; it stores that into
 * remaining so buttons added later can copy it.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.util.Iterator;

class CountdownHandler extends Handler {
	final CountdownButtonManager manager;

	CountdownHandler(CountdownButtonManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message message) {
		int seconds = message.arg1;
		manager.remaining = message.arg1;
		Iterator<Button> iterator = manager.buttons.iterator();
		while (true) {
			if (iterator.hasNext()) {
				Button button = iterator.next();
				if (button == null)
					continue;
				// Nonzero ticks only relabel. On the zero tick, each non-null button is re-enabled
				// and also clears running and timerThread, so startCountdown can start again.
				if (seconds != 0) {
					button.setText("" + seconds);
					button.setTextColor(Color.parseColor("#848584"));
					continue;
				}
				manager.running = false;
				manager.timerThread = null;
				button.setEnabled(true);
				button.setTextColor(Color.parseColor("#848584"));
				button.setText("获取");
				button.clearFocus();
				continue;
			}
			return;
		}
	}
}
