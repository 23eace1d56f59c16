/*
 * Request body naming a scene id and a list of command ids. cmd_ids starts as an empty list, so
 * callers can add to it without creating one.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class CDelSceneCmdReqPayload extends ReqPayload {
    public int id;
    public ArrayList<Integer> cmd_ids = new ArrayList<>();


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        // A negative id gives -1; id 0 passes.
        if (id < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CDelSceneCmdReqPayload [id=" + id + ", cmd_ids=" + cmd_ids + "]";
    }
}
