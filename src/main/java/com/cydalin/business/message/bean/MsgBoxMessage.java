/*
 * A message-box custom message whose title, text, id and go target are read from the inherited ex
 * map under fixed keys, parsed from JSON with its own type token.
 */
package com.cydalin.business.message.bean;

import com.google.gson.reflect.TypeToken;
import com.cydalin.common.util.JsonUtils;

import java.lang.reflect.Type;

public class MsgBoxMessage extends CustomMessage {

	public static final String KEY_TITLE 	= "title";
	public static final String KEY_TEXT 	= "text";
	public static final String KEY_BD_ID 	= "id";
	public static final String KEY_GO 		= "go";
	
	

	public static MsgBoxMessage fromJson(String json) {
		Type type = new TypeToken<MsgBoxMessage>() {
		}.getType();
		return JsonUtils.fromJson2(json, type);
	}
	
	/**
	 * Each getter returns "" when ex is null but null when ex lacks the key.
	 */
	public String getBd_Id() {
		return ex != null ? ex.get(KEY_BD_ID) : "";
	}

	public String getTitle() {
		return ex != null ? ex.get(KEY_TITLE) : "";
	}
	
	public String getText() {
		return ex != null ? ex.get(KEY_TEXT) : "";
	}

	public String getGo() {
		return ex != null ? ex.get(KEY_GO) : "";
	}
	
	/**
	 * Two-step lookup: the value under "go" is itself used as a key, so ex {go: "url", url: "x"}
	 * gives "x".
	 */
	public String getGo_V() {
		return ex != null ? ex.get(getGo()) : "";
	}
}
