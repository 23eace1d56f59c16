/*
 * Orders File objects by name with String.compareTo, reversed when ascending is false. As a raw
 * Comparator, compare casts both arguments to File and throws ClassCastException for anything
 * else.
 */
package com.cydalin.business.collection;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    boolean ascending;
    final CollectionService service;

    public FileNameComparator(CollectionService service, boolean ascending)
    {
        this.service = service;
        this.ascending = ascending;
    }

    public int compareFileNames(File first, File second)
    {
        if (this.ascending)
            return first.getName().compareTo(second.getName());
        // Swapping the operands reverses the order.
        return second.getName().compareTo(first.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFileNames((File)o1, (File)o2);
    }
}
