/*
 * Request body with a list of user ids and a message string. valid() accepts every instance, null
 * fields included, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.List;

public class CBoxSysMsgReqPayload extends ReqPayload {

    public List<Integer> user_ids;
    public String msg;


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    public int valid() {
        return 0;
    }

}
