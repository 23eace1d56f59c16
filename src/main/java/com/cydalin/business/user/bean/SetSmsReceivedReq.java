/*
 * Request that turns a yes/no SMS choice into the 1/2 codes of EUserExtendInfo, plus the base
 * class's session token.
 */
package com.cydalin.business.user.bean;

public class SetSmsReceivedReq extends AbsSetUserExtendInfoReq {
    public int is_receive_sms = EUserExtendInfo.MSG_ALERT_SMS_ON;

    public SetSmsReceivedReq(boolean isReceivedSms) {
        // true maps to 1 and false to 2, always overwriting the field's default of 1.
        is_receive_sms =
                (isReceivedSms)? EUserExtendInfo.MSG_ALERT_SMS_ON : EUserExtendInfo.MSG_ALERT_SMS_OFF;
    }
}
