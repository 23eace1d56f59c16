/*
 * Request body for getCurtainType, naming the token, device and fields asked for.
 */
package com.cydalin.business.device.curtain.bean;

public class GetCurtainTypeReq {
	public String user_token;
	public String device_id;
	public String params[];
}
