/*
 * Timer task that sends one empty message to its handler on each run, so timer ticks drive work on
 * the handler's thread.
 */
package com.cydalin.ui.view.customcalendarview;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {

	final CustomNumberPickerView pickerView;

	Handler handler;

	public ScrollTimerTask(CustomNumberPickerView pickerView, Handler handler) {
        super();
		this.pickerView = pickerView;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendMessage(handler.obtainMessage());
	}
}
