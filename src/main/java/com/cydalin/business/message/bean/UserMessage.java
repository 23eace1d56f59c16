/*
 * A user message record kept in public fields. Its read status is stored as the string "readed" or
 * "unread" and exposed as 1 or 0. ctime is a "yyyy-MM-dd HH:mm:ss" string that getCttime turns
 * into milliseconds. getData serialises the whole object to JSON, and getUserId falls back to the
 * current user from UserManager.
 */
package com.cydalin.business.message.bean;

import android.util.Log;

import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserMessage implements IEZMessage{

	public static final String STATUS_READED = "readed";
	public static final String STATUS_UNREAD = "unread";

	public String content;
	public String ctime;
	public int id;
	public String status;
	public String title;
	public String url;
	public int userId = -1;

	public UserMessage() {
		super();
	}


	public String getContent() {
		return this.content;
	}

	public long getCttime() {
		Calendar ct = Calendar.getInstance();
		long timeInMillis = -1;

		// A null ctime and a parse failure both give -1. A new SimpleDateFormat is made on each
		// call and parses in the device's default time zone.
		if (ctime == null) {
			return timeInMillis;
		}

		try {
			ct.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ctime));
			timeInMillis = ct.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return timeInMillis;
	}

	public String getData() {
		String json = "";
		try {
			// Serialisation errors are logged and an empty string is returned.
			json = JsonUtils.toJson2(this);
		} catch (Exception e) {
			Logger.log("UserManager", "getData error:"+Log.getStackTraceString(e));
		}
		return json;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Any status other than "readed", null included, reads as 0. setReadStatus stores "readed"
	 * only for 1 and "unread" for every other value.
	 */
	public int getReadStatus() {
		return STATUS_READED.equals(this.status) ? 1 : 0;
	}

	public String getTitle() {
		return this.title;
	}

	
	public String getUrl() {
		return this.url;
	}


	public int getUserId() {
		// -1 means unset. The current user's id is filled in on first call and kept, so a later
		// change of user does not affect this message. With no current user the value stays -1 and
		// the lookup repeats on each call.
		if(userId == -1){
			User user = UserManager.getInstance().getCurrentUser();
			if(user != null){
				userId = user.user_id;
			}
		}
		return userId;
	}


	public void setContent(String content) {
		this.content = content;
	}

	public void setCttime(String ctime) {
		this.ctime = ctime;
	}

	
	public void setId(int id) {
		this.id = id;
	}

	public void setReadStatus(int status) {
		this.status = status == 1 ? STATUS_READED : STATUS_UNREAD;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	@Override
	public String toString() {
		return "EMessage [id=" + id + ", title=" + title + ", content=" + content + ", url=" + url + ", ctime="
				+ ctime + ", status=" + status + "]";
	}

}
