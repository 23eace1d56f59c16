/*
 * A request body for changing one family's alert level. The constructor reads the session token
 * when it runs, so build the request after sign-in, right before sending it.
 */
package com.cydalin.business.family.bean;

import com.cydalin.business.user.session.UserPrefs;

/**
 * Sets one family's message alert level (FamilyMsgLevelInfo.MSG_ALERT_LEVEL_*).
 */
public class SetFamilyMsgLevelReq {
    public String user_token;
    public int home_id;
    public int msg_alert_level;

    public SetFamilyMsgLevelReq(int homeId, int msgAlertLevel) {
        this.user_token = UserPrefs.getToken();
        this.home_id = homeId;
        this.msg_alert_level = msgAlertLevel;
    }
}
