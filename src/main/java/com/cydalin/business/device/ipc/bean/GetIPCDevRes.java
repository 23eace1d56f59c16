/*
 * Response payload made for GetIPCDevReq, holding a device id, a numeric product id and the
 * is_bind flag.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ResPayload;

public class GetIPCDevRes extends ResPayload {
	public String device_id;
	public int product_id;
	public boolean is_bind;

	@Override
	public String toString() {
		return "GetIPCDevRes [device_id=" + device_id + ", product_id=" + product_id + ", is_bind=" + is_bind + "]";
	}

}
