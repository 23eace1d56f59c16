/*
 * Holds the SMS notification setting as 1 for on or 2 for off, defaulting to on.
 */
package com.cydalin.business.user.bean;

public class EUserExtendInfo {
    public static final int MSG_ALERT_SMS_ON = 1; // 短信通知开启
    public static final int MSG_ALERT_SMS_OFF = 2; // 短信通知关闭

    public int is_receive_sms = MSG_ALERT_SMS_ON;

    /**
     * Only the value 1 counts as on; 2, 0 or any other value gives false.
     */
    public boolean isToReceiveSms() {
        return (is_receive_sms == MSG_ALERT_SMS_ON);
    }

}
