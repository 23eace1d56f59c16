/*
 * Response that holds status, message and a list of DlockMemberBindInfo. result stays null until
 * it is assigned, and in that case toString() prints result=null.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class DlockGetMemberBindResPayload extends ResPayload  {

    /**
     * status : 200
     * msg : ok
     */

    public int status;
    public String msg;
    public ArrayList<DlockMemberBindInfo> result;

    @Override
    public String toString() {
        return "DlockGetMemberBindResPayload{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

}
