/*
 * Pairs any data object with a selection flag that starts cleared.
 */
package com.cydalin.ui.ipc.bean;

/**
 * 多选表格的实体类，封装了其中一项的基本属性
 */
public class SelectableItem<T> {

    public boolean isSelected;

    public T dataBean;
    
    public SelectableItem() {
        isSelected = false;
    }
}
