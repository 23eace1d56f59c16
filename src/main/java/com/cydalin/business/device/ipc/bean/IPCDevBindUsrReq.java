/*
 * Bind request carrying a device id, an ipc id, a username, a password and an optional home id.
 * The reply is a plain ResPayload, and valid() returns 0 without looking at any field.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class IPCDevBindUsrReq extends ReqPayload {
	public String device_id;
	public String ipc_id;
	public String username;
    public String password;
    /**
     * Stays -1 when the four-argument or the no-argument constructor is used; only the
     * five-argument constructor sets it.
     */
    public int home_id= -1;

	public IPCDevBindUsrReq(String device_id, String ipc_id, String username, String password) {
		this.device_id = device_id;
		this.ipc_id = ipc_id;
		this.username = username;
		this.password = password;
	}

    public IPCDevBindUsrReq(String device_id, String ipc_id, String username, String password,int home_id) {
        this.device_id = device_id;
        this.ipc_id = ipc_id;
        this.username = username;
        this.password = password;
        this.home_id =home_id;
    }
	public IPCDevBindUsrReq( ) {

	}
	@Override
	public ResPayload newResPayload() {
		return new ResPayload();
	}

	@Override
	public int valid() {
		return 0;
	}

	/**
	 * password and home_id are left out of the printed text.
	 */
	@Override
	public String toString() {
		return "IPCDevBindUsrReq [device_id=" + device_id + ", ipc_id=" + ipc_id + ", username=" + username + "]";
	}

}
