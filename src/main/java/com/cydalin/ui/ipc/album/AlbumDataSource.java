/*
 * Base for album sources that fill a shared list of AlbumItems using a SpotmauIpcDevice;
 * subclasses implement fetching and deleting, both returning an int.
 */
package com.cydalin.ui.ipc.album;

import android.content.Context;

import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class AlbumDataSource {
    protected Context context;
    protected SpotmauIpcDevice downloader;
    protected List<AlbumItem> items = new LinkedList<>();

    public AlbumDataSource(SpotmauIpcDevice downloader, Context context) {
        this.context = context;
        this.downloader = downloader;
    }

    abstract int deleteCheckedItems();
    abstract int fetchRecords(boolean refresh);

    List<AlbumItem> getItems() {
        return items;
    }


    /**
     * Linear scan with equals on each item's URL, so each lookup costs time proportional to the
     * list length.
     */
    protected boolean containsUrl(String url) {
        for (AlbumItem item : items) {
            if (item.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    protected String formatTime(long time) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; it
        // uses the default time zone, so 3:05:09 PM gives 15:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date(time));
    }


}
