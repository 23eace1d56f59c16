/*
 * Retries loading when the empty view is tapped, going through the storage permission check again
 * first.
 */
package com.cydalin.ui.ipc.album;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;

    RetryClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.checkPermissionsAndLoad();
    }
}
