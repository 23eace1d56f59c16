/*
 * Request body for updating a scene with an id, a name and an Instruction list. Unlike the add
 * request, it has no type field, cmds starts null, and valid() accepts a negative id or empty
 * name.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class CUpdateSceneReqPayload extends ReqPayload {
    public int id;
    public String name;
    public ArrayList<Instruction> cmds;


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "UpdateScene [id=" + id + ", name=" + name + ", cmds=" + cmds + "]";
    }

}
