/*
 * Caches the name, number and divider views of one door-lock member row for
 * DoorlockMemberAdapter.getView.
 */
package com.cydalin.ui.device.adapter;

import android.view.View;
import android.widget.TextView;

class DoorlockMemberHolder {
    
    DoorlockMemberHolder(DoorlockMemberAdapter owner) {
        this.owner = owner;
    }
    
    final DoorlockMemberAdapter owner;
    
    TextView nameView;
    TextView numberView;
    View divider;

}
