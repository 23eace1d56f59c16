/*
 * A push message that adds one string field, act, and is built from JSON through JsonUtils using
 * its own concrete type token.
 */
package com.cydalin.business.message.bean;

import com.google.gson.reflect.TypeToken;
import com.cydalin.common.util.JsonUtils;

import java.lang.reflect.Type;

public class CustomMessage extends PushMessage {

	private String act;

	public static CustomMessage fromJson(String json) {
		Type type = new TypeToken<CustomMessage>() {
		}.getType();
		return JsonUtils.fromJson2(json, type);
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
