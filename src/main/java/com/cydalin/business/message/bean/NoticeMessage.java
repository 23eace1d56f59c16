/*
 * A notice push message that carries a NoticeMsgBody in the field bd and is built from JSON
 * through JsonUtils with a NoticeMessage type token.
 */
package com.cydalin.business.message.bean;

import com.google.gson.reflect.TypeToken;
import com.cydalin.common.util.JsonUtils;

import java.lang.reflect.Type;

public class NoticeMessage extends PushMessage {

	private NoticeMsgBody bd;

	public static NoticeMessage fromJson(String json) {
		Type type = new TypeToken<NoticeMessage>() {
		}.getType();
		return JsonUtils.fromJson2(json, type);
	}

	public NoticeMsgBody getBd() {
		return bd;
	}

	public void setBd(NoticeMsgBody bd) {
		this.bd = bd;
	}
}
