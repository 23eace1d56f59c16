/*
 * Reply to the invite request, holding a status code, a message and the list of FamilyInviteInfo
 * records. toString prints the whole list through each record's own toString.
 */
package com.cydalin.business.family.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class FamilyInviteInfoResPayload extends ResPayload {
	public int status;
	public String msg;
	public ArrayList<FamilyInviteInfo> result;
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyInviteInfoResPayload{");
		sb.append("status=").append(status);
		sb.append(", msg='").append(msg).append('\'');
		sb.append(", result=").append(result);
		sb.append('}');
		return sb.toString();
	}
}
