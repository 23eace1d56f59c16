/*
 * Request payload keyed by home id, user token and member id. Because newResPayload() returns
 * DlockGetMemberBindResPayload, the reply is read as a list of DlockMemberBindInfo entries.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlockGetMemberBindReqPayload extends ReqPayload {
    public int home_id;
    public String user_token;
    public int member_id;


    public DlockGetMemberBindReqPayload(int home_id, String user_token, int member_id) {
        this.home_id = home_id;
        this.user_token = user_token;
        this.member_id = member_id;
    }

    @Override
    public ResPayload newResPayload() {
        return new DlockGetMemberBindResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }


}
