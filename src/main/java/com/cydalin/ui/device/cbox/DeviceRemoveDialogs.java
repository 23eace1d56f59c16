/*
 * Builds the confirmation dialogs for deleting devices and runs the unbind that follows. The three
 * create methods return CommonDialogs that are not yet shown. removeUnsupportedDevices collects
 * every device whose product id the ProductStore does not list, and removeDevice wraps a single
 * device; both feed one dialog whose UnsupportedDevicesDialogListener unbinds each listed device.
 * showRemoveDeviceDialog routes through DeleteDialogListener instead. Every confirmation ends in
 * unbindDevice, which shows progress and reports through UnbindResultCallback.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceRemoveDialogs {

    private static int[] buttonIds = {R.color.popupwindow_item_text_css, R.color.popupwindow_item_text_css};

    /**
     * 创建消息弹出框
     */
    public static CommonDialog createMessageDialog(Context ctx, int id) {
        // All three create methods cast ctx to Activity, so a context that is not an activity
        // throws ClassCastException; none of them shows the dialog.
        CommonDialog dialog = new CommonDialog(((Activity) ctx));
        dialog.setMessage(id);
        // Neither the back key nor a touch outside closes this dialog, so only its buttons can;
        // createButtonDialog allows both.
        dialog.setCancelable(false);
        dialog.setButtonTexts("取消", "确定");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static CommonDialog createButtonDialog(Context ctx, int resId, int buttonId0, int buttonId1) {
        CommonDialog dialog = new CommonDialog(((Activity) ctx));
        dialog.setMessage(resId);
        dialog.setCancelable(true);
        dialog.setButtonTexts(buttonId0, buttonId1);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static CommonDialog createTextDialog(Context ctx, String text) {
        CommonDialog dialog = new CommonDialog(((Activity) ctx));
        dialog.setMessage(text);
        dialog.setCancelable(false);
        dialog.setButtonTexts("取消", "确定");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static String joinDeviceNames(List<Device> devices) {
        StringBuilder devNames = new StringBuilder();
        // idx counts every element, nulls included, and a comma follows each name except the one
        // at the last list position. For devices named A and B the result is "A","B"; null entries
        // add no name.
        int idx = 0;
        int size = devices.size();
        for (Device device : devices) {
            if (null != device) {
                devNames.append("\"");
                devNames.append(device.name);
                devNames.append("\"");
                if (idx != (size - 1)) {
                    devNames.append(",");
                }
            }

            ++idx;
        }

        return devNames.toString();
    }

    /**
     * 获取不支持的设备
     */
    private static List<Device> getUnsupportedDevices() {
        // A device counts as unsupported when its productId is absent from the store's supported
        // ids; if the store lists no ids, every device is returned.
        List<Device> allDevices = DeviceCenter.getInstance().getAllDevices();
        List<Device> unsupportDevices = new ArrayList<>();
        List<Integer> supports = ProductStore.getInstance().getSupportedProductIds();
        for (Device dev : allDevices) {
            if (!supports.contains(dev.productId)) {
                unsupportDevices.add(dev);
            }
        }
        return unsupportDevices;
    }

    public static void removeUnsupportedDevices(Context ctx, ResultCallback<Boolean> callback) {
        // Does nothing for non-heads or when every device is supported, and in those cases the
        // callback is never called.
        if (FamilyUtils.isFamilyHead()) {
            List<Device> devices = getUnsupportedDevices();
            if (null != devices && !devices.isEmpty()) {
                showRemoveUnsupportedDialog(ctx, devices, callback);
            }
        }
    }

    public static void removeDevice(Context ctx, Device device, ResultCallback<Boolean> callback) {
        if (null != device) {
            if (FamilyUtils.isFamilyHead()) {
                List<Device> devices = new ArrayList<>();
                devices.add(device);
                // A single device reuses the unsupported-devices dialog, so its message and
                // buttons match the bulk case.
                showRemoveUnsupportedDialog(ctx, devices, callback);
            } else {
                Toast.makeText(ctx, ResUtils.getString2(2131099842), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void showRemoveDeviceDialog(final Context context,
                                              final Device device,
                                              final ResultCallback<Boolean> callback,
                                              final boolean clearStack) {
        View viewDialog = LayoutInflater.from((Activity) context).inflate(R.layout.view_belogout_text, null);
        final CommonDialog dialog = new CommonDialog((Activity) context);
        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        dialog.setButtonTexts("取消", "确定");
        TextView tip_tv = (TextView) viewDialog.findViewById(R.id.user_logout_hint);

        if (null != device) {
            // Central-box devices get their own warning text. A null device falls back to the
            // generic text and later reaches unbindDevice, which reports -1 and false.
            if (ConnectUtil.isCBoxDevice(device)) {
                tip_tv.setText("删除中控可能会使所有智能设备都无法使用，确定删除中控？");
            } else {
                tip_tv.setText("删除设备无法恢复，确定删除吗？");
            }
        } else {
            tip_tv.setText("删除设备无法恢复，确定删除吗？");
        }

        dialog.setCallback(new DeleteDialogListener(context, device, callback, clearStack));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void showRemoveUnsupportedDialog(final Context ctx, final List<Device> devices, final ResultCallback<Boolean> callback) {
        String devNames = joinDeviceNames(devices);
        CommonDialog dialog = new CommonDialog(((Activity) ctx));
        // The joined, quoted names are substituted into the formatted message resource.
        dialog.setMessage(ResUtils.getFormattedString(2131099837, new Object[]{devNames}));
        dialog.setCancelable(false);
        dialog.setButtonTexts(2131099836, 2131099838);
        // In this dialog the left button confirms deletion and takes the red text color resource;
        // UnsupportedDevicesDialogListener treats the right button as cancel.
        dialog.setLeftButtonColor(ResUtils.getColor2(R.color.public_text_content_red));
        dialog.setRightButtonColor(ResUtils.getColor2(R.color.public_text_content_gray_50));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new UnsupportedDevicesDialogListener(devices, ctx, callback));
        dialog.show();
    }

    public static void unbindDevice(Context context,
                                    final Device device,
                                    final ResultCallback<Boolean> callback,
                                    final boolean toFinish) {
        // A null device is answered at once with status -1 and false, with no progress shown and
        // no unbind started.
        if (null == device) {
            if (callback != null) {
                callback.onResultCallback(-1, false);
            }
            return;
        }

        // Requires a BaseSpotmauActivity context. The progress shown here is dismissed by
        // UnbindResultCallback when the unbind reports back.
        final LoadingHelper progressDialog = new LoadingHelper(((BaseSpotmauActivity) context));
        progressDialog.showProgress("正在删除设备");
        // When toFinish is true, a successful unbind also finishes the activity before the
        // caller's callback runs.
        device.unbindDevice(null, FamilyUtils.getHomeId(), new UnbindResultCallback(progressDialog, toFinish, context, callback));
    }
}
