/*
 * Turns scene data into Chinese display text, along with a few scene helpers. Icon names map to
 * labels and to indexes in a fixed picker list. Two independent counters hand out increasing int
 * ids based on time since app start. Zone and group associations are filtered down to their
 * ControlScene entries. getRuleDescription looks up the rule's device and builds a condition label
 * chosen by the device category.
 */
package com.cydalin.business.scene.display;

import android.os.SystemClock;
import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.main.AppLifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneTextUtil {

    /**
     * Null and unknown names fall back to the same label as icon_work. icon_on_all and
     * icon_off_all have labels here but are not in getIconNames.
     */
    public static String getIconLabel(String iconName) {
        if ("icon_lights_on".equals(iconName)) return "灯全开";
        if ("icon_lights_off".equals(iconName)) return "灯全关";

        if ("icon_sleep".equals(iconName)) return "睡眠";
        if ("icon_get_up".equals(iconName)) return "起床";

        if ("icon_go_home".equals(iconName)) return "回家";
        if ("icon_leave_home".equals(iconName)) return "离家";

        if ("icon_work".equals(iconName)) return "上班";
        if ("icon_off_work".equals(iconName)) return "下班";
        if ("icon_vacation".equals(iconName)) return "休假旅行";

        if ("icon_alarm".equals(iconName)) return "警报";
        if ("icon_not_alarm".equals(iconName)) return "解除警报";
        if ("icon_on_all".equals(iconName)) return "开关全开";
        if ("icon_off_all".equals(iconName)) return "开关全关";

        return "上班";
    }

    /**
     * Separate last-issued values for the A and B sequences, guarded by the class lock because
     * both methods are static synchronized.
     */
    private static int lastIdA = -1;
    private static int lastIdB = -1;

    /**
     * The id is the milliseconds since app start, cast to int and made non-negative. A value not
     * above the previous id becomes the previous id plus one, so two calls at 500 ms return 500
     * and then 501.
     */
    public synchronized static int nextUniqueIdA() {
        long startTime = AppLifecycle.getInstance().getStartTime();
        long uptime = SystemClock.uptimeMillis() - startTime;

        int uniqueId = Math.abs((int) uptime);

        if (uniqueId <= lastIdA) uniqueId = ++lastIdA;
        else lastIdA = uniqueId;

        return uniqueId;
    }

    /**
     * Works like nextUniqueIdA with its own counter, so an A id and a B id can be equal. At 500 ms
     * both may return 500.
     */
    public synchronized static int nextUniqueIdB() {
        long startTime = AppLifecycle.getInstance().getStartTime();
        long uptime = SystemClock.uptimeMillis() - startTime;

        int uniqueId = Math.abs((int) uptime);

        if (uniqueId <= lastIdB) uniqueId = ++lastIdB;
        else lastIdB = uniqueId;

        return uniqueId;
    }

    /**
     * Builds a new list of 11 names on each call, and indexOfIcon depends on this order.
     */
    public static List<String> getIconNames() {
        List<String> iconNames = new ArrayList<>();
        iconNames.add("icon_work");
        iconNames.add("icon_off_work");
        iconNames.add("icon_go_home");
        iconNames.add("icon_leave_home");
        iconNames.add("icon_lights_on");
        iconNames.add("icon_lights_off");
        iconNames.add("icon_sleep");
        iconNames.add("icon_get_up");
        iconNames.add("icon_vacation");
        iconNames.add("icon_alarm");
        iconNames.add("icon_not_alarm");

        return iconNames;
    }
    /**
     * Returns 0 for null or unknown names, which is icon_work's slot and matches getIconLabel's
     * fallback.
     */
    public static int indexOfIcon(String iconName) {
        List<String> names = getIconNames();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(iconName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Keeps only non-null ControlScene entries and never returns null.
     */
    public static List<ControlScene> getZoneScenes() {
        List<ControlScene> results = new ArrayList<>();
        List<Object> scenes = ZoneManager.getInstance().getZoneAssociations();
        if (scenes != null) {
            for (Object o : scenes) {
                if (o != null) {
                    if (o instanceof ControlScene) {
                        results.add((ControlScene) o);
                    }
                }
            }
        }
        return results;
    }

    /**
     * node must be non-null, but a null association list gives an empty result.
     */
    public static List<ControlScene> toControlScenes(GroupNode node) {
        List<ControlScene> results = new ArrayList<>();
        List<Object> associations = node.getAssociations();
        if (associations != null) {
            for (Object o : associations) {
                if (o != null) {
                    if (o instanceof ControlScene) {
                        results.add((ControlScene) o);
                    }
                }
            }
        }
        return results;
    }


    /**
     * @param cnd 比较条件
     * @return 比较条件所对应的比较符号
     */
    private static String getCompareSymbol(int cnd) {
        // Codes 1 to 5 map to a comparison word, and any other code gives an empty string, so the
        // label has no operator.
        switch (cnd) {
            case 1:
                return "等于";
            case 2:
                return "大于";
            case 3:
                return "小于";
            case 4:
                return "大于等于";
            case 5:
                return "小于等于";
            default:
                return "";
        }
    }

    /**
     * Returns "" when the rule, its conditions, the device or the first condition's key or value
     * is missing. Most categories describe only the first condition, while Switcher and Outlet
     * (apart from product 2403) walk the whole list. Categories not listed give "".
     */
    public static String getRuleDescription(IntelligentBean rs) {
        if (rs == null || rs.cnd == null || rs.cnd.isEmpty()) return "";
        Device device = DeviceCenter.getInstance().getDevice(rs.dev_id);
        if (device == null) return "";

        CndBean bean = rs.cnd.get(0);
        if (bean == null || bean.key == null || bean.val == null) return "";

        String label = "";
        String key = bean.key;
        switch (device.category) {
            case SensorDoorContact:
                // Parsing through String.valueOf and Double accepts Integer, Double or
                // numeric-string values, and truncates, so 1.9 counts as 1. Only 1 means open, and
                // every other value means closed.
                int val = Double.valueOf(String.valueOf(bean.val)).intValue();
                if (val == 1) {
                    label = "开";
                } else {
                    label = "关";
                }
                break;
            case SensorInfrared:
                val = Double.valueOf(String.valueOf(bean.val)).intValue();
                if (val == 1) {
                    label = "有人";
                } else {
                    label = "无人";
                }
                break;
            case SensorTemperHumidity:
                String cmpSymbol = getCompareSymbol(bean.cmp);
                String keyValue1 = "温度";
                // Any key other than "temp" is treated as humidity.
                if (key.equals("temp")) {
                    keyValue1 = "温度";
                } else {
                    keyValue1 = "湿度";
                }

                //温湿度控制 val is floating.
                String stringValue1 = "" + Double.valueOf(String.valueOf(bean.val)).intValue();

                String unit1 = "℃";
                if (key.equals("temp")) {
                    unit1 = "℃";
                } else {
                    unit1 = "%";
                }
                // For example, key "temp", cmp 2 and val 25.7 give temperature, the greater-than
                // word, 25 and ℃.
                label = keyValue1 + cmpSymbol + stringValue1 + unit1;
                break;

            case Switcher:
                //开关控制
                Collections.sort(rs.cnd, new CndKeyComparator());
                for (int i = 0; i < rs.cnd.size(); i++) {
                    bean = rs.cnd.get(i);
                    if (bean == null || bean.key == null || bean.val == null)
                        continue;
                    val = Double.valueOf(String.valueOf(bean.val)).intValue();
                    if (val == 1) {
                        label += "开";
                    } else {
                        label += "关";
                    }
                    if (i != rs.cnd.size() - 1) {
                        label += "/";
                    }

                }
                // Skipped null conditions sort to the end, yet the slash after the last kept one
                // was still added. For example, [1, 0, null] builds "开/关/", which this trims to
                // "开/关".
                if (label.endsWith("/")) {
                    label = label.substring(0, label.length() - 1);
                }
                break;
            case Outlet:
                //墙插开关
                if (2403 == device.productId) {
                    val = Double.valueOf(String.valueOf(bean.val)).intValue();
                    if (val == 1) {
                        label = "通电";
                    } else {
                        label = "断电";
                    }
                    break;
                }
                // Slots for skipped conditions stay null and are filtered out by the isEmpty check
                // below.
                String[] temp = new String[rs.cnd.size()];
                for (int i = 0; i < rs.cnd.size(); i++) {
                    bean = rs.cnd.get(i);
                    if (bean == null || bean.key == null || bean.val == null) continue;
                    val = Double.valueOf(String.valueOf(bean.val)).intValue();
                    final String powerState = val == 1 ? "通电" : "断电";
                    final String switchState = val == 1 ? "开" : "关";
                    // Keys starting with "ch" get power wording, and all other keys get on/off
                    // wording.
                    if (bean.key.startsWith("ch")) {
                        temp[i] = powerState;
                    } else {
                        temp[i] = switchState;
                    }

                }
                label = "";
                for (int i = 0; i < rs.cnd.size(); i++) {
                    if (!TextUtils.isEmpty(temp[i])) {
                        label += temp[i] + "/";
                    }
                }
                // Removes the trailing slash, so "通电/" becomes "通电", and an empty label stays
                // empty.
                if (label.length() > 1) {
                    label = label.substring(0, label.length() - 1);
                }
                break;
            case DoorLock:
                if ("lock_state".equals(key)) {
                    // Needs val boxed as an Integer, because a Double here throws
                    // ClassCastException.
                    int state = (Integer) bean.val;
                    label = state == 1 ? "打开" : "关闭";
                }
                break;
            case IPC:
                key = String.valueOf(bean.key);
                if (key.equals("alert_status")) {
                    label = "画面中有移动";
                } else if (key.equals("light_sens")) {
                    int light_sens = (Integer) bean.val;
                    int cmp = bean.cmp;
                    // Only the exact pairs cmp 2 with 69 and cmp 3 with 26 produce a label. Any
                    // other value leaves it empty.
                    if (cmp == 2 && light_sens == 69) {
                        label = "光线强";
                    } else if (cmp == 3 && light_sens == 26) {
                        label = "光线暗";
                    }
                }
                break;
            case Doorbell:
                if (String.valueOf(bean.key).equals("alert_status")) {
                    label = "检测到有人";
                } else if (String.valueOf(bean.key).equals("ringing_bell")) {
                    label = "有人按铃";
                } else if (String.valueOf(bean.key).equals("light_sens")) {
                    int cmp = bean.cmp;
                    int val2 = (Integer) bean.val;
                    if (cmp == 2 && val2 == 69) {
                        label = "光线强";
                    } else if (cmp == 3 && val2 == 26) {
                        label = "光线暗";
                    }
                }
                break;
            case Curtain:
                //窗帘开关
                int progress = Double.valueOf(String.valueOf(bean.val)).intValue();
                // The stored value is inverted: val 30 gives "打开70%", val 0 gives fully open, and
                // val 100 gives fully closed.
                progress = 100 - progress;
                if (progress == 0) {
                    label = "完全关闭";
                } else if (progress == 100) {
                    label = "完全打开";
                } else {
                    label = "打开" + progress + "%";
                }
                break;
            case LedLight:
                // Assumes every LedLight device is a LightDevice instance.
                final LightDevice lightDevice = (LightDevice) device;
                if (lightDevice.isWhiteLight()) {
                    //白光
                    if (String.valueOf(bean.key).equals("status")) {
                        // The cast unboxes through Integer, so val must be an Integer.
                        int on_off = (int) bean.val;
                        if (on_off == 0) {
                            label = "关闭";
                        } else {
                            label = "打开";
                        }
                    }
                } else {
                    //彩光
                    if (String.valueOf(bean.key).equals("status")) {
                        // For colored light, a nonzero status leaves the label empty. Only mode
                        // values 1 to 3 have labels.
                        int on_off = (int) bean.val;
                        if (on_off == 0) {
                            label = "关闭";
                        }
                    } else if (String.valueOf(bean.key).equals("mode")) {
                        int mode = (int) bean.val;
                        if (mode == 1) {
                            label = "开启彩光";
                        } else if (mode == 2) {
                            label = "开启日光";
                        } else if (mode == 3) {
                            label = "开启流光";
                        }
                    }
                }
                break;

            default:
                break;

        }

        return label;

    }
}
