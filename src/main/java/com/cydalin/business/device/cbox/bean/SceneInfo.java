package com.cydalin.business.device.cbox.bean;

import java.util.ArrayList;

/**
 * Scene entry of a family's scene list; its fields match CGetSceneInfoResPayload.
 */
public class SceneInfo {
    public int id;
    public String name;
    public int type;
    public ArrayList<Instruction> cmds;

    @Override
    public String toString() {
        return "SceneInfo [id=" + id + ", name=" + name + ", type=" + type + ", cmds=" + cmds + "]";
    }
}
