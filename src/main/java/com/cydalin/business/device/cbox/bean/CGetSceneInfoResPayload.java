/*
 * Reply body created by CGetSceneReqPayload.newResPayload. It holds a scene id, name, type and an
 * Instruction list that stays null unless filled.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class CGetSceneInfoResPayload extends ResPayload {
    public int id;
    public String name;
    public int type;
    public ArrayList<Instruction> cmds;

    @Override
    public String toString() {
        return "SScene [id=" + id + ", name=" + name + ", type=" + type
                + ", cmds=" + cmds + "]";
    }

}
