/*
 * Request body with wifi_ssid and wifi_pwd strings and a session time. The constructor sets
 * sess_time to 60, valid() always passes, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * 手机主动连接cbox(ap)的请求结构体
 */

public class CMatchReqPayload extends ReqPayload {
    public String wifi_ssid;
	public String wifi_pwd;
	/**
	 * As a short, this field holds values up to 32767.
	 */
	public short sess_time;
	
	public CMatchReqPayload(){
		this.sess_time = 60;
	}
	
	@Override
	public ResPayload newResPayload() {
		return new ResPayload();
	}



    @Override
    public int valid() {
		return 0;
	}
}
