/*
 * Request carrying a message alert level, with the session token already set by the base
 * constructor before this constructor runs.
 */
package com.cydalin.business.user.bean;

public class SetMsgAlertLevelReq extends AbsSetUserExtendInfoReq {

    /**
     * 消息推送等级
     */
    public int msg_alert_level;

    public SetMsgAlertLevelReq(int msgAlertLevel) {
        msg_alert_level = msgAlertLevel;
    }
}
