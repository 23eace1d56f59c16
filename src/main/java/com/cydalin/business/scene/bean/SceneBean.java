/*
 * One scene record with its commands, triggers and an optional timer. Defaults are mode 1, icon
 * "1", empty desc, zone_id 0, enable 1, empty cmds and trigger lists, and a null timing. The
 * accessors hand out and store list references directly, so a list passed in or got back stays
 * shared with the bean.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.business.device.cbox.bean.Instruction;

import java.util.ArrayList;

public class SceneBean{
    public int id;
    public String name;
    public int mode=1;
    public String icon="1";
    public String desc = "";
    public int delay;
    /**
     * zone_id has no accessor and is reached only through the public field.
     */
    public int zone_id=0;
    public ArrayList<Instruction> cmds= new ArrayList<>();
    public ArrayList<IntelligentBean> trigger = new ArrayList<>();
    public int enable=1;
    /**
     * Stays null until setTiming or a direct assignment supplies a TimerBean.
     */
    public TimerBean timing;
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getMode() {
        return mode;
    }
    public String getIcon() {
        return icon;
    }
    public String getDesc() {
        return desc;
    }
    public int getDelay() {
        return delay;
    }
    public ArrayList<Instruction> getCmds() {
        return cmds;
    }
    public ArrayList<IntelligentBean> getTrigger() {
        return trigger;
    }
    public int getEnable() {
        return enable;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setDelay(int delay) {
        this.delay = delay;
    }
    /**
     * No null check is made, so passing null replaces the default empty list.
     */
    public void setCmds(ArrayList<Instruction> cmds) {
        this.cmds = cmds;
    }
    public void setTrigger(ArrayList<IntelligentBean> trigger) {
        this.trigger = trigger;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
    public TimerBean getTiming() {
        return timing;
    }
    public void setTiming(TimerBean timing) {
        this.timing = timing;
    }
}
