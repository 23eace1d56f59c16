/*
 * Builds display data for the scene center UI: it maps drawable names to resource ids by
 * reflection on R.drawable, with fallback icons, and turns scene instructions into
 * OnekeyExecuteGroupBean summaries. buildSceneExecuteBean looks up the device in DeviceCenter by
 * the wrapper's devId and switches on its category. For each category it decodes every
 * instruction's action and JSON payload into ExecuteChild entries and a devStatus text, joined
 * with "/" in most branches. formatDuration renders recording seconds for the camera branch.
 * getSceneIconResIds and getSceneTitle both index into SceneTextUtil.getIconNames(), so one
 * position gives the matching icon and label.
 */
package com.cydalin.ui.smartctrl.dialog;

import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.curtain.bean.CloseReqPayload;
import com.cydalin.business.device.ipc.spotmau.bean.CaptureVideoReq;
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.light.bean.LedSetModeReq;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletReqPayload;
import com.cydalin.business.device.switcher.bean.SwitchOnReqPayload;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.OnekeyExecuteGroupBean;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 场景中心的ui工具类
 */
public class SceneUIUtils {
    /**
     * 通过drawable的名称找到他的id
     * @param name 要找到id的名称
     * @return id
     */
    public static int getDrawableResId(String name) {
        // A null or empty name returns the default arrow icon without touching reflection.
        if (name == null || name.isEmpty()) {
            return R.drawable.icon_shengqiang_erjiantou_middle;
        }
        int res = R.drawable.icon_shengqiang_erjiantou_middle;
        // Reads the static int field of R.drawable whose name is exactly the given name;
        // getInt(null) works because resource fields are static. Any exception, such as a missing
        // field, leaves res at the default icon.
        try {
            Class drawable = R.drawable.class;
            Field field = drawable.getDeclaredField(name);
            res = field.getInt(null);
        } catch (Exception e) {
        }
        return res;
    }
    
    /**
     * 根据指令和设备构建场景触发执行中心的结构
     * @param ins 指令
     * @param device 设备
     */
    public static OnekeyExecuteGroupBean buildSysInstructionBean(Instruction ins
            , Device device) {
        // Either argument being null gives null instead of a partial bean; device.category must
        // also be non-null, since its id is read below.
        if (device == null || ins == null) {
            return null;
        }
        OnekeyExecuteGroupBean bean = new OnekeyExecuteGroupBean();
        
            bean.devId = device.id;
            bean.devName = device.name;
            bean.productId = device.productId;
            bean.categoryId = device.category.id;
            
            // Only the two system actions set action and devStatus and replace devName with a
            // fixed system label; any other action returns a bean holding just the device's
            // identity fields.
            if ("/ctrl/sys/send_notice".equals(ins.action)) {
                bean.action = "/ctrl/sys/send_notice";
                bean.devName = "App消息系统";
                bean.devStatus = "发送APP消息";
            }else if ("/ctrl/sys/send_sms".equals(ins.action)) {
                bean.action = "/ctrl/sys/send_sms";
                bean.devName = "短信系统";
                bean.devStatus = "发送手机短信";
            }
        return bean;
    }
    
