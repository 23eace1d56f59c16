/*
 * Holds a pixel range inside one timeline item. Both ends start at -1, and TimeAxisItemView reads
 * an end of -1 as the item's full width.
 */
package com.cydalin.common.view.ipctimelineview;

public class SecondaryTimeEntry {
    private int secondaryStartX = -1;
    private int secondaryEndX = -1;

    public int getStartX() {
        return secondaryStartX;
    }

    public int getEndX() {
        return secondaryEndX;
    }

    @Override
    public String toString() {
        return "SecondaryTimeEntry{" +
                "secondaryStartX=" + secondaryStartX +
                ", secondaryEndX=" + secondaryEndX +
                '}';
    }
}
