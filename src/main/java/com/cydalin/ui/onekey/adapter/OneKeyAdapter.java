/*
 * Shows one smart-scene condition as an expandable list and keeps the scene's condition list in
 * step with what the user picks. The constructor finds the scene's device in DeviceCenter and, by
 * its category, loads one array of command labels and builds the rows. Each group is one row, and
 * every group shares that same label array as its children. Saved conditions are read back into
 * each row's selected label. toggleChild changes a row's selection, and syncCommands then clears
 * the scene's conditions and rebuilds them from all rows. For Switcher and Outlet devices, tapping
 * a child also sends that command to the device at once, and Switcher rows arrive only after an
 * asynchronous extend-data request.
 */
package com.cydalin.ui.onekey.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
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
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.ExtendData;
import com.cydalin.ui.BaseSpotmauActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一键即用适配器
 */

public class OneKeyAdapter extends BaseExpandableListAdapter {
	/**
	 * Created once from the constructor's context and reused to inflate both group and child
	 * views.
	 */
	private LayoutInflater inflater;
	/**
	 * Each row is a String[3]: [0] is the key ("ch1".."chN", "light" for the night light, or the
	 * device id for single-row devices), [1] is the display name, and [2] is the selected label
	 * text, or "" when nothing is selected. A row's index in this list is its group position.
	 */
	ArrayList<String[]> rows = new ArrayList<String[]>();
	private Context context;
	private ExpandableListView listView;
    /**
     * Starts true and nothing here changes it; while false, syncCommands returns before touching
     * the scene.
     */
    private boolean syncEnabled = true;
	/**
	 * Stays null when DeviceCenter has no device for scene.dev_id, which leaves both rows and
	 * labels empty.
	 */
	Device device;
	IntelligentBean scene;
    LoadingHelper progress;
    String[] labels = new String[0];

	/**
	 * The context must be a BaseSpotmauActivity, because the LoadingHelper line casts it and any
	 * other Context throws ClassCastException. For each category, labels are loaded before the
	 * status getter runs, since the getters index into labels.
	 */
	public OneKeyAdapter(Context context, ExpandableListView list, IntelligentBean scene) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listView = list;
		this.scene = scene;
        this.progress = new LoadingHelper((BaseSpotmauActivity) context);