    /**
     * 根据指令构建场景触发执行中心的结构
     * @param wrapper 多个指令的封装对象
     * @return 返回封装好的bean
     */
    public static OnekeyExecuteGroupBean buildSceneExecuteBean(ControlScene.InstructionWrapper wrapper) {
        // A null wrapper returns null; otherwise a bean is returned even when the device is
        // unknown, and then it carries no fields at all.
        OnekeyExecuteGroupBean bean = null;
        if (wrapper == null) {
            return bean;
        }        
        List<Instruction> ins = wrapper.instructions;
        StringBuffer buffer = new StringBuffer();
        // Device details come from DeviceCenter by id, not from the wrapper, so a device that has
        // been removed yields an empty bean.
        Device device = DeviceCenter.getInstance().getDevice(wrapper.devId);
        bean = new OnekeyExecuteGroupBean();
        if (device != null) {
            bean.devId = device.id;
            bean.devName = device.name;
            bean.productId = device.productId;
            bean.categoryId = device.category.id;
            // Categories not listed here leave only devId, devName, productId and categoryId
            // filled in.
            switch(device.category) {
            case Switcher:
                SwitcherDevice switcher = (SwitcherDevice) device;
                // The list is created before the channel count check, so a switcher reporting zero
                // channels still gets an empty, non-null list.
                bean.executeChildList = new ArrayList<OnekeyExecuteGroupBean.ExecuteChild>();
                int num = switcher.getChannelNumber();
                if (num <= 0) {
                    Logger.warn("SceneUIUtils", "switcher channel num is 0");
                    break;
                }
                // The night light takes one extra slot at the end, index num - 1, after the
                // numbered channels.
                if (switcher.isHasNightLight()) {
                    num++;
                }
                // Placeholder children are prefilled so channels can be written by position; slots
                // never written are removed after the loop.
                for (int i = 0; i < num; i++) {
                    bean.executeChildList.add(new OnekeyExecuteGroupBean.ExecuteChild());
                }
                for (Instruction tempIns : ins) {
                    if (tempIns == null) {
                        continue;
                    }
                    // Night-light actions carry no channel payload and are written straight into
                    // the last slot.
                    if (tempIns.action.equals("/ctrl/turn_on_light")
                            || tempIns.action.equals("/ctrl/turn_off_light")) {
                        bean.executeChildList.get(num - 1).childId = "";
                        bean.executeChildList.get(num - 1).childStatus
                            = tempIns.action.equals("/ctrl/turn_on_light") ? "开" : "关";
                        bean.executeChildList.get(num - 1).childName = "小夜灯";
                        bean.executeChildList.get(num - 1).action = tempIns.action;
                        continue;
                    }
                    // The instance exists only to call fromJson; its parsed result replaces it and
                    // is cast back to the same type.
                    SwitchOnReqPayload payload = new SwitchOnReqPayload(null);
                    payload = (SwitchOnReqPayload) payload.fromJson(tempIns.payload);
                    if (payload == null) {
                        continue;
                    }
                    List<String> list = Arrays.asList(payload.channels);
                    for (String name : list) {
                        // Names need at least three characters because the channel number starts
                        // at index 2.
                        if (name == null || name.isEmpty() || name.trim().length() < 3) {
                            Logger.warn("SceneUIUtils", "switcher's channelName is empty");
                            continue;
                        }
                        name = name.trim();
                        int index = 0;
                        try {
                            // Example: "ch3" gives substring "3", parsed as 3, and the decrement
                            // below turns it into slot 2; "chx" fails to parse and is skipped.
                            index = Integer.parseInt(name.substring(2, name.length()));
                        } catch (Exception e) {
                            Logger.warn("SceneUIUtils", "switcher's index can not parse to int");
                            continue;
                        }
                        index--;
                        // Only the upper bound is checked: with num 4, "ch5" becomes index 4 and
                        // is skipped.
                        if (index >= num) {
                            Logger.warn("SceneUIUtils", "switcher's channelName is illegal,index > channelNum");
                            continue;
                        }
                        bean.executeChildList.get(index).childId = name;
                        bean.executeChildList.get(index).childStatus
                            = tempIns.action.equals("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath()) ? "开" : "关";
                        // The label uses the one-based channel number again, so slot 2 is shown as
                        // 开关3.
                        bean.executeChildList.get(index).childName = "开关" + (index + 1);
                        bean.executeChildList.get(index).action = tempIns.action;
                    }
                }
                String switcherStatus = "";
                // Walking backwards lets remove(j) drop unused slots without shifting entries not
                // yet visited, and prepending keeps channel order. Example: slots 0 and 2 hold 开
                // and 关, slot 1 is unused, which gives "开/关/".
                for (int j = num - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(bean.executeChildList.get(j).action)) {
                        bean.executeChildList.remove(j);
                        continue;
                    }
                    switcherStatus = bean.executeChildList.get(j).childStatus + "/" + switcherStatus;
                    
                }
                // Drops the trailing "/", so "开/关/" becomes "开/关"; when no slot was used the
                // status stays "".
                if (switcherStatus.length() > 1) {
                    switcherStatus = switcherStatus.substring(0, switcherStatus.length() - 1);
                }
                bean.devStatus = switcherStatus;
                
                break;
            case Outlet:
                Outlet outlet = (Outlet) device;
                // Product 2403 is treated as a single socket: only the first instruction is read
                // and its payload is ignored.
                if (2403 == outlet.productId) {
                    if (ins == null || ins.isEmpty()) {
                        Logger.warn("SceneUIUtils", "2403 instructions is null");
                        break;
                    }
                    
                    Instruction instruction0 = ins.get(0);
                    if (instruction0 == null || TextUtils.isEmpty(instruction0.action)) {
                        Logger.warn("SceneUIUtils", "2403 instruction0 is null");
                        break;
                    }
                        
                    OnekeyExecuteGroupBean.ExecuteChild child = new OnekeyExecuteGroupBean.ExecuteChild();
                    child.childId = "ch1";
                    child.childName = "插座";
                    // The status comes from comparing the action with the switch-on path; any
                    // other action reads as power off.
                    child.childStatus
                            = ("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath()).equals(instruction0.action) ? "通电" : "断电";
                    child.action = instruction0.action;

                    bean.executeChildList = new ArrayList<OnekeyExecuteGroupBean.ExecuteChild>();
                    bean.executeChildList.add(child);
                    bean.devStatus = child.childStatus;
                    // The break skips the multi-channel handling below for this product.
                    break;
                }
                
                bean.executeChildList = new ArrayList<OnekeyExecuteGroupBean.ExecuteChild>();
                // USB channels occupy the lowest indexes. Example: usbNum 2 and 3 sockets give num
                // 5; "ch2" becomes index 1 and is labelled USB, while "ch3" becomes index 2 and is
                // labelled 插座.
                int usbNum = outlet.getUsbChannelNumber();
                // num is the variable declared in the Switcher case; it is reassigned here because
                // both cases share the switch block's scope.
                num = outlet.getChannelNumber() + usbNum;
                if (num <= 0) {
                    Logger.warn("SceneUIUtils", "outlet channelNum is 0");
                    break;
                }
                if (outlet.isHasNightLight()) {
                    num ++;
                }
                for (int i = 0; i < num; i++) {
                    bean.executeChildList.add(new OnekeyExecuteGroupBean.ExecuteChild());
                }
                for (Instruction tempIns : ins) {
                    if (tempIns == null) {
                        continue;
                    }
                    if ("/ctrl/turn_on_light".equals(tempIns.action)
                            || "/ctrl/turn_off_light".equals(tempIns.action)) {
                        // As in the switcher case, night-light actions go to the final slot, num -
                        // 1.
                        bean.executeChildList.get(num-1).childId = "";
                        bean.executeChildList.get(num-1).childStatus
                                = "/ctrl/turn_on_light".equals(tempIns.action) ? "开" : "关";
                        bean.executeChildList.get(num-1).childName = "小夜灯";
                        bean.executeChildList.get(num-1).action = tempIns.action;
                        continue;
                    }
                    OutletReqPayload payload = new OutletReqPayload(null);
                    // Payloads that do not parse are skipped, so their channels stay empty and are
                    // removed below.
                    payload = (OutletReqPayload) payload.fromJson(tempIns.payload);
                    if (payload == null) {
                        continue;
                    }
                    List<String> list = Arrays.asList(payload.channels);
                    for (String name : list) {
                        if (name == null || name.isEmpty() || name.trim().length() < 3) {
                            Logger.warn("SceneUIUtils", "outlet's str is empty");
                            continue;
                        }
                        name = name.trim();
                        int index = 0;
                        try {
                            index = Integer.parseInt(name.substring(2, name.length()));
                        } catch (Exception e) {
                            Logger.warn("SceneUIUtils", "outlet's index can not parse to int");
                            continue;
                        }
                        index--;
                        if (index >= num) {
                            Logger.warn("SceneUIUtils", "outlet's channelName is illegal,index > channelNum");
                            continue;
                        }
                        String childName = "插座";
                        // Any index below usbNum is labelled USB; the usbNum != 0 test is part of
                        // the same condition.
                        if (usbNum != 0 && index < usbNum) {
                            childName = "USB";
                        }
                        bean.executeChildList.get(index).childId = name;
                        bean.executeChildList.get(index).childName = childName;
                        bean.executeChildList.get(index).childStatus = ("/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath())
                                .equals(tempIns.action) ? "通电" : "断电";
                        bean.executeChildList.get(index).action = tempIns.action;
                    }
                }
                String outletStatus = "";
                // Backward removal and prepending work as in the switcher case; for example, two
                // sockets both powered give "通电/通电" once the slash is trimmed.
                for (int j = num - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(bean.executeChildList.get(j).action)) {
                        bean.executeChildList.remove(j);
                        continue;
                    }
                    outletStatus = bean.executeChildList.get(j).childStatus + "/" + outletStatus;
                    
                }
                if (outletStatus.length() > 1) {
                    outletStatus = outletStatus.substring(0, outletStatus.length() - 1);
                }
                bean.devStatus = outletStatus;
                
                break;
            case Curtain:
                // Only closing actions are shown. Their payload percent is inverted into an open
                // amount: 30 gives 70, shown as "打开70%"; 100 gives 0, shown as "完全关闭". Several
                // such instructions are concatenated with no separator.
                for (Instruction tempIns : ins) {
                    if (!"/ctrl/closing".equals(tempIns.action)) {
                        continue;
                    }
                    CloseReqPayload payload = new CloseReqPayload(0);
                    CloseReqPayload newPayload = (CloseReqPayload) payload.fromJson(tempIns.payload);
                    int percent = 0;
                    // If the payload does not parse, percent stays 0 and the text reads fully
                    // closed.
                    if (newPayload != null) {
                        percent = 100 - newPayload.percent;
                    }
                    buffer.append(percent == 0 ? "完全关闭" : (100 == percent ? "完全打开" : "打开" + percent + "%"));
                }
                bean.devStatus = buffer.toString();
                break;
            case IPC:
            case Doorbell:
                // Each non-null instruction adds one child, even when its action matches none of
                // the checks below; such a child keeps its fields unset.
                bean.executeChildList = new ArrayList<OnekeyExecuteGroupBean.ExecuteChild>();
                for (Instruction tempIns : ins) {
                    if (tempIns == null) {
                        continue;
                    }
                    OnekeyExecuteGroupBean.ExecuteChild item = new OnekeyExecuteGroupBean.ExecuteChild();
                    if ("/ctrl/scene_capt_img".equals(tempIns.action)) {
                        item.childId = "/ctrl/scene_capt_img";
                        item.childName = "拍照";
                        item.childStatus = "拍照";
                        item.action = "/ctrl/scene_capt_img";
                        buffer.append("拍照").append("/");
                    }
                    if ("/ctrl/scene_capt_video".equals(tempIns.action)) {
                        // A missing or unparsable payload passes 0 to formatDuration, which
                        // returns "", so the status is just 录像.
                        CaptureVideoReq payload = JsonUtils.fromJson2(tempIns.payload, CaptureVideoReq.class);
                        item.childId = "/ctrl/scene_capt_video";
                        item.childName = "录像";
                        item.childStatus = "录像" + formatDuration(payload == null ? 0 : payload.time);
                        item.action = "/ctrl/scene_capt_video";
                        buffer.append("录像").append("/");
                    }
                    if ("/ctrl/restart".equals(tempIns.action)) {
                        item.childId = "/ctrl/restart";
                        item.childName = "开启摄像头";
                        item.childStatus = "开启摄像头";
                        item.action = "/ctrl/restart";
                        buffer.append("开启摄像头").append("/");
                    }
                    if ("/ctrl/standby".equals(tempIns.action)) {
                        item.childId = "/ctrl/standby";
                        item.childName = "关闭摄像头";
                        item.childStatus = "关闭摄像头";
                        item.action = "/ctrl/standby";
                        buffer.append("关闭摄像头").append("/");
                    }
                    if ("/ctrl/audio_alert".equals(tempIns.action)) {
                        item.childId = "/ctrl/audio_alert";
                        item.childName = "发出声音警报";
                        item.childStatus = "声音警报";
                        item.action = "/ctrl/audio_alert";
                        buffer.append("声音警报").append("/");
                    }
                    bean.executeChildList.add(item);
                }
                // Each recognised action appended a trailing "/", so the last character is cut;
                // with no recognised action, devStatus is never assigned.
                String statusStr = buffer.toString();
                if (statusStr.length() > 0) {
                    bean.devStatus = statusStr.substring(0, statusStr.length() - 1);
                }
                break;
            case SensorInfrared://红外人体感应
                // Arm and disarm texts are appended with no separator, so two instructions give
                // text such as "布防撤防".
                for (Instruction tempIns : ins) {
                    if ("/ctrl/set_def".equals(tempIns.action)) {
                        buffer.append("布防");
                    } else if ("/ctrl/cancel_def".equals(tempIns.action)) {
                        buffer.append("撤防");
                    }
                }
                bean.devStatus = buffer.toString();
                break;
            case SensorDoorContact: 
                // Same arm and disarm mapping as the infrared branch, with equals called on the
                // action itself.
                for (Instruction tempIns : ins) {
                    if (tempIns.action.equals("/ctrl/set_def")) {
                        buffer.append("布防");
                    } else if (tempIns.action.equals("/ctrl/cancel_def")) {
                        buffer.append("撤防");
                    }
                }
                bean.devStatus = buffer.toString();
                break;
            case LedLight:
                LightDevice light = (LightDevice) device;
                // White lights map only on and off; colour lights map off and set_mode, and
                // turn_on_light adds nothing in that branch.
                if (light.isWhiteLight()) {
                    for (Instruction tempIns : ins) {
                        if ("/ctrl/turn_off_light".equals(tempIns.action)) {
                            buffer.append("关闭");
                        } else if ("/ctrl/turn_on_light".equals(tempIns.action)) {
                            buffer.append("打开");
                        }
                    }
                } else {
                    for (Instruction tempIns : ins) {
                        if ("/ctrl/turn_off_light".equals(tempIns.action)) {
                            buffer.append("关闭");
                        } else if ("/ctrl/set_mode".equals(tempIns.action)) {
                            LedSetModeReq payload = JsonUtils.fromJson2(tempIns.payload, LedSetModeReq.class);
                            if (payload == null) {
                                continue;
                            }
                            // Only modes 1, 2 and 3 add text; any other mode value appends
                            // nothing.
                            if (payload.mode == 1) {
                                buffer.append("开启彩光");
                            } else if (payload.mode == 2) {
                                buffer.append("开启日光");
                            } else if (payload.mode == 3) {
                                buffer.append("开启流光");
                            }
                        }
                    }
                }
                bean.devStatus = buffer.toString();
                break;
            }
        }
        return bean;
        
    }
    /**
     * 获取场景名称
     * 
     * @param pos 场景图标的位置
     * @return 场景名称
     */
    public static String getSceneTitle(int pos) {
        // pos indexes the same list that getSceneIconResIds walks, so it must lie within that
        // list's size or get throws.
        List<String> iconNames = SceneTextUtil.getIconNames();
        return SceneTextUtil.getIconLabel(iconNames.get(pos));
    }
    
    /**
     * 将秒数格式化为时长文字
     */
    public static String formatDuration(long duration) {
        // Zero or negative durations give an empty string, so callers can append the result
        // unconditionally.
        if (duration <= 0) {
            return "";
        }
        if (duration < 60) {
            return duration + "秒";
        }
        if (duration == 60) {
            return "1分钟";
        }
        // Minutes come from the remainder after whole hours, and leftover seconds are dropped.
        // Example: 3725 gives hour 1 and mins (3725 - 3600) / 60 = 2, so "1小时2分钟"; 90 gives "1分钟";
        // 3600 gives "1小时".
        long mins = (duration - duration / 3600 * 3600) / 60;
        long hour = duration / 3600;
        return (hour == 0 ? "" : hour + "小时") + (mins == 0 ? "" : mins + "分钟");
    }
    
    /**
     * 获取预定义场景图标集合以用于显示
     * 
     * @return 图标的资源id集合
     */
    public static List<Integer> getSceneIconResIds() {
        // Ids are added in getIconNames order, so position i here matches getSceneTitle(i); names
        // without a drawable fall back to the default icon.
        List<Integer> iconResIds = new ArrayList<Integer>();
        List<String> iconNames = SceneTextUtil.getIconNames();
        for (String name : iconNames) {
            iconResIds.add(getDrawableResId(name));
        }
        return iconResIds;
    }
    
    /**
     * 通过drawable的名称找到他的不可用状态图标id
     * @param name 要找到id的名称
     * @return id
     */
    public static int getDisabledDrawableResId(String name) {
        // Null or empty names return the disabled default icon directly.
        if (name == null || name.isEmpty()) {
            return R.drawable.icon_shengqiang_erjiantou_middle_dis;
        }
        int res = R.drawable.icon_shengqiang_erjiantou_middle_dis;
        try {
            Class drawable = R.drawable.class;
            // The disabled variant is found by appending "_dis"; for example, "icon_sleep" looks
            // up the field icon_sleep_dis. Any failure keeps the disabled default.
            Field field = drawable.getDeclaredField(name + "_dis");
            res = field.getInt(null);
        } catch (Exception e) {
        }
        return res;
    }
    
    /**
     * 根据名称找到id
     * @param name id 的name
     * @return id
     */
    public static int getSceneIconResId(String name) {
        // An explicit mapping of preset scene names with no reflection; a null or unlisted name
        // matches none of the equals calls and falls through to icon_ywez.
        if ("icon_lights_on".equals(name)) { //全开
            return R.drawable.icon_zhankai;
        } else if ("icon_lights_off".equals(name)) { //全关
            return R.drawable.icon_shoulan;
        } else if ("icon_sleep".equals(name)) { //睡眠
            return R.drawable.icon_shuimian;
        } else if ("icon_get_up".equals(name)) { //起床
            return R.drawable.icon_qichuang;
        } else if ("icon_go_home".equals(name)) { //回家
            return R.drawable.icon_huijia;
        } else if ("icon_leave_home".equals(name)) { //离家
            return R.drawable.icon_likai;
        } else if ("icon_work".equals(name)) { //工作
            return R.drawable.icon_shangban;
        } else if ("icon_off_work".equals(name)) { //下班
            return R.drawable.icon_xiaban;
        } else if ("icon_vacation".equals(name)) { //假期
            return R.drawable.icon_jiaqi;
        } else if ("icon_alarm".equals(name)) { //布防
            return R.drawable.icon_pifang;
        } else if ("icon_not_alarm".equals(name)) { //撤防
            return R.drawable.icon_chefang;
        }
        return R.drawable.icon_ywez;
    }
}
