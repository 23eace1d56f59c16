/*
 * Applies the result of a delete-and-reload to the fragment on the main thread. A non-200 status
 * shows a failure toast, but any returned page list still replaces the fragment's pages and
 * refreshes the adapter and count text. It then switches between the list and the empty view, and
 * the loading dialog is dismissed in every case.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.List;

class AlbumFetchCallback implements ResultCallback {
    final AlbumListFragment fragment;
    final Runnable onDone;

    AlbumFetchCallback(AlbumListFragment fragment, Runnable onDone) {
        this.fragment = fragment;
        this.onDone = onDone;
    }

    public void applyPages(int status, List<AlbumGroup> result) {
        if (status != 200) {
            ToastUtil.showLongToast(this.fragment.activity, R.string.fetch_album_failed);
        }

        if (result != null) {
            this.fragment.pages.clear();
            this.fragment.pages.addAll(result);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.updateCountText();
            if (this.fragment.pages.isEmpty()) {
                // The follow-up runnable runs only when the reload left no pages.
                if (this.onDone != null) {
                    this.onDone.run();
                }
            }
            this.fragment.showEmptyState(!this.fragment.pages.isEmpty(), this.fragment.pages.isEmpty() ?
                    R.string.empty_no_more_videos : -1);
        }
        this.fragment.loadingDialog.dismissProgress();
    }

    @Override
    public void onResultCallback(int status, Object result) {
        applyPages(status, (List<AlbumGroup>) result);
    }

}
