/*
 * Connection state of a channel; each state carries an integer code, and valueOf(int) maps codes
 * back, falling back to Waiting for any unknown code.
 */
package com.cydalin.core.device;

public enum DeviceConnectState {

	Waiting(-1), Disconnected(1), Connected(2);

	int code;

	DeviceConnectState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static DeviceConnectState valueOf(int code) {
		DeviceConnectState state = Waiting;
		switch (code) {
		case 2:
			state = Connected;
			break;
		case 1:
			state = Disconnected;
			break;
		default:
			break;
		}
		return state;
	}
}
