/*
 * Holds static helpers for central boxes. It compares dotted version strings for firmware and app
 * upgrade checks and sends the matching Android broadcasts. It also sweeps DeviceCenter,
 * unbinding, clearing keys for and removing every device that is not an IPCBase.
 */
package com.cydalin.business.device.cbox;

import android.content.Context;
import android.content.Intent;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.CBoxConstants;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.device.Device;
import com.cydalin.main.AppContext;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class CBoxUtils {

    // compares dot-separated version strings part by part
    private static int compareVersions(String ver, String cur) {
        // Stays 0 when either argument is null, so a null version counts as equal.
        int ret = 0;
        if (ver != null && cur != null) {
            String[] verSplit = ver.split("\\.");
            String[] curSplit = cur.split("\\.");
            int minLen = Math.min(verSplit.length, curSplit.length);
            for (int i = 0; i < minLen; i++) {
                // All-digit parts are compared as BigInteger, so "1.10" vs "1.9" gives 10 > 9, and
                // long digit runs cannot overflow. Mixed parts fall back to string order.
                if (verSplit[i].matches("\\d+") && curSplit[i].matches("\\d+"))
                    ret = new BigInteger(verSplit[i]).compareTo(new BigInteger(curSplit[i]));
                else
                    ret = verSplit[i].compareTo(curSplit[i]);
                if (ret != 0)
                    break;
            }

            // With an equal common prefix, the longer string wins: "1.2.0" vs "1.2" gives 3 - 2 =
            // 1.
            if (ret == 0)
                ret = verSplit.length - curSplit.length;
        }
        return ret;
    }

    public static void syncCBoxDevices(){
        List<Device> old = DeviceCenter.getInstance().getAllDevices();
        List<Device> removeDevices = new ArrayList();

        if (old != null) {
            for (Device dev : old) {
                if (dev == null) {
                    continue;
                }
                // IPC devices are left in place, and every other non-null device is torn down.
                if (dev instanceof IPCBase)
                    continue;
                if( FrequencyStore.getInstance() != null )
                    FrequencyStore.getInstance().removeEntry(dev.id);
                DeviceCenter.getInstance().unbindDevice(dev);
                CoapManager.getInstance().postKeyRequest(dev.id);
                CoapManager.getInstance().removeKey(dev.id);
                // Scenes using the device are checked with a null second argument.
                SceneManager.getInstance().checkScenesForDevice(dev, null);
                removeDevices.add(dev);
            }
        }
        // Removal from DeviceCenter happens in a separate pass, only after every device has been
        // processed.
        for (Device dev : removeDevices) {
            DeviceCenter.getInstance().removeDeviceByItem(dev);
        }
    }

    public static void sendUpgradeBroadcast(Context context, String devId, String curVer) {
        Intent req = new Intent("com.cydalin.com.cbox.upgrade");
        req.putExtra("device_id", devId);
        req.putExtra("cbox_curver", curVer);
        context.sendBroadcast(req);
    }

    public static boolean isCboxNeedUpgrade(Context context, String curVer) {
        Logger.info("ValidationService", "isCboxNeedUpgrade ver:" + curVer);
        // True when the box's version is below CBOX_LOWEST_VERSION. A null curVer compares as 0,
        // so it gives false.
        return compareVersions(CBoxConstants.CBOX_LOWEST_VERSION, curVer) > 0;
    }


    public static boolean isAppNeedUpgrade(String remoteVer) {
        Logger.info("ValidationService", "isAppNeedUpgrade ver:" + remoteVer);
        boolean ret = false;
        if (remoteVer != null) {
            // True only when the installed app version sorts below remoteVer. A null remoteVer
            // skips the check and returns false.
            ret = compareVersions(AppUtils.getVersionName(AppContext.getInstance().getAppContext()), remoteVer) < 0;
        }
        return ret;
    }

    public static void sendAppUpgradeBroadcast(Context context, String remoteVer) {
        Logger.info("ValidationService", "sendAppUpBroadcast:" + remoteVer);
        Intent req = new Intent("com.cydalin.com.cbox.app.need.upgrade");
        req.putExtra("app_up_ver", remoteVer);
        context.sendBroadcast(req);
    }

    public static boolean hasCBoxDevices(){
        List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
        // A null or empty list both count as no central box.
        return list != null && !list.isEmpty();
    }

}
