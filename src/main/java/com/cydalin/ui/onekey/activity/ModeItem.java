package com.cydalin.ui.onekey.activity;

import android.content.Context;

/**
 * One cell of the scene mode grid. Its title and icon come from the cell position; the item only
 * records whether the cell is the chosen one.
 */
public class ModeItem {
    public boolean selected;

    public ModeItem(Context context) {
    }
}
