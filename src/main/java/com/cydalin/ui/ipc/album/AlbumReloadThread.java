package com.cydalin.ui.ipc.album;

import com.cydalin.common.ResultCallback;

import java.util.List;

/**
 * getItemCount deletes the checked items on the device and blocks until that finishes. Its return
 * value is the delete status, not a count.
 */
class AlbumReloadThread extends Thread {
    final AlbumManager manager;
    final ResultCallback callback;

    AlbumReloadThread(AlbumManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        int count = this.manager.loader.getItemCount();
        List pages = this.manager.loadPages();
        this.manager.handler.post(new AlbumReloadResultTask(this, count, pages));
    }
}
