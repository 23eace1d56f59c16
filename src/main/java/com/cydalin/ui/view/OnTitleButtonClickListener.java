/*
 * Reports a title-bar click as a TitleButton plus the View.
 */
package com.cydalin.ui.view;

import android.view.View;

public interface OnTitleButtonClickListener {

    void onTitleButtonClick(TitleButton button, View view);
}
