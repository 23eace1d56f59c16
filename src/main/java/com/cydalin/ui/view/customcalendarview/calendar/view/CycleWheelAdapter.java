/*
 * Supplies the rows of a CycleWheelView list from a private copy of string labels, padding the
 * ends with blank, invisible rows so the first and last labels can reach the middle of the visible
 * window. It reads cycleEnabled, visibleCount, itemLayoutId and labelViewId from the wheel on
 * every call.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CycleWheelAdapter extends BaseAdapter {
    final CycleWheelView wheel;

    public CycleWheelAdapter(CycleWheelView wheel) {
        this.wheel = wheel;
    }

    private List<String> items = new ArrayList<String>();

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        // In cycle mode the count is Integer.MAX_VALUE, so scrolling practically never ends.
        // Otherwise the else branch is items.size() + visibleCount - 1: 5 labels and visibleCount
        // 3 give 7 rows, one blank at each end.
        return wheel.cycleEnabled ? Integer.MAX_VALUE : items.size()
                + wheel.visibleCount - 1;
    }

    @Override
    public Object getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(wheel.getContext()).inflate(
                    wheel.itemLayoutId, null);
        }
        TextView tv = (TextView) convertView
                .findViewById(wheel.labelViewId);
        // Rows below visibleCount / 2 are padding, and so are rows from items.size() +
        // visibleCount / 2 onward when cycling is off. With visibleCount 3 and 5 labels, rows 1 to
        // 5 map to labels 0 to 4 through (position - 1) % 5. In cycle mode the modulo wraps row 6
        // back to label 0, so that mode needs a non-empty list.
        if (position >= wheel.visibleCount / 2
                && (wheel.cycleEnabled || position < items.size() + wheel.visibleCount
                        / 2)) {
            tv.setText(items.get((position - wheel.visibleCount / 2) % items.size()));
            convertView.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every row means no row can be clicked or selected as a list item.
        return false;
    }
}
