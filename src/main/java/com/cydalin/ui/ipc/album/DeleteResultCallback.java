/*
 * Handles one delete batch's reply: on 200 the batch's items leave the loader's list, and on any
 * other status the loader's shared status becomes 1. It always counts down the latch, so
 * deleteCheckedItems stops waiting only after every batch has answered.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.business.device.ipc.spotmau.bean.DelVideosRes;
import com.cydalin.common.ResultCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class DeleteResultCallback implements ResultCallback {
    final AlbumRecordLoader loader;
    final List items;
    final CountDownLatch latch;

    DeleteResultCallback(AlbumRecordLoader loader, List items, CountDownLatch latch) {
        this.loader = loader;
        this.items = items;
        this.latch = latch;
    }

    public void handleDeleteResult(int status, DelVideosRes response) {
        if (200 == status) {
            this.loader.items.removeAll(this.items);
        } else {
            this.loader.resultStatus = 1;
        }

        this.latch.countDown();
    }

    @Override
    public void onResultCallback(int status, Object result) {
        handleDeleteResult(status, (DelVideosRes) result);
    }
}
