/*
 * Runs a record fetch off the main thread: fetchRecords blocks until the device answers, and on
 * 200 the items are regrouped into pages. The result or the error status is posted to the
 * manager's handler, so the callback runs on that handler's thread.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.common.ResultCallback;

import java.util.List;

class AlbumLoadThread extends Thread {
    final AlbumManager manager;
    final boolean refresh;
    final ResultCallback callback;

    AlbumLoadThread(AlbumManager manager, boolean refresh, ResultCallback callback) {
        this.manager = manager;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = this.manager.loader.fetchRecords(this.refresh);
        if (status == 200) {
            List<AlbumGroup> result = this.manager.loadPages();
            this.manager.handler.post(new AlbumLoadSuccessTask(this, result));
        } else {
            this.manager.handler.post(new AlbumLoadErrorTask(this, status));
        }
    }
}
