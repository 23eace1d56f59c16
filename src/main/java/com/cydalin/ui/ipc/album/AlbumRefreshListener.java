/*
 * Connects the list's two pull gestures to loading, each first stamping the current date and time
 * as the last-updated label.
 */
package com.cydalin.ui.ipc.album;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AlbumListFragment fragment;

    AlbumRefreshListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String time = DateUtils.formatDateTime(refreshView.getContext(), System.currentTimeMillis(), DateUtils
                .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
        // true asks the loader for records newer than the latest one loaded.
        this.fragment.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String time = DateUtils.formatDateTime(refreshView.getContext(), System.currentTimeMillis(), DateUtils
                .FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
        // false asks for records older than the earliest one loaded.
        this.fragment.loadData(false);
    }
}
