/*
 * Plain holder read by ChoiceListAdapter; clicks edit checkedItems in place, so it must be
 * non-null before the list is used.
 */
package com.cydalin.ui.view;

import android.content.DialogInterface;

import java.util.ArrayList;

public class DialogItemsConfig {
    public CharSequence[] items;
    public ArrayList<Integer> checkedItems;
    public boolean multiChoice;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public DialogInterface.OnClickListener itemListener;
}
