/*
 * Request payload carrying the user token and home id. newResPayload supplies a
 * FamilyInviteInfoResPayload, so the reply is decoded into invite records, and valid() returns 0.
 */
package com.cydalin.business.family.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class FamilyInviteInfoReqpayload extends ReqPayload {
	public String user_token;
	public int home_id;

	public FamilyInviteInfoReqpayload(String user_token, int home_id) {
		super();
		this.user_token = user_token;
		this.home_id = home_id;
	}

	@Override
	public ResPayload newResPayload() {
		return new FamilyInviteInfoResPayload();
	}

	@Override
	public int valid() {
		return 0;
	}
	
}
