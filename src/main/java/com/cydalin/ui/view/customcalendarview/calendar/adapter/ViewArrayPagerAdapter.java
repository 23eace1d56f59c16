/*
 * Feeds a pager from a fixed array of views. It reports an effectively endless page count, and
 * instantiateItem maps each position back onto the array, so the same views are shown again and
 * again.
 */
package com.cydalin.ui.view.customcalendarview.calendar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter that presents items based on an array of custom views.
 */
public class ViewArrayPagerAdapter<V extends View> extends PagerAdapter {

    private V[] views;

    public ViewArrayPagerAdapter(V[] views) {
        this.views = views;
    }

    public V[] getViews() {
        return views;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager scroll practically without end, since every position is
        // folded back onto the array.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //循环取已有view来显示
        V view = views[position % views.length];
        // Once every view is attached, the chosen view is detached first so addView receives a
        // view without a parent; e.g. with 3 views, position 4 reuses views[1].
        if (container.getChildCount() == views.length) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       
    }

}
