/*
 * Builds the expandable list in which a user picks what one device should do when a one-key scene
 * runs, and turns those picks back into scene instructions. The constructor finds the device and
 * the scene being edited, then fills rows with one group per device, channel or night light, each
 * holding the choice read from the scene's existing instructions. Switcher rows are added later,
 * inside the extend data callback. Every group shows the entries of labels as its children;
 * toggleChild sets or clears the choice in row[2], and syncCommands converts all rows into
 * instructions and writes them into the scene. For switchers and outlets, a child view can also
 * send its action straight to the device.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.light.bean.LedSetModeReq;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletReqPayload;
import com.cydalin.business.device.switcher.bean.SwitchOnReqPayload;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.ExtendData;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键控制操作列
 * 针对不同的设备有进行不同的操作
 */
public class OneKeyOperationAdapter extends BaseExpandableListAdapter {

    /**
     * Used by expandAllGroups, which opens every group whenever the row set or a choice changes.
     */
    private ExpandableListView listView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * syncCommands does nothing while this is false; it starts as true and no shown code changes
     * it.
     */
    private boolean syncEnabled = true;
    /**
     * Option texts for the current device type, loaded from a string array by the init methods or
     * loadSwitcherExtend. All groups share them as their children. Builders and state readers
     * compare row[2] against these entries by index, so the index order decides which action a
     * choice means. While the array is empty, groups have no children.
     */
    String[] labels = new String[0];
    /**
     * Null when the id is not known to DeviceCenter. Most methods dereference it without a check,
     * so they rely on a known device.
     */
    Device device;
    /**
     * The scene being edited, taken once from SceneManager. It is read to restore existing choices
     * and is updated by syncCommands.
     */
    ControlScene scene;
    /**
     * 每组数据: id、名称、已选操作
     */
    ArrayList<String[]> rows = new ArrayList<String[]>();
    /**
     * Shows the progress dialog and throttled toasts. It is built from the context cast to
     * BaseSpotmauActivity, so the adapter needs that activity type as its context.
     */
    LoadingHelper loadingHelper;//加载

