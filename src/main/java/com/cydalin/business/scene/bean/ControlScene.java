/*
 * Holds one control scene: its identity and display fields, a mode, an optional timer, a two-level
 * list of triggers and the device commands it runs. Commands are grouped per device id in
 * InstructionWrapper entries, kept in the order each device was first seen;
 * addInstructionWithoutId numbers each new command from maxId and addInternal files it under its
 * device. Triggers are top-level IntelligentBean entries, and a bean whose dev_id is "group"
 * carries condition lists whose values are lists of child beans, addressed by a (firstId,
 * secondId) pair where -1 means none. The trigger add methods also record the chosen pair in
 * selFristId, selSecondId and isSelectChange. The SceneBean constructor builds a scene and
 * normalises trigger values through toTrigger, and toBean turns a scene back into a SceneBean.
 */
package com.cydalin.business.scene.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.cbox.bean.SceneInfo;
import com.cydalin.business.device.outlet.bean.OutletReqPayload;
import com.cydalin.business.device.switcher.bean.SwitchOnReqPayload;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.DeepCopyUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ControlScene implements Cloneable {
    public static final int DEFAULT_ROOT = -1;
    public static final int ENABLE_OFF = 0;
    public static final int ENABLE_ON = 1;
    /**
     * Values for mode; every constructor starts at MODE_ONEKEY_CTRL, and only the SceneBean
     * constructor can set another.
     */
    public static final int MODE_INTELLIGENT_CTRL = 3;
    public static final int MODE_ONEKEY_CTRL = 1;
    public static final int MODE_TIMRER_CTRL = 2;
    private static final String TAG = "ControlScene";
    public String desc;
    public int enable;
    public boolean isAbnormity;
    public boolean isMutex;
    public boolean isSelectChange;
    public boolean isSureOneKeyCtrl;
    public String name;
    public int sceneId;
    public String icon;
    public int zone_id;
    public int selFristId;
    public int selSecondId;
    public int delay;
    /**
     * Highest command id handed out so far. It starts at -1, so the first command added through
     * addInstructionWithoutId gets id 0 and the next gets 1; removing a command does not lower it.
     */
    protected int maxId;
    /**
     * One wrapper per device id, found by a linear scan over devId; each wrapper keeps that
     * device's commands in insertion order.
     */
    private ArrayList<InstructionWrapper> cmds;
    private int mode;
    private TimerBean timing;
    /**
     * Top-level triggers; null until a SceneBean with triggers, setTrigger or an add method fills
     * it, and set back to null by removeIntelligent.
     */
    private ArrayList<IntelligentBean> trigger;

    /**
     * Each constructor sets the same defaults: enabled, one-key mode, the zone of GroupNode.root
     * read at construction time, no selection (-1, -1) and an empty command list.
     */
    public ControlScene(int sceneId, String name) {
        this.icon = "icon_lights_on";
        this.desc = "";
        this.enable = ENABLE_ON;
        this.isAbnormity = false;
        this.isMutex = false;
        this.isSelectChange = false;
        this.selFristId = -1;
        this.selSecondId = -1;
        this.isSureOneKeyCtrl = false;
        this.zone_id = GroupNode.root.groupId;
        this.maxId = -1;
        this.mode = MODE_ONEKEY_CTRL;
        this.cmds = new ArrayList();
        this.sceneId = sceneId;
        this.name = name;
    }

    public ControlScene(int sceneId, String name, String icon) {
        this.icon = "icon_lights_on";
        this.desc = "";
        this.enable = ENABLE_ON;
        this.isAbnormity = false;
        this.isMutex = false;
        this.isSelectChange = false;
        this.selFristId = -1;
        this.selSecondId = -1;
        this.isSureOneKeyCtrl = false;
        this.zone_id = GroupNode.root.groupId;
        this.maxId = -1;
        this.mode = MODE_ONEKEY_CTRL;
        this.cmds = new ArrayList();
        this.sceneId = sceneId;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Builds a scene from a SceneInfo using only its id and name; every other field keeps the
     * defaults.
     */
    public ControlScene(SceneInfo sceneInfo) {
        this.icon = "icon_lights_on";
        this.desc = "";
        this.enable = ENABLE_ON;
        this.isAbnormity = false;
        this.isMutex = false;
        this.isSelectChange = false;
        this.selFristId = -1;
        this.selSecondId = -1;
        this.isSureOneKeyCtrl = false;
        this.zone_id = GroupNode.root.groupId;
        this.maxId = -1;
        this.mode = MODE_ONEKEY_CTRL;
        this.cmds = new ArrayList();
        this.sceneId = sceneInfo.id;
        this.name = sceneInfo.name;
        if (sceneInfo.cmds != null && sceneInfo.cmds.isEmpty()) {
        }
    }

    public ControlScene(SceneBean sceneBean) {
        this.icon = "icon_lights_on";
        this.desc = "";
        this.enable = ENABLE_ON;
        this.isAbnormity = false;
        this.isMutex = false;
        this.isSelectChange = false;
        this.selFristId = -1;
        this.selSecondId = -1;
        this.isSureOneKeyCtrl = false;
        this.zone_id = GroupNode.root.groupId;
        this.maxId = -1;
        this.mode = MODE_ONEKEY_CTRL;
        this.cmds = new ArrayList();
        this.sceneId = sceneBean.id;
        this.name = sceneBean.name;
        this.mode = sceneBean.mode;
        // isSureOneKeyCtrl becomes true only for one-key mode; other modes keep the default false.
        if (this.mode == MODE_ONEKEY_CTRL) {
            this.isSureOneKeyCtrl = true;
        }
        this.icon = sceneBean.icon;
        this.timing = sceneBean.timing;
        this.enable = sceneBean.enable;
        this.desc = sceneBean.desc;
        this.delay = sceneBean.delay;
        this.zone_id = sceneBean.zone_id;
        if (sceneBean.trigger != null) {
            // toTrigger rewrites condition values in place and returns the same list, so nested
            // group conditions end up holding IntelligentBean lists.
            this.trigger = toTrigger(sceneBean.getTrigger());
        }
        // Each command gets a fresh id from maxId, replacing the id it came with. Example:
        // commands on devices A, B, A get ids 0, 1, 2 and cmds becomes [A:{0,2}, B:{1}].
        if (sceneBean.cmds != null && !sceneBean.cmds.isEmpty()) {
            for (Instruction instruction : sceneBean.cmds) {
                addInstructionWithoutId(instruction);
            }
        }
    }

    /**
     * Files the instruction under the wrapper for its dev_id, appending a new wrapper the first
     * time that device is seen. A null dev_id never matches an existing wrapper, so each such
     * instruction gets a wrapper of its own.
     */
    private void addInternal(Instruction instruction) {
        InstructionWrapper instructionWrap = getInstructionWrap(instruction.dev_id);
        if (instructionWrap == null) {
            instructionWrap = new InstructionWrapper();
            instructionWrap.devId = instruction.dev_id;
            this.cmds.add(instructionWrap);
        }
        instructionWrap.instructions.add(instruction);
    }

    /**
     * Returns the wrapper for devId, or null when indexOfInstructionWrap reports no match.
     */
    private InstructionWrapper getInstructionWrap(String devId) {
        int indexOfInstructionWrap = indexOfInstructionWrap(devId);
        if (indexOfInstructionWrap < 0) {
            return null;
        }
        return this.cmds.get(indexOfInstructionWrap);
    }

    /**
     * Returns the index of the first wrapper whose devId equals the argument, skipping null
     * wrappers; a null devId or no match gives -1.
     */
    private int indexOfInstructionWrap(String devId) {
        if (devId != null) {
            int i = 0;
            while (i < this.cmds.size()) {
                InstructionWrapper instructionWrapper = this.cmds.get(i);
                if (instructionWrapper == null || !devId.equals(instructionWrapper.devId)) {
                    i++;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * With afterId == -1 the trigger is appended at the end. Otherwise it goes right after the
     * top-level trigger whose id is afterId. If no trigger has that id, nothing is added and the
     * selection is unchanged.
     */
    public void addFirstTrigger(int afterId, IntelligentBean intelligentBean) {
        // The list is created here so the first add works on a scene that was loaded without
        // triggers.
        if (this.trigger == null) {
            this.trigger = new ArrayList<>();
        }
        if (afterId != -1) {
            for (int i2 = 0; i2 < this.trigger.size(); i2++) {
                if (afterId == this.trigger.get(i2).id) {
                    this.trigger.add(i2 + 1, intelligentBean);
                    this.selFristId = intelligentBean.id;
                    this.selSecondId = -1;
                    this.isSelectChange = true;
                    return;
                }
            }
            // An unknown afterId adds nothing, though the list may just have been created empty
            // above.
            return;
        }
        this.trigger.add(intelligentBean);
        this.selFristId = intelligentBean.id;
        this.selSecondId = -1;
        this.isSelectChange = true;
    }

    public void addInstructionWithoutId(Instruction instruction) {
        // A null instruction is ignored and consumes no id.
        if (instruction != null) {
            // Increment first, then assign: with maxId at 4 the instruction gets id 5 and maxId
            // becomes 5.
            this.maxId++;
            instruction.id = this.maxId;
            addInternal(instruction);
        }
    }

    /**
     * Adds a child trigger under top-level trigger firstId. With firstId == -1, the child is
     * wrapped in a new "group" bean holding one "contain" condition and appended at the end. If
     * trigger firstId is a group and secondId == -1, a new "contain" condition holding the child is
     * added to it. If trigger firstId is a group and secondId is set, the child goes right after
     * child secondId in every condition list that holds secondId. If trigger firstId is not a
     * group, a new group holding the child is inserted right after it. Each path that adds the
     * child also selects it.
     */
    public void addSecondTrigger(int firstId, int secondId, IntelligentBean intelligentBean) {
        // Created on demand, as in addFirstTrigger.
        if (this.trigger == null) {
            this.trigger = new ArrayList<>();
        }
        if (firstId == -1) {
            IntelligentBean group = new IntelligentBean("group");
            ArrayList children = new ArrayList();
            children.add(intelligentBean);
            group.addCndBean("contain", 1, children);
            this.trigger.add(group);
            this.selFristId = group.id;
            this.selSecondId = intelligentBean.id;
            this.isSelectChange = true;
            return;
        }
        // The scan does not stop after a match, so a later top-level trigger with the same id is
        // handled as well.
        for (int i3 = 0; i3 < this.trigger.size(); i3++) {
            IntelligentBean parent = this.trigger.get(i3);
            if (parent.id == firstId) {
                if (parent.dev_id.equals("group")) {
                    ArrayList<CndBean> cndList = parent.getCndList();
                    if (secondId != -1) {
                        for (int i4 = 0; i4 < cndList.size(); i4++) {
                            CndBean cndBean = cndList.get(i4);
                            // Group condition values are treated as lists of child beans, the
                            // shape parseTrigger leaves them in.
                            ArrayList children = (ArrayList) cndBean.val;
                            // A condition with a null child list ends the search over the
                            // remaining conditions of this group.
                            if (children == null) {
                                break;
                            }
                            int i5 = 0;
                            while (true) {
                                if (i5 >= children.size()) {
                                    break;
                                } else if (((IntelligentBean) children.get(i5)).id == secondId) {
                                    // Inserting at i5 + 1 puts the child directly after sibling
                                    // secondId. The break is needed because the next element is
                                    // now the new child, and matching it again would insert a
                                    // second time.
                                    children.add(i5 + 1, intelligentBean);
                                    this.selFristId = parent.id;
                                    this.selSecondId = intelligentBean.id;
                                    this.isSelectChange = true;
                                    break;
                                } else {
                                    i5++;
                                }
                            }
                        }
                    } else {
                        ArrayList children = new ArrayList();
                        children.add(intelligentBean);
                        parent.addCndBean("contain", 1, children);
                        this.selFristId = parent.id;
                        this.selSecondId = intelligentBean.id;
                        this.isSelectChange = true;
                    }
                } else {
                    // A trigger that is not a group is kept, and a new group holding the child is
                    // inserted directly after it rather than nested inside it.
                    IntelligentBean group = new IntelligentBean("group");
                    ArrayList children = new ArrayList();
                    children.add(intelligentBean);
                    group.addCndBean("contain", 1, children);
                    this.trigger.add(i3 + 1, group);
                    this.selFristId = group.id;
                    this.selSecondId = intelligentBean.id;
                    this.isSelectChange = true;
                }
            }
        }
    }

    /**
     * Counts every command across all wrappers and allows another only while the count is below
     * cmd_limit from the smart config, or below 50 when no config is loaded. Example: with no
     * config, 49 commands returns true and 50 returns false. A null or empty cmds always returns
     * true.
     */
    public boolean checkOperation() {
        if (this.cmds != null && !this.cmds.isEmpty()) {
            int count = 0;
            for (int i2 = 0; i2 < this.cmds.size(); i2++) {
                if (!(this.cmds.get(i2) == null || this.cmds.get(i2).instructions == null)) {
                    count += this.cmds.get(i2).instructions.size();
                }
            }
            // The limit is read on every call, so a config loaded later takes effect at once.
            SmartSceneConfig smartConfig = SceneManager.getInstance().getSmartConfig();
            return count < (smartConfig != null ? smartConfig.cmd_limit : 50);
        }
        return true;
    }

    /**
     * Sums the condition-list sizes of all top-level triggers and returns false once that total
     * reaches trigger_limit. Example: two triggers with 1 and 2 conditions and trigger_limit 3
     * give false. With no smart config loaded there is no limit.
     */
    public boolean checkTrigger(int firstId, int secondId) {
        SmartSceneConfig smartConfig = SceneManager.getInstance().getSmartConfig();
        if (smartConfig != null) {
            int count = 0;
            if (this.trigger != null) {
                for (int i4 = 0; i4 < this.trigger.size(); i4++) {
                    IntelligentBean intelligentBean = this.trigger.get(i4);
                    if (intelligentBean != null) {
                        count += intelligentBean.getCndList().size();
                    }
                }
            }
            if (count >= smartConfig.trigger_limit) {
                return false;
            }
        }
        return true;
    }

    /**
     * super.clone copies every field by reference. The timer, the triggers and the command list
     * are then replaced by copies, so editing those parts of the clone leaves this scene's
     * parts unchanged.
     */
    @Override
    public ControlScene clone() throws CloneNotSupportedException {
        ControlScene controlScene = (ControlScene) super.clone();
        controlScene.sceneId = this.sceneId;
        controlScene.name = this.name;
        if (this.timing != null) {
            controlScene.timing = this.timing.clone();
        }
        if (this.trigger != null) {
            controlScene.trigger = DeepCopyUtils.deepCopyBeans(this.trigger);
        }
        controlScene.mode = this.mode;
        controlScene.enable = this.enable;
        controlScene.icon = this.icon;
        controlScene.zone_id = this.zone_id;
        if (this.cmds != null) {
            // The copy keeps wrapper order. Each wrapper goes through InstructionWrapper.clone,
            // which also clones each Instruction, so the two scenes share no command lists.
            ArrayList cmdsCopy = new ArrayList(this.cmds.size());
            Iterator it = this.cmds.iterator();
            while (it.hasNext()) {
                cmdsCopy.add((InstructionWrapper) ((InstructionWrapper) it.next()).clone());
            }
            controlScene.cmds = cmdsCopy;
        }
        return controlScene;
    }

    /**
     * Scenes are equal when they share a class and sceneId, whatever their names, commands or
     * triggers differ.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (this.sceneId != ((ControlScene) obj).sceneId) {
            result = false;
        }
        return result;
    }

    /**
     * Index-based access to wrappers; returns null instead of throwing when i is outside 0 to size
     * - 1.
     */
    public InstructionWrapper get(int i) {
        if (i < 0 || i >= this.cmds.size()) {
            return null;
        }
        return this.cmds.get(i);
    }

    /**
     * Returns the live list, so a caller's changes alter this scene directly.
     */
    public ArrayList<InstructionWrapper> getCmds() {
        return this.cmds;
    }

    /**
     * One entry per wrapper in cmds order, so each device id appears once; a wrapper with a null
     * devId adds a null entry.
     */
    public List<String> getDependedDevices() {
        ArrayList devIds = new ArrayList();
        Iterator<InstructionWrapper> it = this.cmds.iterator();
        while (it.hasNext()) {
            devIds.add(it.next().devId);
        }
        return devIds;
    }

    /**
     * Finds the device's wrapper, then its first instruction with that id; null when either is
     * missing.
     */
    public Instruction getInstructionBy(String devId, int instructionId) {
        InstructionWrapper instructionWrap = getInstructionWrap(devId);
        Instruction instruction = null;
        if (instructionWrap == null) {
            return null;
        }
        int indexOfInstruction = instructionWrap.indexOfInstruction(instructionId);
        if (indexOfInstruction >= 0) {
            instruction = instructionWrap.instructions.get(indexOfInstruction);
        }
        return instruction;
    }

    /**
     * ArrayList.clone is shallow: adding to or removing from the result leaves the scene's list
     * unchanged, but the Instruction objects are shared. An unknown device gives a new empty list.
     */
    public List<Instruction> getInstructionsBy(String devId) {
        ArrayList instructions;
        InstructionWrapper instructionWrap = getInstructionWrap(devId);
        if (instructionWrap == null) {
            instructions = new ArrayList();
        } else {
            instructions = (ArrayList) instructionWrap.instructions.clone();
        }
        return instructions;
    }

    public int getMode() {
        return this.mode;
    }

    public TimerBean getTiming() {
        return this.timing;
    }

    /**
     * firstId is a top-level trigger id, and secondId is a child id, or -1 for the top-level
     * trigger itself. Children are looked up only inside group triggers, and the first match wins.
     */
    public IntelligentBean getTrigger(int firstId, int secondId) {
        // -1 never names a top-level trigger, and a null or empty list has nothing to search.
        if (firstId == -1 || this.trigger == null || this.trigger.isEmpty()) {
            return null;
        }
        for (int i3 = 0; i3 < this.trigger.size(); i3++) {
            IntelligentBean intelligentBean = this.trigger.get(i3);
            if (intelligentBean.id == firstId) {
                if (secondId == -1) {
                    return intelligentBean;
                }
                // For a trigger that is not a group, a secondId other than -1 finds nothing and
                // the scan goes on to later triggers.
                if (intelligentBean.dev_id.equals("group")) {
                    ArrayList<CndBean> cndList = intelligentBean.getCndList();
                    for (int i4 = 0; i4 < cndList.size(); i4++) {
                        CndBean cndBean = cndList.get(i4);
                        if (cndBean.getVal() != null) {
                            ArrayList children = (ArrayList) cndBean.getVal();
                            if (children != null) {
                                for (int i5 = 0; i5 < children.size(); i5++) {
                                    IntelligentBean child = (IntelligentBean) children.get(i5);
                                    if (child.id == secondId) {
                                        return child;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public ArrayList<IntelligentBean> getTrigger() {
        return this.trigger;
    }

    /**
     * True when a wrapper exists for devId, even one whose instruction list is empty.
     */
    public boolean hasInstruction(String devId) {
        return indexOfInstructionWrap(devId) >= 0;
    }

    /**
     * Depends only on sceneId, matching equals; for example scene 7 hashes to 38.
     */
    @Override
    public int hashCode() {
        return this.sceneId + 31;
    }

    /**
     * Turns a condition value into a number through its string form. For ordinary keys 25.9
     * becomes 25, since intValue drops the fraction; for temp and humi 25.5 stays 25.5 as a float.
     * Conditions keyed "contain" hold child lists and are left untouched, and a value that does
     * not parse as a number stays as it was because the exception is caught and ignored.
     */
    public void parseCnd(CndBean cndBean) {
        if (cndBean != null && cndBean.key != null && !cndBean.key.equals("contain")) {
            try {
                String key = cndBean.key;
                // temperature and humidity keep their fraction, other values become integers
                if (!key.equals("temp") && !key.equals("humi")) {
                    cndBean.val = Double.valueOf(String.valueOf(cndBean.val)).intValue();
                } else {
                    cndBean.val = Double.valueOf(String.valueOf(cndBean.val)).floatValue();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Round-trips value through Gson JSON to turn a generic parsed structure, such as lists of
     * maps, into a list of IntelligentBean. It then recurses: each condition of a group bean is
     * parsed as a nested trigger list, and conditions of other beans go through parseCnd. A value
     * that serialises to JSON null returns null.
     */
    public ArrayList<IntelligentBean> parseTrigger(Object value) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<IntelligentBean>>() {
        }.getType();
        ArrayList<IntelligentBean> triggers = gson.fromJson(gson.toJson(value), type);
        if (triggers == null) {
            return null;
        }
        for (int i = 0; i < triggers.size(); i++) {
            IntelligentBean intelligentBean = triggers.get(i);
            // Null beans and beans without dev_id stay in the list but their conditions are not
            // normalised.
            if (!(intelligentBean == null || intelligentBean.dev_id == null)) {
                ArrayList<CndBean> cndList = intelligentBean.cnd;
                if (cndList != null) {
                    for (CndBean cndBean : cndList) {
                        if (cndBean != null) {
                            if (intelligentBean.dev_id.equals("group")) {
                                cndBean.val = parseTrigger(cndBean.val);
                            } else {
                                parseCnd(cndBean);
                            }
                        }
                    }
                }
            }
        }
        return triggers;
    }

    /**
     * Takes over the editable fields of another scene while keeping this sceneId, maxId and
     * selection. The timer, trigger list and command list are assigned by reference, so afterwards
     * both scenes share them.
     */
    public void readFrom(ControlScene controlScene) {
        this.name = controlScene.name;
        this.timing = controlScene.timing;
        this.trigger = controlScene.trigger;
        this.mode = controlScene.mode;
        this.enable = controlScene.enable;
        this.icon = controlScene.icon;
        this.zone_id = controlScene.zone_id;
        this.cmds = controlScene.cmds;
        this.isAbnormity = controlScene.isAbnormity;
        this.isMutex = controlScene.isMutex;
        this.desc = controlScene.desc;
        this.isSureOneKeyCtrl = controlScene.isSureOneKeyCtrl;
        this.delay = controlScene.delay;
    }

    /**
     * Removes one command by id. When it was the device's last command, the wrapper is removed as
     * well, so this path leaves no empty wrapper behind.
     */
    public void removeInstruction(String devId, int instructionId) {
        if (devId != null) {
            InstructionWrapper instructionWrap = getInstructionWrap(devId);
            if (instructionWrap != null) {
                int indexOfInstruction = instructionWrap.indexOfInstruction(instructionId);
                if (indexOfInstruction >= 0) {
                    instructionWrap.instructions.remove(indexOfInstruction);
                    if (instructionWrap.instructions.isEmpty()) {
                        removeInstructionsBy(devId);
                    }
                }
            }
        }
    }

    public void removeInstructionsBy(String devId) {
        if (devId != null) {
            int indexOfInstructionWrap = indexOfInstructionWrap(devId);
            if (indexOfInstructionWrap >= 0) {
                this.cmds.remove(indexOfInstructionWrap);
            }
        }
    }

    /**
     * Removes commands of one device that carry the given action, with rules set by the device
     * category from DeviceCenter. A null or empty action removes the device's whole wrapper, and
     * an unknown device removes nothing. Each instruction in the wrapper must have a non-null
     * action.
     */
    public void removeInstructionsBy(String devId, String action, String channel) {
        if (devId == null) {
            return;
        }
        if (action == null || action.isEmpty()) {
            removeInstructionsBy(devId);
            return;
        }
        Device device = DeviceCenter.getInstance().getDevice(devId);
        if (device != null) {
            int indexOfInstructionWrap = indexOfInstructionWrap(devId);
            if (indexOfInstructionWrap >= 0) {
                ArrayList<Instruction> instructions = this.cmds.get(indexOfInstructionWrap).instructions;
                if (instructions != null) {
                    // Walks backwards so that removing the entry at index does not shift entries
                    // not yet visited. Once the wrapper empties and is removed from cmds, the loop
                    // ends because the list is empty.
                    for (int index = instructions.size() - 1; index >= 0; index--) {
                        Instruction instruction = instructions.get(index);
                        if (instruction.action.equals(action)) {
                            switch (device.category) {
                                case Switcher:
                                    // With a channel, only that channel is dropped from the switch
                                    // payload. Example: channels [1, 2, 3] and channel 2 rewrite
                                    // the payload to [1, 3] and keep the instruction, while [2]
                                    // alone removes the instruction.
                                    if (channel != null && !channel.isEmpty()) {
                                        SwitchOnReqPayload switchOnReqPayload = (SwitchOnReqPayload) new SwitchOnReqPayload(null).fromJson(instruction.payload);
                                        if (switchOnReqPayload == null) {
                                            // A payload that does not parse, or has no channel
                                            // array, ends the whole method, leaving the
                                            // instructions visited before it as already changed.
                                            return;
                                        }
                                        String[] channels = switchOnReqPayload.channels;
                                        if (channels != null) {
                                            ArrayList remaining = new ArrayList();
                                            int i = 0;
                                            while (i < channels.length) {
                                                if (!channels[i].equals(channel)) {
                                                    remaining.add(channels[i]);
                                                }
                                                i++;
                                            }
                                            if (!remaining.isEmpty()) {
                                                instruction.payload = new SwitchOnReqPayload((String[]) remaining.toArray(new String[remaining.size()])).toJson();
                                                // This break leaves the switch, not the loop, so
                                                // earlier instructions with the same action are
                                                // still visited.
                                                break;
                                            } else {
                                                instructions.remove(index);
                                                if (instructions.isEmpty()) {
                                                    this.cmds.remove(indexOfInstructionWrap);
                                                    break;
                                                }
                                            }
                                        } else {
                                            return;
                                        }
                                    } else {
                                        // Without a channel, every instruction with the matching
                                        // action is removed whole.
                                        instructions.remove(index);
                                        if (instructions.isEmpty()) {
                                            this.cmds.remove(indexOfInstructionWrap);
                                            break;
                                        }
                                    }
                                    break;
                                case Outlet:
                                    // Same channel rules as the switch case, using
                                    // OutletReqPayload.
                                    if (channel != null && !channel.isEmpty()) {
                                        OutletReqPayload outletReqPayload = (OutletReqPayload) new OutletReqPayload().fromJson(instruction.payload);
                                        if (outletReqPayload == null) {
                                            return;
                                        }
                                        String[] channels = outletReqPayload.channels;
                                        if (channels != null) {
                                            ArrayList remaining = new ArrayList();
                                            int i2 = 0;
                                            while (i2 < channels.length) {
                                                if (!channels[i2].equals(channel)) {
                                                    remaining.add(channels[i2]);
                                                }
                                                i2++;
                                            }
                                            if (!remaining.isEmpty()) {
                                                instruction.payload = new OutletReqPayload((String[]) remaining.toArray(new String[remaining.size()])).toJson();
                                                break;
                                            } else {
                                                instructions.remove(index);
                                                if (instructions.isEmpty()) {
                                                    this.cmds.remove(indexOfInstructionWrap);
                                                    break;
                                                }
                                            }
                                        } else {
                                            return;
                                        }
                                    } else {
                                        instructions.remove(index);
                                        if (instructions.isEmpty()) {
                                            this.cmds.remove(indexOfInstructionWrap);
                                            break;
                                        }
                                    }
                                    break;
                                // These categories carry no channels, so each matching instruction
                                // is removed whatever channel is given.
                                case LedLight:
                                case IPC:
                                case Doorbell:
                                    instructions.remove(index);
                                    if (instructions.isEmpty()) {
                                        this.cmds.remove(indexOfInstructionWrap);
                                        break;
                                    } else {
                                        break;
                                    }
                                case CentralBox:
                                    // For a central box, a channel leaves its commands unchanged;
                                    // without one each matching instruction is removed.
                                    if (channel != null && !channel.isEmpty()) {
                                        break;
                                    } else {
                                        instructions.remove(index);
                                        if (instructions.isEmpty()) {
                                            this.cmds.remove(indexOfInstructionWrap);
                                            break;
                                        }
                                    }
                                    break;
                                // Commands of any other category are kept.
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops all triggers. getTrigger() then returns null, and the add methods create a new list.
     */
    public void removeIntelligent() {
        this.trigger = null;
    }

    /**
     * With secondId == -1, the top-level trigger firstId is removed. Otherwise, inside a group, the
     * first child with id secondId is removed from each condition list. Condition lists left empty
     * are dropped, and the group itself is dropped once no condition remains. A trigger that is not
     * a group is left alone when secondId is set. Both loops run backwards so that removals do not
     * skip entries.
     */
    public void removeTrigger(int firstId, int secondId) {
        if (this.trigger == null) {
            return;
        }
        for (int i3 = this.trigger.size() - 1; i3 > -1; i3--) {
            IntelligentBean intelligentBean = this.trigger.get(i3);
            if (firstId == intelligentBean.id) {
                if (secondId == -1) {
                    this.trigger.remove(i3);
                    return;
                }
                if (intelligentBean.dev_id.equals("group")) {
                    ArrayList<CndBean> cndList = intelligentBean.getCndList();
                    // A group without a condition list is removed outright.
                    if (cndList == null) {
                        this.trigger.remove(i3);
                        return;
                    }
                    for (int i4 = cndList.size() - 1; i4 > -1; i4--) {
                        ArrayList children = (ArrayList) cndList.get(i4).val;
                        // A condition with a null child list ends the scan over the remaining
                        // conditions, as in addSecondTrigger.
                        if (children == null) {
                            break;
                        }
                        for (int i5 = 0; i5 < children.size(); i5++) {
                            if (((IntelligentBean) children.get(i5)).id == secondId) {
                                // The break right after the removal keeps the index from moving
                                // past the removed child; only the first matching child in each
                                // list goes.
                                children.remove(i5);
                                break;
                            }
                        }
                        if (children.isEmpty()) {
                            cndList.remove(i4);
                        }
                    }
                    if (cndList.isEmpty()) {
                        this.trigger.remove(i3);
                    }
                }
            }
        }
    }

    /**
     * Unlike the SceneBean constructor, this leaves isSureOneKeyCtrl unchanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTiming(TimerBean timerBean) {
        this.timing = timerBean;
    }

    /**
     * Replaces top-level trigger firstId, or with secondId set, its child secondId in each
     * condition list of a group. The replacement keeps the position of the entry it replaces.
     */
    public void setTrigger(int firstId, int secondId, IntelligentBean intelligentBean) {
        // The same guard as getTrigger: -1 or a null or empty list changes nothing.
        if (firstId == -1 || this.trigger == null || this.trigger.isEmpty()) {
            return;
        }
        for (int i3 = 0; i3 < this.trigger.size(); i3++) {
            IntelligentBean parent = this.trigger.get(i3);
            if (parent.id == firstId) {
                if (secondId == -1) {
                    this.trigger.set(i3, intelligentBean);
                    return;
                }
                if (parent.dev_id.equals("group")) {
                    ArrayList<CndBean> cndList = parent.getCndList();
                    for (int i4 = 0; i4 < cndList.size(); i4++) {
                        CndBean cndBean = cndList.get(i4);
                        if (cndBean.getVal() != null) {
                            ArrayList children = (ArrayList) cndBean.getVal();
                            if (children != null) {
                                for (int i5 = 0; i5 < children.size(); i5++) {
                                    if (((IntelligentBean) children.get(i5)).id == secondId) {
                                        // Removing and then inserting at i5 keeps the position.
                                        // The break stops the new bean from being matched again.
                                        children.remove(i5);
                                        children.add(i5, intelligentBean);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole list by reference, without the normalisation toTrigger performs.
     */
    public void setTrigger(ArrayList<IntelligentBean> triggers) {
        this.trigger = triggers;
    }

    /**
     * Copies the scalar fields, then the timer and triggers. If either copy throws, the error is
     * logged and the bean keeps whatever was set before the failure.
     */
    public SceneBean toBean() {
        SceneBean sceneBean = new SceneBean();
        sceneBean.id = this.sceneId;
        sceneBean.name = this.name;
        sceneBean.mode = this.mode;
        sceneBean.icon = this.icon;
        sceneBean.enable = this.enable;
        sceneBean.desc = this.desc;
        sceneBean.delay = this.delay;
        sceneBean.zone_id = this.zone_id;
        try {
            if (this.timing != null) {
                sceneBean.timing = this.timing.clone();
            }
            if (this.trigger != null) {
                sceneBean.trigger = DeepCopyUtils.deepCopyBeans(this.trigger);
            }
        } catch (Exception unused) {
            Logger.error("ControlScene.toBean", "克隆失败!");
        }
        // Commands are flattened wrapper by wrapper, so ids keep their values but come out grouped
        // by device: [A:{0,2}, B:{1}] gives 0, 2, 1. The Instruction objects are added as they
        // are, not copied.
        if (!this.cmds.isEmpty()) {
            Iterator<InstructionWrapper> it = this.cmds.iterator();
            while (it.hasNext()) {
                sceneBean.cmds.addAll(it.next().instructions);
            }
        }
        return sceneBean;
    }

    public SceneInfo toSceneInfo() {
        return null;
    }

    /**
     * Leaves out mode, desc, delay and the selection fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ControlScene{");
        sb.append("sceneId=" + this.sceneId);
        sb.append(", zone_id=" + this.zone_id);
        sb.append(", timing=" + this.timing);
        sb.append(", trigger=" + this.trigger);
        sb.append(", name='" + this.name + '\'');
        sb.append(", icon='" + this.icon + '\'');
        sb.append(", cmds=" + this.cmds);
        sb.append(", enable=" + this.enable);
        sb.append(", isAbnormity=" + this.isAbnormity);
        sb.append(", isMutex=" + this.isMutex);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Normalises the list in place and returns it: condition values of group beans become nested
     * IntelligentBean lists through parseTrigger, and others go through parseCnd. Every bean and
     * condition here must be non-null, since neither is checked, while parseTrigger skips nulls.
     */
    public ArrayList<IntelligentBean> toTrigger(ArrayList<IntelligentBean> triggers) {
        if (triggers == null) {
            return null;
        }
        for (IntelligentBean intelligentBean : triggers) {
            ArrayList<CndBean> cndList = intelligentBean.cnd;
            if (cndList != null) {
                for (CndBean cndBean : cndList) {
                    if ("group".equals(intelligentBean.dev_id)) {
                        cndBean.val = parseTrigger(cndBean.val);
                    } else {
                        parseCnd(cndBean);
                    }
                }
            }
        }
        return triggers;
    }

    /**
     * Replaces the device's commands with the contents of list, creating the wrapper when needed.
     * Ids are kept as given and maxId does not move. An empty list leaves an empty wrapper in
     * cmds, and a null list changes nothing.
     */
    public void updateInstructions(String devId, List<Instruction> list) {
        if (list != null) {
            InstructionWrapper instructionWrap = getInstructionWrap(devId);
            if (instructionWrap == null) {
                instructionWrap = new InstructionWrapper();
                instructionWrap.devId = devId;
                this.cmds.add(instructionWrap);
            }
            instructionWrap.instructions.clear();
            instructionWrap.instructions.addAll(list);
        }
    }

    /**
     * An inner class, so each wrapper belongs to an enclosing ControlScene; super.clone keeps that
     * same enclosing reference.
     */
    public class InstructionWrapper implements Cloneable {
        public String devId;
        public ArrayList<Instruction> instructions;

        public InstructionWrapper() {
            this.instructions = new ArrayList<>();
        }

        /**
         * Builds a new list of cloned instructions, so the copy and the original share no
         * Instruction objects.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            InstructionWrapper instructionWrapper = (InstructionWrapper) super.clone();
            instructionWrapper.devId = this.devId;
            instructionWrapper.instructions = new ArrayList<>();
            Iterator<Instruction> it = this.instructions.iterator();
            while (it.hasNext()) {
                instructionWrapper.instructions.add((Instruction) it.next().clone());
            }
            return instructionWrapper;
        }

        /**
         * Index of the first instruction with this id, skipping null entries; -1 when there is
         * none.
         */
        public int indexOfInstruction(int instructionId) {
            int index = 0;
            while (index < this.instructions.size()) {
                Instruction instruction = this.instructions.get(index);
                if (instruction == null || instruction.id != instructionId) {
                    index++;
                } else {
                    return index;
                }
            }
            return -1;
        }

        /**
         * Prints the instructions before devId.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("InstructionWrapper{");
            sb.append("instructions=" + this.instructions);
            sb.append(", devId='" + this.devId + '\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
