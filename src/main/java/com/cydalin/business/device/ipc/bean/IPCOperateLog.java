/*
 * Operation log sent as a request payload, naming a device, an ipc, a user, an action and an error
 * code, plus a payload string. It is answered by a plain ResPayload.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class IPCOperateLog extends ReqPayload {
	public String device_id;
	public String ipc_id;
	public int user_id;
	
	public String action; 
	public String err_code;
	public String payload; 


	@Override
	public int valid() {
		return 0;
	}

	@Override
	public ResPayload newResPayload() {
		return new ResPayload();
	}
	
	/**
	 * Leaves every String field null and user_id at 0.
	 */
	public IPCOperateLog() {
	}
	
	/**
	 * Delegates with the payload "{}", so a log built with five arguments starts with that string
	 * instead of null.
	 */
	public IPCOperateLog(String device_id, String ipc_id, int user_id, String action, String err_code) {
		this(device_id, ipc_id, user_id, action, err_code, "{}");
	}
	public IPCOperateLog(String device_id, String ipc_id, int user_id, String action, String err_code, String payload) {
		this.device_id = device_id;
		this.ipc_id = ipc_id;
		this.user_id = user_id;
		this.action = action;
		this.err_code = err_code;
		this.payload = payload;
	}
	

	@Override
	public String toString() {
		return "IPCOperateLog [device_id=" + device_id + ", ipc_id=" + ipc_id + ", user_id=" + user_id + ", action=" + action + ", err_code="
				+ err_code + ", payload=" + payload + "]";
	}

}
