/*
 * Turns the loader's flat item list into date pages for the album list and starts the background
 * threads that fetch or delete items. Items are grouped one group per calendar day, groups are
 * sorted newest first, and each group is split into pages of at most four items. A static cache
 * filled by setSourceItems and read by drainCachedItems carries items removed from the source list
 * back to the fragment, which drops them with removeItems. Thread results return through handler,
 * bound to the thread that built the manager.
 */
package com.cydalin.ui.ipc.album;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AlbumManager {

    /**
     * Held by reference, not copied, so later removals from this list show up in drainCachedItems.
     */
    public static List<AlbumItem> sourceItems = null;

    private static List<AlbumItem> cachedItems = new LinkedList<AlbumItem>();

    AlbumDataSource loader;

    private final int pageSize = 4;
    /**
     * 图片、视频按日期分组
     */
    private HashMap<String, AlbumGroup> groupMap = new HashMap<>();


    private SpotmauIpcDevice device;

    private Context context;

    /**
     * Bound to the looper of the constructing thread; the load and reload threads post their
     * results here.
     */
    Handler handler = new Handler();
    /**
     * The formatted day is the grouping key, so items from the same day share a group whatever
     * their time of day.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat(" yyyy年M月d日").format(new Date(time));
    }

    public AlbumManager(SpotmauIpcDevice client, Context context) {
        this.device = client;
        this.context = context;
        loader = new AlbumRecordLoader(device, this.context);
    }

    /**
     * Returns the cached items no longer in sourceItems, then clears the cache and the source. For
     * a source of A, B and C from which B was later removed, the result is B.
     */
    public static List<AlbumItem> drainCachedItems() {
        if (sourceItems != null) {
            cachedItems.removeAll(sourceItems);
        }
        sourceItems = null;

        List<AlbumItem> result = new LinkedList<>();
        result.addAll(cachedItems);
        cachedItems.clear();
        return result;
    }

    @NonNull
    private List<AlbumGroup> buildPages(HashMap<String, AlbumGroup> groupMap) {
        List<AlbumGroup> result = new ArrayList<>();
        result.addAll(groupMap.values());
        Collections.sort(result, new GroupTimeComparator(this));

        List<AlbumGroup> pages = new ArrayList<>();
        int groupCount = result.size();
        for (int i = 0; i < groupCount; i++) {
            AlbumGroup group = result.get(i);
            int size = group.items.size();

            // A group of 10 items yields pages of 4, 4 and 2 with sortOrder 0, 4 and 8; only the
            // first has showHeader, and all share groupId i, the group's index after sorting.
            for (int j = 0; j < size; j += pageSize) {
                AlbumGroup page = new AlbumGroup();
                page.time = group.time;
                int max = size - j > pageSize ? pageSize : size - j;
                page.items = new ArrayList<>(max);
                for (int m = 0; m < max; m++) {
                    page.items.add(group.items.get(j + m));
                }
                page.showHeader = (j == 0);
                page.groupId = i;
                page.sortOrder = j;
                pages.add(page);
            }
        }
        Logger.log("album", "childInfoList  size = " + pages.size());
        return pages;
    }

    public static void setSourceItems(List<AlbumItem> items) {
        sourceItems = items;
        cachedItems.clear();
        cachedItems.addAll(sourceItems);
    }

    private AlbumGroup getOrCreateGroup(long time) {
        String key = formatDate(time);
        AlbumGroup group = null;
        if (groupMap.containsKey(key)) {
            group = groupMap.get(key);
        } else {
            group = new AlbumGroup();
            // A new group keeps the time of the first item that created it.
            group.time = time;
            group.items = new ArrayList<AlbumItem>();
            groupMap.put(key, group);
        }
        return group;
    }

    final List<AlbumGroup> loadPages() {
        List<AlbumItem> items = loader.getItems();
        // Cleared first so a reload does not add items to groups left from the last build.
        groupMap.clear();
        groupItems(items);
        return buildPages(groupMap);
    }

    private void groupItems(List<AlbumItem> items) {
        if (items == null) {
            return;
        }

        for (AlbumItem item : items) {
            AlbumGroup group = getOrCreateGroup(item.time);
            group.items.add(item);
        }
    }

    public void loadAsync(boolean newer, ResultCallback<List<AlbumGroup>> callback) {
        new AlbumLoadThread(this, newer, callback).start();
    }

    public void reloadAsync(ResultCallback<List<AlbumGroup>> callback) {
        new AlbumReloadThread(this, callback).start();
    }

    public int countItems(List<AlbumGroup> allGroups) {
        int total = 0;
        for (AlbumGroup group : allGroups) {
            total += group.items.size();
        }
        return total;
    }

    public int countSelected(List<AlbumGroup> allGroups) {
        int count = 0;
        for (AlbumGroup group : allGroups) {
            for (AlbumItem item : group.items) {
                if (item.checked) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<AlbumGroup> removeItems(List<AlbumItem> items) {
        // Changes the loader's item list in place before regrouping, so later loads also lack
        // these items.
        loader.getItems().removeAll(items);
        return loadPages();
    }
}
