/*
 * A single shared manager disables a set of buttons and counts them down from totalSeconds.
 * CountdownTask runs on its own thread and sends each remaining second to CountdownHandler, which
 * relabels the buttons on the handler's thread and re-enables them at zero. running, remaining and
 * timerThread are shared by all three classes. The handler is created with the manager, so the
 * first getInstance call must come from a thread that has a Looper.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.os.Handler;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CountdownButtonManager {
    private static CountdownButtonManager instance;
    private Runnable timerTask = new CountdownTask(this);
    List<Button> buttons = new ArrayList<>();
    int totalSeconds = 60;
    volatile Thread timerThread = null;
    int remaining = 0;
    volatile boolean running = false;

    Handler handler = new CountdownHandler(this);

    private CountdownButtonManager(){}

    public static synchronized CountdownButtonManager getInstance(){
        if (instance == null){
            instance = new CountdownButtonManager();
        }
        return instance;
    }

    /**
     * A button added during a countdown is shown disabled with the current count, so it matches
     * the buttons already counting.
     */
    public void addButton(Button button) {
        if (running && remaining > 0) {
            button.setEnabled(false);
            button.setText("" + remaining);
            button.setTextColor(Color.parseColor("#848584"));
        }
        buttons.add(button);
    }

    /**
     * A second call during a countdown does nothing, because running is still true; each new
     * thread becomes timerThread, which the task compares against itself.
     */
    public void startCountdown() {
        if (!running) {
            running = true;
            for (Button btn : buttons) {
                if (btn != null) {
                    btn.setEnabled(false);
                }
            }
            timerThread = new Thread(timerTask);
            timerThread.start();
        }
    }

    public void reset() {
        running = false;
        timerThread = null;
        buttons.clear();
    }
}