    /**
     * deviceId is looked up in DeviceCenter. An unknown id leaves rows and labels empty, so the list
     * shows nothing. Switcher rows are filled later, after the extend data request answers, not
     * here.
     */
    public OneKeyOperationAdapter(Context context, ExpandableListView listView, String deviceId) {
        this.context = context;
        this.listView = listView;
        loadingHelper = new LoadingHelper((BaseSpotmauActivity) context);
        inflater = LayoutInflater.from(context);
        device = DeviceCenter.getInstance().getDevice(deviceId);
        scene = SceneManager.getInstance().getEditingScene();
        if (null != device) {
            // Each init path sets labels before it builds its rows, because the state lookups
            // return entries of labels.
            switch (device.category) {
                case Outlet://插排
                    initOutlet();
                    break;
                case SensorInfrared://红外传感器
                    initInfrared();
                    break;
                case LedLight:
                    if (((LightDevice) device).isWhiteLight()) {
                        initWhiteLight();
                    } else {
                        initColorLight();
                    }
                    break;
                case Switcher://开关
                    // This path returns with rows still empty; the callback adds the rows and
                    // refreshes the list.
                    loadSwitcherExtend();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A light device has exactly one row, added by initWhiteLight, so only rows.get(0) is read.
     */
    private void addWhiteLightInstruction(List<Instruction> instructions) {
        Instruction instruction = buildWhiteLightInstruction(rows.get(0));
        if (null != instruction) {
            instructions.add(instruction);
        }
    }

    /**
     * The parameter is one row. An empty selection, or a label not listed, returns null, so the
     * caller adds no instruction.
     */
    private Instruction buildWhiteLightInstruction(String[] row) {
        if (null == row || row.length == 0) {
            return null;
        }
        Instruction instruction = new Instruction();
        // labels[0] maps to turn on and labels[1] to turn off; both carry an empty JSON payload.
        if (row[2].equals(labels[0])) {
            instruction.action = "/ctrl/turn_on_light";
            instruction.payload = "{}";
        } else if (row[2].equals(labels[1])) {
            instruction.action = "/ctrl/turn_off_light";
            instruction.payload = "{}";
        } else {
            return null;
        }
        instruction.dev_id = device.id;
        return instruction;
    }

    /**
     * Reads the single row that initColorLight adds.
     */
    private void addColorLightInstruction(List<Instruction> instructions) {
        Instruction instruction = buildColorLightInstruction(rows.get(0));
        if (null != instruction) {
            instructions.add(instruction);
        }
    }

    /**
     * Maps the chosen label to an LED mode: labels[0] to 2, labels[1] to 1, labels[2] to 3, and
     * labels[3] to turning off. This is the inverse of getColorLightState. Example: row[2] equal
     * to labels[2] gives mode 3, action /ctrl/set_mode and the payload of LedSetModeReq(3, 0,
     * 12000, 100).
     */
    private Instruction buildColorLightInstruction(String[] row) {
        if (null == row || row.length == 0) {
            return null;
        }
        Instruction instruction = new Instruction();
        //mode 为 -1 时关闭灯光
        int mode = -1;
        if (row[2].equals(labels[0])) {
            mode = 2;
        } else if (row[2].equals(labels[1])) {
            mode = 1;
        } else if (row[2].equals(labels[2])) {
            mode = 3;
        } else if (row[2].equals(labels[3])) {
            mode = -1;
            instruction.action = "/ctrl/turn_off_light";
            instruction.payload = "{}";
        } else {
            return null;
        }
        // Mode -1 marks the off choice, which already set its own action and payload, so the
        // set_mode payload is built only for the three colour modes.
        if (-1 != mode) {
            instruction.action = "/ctrl/set_mode";
            instruction.payload = new LedSetModeReq(mode, 0, 12000, 100).toJson();
        }
        instruction.dev_id = device.id;
        return instruction;
    }

    /**
     * Walks all rows. A light row produces its own turn on or turn off instruction right away.
     * Channel rows are gathered into on and off lists, and each list then becomes at most one
     * instruction that carries all of its channels. Example: ch1 on, ch2 off and ch3 on give a
     * switch-on payload with ch1 and ch3, plus a switch-off payload with ch2. Rows with an empty
     * choice add nothing.
     */
    private void addSwitcherInstructions(List<Instruction> instructions) {
        ArrayList<String> OnChannel = new ArrayList<String>();
        ArrayList<String> OffChannel = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            if (row[0].equals("light")) {
                if (row[2].equals(labels[0])) {
                    instructions.add(buildInstruction("/ctrl/turn_on_light"));
                } else if (row[2].equals(labels[1])) {
                    instructions.add(buildInstruction("/ctrl/turn_off_light"));
                }
            } else {
                if (row[2].equals(labels[0])) {
                    OnChannel.add(row[0]);
                } else if (row[2].equals(labels[1])) {
                    OffChannel.add(row[0]);
                }
            }
        }
        Instruction onInstruction = buildChannelInstruction("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath(), OnChannel);
        Instruction offInstruction = buildChannelInstruction("/" + CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath(), OffChannel);
        if (null != onInstruction) {
            instructions.add(onInstruction);
        }
        if (null != offInstruction) {
            instructions.add(offInstruction);
        }
    }

    /**
     * Works like addSwitcherInstructions, but the night light row is compared with the fixed texts
     * 打开 and 关闭, the same texts initOutlet and toggleChild store for it. Channel lists are sent
     * through buildOutletInstruction with state 1 for on and 2 for off.
     */
    private void addOutletInstructions(List<Instruction> instructions) {
        ArrayList<String> OnChannel = new ArrayList<String>();
        ArrayList<String> OffChannel = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            if (row[0].equals("light")) {
                if (row[2].equals("打开")) {
                    instructions.add(buildInstruction("/ctrl/turn_on_light"));
                } else if (row[2].equals("关闭")) {
                    instructions.add(buildInstruction("/ctrl/turn_off_light"));
                }
            } else {
                if (row[2].equals(labels[0])) {
                    OnChannel.add(row[0]);
                } else if (row[2].equals(labels[1])) {
                    OffChannel.add(row[0]);
                }
            }
        }
        Instruction onInstruction = buildOutletInstruction(OnChannel.toArray(new String[OnChannel.size()]), 1);
        Instruction offInstruction = buildOutletInstruction(OffChannel.toArray(new String[OffChannel.size()]), 2);
        if (null != onInstruction) {
            instructions.add(onInstruction);
        }
        if (null != offInstruction) {
            instructions.add(offInstruction);
        }
    }

    /**
     * Adds one row made of the device id, the device name and the current choice.
     */
    private void initWhiteLight() {
        labels = context.getResources().getStringArray(R.array.onkey_trigger_ledlight_operation_white);
        String[] row = new String[3];
        row[0] = device.id;
        row[1] = device.name;
        row[2] = getWhiteLightState();
        rows.add(row);
    }

    /**
     * The first turn on or turn off instruction for this device decides the state. It returns an
     * empty string, meaning no choice, when there is no scene or no such instruction.
     */
    private String getWhiteLightState() {
        String state = "";
        if (null != scene) {
            List<Instruction> instructions = scene.getInstructionsBy(device.id);
            for (Instruction instruction : instructions) {
                if ("/ctrl/turn_off_light".equals(instruction.action)) {
                    //白灯打开 关闭
                    state = labels[1];
                    break;
                } else if ("/ctrl/turn_on_light".equals(instruction.action)) {
                    state = labels[0];
                    break;
                }
            }
        }
        return state;
    }

    /**
     * Adds a single row like initWhiteLight, but with the four-entry colour option set.
     */
    private void initColorLight() {
        labels = context.getResources().getStringArray(R.array.onkey_trigger_ledlight_operation);
        String[] row = new String[3];
        row[0] = device.id;
        row[1] = device.name;
        row[2] = getColorLightState();
        rows.add(row);
    }

    /**
     * The first turn off instruction, or the first set_mode instruction whose parsed mode is 1, 2
     * or 3, decides the state. A set_mode with any other mode, or a payload that fails to parse,
     * is skipped and the search goes on.
     */
    private String getColorLightState() {
        String state = "";
        if (null != scene) {
            List<Instruction> instructions = scene.getInstructionsBy(device.id);
            for (Instruction instruction : instructions) {
                if ("/ctrl/turn_off_light".equals(instruction.action)) {
                    state = labels[3];
                    break;
                } else if ("/ctrl/set_mode".equals(instruction.action)) {
                    LedSetModeReq modeReq = JsonUtils.fromJson2(instruction.payload, LedSetModeReq.class);
                    if (null != modeReq) {
                        if (modeReq.mode == 1) {
                            state = labels[1];
                            break;
                        } else if (modeReq.mode == 2) {
                            state = labels[0];
                            break;
                        } else if (modeReq.mode == 3) {
                            state = labels[2];
                            break;
                        }
                    }
                }
            }
        }
        return state;
    }

    /**
     * Adds a single row whose choice is the defence state found by getInfraredState.
     */
    private void initInfrared() {
        labels = context.getResources().getStringArray(R.array.onkey_trigger_defense_operation);
        String[] row = new String[3];
        row[0] = device.id;
        row[1] = device.name;
        row[2] = getInfraredState();
        rows.add(row);
    }

    /**
     * 初始化插排设备数据
     */
    private void initOutlet() {
        // Builds one row per channel, plus one row for the night light if the outlet has one.
        labels = context.getResources().getStringArray(R.array.onkey_trigger_outlet_operation);
        Outlet outlet = (Outlet) device;
        List<Instruction> instructions = null;
        if (null != scene) {
            instructions = scene.getInstructionsBy(device.id);
        }
        int channelNumber = 0;//通道数
        // For this product id only the regular channels are listed; for other outlets, USB
        // channels are added to the count.
        if (2403 == outlet.productId) {
            channelNumber = outlet.getChannelNumber();
        } else {
            channelNumber = outlet.getUsbChannelNumber() + outlet.getChannelNumber();
        }
        // Rows are added from the highest channel down, so three channels give ch3, ch2, ch1 in
        // that order.
        for (int id = channelNumber; id > 0; id--) {
            String[] row = new String[3];
            row[0] = "ch" + id;
            row[1] = outlet.getChannelName(row[0]);
            row[2] = "";
            if (null != instructions && !instructions.isEmpty()) {
                for (Instruction instruction : instructions) {
                    // Every instruction that names the channel is checked without stopping, so a
                    // later matching switch-on or switch-off overrides an earlier one.
                    if (containsChannel(instruction.payload, row[0])) {
                        if (instruction.action.equals("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath())) {
                            row[2] = labels[0];
                        } else if (instruction.action.equals("/" + CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath())) {
                            row[2] = labels[1];
                        }
                    }
                }
            }
            rows.add(row);
        }
        // 小夜灯
        if (outlet.isHasNightLight()) {
            String[] row = new String[3];
            row[0] = "light";
            row[1] = "小夜灯";
            row[2] = "";
            // The night light row stores the fixed texts instead of labels entries; the last light
            // instruction in the list wins.
            if (null != instructions) {
                for (Instruction instruction : instructions) {
                    if (instruction.action.equals("/ctrl/turn_on_light")) {
                        row[2] = "打开";
                    } else if (instruction.action.equals("/ctrl/turn_off_light")) {
                        row[2] = "关闭";
                    }
                }
            }
            rows.add(row);
        }
    }

    /**
     * Builds an instruction for this device that has no parameters, using an empty JSON object as
     * its payload.
     */
    public Instruction buildInstruction(String action) {
        Instruction instruction = new Instruction();
        instruction.action = action;
        instruction.payload = "{}";
        instruction.dev_id = device.id;
        return instruction;
    }

    /**
     * Returns null for a null or empty list so that callers skip it. Otherwise it copies the list
     * into an array for the SwitchOnReqPayload JSON.
     */
    public Instruction buildChannelInstruction(String action, ArrayList<String> channels) {
        if (null == channels || channels.size() == 0) {
            return null;
        }
        String[] channelArray = new String[channels.size()];
        for (int a = 0; a < channels.size(); a++) {
            channelArray[a] = channels.get(a);
        }
        String payload = new SwitchOnReqPayload(channelArray).toJson();
        Instruction instruction = new Instruction();
        instruction.action = action;
        instruction.payload = payload;
        instruction.dev_id = device.id;
        return instruction;
    }

    /**
     * labels[0] maps to cancelling defence and labels[1] to setting it, mirroring
     * getInfraredState. Any other choice, including empty, returns null.
     */
    public Instruction buildDefInstruction(String[] value) {
        if (null == value || value.length == 0) {
            return null;
        }
        Instruction instruction = new Instruction();
        if (value[2].equals(labels[0])) {
            instruction.action = "/ctrl/cancel_def";
        } else if (value[2].equals(labels[1])) {
            instruction.action = "/ctrl/set_def";
        } else {
            return null;
        }
        instruction.dev_id = device.id;
        instruction.payload = "{}";
        return instruction;
    }

    /**
     * State 1 gives a switch-on and state 2 a switch-off; both use the same OutletReqPayload of
     * channels. Any other state, or an empty channel array, returns null.
     */
    public Instruction buildOutletInstruction(String[] channels, int state) {
        Outlet outlet = (Outlet) device;
        if (null == channels || channels.length == 0 || null == outlet) {
            return null;
        }
        Instruction instruction = new Instruction();
        instruction.dev_id = device.id;
        if (state == 1) {//开
            instruction.action = "/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath();
            instruction.payload = new OutletReqPayload(channels).toJson();
        } else if (state == 2) {//关
            instruction.action = "/" + CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath();
            instruction.payload = new OutletReqPayload(channels).toJson();
        } else {
            return null;
        }
        return instruction;
    }

    public void loadSwitcherExtend() {
        // labels must be set before the request, because getChildrenCount and the callback both
        // read it.
        labels = context.getResources().getStringArray(R.array.onkey_trigger_switch_operation);
        loadingHelper.showProgress("正在获取" + device.name + "的操作");
        final SwitcherDevice switcherDevice = (SwitcherDevice) device;
        if (null != switcherDevice) {
            // Rows are built only when this callback runs. Until then the list stays empty, with
            // the progress dialog showing.
            switcherDevice.reqExtendData(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    ExtendData extendData = (ExtendData) data;
                    loadingHelper.dismissProgress();
                    List<String> OnChannel = new ArrayList<String>();
                    List<String> OffChannel = new ArrayList<String>();
                    String state = "";
                    if (null != scene) {
                        List<Instruction> instructions = scene.getInstructionsBy(device.id);
                        if (null != instructions) {
                            for (Instruction instruction : instructions) {
                                // Collects the channels of every switch-on and switch-off
                                // instruction for this device. A light instruction sets the night
                                // light state, and the last one found wins.
                                if (instruction.action.equals("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath())) {
                                    // An instance with no channels is created only so its fromJson
                                    // can parse the stored payload. A payload that fails to parse
                                    // is skipped with continue.
                                    SwitchOnReqPayload payload = new SwitchOnReqPayload(null);
                                    payload = (SwitchOnReqPayload) payload.fromJson(instruction.payload);
                                    if (payload == null) {
                                        continue;
                                    }
                                    for (String channel : payload.channels) {
                                        OnChannel.add(channel);
                                    }
                                } else if (instruction.action.equals("/" + CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath())) {
                                    SwitchOnReqPayload payload = new SwitchOnReqPayload(null);
                                    payload = (SwitchOnReqPayload) payload.fromJson(instruction.payload);
                                    if (payload == null) {
                                        continue;
                                    }
                                    for (String channel : payload.channels) {
                                        OffChannel.add(channel);
                                    }
                                } else if (instruction.action.equals("/ctrl/turn_on_light")) {//开
                                    state = labels[0];
                                } else if (instruction.action.equals("/ctrl/turn_off_light")) {//关
                                    state = labels[1];
                                }
                            }
                        }
                    }
                    // Channels are numbered from 1 upward. A channel found in both lists shows as
                    // on, because the on list is checked first.
                    for (int id = 1; id <= switcherDevice.getChannelNumber(); id++) {
                        String[] row = new String[3];
                        row[0] = "ch" + id;
                        row[1] = switcherDevice.getChannelName(row[0]);
                        if (OnChannel.contains(row[0])) {
                            row[2] = labels[0];
                        } else if (OffChannel.contains(row[0])) {
                            row[2] = labels[1];
                        } else {
                            row[2] = "";
                        }
                        rows.add(row);
                    }
                    // 小夜灯
                    if (switcherDevice.isHasNightLight()) {
                        String[] row = new String[3];
                        row[0] = "light";
                        row[1] = "小夜灯";
                        row[2] = state;
                        rows.add(row);
                    }
                    // The groups were added after the list was first shown, so the view must be
                    // told to refresh and the new groups expanded.
                    notifyDataSetChanged();
                    expandAllGroups();
                }
            });
        }

    }

    /**
     * Tapping the child that is already chosen clears the choice; tapping any other child replaces
     * it. For a light row, the fixed text is stored by position: 0 stores 打开 and any other
     * position stores 关闭. The row array is changed in place, and nothing reaches the scene until
     * syncCommands runs.
     */
    public void toggleChild(int groupPosition, int childPosition) {
        String[] group = (String[]) getGroup(groupPosition);
        String child = "";
        if (group[0].equals("light")) {
            if (childPosition == 0) {
                child = "打开";
            } else {
                child = "关闭";
            }
        } else {
            child = (String) getChild(groupPosition, childPosition);
        }
        if (group[2].equals(child)) {
            group[2] = "";
        } else {
            group[2] = child;
        }
        notifyDataSetChanged();
        expandAllGroups();
    }

    /**
     * Parses the payload as an OutletReqPayload. An unparsable payload, or one with no channel
     * array, yields false.
     */
    public boolean containsChannel(String value, String channel) {
        boolean found = false;
        OutletReqPayload payload = new OutletReqPayload(null);
        payload = (OutletReqPayload) payload.fromJson(value);
        String[] channels = payload == null ? null : payload.channels;
        if (null != channels) {
            for (int i = 0; i < channels.length; i++) {
                // Matching is on the exact string, so ch1 does not match ch10.
                if (channels[i].equals(channel)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Skipped while the list has no adapter set, since the groups cannot be expanded before then.
     */
    public void expandAllGroups() {
        if (listView.getAdapter() != null) {
            int groupCount = getGroupCount();
            for (int a = 0; a < groupCount; a++) {
                listView.expandGroup(a);
            }
        }
    }

    /**
     * set_def maps to labels[1] and cancel_def to labels[0], and the first match decides. With no
     * scene or no match, the state is empty.
     */
    public String getInfraredState() {
        String state = "";
        if (null != scene) {
            List<Instruction> instructions = scene.getInstructionsBy(device.id);
            for (Instruction instruction : instructions) {
                if (instruction.action.equals("/ctrl/set_def")) {
                    state = labels[1];
                    break;
                } else if (instruction.action.equals("/ctrl/cancel_def")) {
                    state = labels[0];
                    break;
                }
            }
        }
        return state;
    }

    /**
     * Rebuilds this device's instructions from the current rows. A non-empty result replaces the
     * device's instructions in the scene. An empty result removes any that exist, which clears the
     * device from the scene. The scene is handed back to SceneManager only when one of these
     * changes was made.
     */
    public void syncCommands() {
        if (syncEnabled && null != scene) {
            List<Instruction> instructions = new ArrayList<Instruction>();
            boolean flagFlush = false;
            if (null != device) {
                switch (device.category) {
                    case Switcher://开关
                        addSwitcherInstructions(instructions);
                        break;
                    case Outlet://插排
                        addOutletInstructions(instructions);
                        break;
                    case SensorInfrared://红外传感器
                        // The infrared sensor has the single row added by initInfrared.
                        Instruction instruction = buildDefInstruction(rows.get(0));
                        if (null != instruction) {
                            instructions.add(instruction);
                        }
                        break;
                    case LedLight:
                        if (((LightDevice) device).isWhiteLight()) {
                            addWhiteLightInstruction(instructions);
                        } else {
                            addColorLightInstruction(instructions);
                        }
                    default:
                        break;
                }
            }
            if (instructions.size() != 0) {
                scene.updateInstructions(device.id, instructions);
                flagFlush = true;
            } else if (null != scene.getInstructionsBy(device.id)) {
                scene.removeInstructionsBy(device.id);
                flagFlush = true;
            }
            if (flagFlush) {
                SceneManager.getInstance().setEditingScene(scene);
            }
        }
    }

    /**
     * The group position is ignored, so every group offers the same options.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return labels[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds reports true over these.
        return childPosition;
    }

    /**
     * Shows one option of a group. It ticks the option if it is the stored choice and, for
     * switchers and outlets, adds a button that sends that action to the device at once. The view
     * holder is created on first inflate and reused when the view is recycled.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String[] row = (String[]) getGroup(groupPosition);
        final String child = (String) getChild(groupPosition, childPosition);
        final SceneBeanViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_onekeyoperation_listitem, parent, false);
            convertView.setTag(holder = new SceneBeanViewHolder());
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_onekeyoperationitem_operationName);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.tv_onekeyoperationitem_operationImg);
            holder.container = (LinearLayout) convertView.findViewById(R.id.btn_try_it);
            holder.divider = convertView.findViewById(R.id.tv_onekeyoperationitem_img);
        } else {
            holder = (SceneBeanViewHolder) convertView.getTag();
        }

        // A light row shows a fixed on or off text by position, whatever the labels entry is, so
        // the text must match what toggleChild stores.
        String lightText = "";
        if (childPosition == 0) {//开
            lightText = "打开";
        } else {//关
            lightText = "关闭";
        }
        if ("light".equals(row[0])) {
            holder.nameText.setText(lightText);
        } else {
            holder.nameText.setText(child);
        }
        if (null != device) {
            switch (device.category) {
                case Switcher://开关
                    holder.container.setVisibility(View.VISIBLE);
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A command is sent only when the device is reachable remotely;
                            // otherwise a throttled toast is shown.
                            if (!device.isRemoteConnected()) {
                                loadingHelper.showThrottledToast(2131099919);
                            } else {
                                SwitcherDevice switcherDevice = (SwitcherDevice) device;
                                if ("light".equals(row[0])) {//关或者开的操作
                                    // For the night light, on or off is decided from the text
                                    // shown, not from the labels entry.
                                    switcherDevice.light("打开".equals(holder.nameText.getText()), new ResultCallback() {
                                        @Override
                                        public void onResultCallback(int code, Object data) {
                                            Boolean isSuccess = (Boolean) data;
                                            // Only response code 200 shows the success toast; any
                                            // other code shows the failure toast.
                                            if (code == 200) {
                                                loadingHelper.showThrottledToast(2131100923);
                                            } else {
                                                loadingHelper.showThrottledToast(2131100922);
                                            }
                                        }
                                    });
                                } else {
                                    // Only the first two labels send a command; any other option
                                    // does nothing when clicked.
                                    if (child.equals(labels[0])) {
                                        switcherDevice.on(new String[]{row[0]}, new ResultCallback() {
                                            @Override
                                            public void onResultCallback(int code, Object data) {
                                                Boolean isSuccess = (Boolean) data;
                                                if (code == 200) {
                                                    loadingHelper.showThrottledToast(2131100923);
                                                } else {
                                                    loadingHelper.showThrottledToast(2131100922);
                                                }
                                            }
                                        });
                                    } else if (child.equals(labels[1])) {
                                        switcherDevice.off(new String[]{row[0]}, new ResultCallback() {
                                            @Override
                                            public void onResultCallback(int code, Object data) {
                                                Boolean isSuccess = (Boolean) data;
                                                if (code == 200) {
                                                    loadingHelper.showThrottledToast(2131100923);
                                                } else {
                                                    loadingHelper.showThrottledToast(2131100922);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                    break;
                case Outlet://插排
                    holder.container.setVisibility(View.VISIBLE);
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!device.isRemoteConnected()) {
                                loadingHelper.showThrottledToast(2131099919);
                            } else if (row[0].equals("light")) {
                                Outlet outlet = (Outlet) device;
                                if ("打开".equals(holder.nameText.getText())) {
                                    outlet.openTheOutletLigth(new ResultCallback() {
                                        @Override
                                        public void onResultCallback(int code, Object data) {
                                            Boolean isSuccess = (Boolean) data;
                                            if (code == 200) {
                                                loadingHelper.showThrottledToast(2131100923);
                                            } else {
                                                loadingHelper.showThrottledToast(2131100922);
                                            }
                                        }
                                    });
                                } else {
                                    outlet.closeTheOutletLigth(new ResultCallback() {
                                        @Override
                                        public void onResultCallback(int code, Object data) {
                                            Boolean isSuccess = (Boolean) data;
                                            if (code == 200) {
                                                loadingHelper.showThrottledToast(2131100923);
                                            } else {
                                                loadingHelper.showThrottledToast(2131100922);
                                            }
                                        }
                                    });
                                }
                            } else {
                                Outlet outlet = (Outlet) device;
                                if (child.equals(labels[0])) {
                                    outlet.openTheOutlet(new String[]{row[0]}, new ResultCallback() {
                                        @Override
                                        public void onResultCallback(int code, Object data) {
                                            Boolean isSuccess = (Boolean) data;
                                            if (code == 200) {
                                                loadingHelper.showThrottledToast(2131100923);
                                            } else {
                                                loadingHelper.showThrottledToast(2131100922);
                                            }
                                        }
                                    });
                                } else if (child.equals(labels[1])) {
                                    outlet.closeTheOutlet(new String[]{row[0]}, new ResultCallback() {
                                        @Override
                                        public void onResultCallback(int code, Object data) {
                                            Boolean isSuccess = (Boolean) data;
                                            if (code == 200) {
                                                loadingHelper.showThrottledToast(2131100923);
                                            } else {
                                                loadingHelper.showThrottledToast(2131100922);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // The tick is shown when the row's stored choice equals this option. For a light row, it
        // is also shown when the choice equals the fixed text for this position.
        if (row[2].equals(child) || ("light".equals(row[0]) && row[2].equals(lightText))) {
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }
        // The divider is hidden under the last option of each group.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child per labels entry, so the count is zero until labels is loaded.
        return labels.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rows.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return rows.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only the name text view is looked up, and it is fetched again on every call, so the
        // holder's other fields stay unset here.
        String[] group = (String[]) getGroup(groupPosition);
        final SceneBeanViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_onekeyname_listitem, parent, false);
            convertView.setTag(holder = new SceneBeanViewHolder());
        } else {
            holder = (SceneBeanViewHolder) convertView.getTag();
        }
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_onekeyoperationitem_keyName);
        if (null != device) {
            // Categories that list channels show a header per group: the channel name, or the raw
            // id such as ch2 when the name is null or empty. For other categories the header is
            // hidden, because the single group is the device itself.
            switch (device.category) {
                case Switcher:
                case Outlet:
                case IPC:
                case Doorbell:
                    holder.nameText.setVisibility(View.VISIBLE);
                    if (null == group[1] || group[1].equals("")) {
                        holder.nameText.setText(group[0]);
                    } else {
                        holder.nameText.setText(group[1]);
                    }
                    break;
                default:
                    holder.nameText.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are their positions, as getGroupId and getChildId return.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every option row can be selected, so a click on it can be handled.
        return true;
    }

}
