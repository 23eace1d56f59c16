/*
 * Sorts File objects newest first by last-modified time, as listRecordFiles uses it; the raw
 * compare casts both arguments to File, so any other type throws ClassCastException.
 */
package com.cydalin.business.device.ipc;

import java.io.File;
import java.util.Comparator;

// 文件根据修改时间倒序排序
class FileTimeComparator implements Comparator {
    public int compareByModifiedTime(File f1, File f2) {
        // The newer file sorts first; equal times return 0.
        if (f2.lastModified() < f1.lastModified()) {
            return -1;
        } else if (f2.lastModified() == f1.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByModifiedTime((File) o1, (File) o2);
    }
}
