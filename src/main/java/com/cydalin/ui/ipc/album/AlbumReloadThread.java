package com.cydalin.ui.ipc.album;

import com.cydalin.common.ResultCallback;

import java.util.List;

/**
 * deleteCheckedItems deletes the checked items on the device, blocks until that finishes and
 * returns the delete status.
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
        int status = this.manager.loader.deleteCheckedItems();
        List pages = this.manager.loadPages();
        this.manager.handler.post(new AlbumReloadResultTask(this, status, pages));
    }
}
