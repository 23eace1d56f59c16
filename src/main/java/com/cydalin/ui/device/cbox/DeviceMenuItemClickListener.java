/*
 * Dispatches a click in the device popup menu by comparing the clicked label with localized
 * resource strings. The targets are rename, device log, device info, removal, device settings and
 * door-lock security settings. Three of these first queue an "app_click" analytics event. The
 * popup is dismissed after every click, whether or not a label matched.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.rename.RenameDialog;

final class DeviceMenuItemClickListener implements AdapterView.OnItemClickListener {
    final Activity ctx;
    final Device device;
    final ListPopupWindow popupWindow;

    DeviceMenuItemClickListener(Activity ctx, Device device, ListPopupWindow popupWindow) {
        this.ctx = ctx;
        this.device = device;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Logger.debug("Menu", "Menu:" + adapterView.getAdapter().getItem(position));
        // The label is read from the adapter, so matching depends on the displayed text equalling
        // one of the strings below. An empty label, or one that matches none of them, does nothing
        // except close the popup.
        String item = adapterView.getAdapter().getItem(position).toString();
        if (!TextUtils.isEmpty(item)) {
            if (item.equals(this.ctx.getString(2131101102))) {
                CollectionAgent.queueKeyValue("app_click", "dev_update_name", "1");
                // The cast means ctx must be a BaseSpotmauActivity for the rename dialog.
                new RenameDialog((BaseSpotmauActivity) this.ctx, this.device).show();
            } else if (item.equals(this.ctx.getString(2131101100))) {
                CollectionAgent.queueKeyValue("app_click", "dev_log", "1");
                ActivityNavigator.startDeviceLog(this.ctx, this.device.id);
            } else if (item.equals(this.ctx.getString(2131101099))) {
                ActivityNavigator.startDeviceInfoSetting(this.ctx, this.device.id);
            } else if (item.equals(this.ctx.getString(2131101098))) {
                CollectionAgent.queueKeyValue("app_click", "dev_remove", "1");
                // Removal goes through showDeviceOptions, which checks the family-head role again
                // before showing any dialog.
                DeviceMenuHelper.showDeviceOptions(this.ctx, this.device);
            } else if (item.equals(this.ctx.getString(2131101105))) {
                ActivityNavigator.startDeviceSetting(this.ctx, this.device.id, 0);
            } else if (item.equals(this.ctx.getString(2131101104))) {
                ActivityNavigator.startDoorlockSafeSettings(this.ctx, this.device.id);
            }
        }
        this.popupWindow.dismiss();
    }
}
