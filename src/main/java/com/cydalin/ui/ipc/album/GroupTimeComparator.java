/*
 * Orders album groups by time in descending order, so the newest group sorts first; group2 is
 * compared with group1 to reverse the natural order.
 */
package com.cydalin.ui.ipc.album;

import java.util.Comparator;

class GroupTimeComparator implements Comparator {
    final AlbumManager manager;

    GroupTimeComparator(AlbumManager manager) {
        this.manager = manager;
    }

    public int compareByTime(AlbumGroup group1, AlbumGroup group2) {
        return Long.valueOf(group2.time).compareTo(Long.valueOf(group1.time));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByTime((AlbumGroup) o1, (AlbumGroup) o2);
    }
}
