/*
 * Keeps the activity's tab strip in step with the pager. On each page selection, the tab at the
 * selected index gets the selected background and colour, and all other tabs get the normal ones.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.v4.view.ViewPager;

class PageTabListener implements ViewPager.OnPageChangeListener
{
    final ScanDeviceActivity activity;
    PageTabListener(ScanDeviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    @Override
    public void onPageSelected(int position)
    {
        // The loop always visits five tabs, so activity.tabs must hold at least five entries.
        for (int i = 0; i < 5; i++)
        {
            if (position != i) {
                activity.tabs[i].setBackgroundResource(R.drawable.tab_scan_normal);
                activity.tabs[i].setTextColor(activity.getResources().getColor(R.color.gray_d));

            } else {
                activity.tabs[i].setBackgroundResource(R.drawable.tab_scan_selected);
                activity.tabs[i].setTextColor(activity.getResources().getColor(R.color.blue_normal));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
