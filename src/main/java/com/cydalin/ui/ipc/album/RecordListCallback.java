/*
 * Handles the device's record-list reply for a blocked fetchRecords call. A 200 reply with a list
 * appends only records not already loaded and sets status 200; a 200 reply without a list sets -1,
 * and any other status sets 1. The latch is counted down after the status is written, so
 * fetchRecords reads the final value.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.business.device.ipc.bean.GetIPCRecordsRes;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

import java.util.concurrent.CountDownLatch;

class RecordListCallback implements ResultCallback {
    final AlbumRecordLoader loader;
    final CountDownLatch latch;

    RecordListCallback(AlbumRecordLoader loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    public void handleRecords(int status, GetIPCRecordsRes response) {
        Logger.log("album", "reqRecordList  status = " + status);
        if (status == 200) {
            if (response != null && response.getRecordList() != null) {
                Logger.log("album", response.getRecordList().size() + "  " + response.getRecordList().toString());
                this.loader.appendRecords(this.loader.excludeExisting(response.getRecordList()));
                this.loader.resultStatus = 200;
            } else {
                this.loader.resultStatus = -1;
            }
        } else {
            this.loader.resultStatus = 1;
        }

        this.latch.countDown();
    }

    @Override
    public void onResultCallback(int status, Object result) {
        handleRecords(status, (GetIPCRecordsRes) result);
    }
}
