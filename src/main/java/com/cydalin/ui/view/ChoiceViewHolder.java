/*
 * Caches a row's label in the row's tag so recycled rows skip findViewById.
 */
package com.cydalin.ui.view;

import android.widget.TextView;

class ChoiceViewHolder{
    final ChoiceListAdapter adapter;

    TextView label;

    ChoiceViewHolder(ChoiceListAdapter adapter) {
        this.adapter = adapter;
    }
}
