/*
 * Callback that ScreenshotViewPagerAdapter invokes with the index of a tapped page.
 */
package com.cydalin.ui.ipc.adapter;

public interface OnPageClickListener {
    public abstract void onPageClick(int position);
}
