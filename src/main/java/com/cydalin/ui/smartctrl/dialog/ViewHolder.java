/*
 * Caches a list row's label view so it is not looked up again.
 */
package com.cydalin.ui.smartctrl.dialog;

import android.widget.TextView;

class ViewHolder {
    public TextView label = null;
}
