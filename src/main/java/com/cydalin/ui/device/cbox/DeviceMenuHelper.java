/*
 * Builds the per-device popup menu and runs the removal confirmations behind it. createDeviceMenu
 * fills a ListPopupWindow with labels picked by device type and family-head role, and routes
 * clicks to DeviceMenuItemClickListener, whose remove entry calls showDeviceOptions. A CBoxDevice
 * then passes two confirmations (DeleteDeviceDialogListener, then showDeleteDialog with
 * UnbindDialogListener), while any other device passes one (RemoveDeviceDialogListener). Both
 * paths end in unbindDeviceWithProgress.
 */
package com.cydalin.ui.device.cbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CommonDialog;

@SuppressLint({"InflateParams"})
public class DeviceMenuHelper {
    static long lastDeviceId = -1;

    // 1 for sensors and door locks, 0 for every other category
    public static int getCategoryKind(Device device) {
        switch (device.category) {
            case SensorDoorContact:
            case SensorInfrared:
            case SensorTemperHumidity:
            case DoorLock:
                return 1;
            default:
                return 0;
        }
    }

    public static ListPopupWindow createDeviceMenu(Activity ctx, View anchor, final Device device) {
        // Returns null instead of a menu when the context or device is missing, so callers must
        // check the result; the window is configured here but not shown.
        if (null == ctx || null == device) {
            return null;
        }

        ListPopupWindow popupWindow = new ListPopupWindow(ctx);
        // Labels come from one of four string arrays. DeviceMenuItemClickListener later matches
        // the clicked label text, so these arrays must hold exactly the strings it compares
        // against.
        String[] items = getMenuItems(ctx, device);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.popupwin_more_menu, items);

        popupWindow.setAdapter(adapter);
        // Width is fixed at 120 dp converted to pixels; height follows the list content.
        popupWindow.setWidth(ScreenUtils.dip2px(120.f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(anchor);
        popupWindow.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.popup_box_bg_round));
        popupWindow.setListSelector(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setModal(true);
        popupWindow.setVerticalOffset(5);
        popupWindow.setHorizontalOffset(-8);
        popupWindow.setOnItemClickListener(new DeviceMenuItemClickListener(ctx, device, popupWindow));
        return popupWindow;
    }

    public static void showDeviceOptions(Activity ctx, Device device) {
        // Members who are not family head get only a toast and no dialog. Heads see the two-step
        // confirmation for a CBoxDevice and a single confirmation for any other device.
        if (!FamilyUtils.isFamilyHead()) {
            Toast.makeText(ctx, 2131100713, Toast.LENGTH_SHORT).show();
        } else if (device instanceof CBoxDevice) {
            showRemoveCboxDialog(ctx, device);
        } else {
            CommonDialog dialog = new CommonDialog(ctx);
            dialog.setMessage(2131100388);
            dialog.setButtonTexts(2131099809, 2131099814);
            dialog.setCallback(new RemoveDeviceDialogListener(ctx, device));
            dialog.show();
        }
    }

    private static String[] getMenuItems(Context context, Device device) {
        if (device instanceof DoorLockDevice) {
            // Door locks choose between the head and member variants of the door-lock array. All
            // other devices choose between the two common arrays on the same role check.
            return FamilyUtils.isFamilyHead() ? context.getResources().getStringArray(R.array.titlebar_menu_doorlock) : context.getResources().getStringArray(R.array.titlebar_menu_doorlock_member);
        } else if (FamilyUtils.isFamilyHead()) {
            return context.getResources().getStringArray(R.array.titlebar_menu_common);
        } else {
            return context.getResources().getStringArray(R.array.titlebar_menu_common_member);
        }
    }

    private static void showRemoveCboxDialog(Activity ctx, Device device) {
        CommonDialog dialog = new CommonDialog(ctx);
        dialog.setTitle(2131099812);
        dialog.centerTitle();
        dialog.setMessage(2131099776);
        dialog.setButtonTexts(2131099809, 2131099814);
        dialog.setCallback(new DeleteDeviceDialogListener(ctx, device));
        dialog.show();
    }

    static void showDeleteDialog(Activity ctx, Device device) {
        CommonDialog dialog = new CommonDialog(ctx);
        dialog.setMessage(2131099777);
        dialog.setButtonTexts(2131099809, 2131099814);
        dialog.setCallback(new UnbindDialogListener(ctx, device));
        dialog.show();
    }

    static void unbindDeviceWithProgress(Activity ctx, Device device) {
        // The cast requires ctx to be a BaseSpotmauActivity; otherwise a ClassCastException is
        // thrown before any progress appears.
        final LoadingHelper progressDialog = new LoadingHelper((BaseSpotmauActivity) ctx);
        progressDialog.showProgress("正在删除设备");
        // Unbinds the device from the current home. UnbindProgressCallback dismisses the progress,
        // shows a result toast and finishes ctx on status 200.
        device.unbindDevice(null, FamilyUtils.getHomeId(), new UnbindProgressCallback(progressDialog, ctx));
    }
}
