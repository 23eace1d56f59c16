/*
 * Fetches the device's record list and deletes checked records, blocking the calling background
 * thread on a CountDownLatch until the device callbacks answer. RecordListCallback and
 * DeleteResultCallback write resultStatus and update items before counting down, and the waiting
 * method returns that status. latestTime and earliestTime track the newest and oldest start time
 * loaded, so later fetches can ask only for records beyond either end.
 */
package com.cydalin.ui.ipc.album;

import android.content.Context;

import com.cydalin.business.device.ipc.IpcFileKind;
import com.cydalin.business.device.ipc.IpcFileType;
import com.cydalin.business.device.ipc.record.BaseRecordInfo;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.ipc.spotmau.bean.GetSpotmauRecordsReq;
import com.cydalin.business.device.ipc.spotmau.bean.SpRecordInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AlbumRecordLoader extends AlbumDataSource {

    /**
     * 0 means unset; appendRecords replaces a 0 with the first start time it sees.
     */
    private long latestTime = 0L;
    private long earliestTime = 0L;

    public AlbumRecordLoader(SpotmauIpcDevice client, Context context) {
        super(client, context);
    }

    /**
     * Keeps only records whose file URL containsUrl reports as absent, so overlapping fetches add
     * no duplicates.
     */
    List<BaseRecordInfo> excludeExisting(List<BaseRecordInfo> records) {
        List<BaseRecordInfo> result = new LinkedList<>();
        for (BaseRecordInfo record : records) {
            if (!containsUrl(record.getFile())) {
                result.add(record);
            }
        }
        return result;
    }

    private void deleteBatch(CountDownLatch latch, List<AlbumItem> subList) {
        String[] urls = new String[subList.size()];
        for (int j = 0; j < urls.length; j++) {
            urls[j] = subList.get(j).getUrl();
        }
        Logger.log("album", "reqDelete   = " + subList.size());
        downloader.reqDeleteVideos(urls, new DeleteResultCallback(this, subList, latch));
    }

    /**
     * Written by the callbacks before they count down the latch, and read after await returns.
     */
    int resultStatus;

    final void appendRecords(List<BaseRecordInfo> records) {
        if (records == null) {
            return;
        }
        for (BaseRecordInfo record : records) {
            SpRecordInfo videoInfo = (SpRecordInfo) record;
            long startTime = videoInfo.getStartTime();
            if (startTime > this.latestTime || this.latestTime == 0L) {
                latestTime = startTime;
            }
            if (startTime < this.earliestTime || this.earliestTime == 0L) {
                earliestTime = startTime;
            }

            AlbumItem item = new AlbumItem();
            item.time = startTime;
            item.entry = IpcFileType.valueOf(videoInfo.getType());
            // Video kinds become remote videos; every other kind is treated as a picture.
            item.setType(item.entry.type == IpcFileKind.Video ? IPCAlbumEntry.TYPE_REMOTE_VIDEO : IPCAlbumEntry.TYPE_PICTURE);
            // The title is the kind's name string followed by the formatted start time.
            item.setTitle(context.getString(item.entry.nameId) + formatTime(videoInfo.getStartTime()));
            item.setFileSize(videoInfo.getSize());
            item.setUrl(videoInfo.getFile());
            item.setStorageLocationType(IPCAlbumEntry.LOCATION_TYPE_IPC);
            item.resolver = downloader;
            items.add(item);
        }
    }

    @Override
    int fetchRecords(boolean refresh) {
        GetSpotmauRecordsReq req;
        // With no items the request uses its defaults; a refresh asks for records newer than
        // latestTime plus 1000, and a pull-up for records older than earliestTime minus 1000,
        // which keeps the boundary records from being fetched again.
        if (items.isEmpty()) {
            req = new GetSpotmauRecordsReq();
        } else if (refresh) {
            req = new GetSpotmauRecordsReq(latestTime + 1000L, GetSpotmauRecordsReq.DirectType.newer);
        } else {
            req = new GetSpotmauRecordsReq(earliestTime - 1000L, GetSpotmauRecordsReq.DirectType.older);
        }

        // Count 1: RecordListCallback counts it down once when the list reply arrives, which
        // releases await.
        CountDownLatch latch = new CountDownLatch(1);

        downloader.reqRecordList(req, new RecordListCallback(this, latch));

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resultStatus;
    }

    @Override
    int deleteCheckedItems() {
        // Returns 200 when nothing is checked or every batch succeeds.
        resultStatus = 200;
        List<AlbumItem> checkedItems = new LinkedList<>();
        for (AlbumItem item : items) {
            if (item.checked) {
                checkedItems.add(item);
            }
        }

        if (!checkedItems.isEmpty()) {
            // Batches hold at most ten items: 23 checked items give 23 / 10 = 2 plus 1 for the
            // remainder, so 3 batches of 10, 10 and 3, and the latch waits for all three replies.
            int count = checkedItems.size() / 10;
            if (checkedItems.size() % 10 > 0) {
                count += 1;
            }

            CountDownLatch latch = new CountDownLatch(count);

            for (int i = 0; i < count; i++) {
                List<AlbumItem> subList = new LinkedList<>();
                for (int j = i * 10; j < checkedItems.size() && j < (i + 1) * 10; j++) {
                    subList.add(checkedItems.get(j));
                }

                deleteBatch(latch, subList);
            }

            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultStatus;
    }
}
