/*
 * Base info of one device with the same fields as GetDevBaseInfoRes; toString prints each field
 * under the label EDeviceBaseInfo.
 */
package com.cydalin.core.net.bean;

public class GetDeviceBaseInfoRes {
	public String firmware_version;
	public int online_time;
	public String name;
	public int product_id;
	public String mac_address;
	public String type;
	public String activate_factory;
	public String user_activate_time;
	
	@Override
	public String toString() {
		return "EDeviceBaseInfo [firmware_version=" + firmware_version + ", online_time=" + online_time + ", name=" + name + ", product_id=" + product_id
				+ ", mac_address=" + mac_address + ", type=" + type + ", activate_factory=" + activate_factory + ", user_activate_time=" + user_activate_time
				+ "]";
	}
}
