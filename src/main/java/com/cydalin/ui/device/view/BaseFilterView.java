package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of check boxes, three to a row (FilterRowView), one per item. Subclasses give the
 * items, their labels and how an item is matched in the checked list.
 */
public abstract class BaseFilterView<T> extends LinearLayout {
    /** The items shown, in box order. */
    protected List<T> items;
    /** The checked items. */
    protected List<T> selected = new ArrayList<>();
    private TextView titleView;
    private LinearLayout rowsLayout;

    public BaseFilterView(Context context) {
        super(context);
        init();
    }

    public BaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_dev_filter, this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        rowsLayout = (LinearLayout) findViewById(R.id.filter_content);
        setTitle(getTitleName());
        setData(getItemList());
    }

    /** The title's string id. */
    public abstract int getTitleName();

    /** The items shown until setData gives others. */
    public abstract List<T> getItemList();

    public abstract String getItemLabel(int index);

    public abstract boolean isSelected(int index);

    /** Takes item out of the checked list. */
    public abstract void removeSelected(T item);

    public T getItem(int index) {
        return items.get(index);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setData(List<T> data) {
        items = data;
        refresh();
    }

    public void setCheckedList(List<T> checked) {
        selected.clear();
        if (checked != null) {
            selected.addAll(checked);
        }
        refresh();
    }

    public List<T> getCheckedItemList() {
        return new ArrayList<>(selected);
    }

    /** Unchecks every box. */
    public void reset() {
        selected.clear();
        refresh();
    }

    /** Rebuilds the rows from the items and the checked list. */
    public void refresh() {
        rowsLayout.removeAllViews();
        int size = items == null ? 0 : items.size();
        for (int row = 0; row * 3 < size; row++) {
            rowsLayout.addView(new FilterRowView(this, getContext(), row, Math.min(3, size - row * 3)));
        }
    }
}
