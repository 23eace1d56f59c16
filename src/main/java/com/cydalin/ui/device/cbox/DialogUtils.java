package com.cydalin.ui.device.cbox;

import android.content.Context;

import com.cydalin.ui.view.CommonDialog;

/**
 * Builds the plain two-button text dialog (cancel / confirm, not closable by back or an outside
 * touch) that DeviceRemoveDialogs.createTextDialog makes.
 */
public class DialogUtils {

    public static CommonDialog createDialog(Context context, String text) {
        return DeviceRemoveDialogs.createTextDialog(context, text);
    }
}
