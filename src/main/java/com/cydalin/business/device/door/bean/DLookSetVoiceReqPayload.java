/*
 * Request payload that carries a volume value and the password. valid() returns 0 for any input,
 * and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLookSetVoiceReqPayload extends ReqPayload {

    public int voice;
    public String pwd;

    public DLookSetVoiceReqPayload(int voice, String pwd) {
        this.voice = voice;
        this.pwd = pwd;

    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    /**
     * The output includes the password text as given, and a null pwd prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "DLookSetVoiceReqPayload{" +
                "voice=" + voice +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
