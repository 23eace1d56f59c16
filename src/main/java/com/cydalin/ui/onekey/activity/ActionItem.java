package com.cydalin.ui.onekey.activity;

import android.content.Context;

/**
 * One cell of the scene icon grid. Its title and icon come from the cell position; the item only
 * records whether the cell is the chosen one.
 */
public class ActionItem {
    public boolean selected;

    public ActionItem(Context context) {
    }
}
