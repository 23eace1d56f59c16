/*
 * Request payload for cancelling an invite, carrying the user token, home id and invite id. Its
 * reply is a plain ResPayload, and valid() returns 0 whatever the field values are.
 */
package com.cydalin.business.family.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class FamilyCancelInviteInfoReqPayload extends ReqPayload {
	public String user_token;
	public int home_id;
	public int invite_id;

	public FamilyCancelInviteInfoReqPayload(String user_token, int home_id, int invite_id) {
		super();
		this.user_token = user_token;
		this.home_id = home_id;
		this.invite_id = invite_id;
	}

	@Override
	public ResPayload newResPayload() {
		return new ResPayload();
	}

	@Override
	public int valid() {
		return 0;
	}

}
