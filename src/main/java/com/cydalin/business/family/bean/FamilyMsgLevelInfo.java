/*
 * Alert level and home name for one home, in the form getFamilyMsgLevel delivers them. The ALL,
 * NORMAL and NONE constants are 2, 3 and 10, so the levels are not consecutive numbers.
 */
package com.cydalin.business.family.bean;

public class FamilyMsgLevelInfo {
	
	public static final int MSG_ALERT_LEVEL_ALL = 2;
	public static final int MSG_ALERT_LEVEL_NORMAL = 3;
	public static final int MSG_ALERT_LEVEL_NONE = 10;
	
	private int home_id;
	private int msg_alert_level;
	private String home_name;
	
	public int getHomeId() {
		return home_id;
	}
	public String getHomeName() {
		return home_name;
	}

	public int getMsgAlertLevel() {
		return msg_alert_level;
	}

	public void setHomeId(final int homeId) {
		this.home_id = homeId;
	}

	public void setHomeName(final String homeName) {
		this.home_name = homeName;
	}
	public void setMsgAlertLevel(final int msgAlertLevel) {
		this.msg_alert_level = msgAlertLevel;
	}
}
