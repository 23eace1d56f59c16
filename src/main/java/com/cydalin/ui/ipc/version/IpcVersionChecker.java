/*
 * Decides whether a device's firmware version is accepted, and shows a toast with the reason when
 * it is not.
 */
package com.cydalin.ui.ipc.version;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;

import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.common.view.ToastUtil;

/**
 * {@link IpcVersionChecker} 验证IPC版本
 */
public class IpcVersionChecker {

    public static final String TAG = IpcVersionChecker.class.getSimpleName();

    /**
     * 判断 IPC 版本是否支持
     */
    public static boolean checkVersionSupported(Context context, IPCBase ipc) {
        boolean result = false;
        if (ipc == null) {
            return false;
        }
        // A null device is refused without a message. A missing info block or an empty version
        // string is refused with its own toast, before any comparison.
        if (ipc.ipcInfo == null || TextUtils.isEmpty(ipc.ipcInfo.ipcVersion)) {
            ToastUtil.showToast(context, R.string.tips_version_lower_than_2_0_cannot_upgrade);
            return false;
        }
        result = IpcVersionChecker.isVersionNewer(ipc.ipcInfo.ipcVersion);
        if (!result) {
            ToastUtil.showToast(context, R.string.tips_current_not_support_ipc);
        }
        return result;
    }

    public static boolean isVersionNewer(String version) {
        // Plain String comparison, character by character. "1.60.00.0000" passes because '6' beats
        // '5' at index 2, while an equal string fails because only strictly greater counts.
        return version.compareTo("1.50.01.0001") > 0;
    }
}
