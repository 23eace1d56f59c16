/*
 * One scene command holding a dev_id, an action, a payload string, a type and an id. The
 * no-argument constructor draws a fresh id from SceneTextUtil.nextUniqueIdB. The int constructor
 * ignores its argument and skips the draw, so id stays 0. toString leaves out type.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.business.scene.display.SceneTextUtil;

public class Instruction implements Cloneable{
    public String payload;
    public int id;
    public int type;
    public String dev_id;
    public String action;

    public Instruction() {
        this.type = 1;
        this.id = SceneTextUtil.nextUniqueIdB();
    }

    // Leaves the id unassigned.
    public Instruction(int i) {
        this.type = 1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy keeps the source's id rather than drawing a new one, so a clone and its
        // original carry the same id.
        Instruction copy = (Instruction) super.clone();
        copy.id = id;
        copy.type = type;
        copy.dev_id = dev_id;
        copy.action = action;
        copy.payload = payload;
        return copy;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Instruction{");
        sb.append("payload='").append(payload).append('\'');
        sb.append(", id=").append(id);
        sb.append(", dev_id='").append(dev_id).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
