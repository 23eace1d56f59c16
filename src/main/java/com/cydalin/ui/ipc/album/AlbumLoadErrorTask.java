/*
 * Delivers a failed fetch to the load callback with its status and a null list, run through the
 * manager's main-thread handler.
 */
package com.cydalin.ui.ipc.album;

class AlbumLoadErrorTask implements Runnable {
    final AlbumLoadThread loadThread;
    final int status;

    AlbumLoadErrorTask(AlbumLoadThread loadThread, int status) {
        this.loadThread = loadThread;
        this.status = status;
    }

    @Override
    public void run() {
        this.loadThread.callback.onResultCallback(this.status, null);
    }
}
