/*
 * Response holder with only the device name, as a public field.
 */
package com.cydalin.core.net.bean;

public class GetDeviceInfoRes {
	public String name;
}
