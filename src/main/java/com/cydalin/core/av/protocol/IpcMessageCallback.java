/*
 * Runs on the session's handler thread and turns message codes into session calls. Code 0
 * connects, 1 closes the id in arg1, 2 writes a Packet to channel arg1, and 10 stops the handler.
 */
package com.cydalin.core.av.protocol;

import android.os.Handler;
import android.os.Message;

class IpcMessageCallback implements Handler.Callback {

	final IpcSession2 session;

	IpcMessageCallback(IpcSession2 session) {
		this.session = session;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// connect
			case 0:
				session.connect();
				break;
			// close
			case 1:
				session.disconnect(msg.arg1);
				break;
			// write
			case 2:
				if (msg.obj instanceof Packet) {
					session.sendOnSession(msg.arg1, (Packet) msg.obj);
				}
				break;
			// stop
			case 10:
				session.stopHandler();
				break;
		}
		// Returning true marks every message as handled, unknown codes included.
		return true;
	}

}
