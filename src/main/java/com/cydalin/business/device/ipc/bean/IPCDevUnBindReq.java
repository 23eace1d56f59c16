/*
 * Unbind request with a device id, an ipc id and an ipc password. It is answered by a plain
 * ResPayload, and valid() returns 0 whatever the fields hold.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class IPCDevUnBindReq extends ReqPayload {
	public String device_id;
	public String ipc_id;
	/**
	 * Starts as an empty string rather than null, and only the three-argument constructor replaces
	 * it. The one-argument constructor also leaves ipc_id null.
	 */
	public String ipc_password = ""; 

	@Override
	public int valid() {
		return 0;
	}

	@Override
	public ResPayload newResPayload() {
		return new ResPayload();
	}
	
	public IPCDevUnBindReq() {
		
	}
	
	public IPCDevUnBindReq(String device_id) {
		this.device_id = device_id;
	}
	
	public IPCDevUnBindReq(String device_id, String ipc_id, String ipc_password) {
		this.device_id = device_id;
		this.ipc_id = ipc_id;
		this.ipc_password = ipc_password;
	}

	@Override
	public String toString() {
		return "IPCDevUnBindReq [device_id=" + device_id + ", ipc_id=" + ipc_id + "]";
	}

}
