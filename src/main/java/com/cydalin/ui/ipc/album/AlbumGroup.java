/*
 * Data for one grid row: its items, group id, sort order, time, and whether to show a date header.
 */
package com.cydalin.ui.ipc.album;

import java.util.List;

public class AlbumGroup {
    int groupId;
    public long time;
    int sortOrder;
    public boolean showHeader ;
    public List<AlbumItem> items;
}
