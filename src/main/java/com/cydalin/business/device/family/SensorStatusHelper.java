/*
 * Reads a family's latest sensor readings from DeviceCenter's cached status without sending
 * anything to a device. It picks the first device whose category matches infrared or
 * temperature-humidity and parses that device's real-time status string with its own
 * transformRealTimeStatus. The result is an infrared state of 1, 0 or -1, or a temperature and
 * humidity string built from a caller's format pattern.
 */
package com.cydalin.business.device.family;

import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.sensor.bean.DetectStatusResPayload;
import com.cydalin.business.device.sensor.bean.InfraredSensor;
import com.cydalin.business.device.sensor.bean.SensorStatus;
import com.cydalin.business.device.sensor.bean.TemperHumidityDevice;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;

import java.util.List;

public class SensorStatusHelper {
    public final static String TAG = SensorStatusHelper.class.getSimpleName();

    /**
     * 获取传感状态
     */
    public static int getInfraredDetectStatus(int familyId) {
        // -1 means no infrared sensor was found for the family, which callers can tell apart from
        // a parsed 0.
        int status = -1;
        InfraredSensor sesorDevice = findInfraredSensor(familyId);
        if (sesorDevice != null)
            status = parseDetectStatus(sesorDevice);

        return status;
    }

    /**
     * 解析获取到的红外状态
     */
    private static int parseDetectStatus(InfraredSensor device) {
        // Defaults to 0, so an empty or unparseable status reads as 0 rather than -1.
        int status = 0;
        if (device == null) {
            return -1;
        }
        String realTimeStatus = device.getRealTimeStatus();
        if (!TextUtils.isEmpty(realTimeStatus)) {
            // The cast requires this device's transform to return a DetectStatusResPayload.
            DetectStatusResPayload detectStatus = (DetectStatusResPayload) device.transformRealTimeStatus(realTimeStatus);
            if (detectStatus != null) {
                // Only a value of exactly 1 maps to 1. Any other value, such as 2, gives 0.
                status = detectStatus.value == 1 ? 1 : 0;
            }
        }
        return status;
    }

    /**
     * 根据设备类型和状态过滤查找设备，找到的设备可能不止一个，只选取其中第一个匹配的设备
     */
    private static Device findDeviceByCategory(int categoryId, int familyId) {
        // Searches the list DeviceCenter returns for this family id. Null entries are skipped.
        List<Device> list = DeviceCenter.getInstance().getDevicesByProduct(familyId);
        Device device = null;
        if (list != null && !list.isEmpty()) {
            for (Device item : list) {
                if (item != null) {
                    // The first category match wins, so with two such sensors the earlier one in
                    // the list is used.
                    if (item.category.id == categoryId) {
                        device = item;
                        break;
                    }
                }
            }
        }
        return device;
    }

    /**
     * 获取传感器实时状态
     */
    public static String formatTemperHumidity(int familyId,
                                              String formatPattern, String defValue) {
        String formatedValue = defValue;

        // A format failure, such as a pattern that does not fit the field types, is logged and
        // defValue is returned.
        try {
            SensorStatus senseDevice = getTemperHumidityStatus(familyId);
            if (senseDevice != null) {
                // The pattern receives temper first and humid second.
                formatedValue = String.format(formatPattern, senseDevice.temper, senseDevice.humid);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return formatedValue;
    }

    /**
     * 获取真正的红外传感器对象
     */
    private static InfraredSensor findInfraredSensor(int familyId) {
        Device device = findDeviceByCategory(
                DeviceCategory.SensorInfrared.id, familyId);
        // A device in the infrared category that is not an InfraredSensor gives null, just as
        // finding nothing does.
        if (device instanceof InfraredSensor) {
            return (InfraredSensor) device;
        }

        return null;
    }

    /**
     * 获取温湿度传感器的最新状态
     */
    private static SensorStatus getTemperHumidityStatus(int familyId) {
        TemperHumidityDevice senseDevice = findTemperHumidityDevice(familyId);
        SensorStatus status = null;
        if (senseDevice != null) {
            String realTimeStatus = senseDevice.getRealTimeStatus();
            // An empty status string leaves the result null, so formatTemperHumidity falls back to
            // its default.
            if (!TextUtils.isEmpty(realTimeStatus)) {
                status = senseDevice.transformRealTimeStatus(realTimeStatus);
            }
        }

        return status;
    }

    /**
     * 获取温湿度传感器对象
     */
    private static TemperHumidityDevice findTemperHumidityDevice(int familyId) {
        Device device = findDeviceByCategory(
                DeviceCategory.SensorTemperHumidity.id, familyId);
        // A device in the category that is not a TemperHumidityDevice gives null.
        if (device instanceof TemperHumidityDevice) {
            return (TemperHumidityDevice) device;
        }

        return null;
    }


}
