/*
 * Caches one TimePointAdapter row's three text views, kept in the row's tag for reuse.
 */
package com.cydalin.ui.onekey.adapter;

import android.widget.TextView;

class TimePointHolder {

    final TimePointAdapter owner;
    TimePointHolder(TimePointAdapter owner){
        this.owner = owner;
    }

    public TextView title;
    public TextView time;
    public TextView note;

}
