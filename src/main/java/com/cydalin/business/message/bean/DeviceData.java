/*
 * Public-field holder for a device message's routing and identity data, with an inner Body class
 * for two payload fields.
 */
package com.cydalin.business.message.bean;

public class DeviceData {
	public class Body {
		public String code_type;
		public String hardio;
	}

	public String adapter_type;
	public String command;
	public String device_id;
	public String from;
	public boolean offline = false;
	public int product_id;
	public String thread;
	public String to;
	public String type;
}