        device = DeviceCenter.getInstance().getDevice(scene.dev_id);
        if (device != null) {
            switch (device.category) {
                case Switcher:
                    // Asynchronous: rows stay empty when the constructor returns, and are filled
                    // and expanded later in the callback.
                    loadSwitcherExtend();
                    break;
                case Outlet:
                    addOutletRows();
                    break;
                case DoorLock:
                    addDoorLockRow();
                    break;
                case IPC:
                    addIpcRow();
                    break;
                case Doorbell:
                    addDoorbellRow();
                    break;
                case SensorInfrared:
                    addSensorInfraredRow();
                    break;
                case SensorDoorContact:
                    addDoorContactRow();
                    break;
                case LedLight:
                    // LedLight is split by colour type: white lights get an on/off label set and
                    // the others get a mode label set. Each set has its own read and write
                    // methods, chosen the same way in syncCommands.
                    if (((LightDevice) device).isWhiteLight()) {
                        addDimmableLightRow();
                    } else {
                        addLedLightRow();
                    }
                    break;
            }
        }
	}


    /**
     * 单路调光灯
     */
    private void addDimmableLightRow() {
        // The label array must be assigned before getDimmableLightStatus, which returns labels[0]
        // or labels[1].
        labels = context.getResources().getStringArray(R.array.template_lightswitch_commands);
        String[] device_infos = {device.id, device.name, getDimmableLightStatus()};
        rows.add(device_infos);
    }

    /**
     * Looks only at the first condition. For key "status", a value of 0 gives labels[1] and
     * anything else gives labels[0]. Any other key gives "". Example: status=1 returns labels[0],
     * and applyLedLightSwitch writes labels[0] back as "status", 1, 1. The value must be an
     * Integer or the cast throws.
     */
    private String getDimmableLightStatus() {
        String turnOn = "";
        if (scene != null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                String cmd = String.valueOf(cnds.get(0).key);
                turnOn = "status".equals(cmd) ? (((Integer) cnds.get(0).val) == 0 ? labels[1] : labels[0]) : "";

            }
        }
        return turnOn;
    }

    /**
     * LED情景灯
     */
    private void addLedLightRow() {
        // Needs at least four labels, because getLedLightStatus and applyLedLightMode both use
        // index 3.
        labels = context.getResources().getStringArray(R.array.template_ledlight_commands);
        String[] device_infos = {device.id, device.name, getLedLightStatus()};
        rows.add(device_infos);
    }

    /**
     * Inverse of applyLedLightMode, reading only the first condition. A "status" of 0 gives
     * labels[3] and any other status gives "". A "mode" of 1 gives labels[1], 2 gives labels[0]
     * and 3 gives labels[2]. Other modes and other keys give "".
     */
    private String getLedLightStatus() {
        String turnOn = "";
        if (scene != null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                String cmd = String.valueOf(cnds.get(0).key);
                if ("status".equals(cmd)) {
                    turnOn = (((Integer) cnds.get(0).val) == 0 ? labels[3] : "");
                } else if ("mode".equals(cmd)) {
                    // Unboxes the Object value, so it must hold an Integer.
                    int mode = (int) cnds.get(0).val;
                    if (mode == 1) {
                        turnOn = labels[1];
                    } else if (mode == 2) {
                        turnOn = labels[0];
                    } else if (mode == 3) {
                        turnOn = labels[2];
                    }
                }
            }
        }
        return turnOn;
    }

    /**
     * addSensorInfraredRow 人体红外传感器
     */
    private void addSensorInfraredRow() {
        // Assigns the labels first because getInfraredState returns labels[0] or labels[1].
        labels = context.getResources().getStringArray(R.array.template_sensor_infrared_commands);
        String[] device_infos = {device.id, device.name, getInfraredState()};
        rows.add(device_infos);
    }

    private void addIpcRow() {
        // getIpcStatus and applyIpcCommands use indexes 0 to 2, so this array needs at least three
        // entries.
        labels = context.getResources().getStringArray(R.array.template_ipc_commands);
        String[] device_infos = {device.id, device.name, getIpcStatus()};
        rows.add(device_infos);
    }

    private void addDoorbellRow() {
        // getDoorbellStatus and applyDoorbellCommands use indexes 0 to 3, so this array needs at
        // least four entries.
        labels = context.getResources().getStringArray(R.array.template_doorbell_commands);
        String[] device_infos = {device.id, device.name, getDoorbellStatus()};
        rows.add(device_infos);
    }

    /**
     * Scans every condition, not just the first. A "light_status" condition sets the night-light
     * text, and any other key is sorted by its channel number into an on list (value 1) or an off
     * list (any other value). Example: "ch2_status" with value 0 puts "2" in rows_off, so row ch2
     * gets labels[1].
     */
    private void addOutletRows() {
        labels =  context.getResources().getStringArray(R.array.template_outlet_commands);
        List<String> rows_on = new ArrayList<String>();
        List<String> rows_off = new ArrayList<String>();
        String lightCmd = "";
        Outlet outlet = ((Outlet) device);
        if (scene!=null) {
            ArrayList<CndBean> beans = scene.getCndList();
            if (beans != null) {
                for (CndBean bean : beans) {
                    String cmd = bean.key;
                    // The night-light text uses the literals "打开"/"关闭", the same strings
                    // applyOutletCommands, toggleChild and getChildView use for the "light" row.
                    if (cmd.equals("light_status")) {
                        lightCmd = (int) bean.val == 1 ? "打开" : "关闭";
                    } else {
                        // Takes the first run of digits in the key, so "ch12_status" yields "12".
                        // A key with no digits adds no condition to either list.
                        Pattern pattern = Pattern.compile("([0-9]{1,})");
                        Matcher matcher = pattern.matcher(cmd);
                        if (matcher.find()) {
                            if ((int) bean.val == 1) {
                                rows_on.add(matcher.group());
                            } else {
                                rows_off.add(matcher.group());
                            }
                        }
                    }
                }
            }
        }
        // For productId 2403 the count is only getChannelNumber(); for any other product, USB
        // channels are added on top. Example: 3 channels plus 1 USB channel gives rows ch1 to ch4.
        int size = 2403 == outlet.productId ? outlet.getChannelNumber() : (outlet.getUsbChannelNumber() + outlet.getChannelNumber());
        for (int i =1; i<=size;i++) {
            String[] device_infos = new String[3];
            // Channel keys are 1-based and are matched against the extracted digits as ""+i, so
            // row ch10 matches "10".
            device_infos[0] = "ch"+i;
            device_infos[1] = outlet.getChannelName(device_infos[0]);
            // The on list is checked first, so a channel number found in both lists shows
            // labels[0].
            if (rows_on.contains(""+i)) {
                device_infos[2] = labels[0];
            } else if (rows_off.contains(""+i)) {
                device_infos[2] = labels[1];
            } else {
                device_infos[2] = "";
            }
            rows.add(device_infos);
        }
        // The night-light row always comes last and uses the fixed key "light", which the other
        // methods test for to treat it apart from channels.
        if (outlet.isHasNightLight()) {
            String[] device_infos = {"light", "小夜灯", lightCmd};
            rows.add(device_infos);
        }
    }

    /**
     * Shows a progress dialog, then builds the rows when the extend-data reply arrives. The rows
     * are appended and never replaced, so each further call adds another full set.
     */
    public void loadSwitcherExtend() {
        labels = context.getResources().getStringArray(R.array.switch_command_items);
        progress.showProgress("正在获取" + device.name + "的操作");
        final SwitcherDevice switcher = (SwitcherDevice) device;
        if (switcher != null) {
            switcher.reqExtendData(new ResultCallback<ExtendData>() {
                // Builds the rows the same way addOutletRows does, except that the night-light
                // text comes from labels[0]/labels[1] and the channel count is getChannelNumber()
                // alone. It runs whatever result code comes back.
                public void fillChannels(int code, ExtendData data) {
                    // Dismissed first so the dialog closes on every reply.
                    progress.dismissProgress();
                    List<String> rows_on = new ArrayList<String>();
                    List<String> rows_off = new ArrayList<String>();
                    String lightCmd = "";
                    if (scene != null) {
                        ArrayList<CndBean> beans = scene.getCndList();
                        if (beans != null) {
                            for (CndBean bean : beans) {
                                String cmd = bean.key;
                                if (cmd.equals("light_status")) {
                                    // Unlike the outlet path, the switch night-light text is the
                                    // label itself, so applySwitcherCommands can compare it
                                    // against labels[0]/labels[1].
                                    lightCmd = (int) bean.val == 1 ? labels[0] : labels[1];
                                } else {
                                    Pattern pattern = Pattern.compile("([0-9]{1,})");
                                    Matcher matcher = pattern.matcher(cmd);
                                    if (matcher.find()) {
                                        if ((int) bean.val == 1) {
                                            rows_on.add(matcher.group());
                                        } else {
                                            rows_off.add(matcher.group());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Channel rows are 1-based ("ch1".."chN") and get their names from the device,
                    // which may be empty; getGroupView then shows the key instead.
                    for (int i = 1; i <= switcher.getChannelNumber(); i++) {
                        String[] device_infos = new String[3];
                        device_infos[0] = "ch" + i;
                        device_infos[1] = switcher.getChannelName(device_infos[0]);
                        if (rows_on.contains("" + i)) {
                            device_infos[2] = labels[0];
                        } else if (rows_off.contains("" + i)) {
                            device_infos[2] = labels[1];
                        } else {
                            device_infos[2] = "";
                        }
                        rows.add(device_infos);
                    }
                    if (switcher.isHasNightLight()) {
                        String[] device_infos = {"light", "小夜灯", lightCmd};
                        rows.add(device_infos);
                    }
                    // The rows change after the list may already be displayed, so the list is told
                    // to redraw and every group is reopened.
                    notifyDataSetChanged();
                    expandAllGroups();
                }

                @Override
                public void onResultCallback(int code, ExtendData extendData) {
                    fillChannels(code, extendData);
                }
            });
        }
    }

    private void addDoorLockRow(){
        // getLockState and applyDoorLockCommands map index 0 to value 1 and index 1 to value 0.
        labels = context.getResources().getStringArray(R.array.lock_state_select);
        String device_infos[] = {device.id, device.name, getLockState()};
        rows.add(device_infos);
    }

	// 门磁开关 通断状态
	private void addDoorContactRow() {
		// getDoorContactState and applyDoorContactCommands map index 0 to value 1 and index 1 to
		// value 0.
		labels = context.getResources().getStringArray(R.array.alarm_trigger_select);
		String[] item = { device.id, device.name, getDoorContactState() };
		rows.add(item);
	}



    /**
     * applyLedLightSwitch 开关
     */
    private void applyLedLightSwitch() {
        // Uses only the single row. labels[0] writes "status", 1, 1, labels[1] writes "status", 1,
        // 0, and an empty selection writes nothing.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("status", 1, 1);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("status", 1, 0);
        }
    }

    /**
     * applyLedLightMode 模式
     */
    private void applyLedLightMode() {
        // Inverse of getLedLightStatus. labels[0] writes mode 2, labels[1] mode 1, labels[2] mode
        // 3, and labels[3] writes "status" 0 instead of a mode.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("mode", 1, 2);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("mode", 1, 1);
        } else if (device_infos[2].equals(labels[2])) {
            scene.addCndBean("mode", 1, 3);
        }else if (device_infos[2].equals(labels[3])){
            scene.addCndBean("status", 1, 0);
        }
    }

    /**
     * Adds one condition for each row that has a selection. The "light" row becomes
     * "light_status", and a channel row becomes "<key>_status". Example: row ch2 set to labels[1]
     * adds "ch2_status", 1, 0, which fillChannels reads back as channel "2" in the off list.
     */
    private void applySwitcherCommands() {
        for (int i = 0; i < rows.size(); i++) {
            String[] device_infos = rows.get(i);
            if (device_infos[0].equals("light")) {
                if (device_infos[2].equals(labels[0])) {
                    scene.addCndBean("light_status", 1, 1);
                } else if (device_infos[2].equals(labels[1])) {
                    scene.addCndBean("light_status", 1, 0);
                }
            } else {
                if (device_infos[2].equals(labels[0])) {
                    scene.addCndBean(device_infos[0] + "_status", 1, 1);
                } else if (device_infos[2].equals(labels[1])) {
                    scene.addCndBean(device_infos[0] + "_status", 1, 0);
                }
            }
        }
    }

    private void applyOutletCommands() {
        for (int i = 0; i < rows.size(); i++) {
            String[] device_infos = rows.get(i);
            // The night-light row is compared with the literal strings that addOutletRows and
            // toggleChild store for it, not with labels.
            if (device_infos[0].equals("light")) {
                if (device_infos[2].equals("打开")) {
                    scene.addCndBean("light_status", 1, 1);
                } else if (device_infos[2].equals("关闭")) {
                    scene.addCndBean("light_status", 1, 0);
                }
            } else {
                device_infos = rows.get(i);
                // Channel rows compare against labels, so labels[0] writes value 1 and labels[1]
                // writes value 0 under "chN_status".
                if (device_infos[2].equals(labels[0])) {
                    scene.addCndBean(device_infos[0] + "_status", 1, 1);
                } else if (device_infos[2].equals(labels[1])) {
                    scene.addCndBean(device_infos[0] + "_status", 1, 0);
                }
            }
        }
    }

    private void applyIpcCommands() {
        // Inverse of getIpcStatus. labels[0] writes "alert_status" 1/1, labels[1] writes
        // "light_sens" with 2/69, and labels[2] writes "light_sens" with 3/26.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("alert_status", 1, 1);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("light_sens", 2, 69);
        } else if (device_infos[2].equals(labels[2])) {
            scene.addCndBean("light_sens", 3, 26);
        }
    }

    private void applyDoorLockCommands(){
        // labels[0] writes lock_state 1 and labels[1] writes 0; getLockState reads these values
        // back to the same labels.
        String[] device_infos = rows.get(0);
        if(device_infos[2].equals(labels[0])){
            scene.addCndBean("lock_state", 1, 1);
        }else if(device_infos[2].equals(labels[1])){
            scene.addCndBean("lock_state", 1, 0);
        }
    }

	// 门磁开关 状态
	private void applyDoorContactCommands() {
        // Writes the "switch_state" key, although getDoorContactState reads the value of the first
        // condition without checking its key.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("switch_state", 1, 1);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("switch_state", 1, 0);
        }
	}

    // 传感器 状态
    private void applySensorInfraredCommands() {
        // Writes the "value" key; getInfraredState likewise reads the first condition's value
        // whatever its key.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("value", 1, 1);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("value", 1, 0);
        }
    }

    private void applyDoorbellCommands() {
        // Four choices: labels[0] is "alert_status", labels[1] is "ringing_bell", and labels[2]
        // and labels[3] are "light_sens" with the 2/69 and 3/26 pairs that getDoorbellStatus
        // matches.
        String[] device_infos = rows.get(0);
        if (device_infos[2].equals(labels[0])) {
            scene.addCndBean("alert_status", 1, 1);
        } else if (device_infos[2].equals(labels[1])) {
            scene.addCndBean("ringing_bell", 1, 1);
        } else if (device_infos[2].equals(labels[2])) {
            scene.addCndBean("light_sens", 2, 69);
        } else if (device_infos[2].equals(labels[3])) {
            scene.addCndBean("light_sens", 3, 26);
        }
    }

    /**
     * Reads only the first condition. "alert_status" maps to labels[0] whatever its value.
     * "light_sens" maps to a label only for the exact cmp/val pairs 2/69 (labels[1]) and 3/26
     * (labels[2]); any other pair gives "".
     */
    public String getIpcStatus() {
        String status = "";
        if (scene != null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                String cmd = String.valueOf(cnds.get(0).key);
                if ("light_sens".equals(cmd)) {
                    int cmp = cnds.get(0).cmp;
                    int val = (int)cnds.get(0).val;
                    if (cmp == 2 && val == 69) {
                        status = labels[1];
                    } else if (cmp == 3 && val == 26) {
                        status = labels[2];
                    }
                } else if ("alert_status".equals(cmd)) {
                    status = labels[0];
                }
            }
        }
        return status;
    }

    /**
     * Same scheme as getIpcStatus with "ringing_bell" added, so the light_sens pairs move to
     * labels[2] and labels[3].
     */
    public String getDoorbellStatus() {
        String status = "";
        if (scene != null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                String cmd = String.valueOf(cnds.get(0).key);
                if (cmd.equals("alert_status")) {
                    status = labels[0];
                } else if (cmd.equals("ringing_bell")) {
                    status = labels[1];
                } else if ("light_sens".equals(cmd)) {
                    int cmp = cnds.get(0).cmp;
                    int val = (int)cnds.get(0).val;
                    if (cmp == 2 && val == 69) {
                        status = labels[2];
                    } else if (cmp == 3 && val == 26) {
                        status = labels[3];
                    }
                }
            }
        }
        return status;
    }

    /**
     * Does not check the key. Any first condition with value 1 gives labels[0], and any other
     * Integer value gives labels[1]. An empty or null list gives "".
     */
    public String getInfraredState() {
        String turnOn = "";
        if (scene != null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                turnOn = ((Integer) cnds.get(0).val) == 1 ? labels[0] : labels[1];
            }
        }
        return turnOn;
    }

	// 获取门磁状态
	public String getDoorContactState() {
    	// Same rule as getInfraredState: the first condition's value decides, 1 gives labels[0],
    	// and anything else gives labels[1].
    	String turnOn = "";
    	if(scene != null)
		{
			ArrayList<CndBean> cnds = scene.getCndList();
			if(cnds != null && !cnds.isEmpty())
			{
				turnOn = ((Integer)cnds.get(0).val) == 1 ? labels[0] : labels[1];
			}
		}
		return turnOn;
	}

	/**
	 * Only a first condition keyed "lock_state" counts. A value of 1 gives labels[0] and 0 gives
	 * labels[1]; other values or keys give "".
	 */
	public String getLockState() {
		String lockState = "";
		if(scene !=null) {
            ArrayList<CndBean> cnds = scene.getCndList();
            if (cnds != null && !cnds.isEmpty()) {
                String lock_state = cnds.get(0).key;
                if ("lock_state".equals(lock_state)) {
                    int num = (int) cnds.get(0).val;
                    if (num == 1) {
                        lockState = labels[0];
                    } else if (num == 0) {
                        lockState = labels[1];
                    }
                }
            }
		}
		return lockState;
	}


	/**
	 * Does nothing until the list has an adapter, for example when the switch callback fires
	 * before setAdapter, so groups are not expanded early.
	 */
	public void expandAllGroups() {
		if (listView.getAdapter() != null) {
			int groupCount = getGroupCount();

			for (int i = 0; i < groupCount; ++i) {
				listView.expandGroup(i);
			}
		}
	}

	/**
	 * groupPosition is ignored because every group offers the same labels as children.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return labels[childPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Reuses the row view and its holder. It sets the child text, attaches a command for Switcher
	 * and Outlet devices, shows the check icon on the selected child, and hides the divider under
	 * the last child.
	 */
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view,
			ViewGroup parent) {
		final String[] row = (String[]) getGroup(groupPosition);
		final String child_value = (String) getChild(groupPosition, childPosition);
        final DeviceBeanViewHolder holder;
		if (view == null) {
            view = inflater.inflate(R.layout.item_scene_condition, parent, false);
			holder = new DeviceBeanViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.item_text);
            holder.typeIcon = (ImageView) view.findViewById(R.id.type_icon);
            holder.container = (LinearLayout) view.findViewById(R.id.item_container);
            holder.divider = view.findViewById(R.id.divider);
			view.setTag(holder);
		} else {
            holder = (DeviceBeanViewHolder)view.getTag();
		}
        // Night-light children show "打开" at position 0 and "关闭" at any other position, instead of
        // the shared labels.
        String cmdDesc = childPosition == 0 ? "打开" : "关闭";
        if ("light".equals(row[0])) {
            holder.nameText.setText(cmdDesc);
        } else {
            holder.nameText.setText(child_value);
        }

        // Only Switcher and Outlet children get a click listener that sends a command straight to
        // the device; other categories only show the selection.
        if (device != null) {
            switch (device.category) {
                case Switcher:
                    holder.container.setVisibility(View.VISIBLE);
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A device that is not remotely connected gets a throttled toast, and
                            // no command is sent.
                            if (!device.isRemoteConnected()) {
                                progress.showThrottledToast(R.string.scene_device_not_connect);
                                return;
                            }
                            final SwitcherDevice dev = (SwitcherDevice) device;
                            // The night-light choice is taken from the text shown on the row, "打开"
                            // meaning true and anything else false.
                            if ("light".equals(row[0])) {
                                dev.light( "打开".equals(holder.nameText.getText()), new ResultCallback<Boolean>() {
                                    public void onLightResult(int status, Boolean reply) {
                                        // Only status 200 counts as success; any other code shows
                                        // the failure toast.
                                        if (status == 200) {
                                            progress.showThrottledToast(R.string.scene_operate_success );
                                        } else {
                                            progress.showThrottledToast(R.string.scene_operate_failed);
                                        }
                                    }

                                    @Override
                                    public void onResultCallback(int status, Boolean reply) {
                                        onLightResult(status, reply);
                                    }
                                });
                            } else {
                                // Channel commands compare the child label, so only labels[0] and
                                // labels[1] send anything; row[0] is passed as the channel key,
                                // for example "ch1".
                                if (child_value.equals(labels[0])) {
                                    dev.on(new String[]{row[0]}, new ResultCallback<Boolean>() {
                                        public void onTurnOnResult(int status, Boolean reply) {
                                            if (status == 200) {
                                                progress.showThrottledToast(R.string.scene_operate_success);
                                            } else {
                                                progress.showThrottledToast(R.string.scene_operate_failed);
                                            }
                                        }

                                        @Override
                                        public void onResultCallback(int status, Boolean reply) {
                                            onTurnOnResult(status, reply);
                                        }
                                    });
                                } else if (child_value.equals(labels[1])) {
                                    dev.off(new String[]{row[0]}, new ResultCallback<Boolean>() {
                                        public void onTurnOffResult(int status, Boolean reply) {
                                            if (status == 200) {
                                                progress.showThrottledToast( R.string.scene_operate_success );
                                            } else {
                                                progress.showThrottledToast(R.string.scene_operate_failed);
                                            }
                                        }
                                        @Override
                                        public void onResultCallback(int status, Boolean reply) {
                                            onTurnOffResult(status, reply);
                                        }
                                    });
                                }
                            }
                        }
                    });
                    break;
                case Outlet:
                    holder.container.setVisibility(View.VISIBLE);
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!device.isRemoteConnected()) {
                                progress.showThrottledToast(R.string.scene_device_not_connect);
                                return;
                            } else {
                                if (row[0].equals("light")) {
                                    final Outlet outlet = (Outlet) device;
                                    // As on the switch path, the displayed text decides: "打开"
                                    // opens the outlet light, and any other text closes it.
                                    if ("打开".equals(holder.nameText.getText())) {
                                        outlet.openTheOutletLigth(new ResultCallback<Boolean>() {
                                            public void onOpenLightResult(int status, Boolean reply) {
                                                if (status == 200) {
                                                    progress.showThrottledToast(R.string.scene_operate_success);
                                                } else {
                                                    progress.showThrottledToast( R.string.scene_operate_failed );
                                                }
                                            }

                                            @Override
                                            public void onResultCallback(int status, Boolean reply) {
                                                onOpenLightResult(status, reply);
                                            }
                                        });
                                    } else {
                                        outlet.closeTheOutletLigth(new ResultCallback<Boolean>() {
                                            public void onCloseLightResult(int status, Boolean reply) {
                                                if (status == 200) {
                                                    progress.showThrottledToast(R.string.scene_operate_success );
                                                } else {
                                                    progress.showThrottledToast(R.string.scene_operate_failed );
                                                }
                                            }

                                            @Override
                                            public void onResultCallback(int status, Boolean reply) {
                                                onCloseLightResult(status, reply);
                                            }
                                        });
                                    }
                                } else {
                                    final Outlet outlet = (Outlet) device;
                                    // labels[0] opens the channel named by row[0] and labels[1]
                                    // closes it; other labels send nothing.
                                    if (child_value.equals(labels[0])) {
                                        outlet.openTheOutlet(new String[]{row[0]}, new ResultCallback<Boolean>() {
                                            public void onOpenOutletResult(int status, Boolean reply) {
                                                if (status == 200) {
                                                    progress.showThrottledToast( R.string.scene_operate_success );
                                                } else {
                                                    progress.showThrottledToast(R.string.scene_operate_failed );
                                                }
                                            }

                                            @Override
                                            public void onResultCallback(int status, Boolean reply) {
                                                onOpenOutletResult(status, reply);
                                            }
                                        });
                                    } else if (child_value.equals(labels[1])) {
                                        outlet.closeTheOutlet(new String[]{row[0]}, new ResultCallback<Boolean>() {
                                            public void onCloseOutletResult(int status, Boolean reply) {
                                                if (status == 200) {
                                                    progress.showThrottledToast(R.string.scene_operate_success);
                                                } else {
                                                    progress.showThrottledToast(R.string.scene_operate_failed);
                                                }
                                            }

                                            @Override
                                            public void onResultCallback(int status, Boolean reply) {
                                                onCloseOutletResult(status, reply);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        
        // The check icon shows when the row's stored selection equals this child's label. For the
        // night-light row it also shows when the selection equals the displayed "打开"/"关闭" text.
        if (row[2].equals(child_value) || ("light".equals(row[0]) && row[2].equals(cmdDesc))) {
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }

        // Every group has labels.length children, so the last child is labels.length - 1.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

		return view;
	}

	/**
	 * Every group has the same number of children, the length of the shared label array, which is
	 * 0 until a category branch loads it.
	 */
	public int getChildrenCount(int groupPosition) {
		return labels.length;
	}

	public Object getGroup(int groupPosition) {
		return rows.get(groupPosition);
	}

	public int getGroupCount() {
		return rows.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Header rows: Switcher and Outlet show the row name, or the key when the name is null or
	 * empty. Single-row categories hide the text, and a null device leaves its visibility as
	 * inflated.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		final String[] row = (String[]) getGroup(groupPosition);
		DeviceBeanViewHolder holder;
		if (view == null) {
            view = inflater.inflate(R.layout.item_scene_intelligent, parent, false);
			holder = new DeviceBeanViewHolder();
			view.setTag(holder);
		} else {
			holder = (DeviceBeanViewHolder) view.getTag();
		}
        // The TextView is looked up on every bind, so the holder created in this method carries
        // only this field.
        holder.nameText = (TextView) view.findViewById(R.id.tv_onekeyoperationitem_keyName);
        if (device != null) {
            switch (device.category) {
                case Switcher:
                case Outlet:
                    holder.nameText.setVisibility( View.VISIBLE);
                    if (row[1] != null && !row[1].equals( "")) {
                        holder.nameText.setText(row[1]);
                    } else {
                        holder.nameText.setText(row[0]);
                    }
                    break;
                default:
                    holder.nameText.setVisibility(View.GONE);
                    break;
            }
        }
		return view;
	}

	/**
	 * Ids are the positions themselves, both here and in getChildId.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    /**
     * Rebuilds the scene's conditions from scratch: every condition is cleared, then each row's
     * selection is written back. Rows with "" add nothing, so clearing every selection leaves the
     * scene with no conditions. Returns early when syncing is disabled or there is no scene.
     */
    public void syncCommands() {
        if (!syncEnabled || scene == null) {
            return;
        }
        scene.clearCndBean();
        if (device != null) {
            switch (device.category) {
                case Switcher:
                    applySwitcherCommands();
                    break;
                case Outlet:
                    applyOutletCommands();
                    break;
                case DoorLock:
                    applyDoorLockCommands();
                    break;
                case IPC:
                    applyIpcCommands();
                    break;
                case Doorbell:
                    applyDoorbellCommands();
                    break;
                case SensorInfrared:
                    applySensorInfraredCommands();
                    break;
                case SensorDoorContact:
                    applyDoorContactCommands();
                    break;
                case LedLight:
                    // Must follow the same white-light test as the constructor so the labels are
                    // read with the matching index mapping.
                    if (((LightDevice) device).isWhiteLight() )
                        applyLedLightSwitch();
                    else
                        applyLedLightMode();
                    break;
            }
        }
    }

    /**
     * 用于选择条件后切换选中/未选中状态时，向联动条件集合中添加或删除操作
     */
    public void toggleChild(int groupPosition, int childPosition) {
        String[] row = (String[]) getGroup(groupPosition);
        String selectedVal = "";
        if (row[0].equals("light")) {
            selectedVal = childPosition == 0 ? "打开" : "关闭";
        } else {
            selectedVal = (String)getChild(groupPosition, childPosition);
        }
        if (row[2].equals(selectedVal)) {
            row[2] = "";
        } else {
            row[2] = selectedVal;
        }
        // The scene is updated before redrawing, so the conditions already match the new check
        // marks. Expanding again keeps every group open after the refresh.
        syncCommands();
        notifyDataSetChanged();
        expandAllGroups();
    }

}
