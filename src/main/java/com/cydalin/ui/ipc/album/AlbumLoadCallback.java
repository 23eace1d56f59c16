/*
 * Applies a pull-to-refresh load result on the main thread: a 200 status with a list replaces the
 * fragment's pages, otherwise the old pages stay. In both cases the list or the empty view is
 * shown according to whether pages remain, and the pull indicator is stopped.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.common.ResultCallback;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.List;

class AlbumLoadCallback implements ResultCallback {
    final AlbumListFragment fragment;
    final boolean refresh;

    AlbumLoadCallback(AlbumListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void applyPages(int status, List<AlbumGroup> result) {
        if (status == 200 && result != null) {
            this.fragment.pages.clear();
            this.fragment.pages.addAll(result);
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.showEmptyState(!fragment.pages.isEmpty(), fragment.pages.isEmpty() ?

                R.string.empty_no_more_videos : -1);
        this.fragment.listView.onRefreshComplete();
        if (!this.fragment.pages.isEmpty() && this.refresh) {
        }
    }

    @Override
    public void onResultCallback(int status, Object result) {
        applyPages(status, (List<AlbumGroup>) result);
    }

}
