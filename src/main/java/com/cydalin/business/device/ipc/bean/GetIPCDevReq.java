/*
 * Request payload carrying an ipc_id and a firmware_version. valid() returns 0 without checking
 * either field, and newResPayload() supplies a fresh GetIPCDevRes for the reply.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class GetIPCDevReq extends ReqPayload {
	public String ipc_id;
	public String firmware_version;

	@Override
	public ResPayload newResPayload() {
		return new GetIPCDevRes();
	}

	@Override
	public int valid() {
		return 0;
	}

	@Override
	public String toString() {
		return "GetIPCDevReq [ipc_id=" + ipc_id + ", firmware_version=" + firmware_version + "]";
	}

}
