package com.cydalin.business.center.event;

/**
 * 可刷新
 */
public interface Refreshable {
    /**
     * 刷新
     */
    void refresh();
}
