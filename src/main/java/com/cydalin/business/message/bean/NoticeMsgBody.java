/*
 * Notice body fields on top of BaseBody: an int sid and two flags, with box starting false and
 * remind starting true.
 */
package com.cydalin.business.message.bean;

public class NoticeMsgBody extends BaseBody {

	private int sid;
	private boolean box = false;
	private boolean remind = true;
	
	public int getSid() {
		return sid;
	}
	
	public boolean isBox() {
		return box;
	}

	public boolean isRemind() {
		return remind;
	}

	public void setBox(boolean box) {
		this.box = box;
	}

	public void setRemind(boolean remind) {
		this.remind = remind;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}
}
