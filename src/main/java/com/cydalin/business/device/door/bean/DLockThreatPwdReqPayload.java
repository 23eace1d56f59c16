/*
 * Request payload that carries the current password and a threat password, the second in both
 * plain and encrypted string form. valid() returns 0 without checking any field, and the reply is
 * a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLockThreatPwdReqPayload extends ReqPayload {
    public String pwd;
    public String threat_pwd;
    public String threat_pwd_encry;

    public DLockThreatPwdReqPayload(String pwd, String threat_pwd, String threat_pwd_encry) {
        this.pwd = pwd;
        this.threat_pwd = threat_pwd;
        this.threat_pwd_encry = threat_pwd_encry;

    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
