/*
 * Request for a device's info: a device id plus a list of Params, each naming one value.
 */
package com.cydalin.core.net.bean;

import java.util.ArrayList;

public class GetDevInfoReq {
	public String device_id;
	public ArrayList<Params> params;

	@Override
	public String toString() {
		return "DevInfoReq [device_id=" + device_id + ", params=" + params + "]";
	}

	/**
	 * Each entry holds a single name; the list may repeat names.
	 */
	public static class Params {
		public String name;

		@Override
		public String toString() {
			return "Params [name=" + name + "]";
		}
	}
}
