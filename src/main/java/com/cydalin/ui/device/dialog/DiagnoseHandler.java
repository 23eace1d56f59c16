/*
 * Applies diagnosis messages to the dialog's views and runs the ten-second watchdog. Code 0 ends
 * the run as interrupted, 8 as finished, and 1 to 7 each append one result section while the run
 * is still open.
 */
package com.cydalin.ui.device.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cydalin.common.util.Logger;

class DiagnoseHandler extends Handler {

	final CBoxDiagnoseDialogFragment dialog;

	DiagnoseHandler(CBoxDiagnoseDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.info("CBoxDialogFragment", "" + msg.what);
		if (!dialog.completed.get()) {
			dialog.progressImage.setVisibility(View.VISIBLE);
			dialog.messageView.setVisibility(View.GONE);
		}
		// Every message cancels the pending watchdog; the end of this method rearms it while the
		// run is open, so feedback at 3 s moves the timeout to 13 s.
		dialog.handler.removeMessages(0);
		switch (msg.what) {
		// Timeout, from the watchdog or from DiagnoseResultCallback: stops listening, marks the
		// run complete and shows the busy or the network message depending on otherBusy.
		case 0:
			dialog.unregisterListener();
			dialog.completed.set(true);
			dialog.resultAdapter.addResult("timeout", msg.obj);
			dialog.titleView.setText("系统诊断中断！");
			dialog.progressLayout.setVisibility(View.GONE);
			dialog.resultLayout.setVisibility(View.VISIBLE);
			dialog.messageView.setVisibility(View.VISIBLE);
			if (dialog.otherBusy.get()) {
				dialog.messageView.setText("其他成员正在进行诊断操作,请稍后再试!");
			} else {
				dialog.messageView.setText("由于网络超时,系统诊断中断,请稍后再试!");
			}
			break;
		case 1:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("dns", msg.obj);
			}
			break;
		case 2:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("innet", msg.obj);
			}
			break;
		case 3:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("server_conn", msg.obj);
			}
			break;
		case 4:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("memory", msg.obj);
			}
			break;
		case 5:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("progress", msg.obj);
			}
			break;
		case 6:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("onlines", msg.obj);
			}
			break;
		case 7:
			if (!dialog.completed.get()) {
				dialog.resultAdapter.addResult("flash", msg.obj);
			}
			break;
		// Finish: stops listening and marks the run complete, so no watchdog is rearmed and later
		// sections are dropped.
		case 8:
			dialog.unregisterListener();
			dialog.completed.set(true);
			dialog.resultAdapter.addResult("finish", msg.obj);
			dialog.titleView.setText("系统诊断完成！");
			dialog.resultLayout.setVisibility(View.VISIBLE);
			dialog.progressLayout.setVisibility(View.GONE);
			break;
		}
		if (!dialog.completed.get()) {
			dialog.handler.sendMessageDelayed(dialog.handler.obtainMessage(0), 10000L);
		}
	}
}
