/*
 * Request body naming the device to unbind and the user token; toString prints both.
 */
package com.cydalin.core.net.bean;

public class DeviceUnbindReq {
	public String device_id;
	public String user_token;
	
	
	
	@Override
	public String toString() {
		return "DeviceUnbindReq [device_id=" + device_id + ", user_token=" + user_token + "]";
	}
}
