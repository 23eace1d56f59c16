/*
 * Watches the DeviceCenter device list for one device id and, on a Remove change, shows a
 * one-button dialog that finishes the given activity. Creating the watcher registers it at once,
 * and release must be called to unregister it, as BaseDeviceDetailInfoActivity does in onDestroy.
 */
package com.cydalin.ui.device;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.List;

public class DeviceRemovedWatcher implements ListChangeListener {
    public static final String TAG = DeviceRemovedWatcher.class.getSimpleName();
    private String deviceId;
    /**
     * Used both as the dialog's context and as the screen that is closed when the dialog is
     * confirmed.
     */
    Activity activity;

    public DeviceRemovedWatcher(String deviceId, Activity activity) {
        this.deviceId = deviceId;
        this.activity = activity;
        registerListener();
    }

    public void release() {
        unregisterListener();
    }

    private void registerListener() {
        DeviceCenter.getInstance().addListChangeListener(this);
    }

    private void unregisterListener() {
        DeviceCenter.getInstance().removeListChangeListener(this);
    }

    private void showRemovedDialog() {

        CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage(R.string.hint_remove_device_from_robot);
        dialog.hideLeftButton();
        dialog.setTitleDividerVisible(false);
        // The left text is empty because the left button is hidden; only the confirm label shows.
        dialog.setButtonTexts("", activity.getString(R.string.hint_ok));
        dialog.setCallback(new DialogCallback() {

            @Override
            public void DialogsCallBack(DialogButton index, CommonDialog dialog) {
                // Any button press closes the dialog and finishes the activity.
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onListChanged(List<Device> oldList, List<Device> newList,
                                     ChangeKind kind) {
        // Only Remove changes are checked. The dialog appears when an entry of newList carries the
        // watched id, and a null newList shows nothing.
        if (kind== ChangeKind.Remove) {
            boolean deleted = false;
            if (newList != null) {
                for (Device device : newList) {
                    if (device.id.equals(deviceId)) {
                        deleted = true;
                        break;
                    }
                }
            }
            if (deleted) {
                showRemovedDialog();
            }
        }
    }

}
