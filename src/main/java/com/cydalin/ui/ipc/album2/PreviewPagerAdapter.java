/*
 * Pages the owning fragment's list of split views. Each page object is the view itself, added to
 * and removed from the owner's pager, so the page count and order follow splitViews.
 */
package com.cydalin.ui.ipc.album2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PreviewPagerAdapter extends PagerAdapter {
    final IpcMonitorFragment owner;

    PreviewPagerAdapter(IpcMonitorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, so it is removed directly.
        owner.monitorPager.removeView((View) object);
    }

    @Override
    public int getCount() {
        return owner.splitViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer keeps existing pages where they are when the adapter is notified of a
        // change.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View splitItemView = owner.splitViews.get(position);
        owner.monitorPager.addView(splitItemView);
        return splitItemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
