package com.cydalin.ui.ipc.album;

import java.util.List;

class AlbumReloadResultTask implements Runnable {
    final int status;
    final List result;
    final AlbumReloadThread reloadThread;

    /**
     * status is 200 if every delete batch succeeded or nothing was checked, 1 if any batch
     * failed.
     */
    AlbumReloadResultTask(AlbumReloadThread reloadThread, int status, List pages) {
        this.reloadThread = reloadThread;
        this.status = status;
        this.result = pages;
    }

    @Override
    public void run() {
        this.reloadThread.callback.onResultCallback(this.status, this.result);
    }
}
