/*
 * Mutable pair of a home id and a message alert level. Both are set in the constructor and can be
 * changed through setters. toString prints them under their snake_case field names.
 */
package com.cydalin.business.family.bean;

public class FamilyLevelSettingParam {
	private int home_id;
	private int msg_alert_level;
	
	public FamilyLevelSettingParam(int homeId, int level) {
		this.home_id = homeId;
		this.msg_alert_level = level;
	}
	
	public int getHomeId() {
		return home_id;
	}

	public int getMsgAlertLevel() {
		return msg_alert_level;
	}

	public void setHomeId(final int homeId) {
		this.home_id = homeId;
	}

	public void setMsgAlertLevel(final int msgAlertLevel) {
		this.msg_alert_level = msgAlertLevel;
	}
	
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyLevelSettingParam{");
		sb.append("home_id=").append(home_id);
		sb.append(", msg_alert_level=").append(msg_alert_level);
		sb.append('}');
		return sb.toString();
	}
}
