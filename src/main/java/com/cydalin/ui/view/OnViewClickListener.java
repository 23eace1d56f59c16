/*
 * Single-method click callback receiving the clicked View as its argument.
 */
package com.cydalin.ui.view;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View view);
}
