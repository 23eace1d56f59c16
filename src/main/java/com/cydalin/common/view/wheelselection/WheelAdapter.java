package com.cydalin.common.view.wheelselection;

/**
 * 滚轮的数据：一组文字，或一段整数。
 */
public class WheelAdapter {

    private final String[] items;

    public WheelAdapter(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    public WheelAdapter(int[] values) {
        items = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = String.valueOf(values[i]);
        }
    }

    /**
     * The numbers from min to max, both included.
     */
    public WheelAdapter(int min, int max) {
        int count = Math.max(0, max - min + 1);
        items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(min + i);
        }
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * The item's text, or null outside the range.
     */
    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
