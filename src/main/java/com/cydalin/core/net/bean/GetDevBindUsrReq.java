/*
 * Request body with a device id and user token; toString prints both.
 */
package com.cydalin.core.net.bean;

public class GetDevBindUsrReq {
	public String device_id;
	public String user_token;
	
	@Override
	public String toString() {
		return "GetDevBindUsrReq [device_id=" + device_id + ", user_token=" + user_token + "]";
	}
}
