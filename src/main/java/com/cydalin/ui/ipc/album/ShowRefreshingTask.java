/*
 * Run 500 ms after a load is requested, it hides the empty view, shows the list and puts it into
 * its refreshing state.
 */
package com.cydalin.ui.ipc.album;

import android.view.View;

class ShowRefreshingTask implements Runnable {
    final AlbumListFragment fragment;

    ShowRefreshingTask(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.emptyView.setVisibility(View.GONE);
        this.fragment.listView.setVisibility(View.VISIBLE);
        this.fragment.listView.setRefreshing();
    }
}
