/*
 * Request payload that carries a list of channel ids. valid always returns 0, and newResPayload
 * gives a plain ResPayload rather than a subclass, so the reply has no typed fields of its own.
 */
package com.cydalin.business.device.switcher.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

/********************************************************
 @ClassName  : OpenReqPayload
 @Description: 开关开请求参数
 ********************************************************/
public class OpenReqPayload extends ReqPayload {
    public ArrayList<String> channels;

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }
}
