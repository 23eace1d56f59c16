/*
 * Check flag is flipped by row taps and read by collectSelected in ZoneExpandableAdapter.
 */
package com.cydalin.ui.zone.adapter;

/**
 * Zone分区列表里展开的Child下属对象：设备或情景
 */
public class ChildItem {
    public Object item; // 设备或情景
    public boolean selected = false; // 是否勾选

    public ChildItem(Object item) {
        this.item = item;
    }
}
