/*
 * Request body for adding a scene, holding an id, a name, a type that starts at 1 and an
 * Instruction list that starts empty; the reply object is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import android.text.TextUtils;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class CAddSceneReqPayload extends ReqPayload {
    public int id;
    public String name;
    public int type = 1;
    public ArrayList<Instruction> cmds = new ArrayList<Instruction>();


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        // A negative id, or a null or empty name, gives -1; id 0 with name "a" gives 0.
        if (id < 0 || TextUtils.isEmpty(name)){
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "AddScene [id=" + id + ", name=" + name + ", type=" + type + "]";
    }

}
