/*
 * Delivers the built page list to the load callback with status 200, run on the manager's handler
 * thread.
 */
package com.cydalin.ui.ipc.album;

import java.util.List;

class AlbumLoadSuccessTask implements Runnable {
    final AlbumLoadThread loadThread;
    final List result;

    AlbumLoadSuccessTask(AlbumLoadThread loadThread, List result) {
        this.loadThread = loadThread;
        this.result = result;
    }

    @Override
    public void run() {
        this.loadThread.callback.onResultCallback(200, this.result);
    }
}
