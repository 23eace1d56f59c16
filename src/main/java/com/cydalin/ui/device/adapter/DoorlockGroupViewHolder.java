/*
 * Caches the views of one date header in the door-lock record list, so DoorlockRecordAdapter can
 * rebind a recycled header through its tag.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DoorlockGroupViewHolder {
    public TextView monthView;
    public TextView dayView;
    public TextView yearView;
    public RelativeLayout dateLayout;
    public RelativeLayout headerLayout;
    public ImageView topLine;
    public ImageView bottomLine;
    public ImageView arrowIcon;
}
