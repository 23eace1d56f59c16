/*
 * Relays a camera auto-focus result to a Handler. setHandler arms the callback with a target and a
 * message code. onAutoFocus posts that code with the success flag boxed as a Boolean, then
 * disarms. Each setHandler call therefore yields at most one message.
 */
package com.cydalin.google.zxing.qrcode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class CameraFocusCallback implements Camera.AutoFocusCallback {

	private static final String TAG = CameraFocusCallback.class.getSimpleName();

	private Handler handler;
	private int message;

	CameraFocusCallback() {
	}

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (this.handler != null) {
			Message message = this.handler.obtainMessage(this.message,
					Boolean.valueOf(success));
			// Report the focus result once, after a delay of 1.5 seconds
			this.handler.sendMessageDelayed(message, 1500L);
			// Once cleared, further callbacks only log until setHandler is called again.
			this.handler = null;
		} else {
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}

}
