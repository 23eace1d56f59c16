/*
 * Response body of getCurtainType, whose curtain_type is mapped through CurtainType.valueOf.
 */
package com.cydalin.business.device.curtain.bean;

public class CurtainTypeRes {
	public int curtain_type;
	public String firmware_version;
}
