/*
 * Stops the pull-to-refresh indicator; loadData posts it when no device is available instead of
 * starting a load.
 */
package com.cydalin.ui.ipc.album;

class RefreshCompleteTask implements Runnable {
    final AlbumListFragment fragment;

    RefreshCompleteTask(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.onRefreshComplete();
    }
}
