package com.cydalin.business.device.api;

/**
 * Scan contract: set the timeout and listener, then start with a start key.
 */
public interface ScanTask {

    /**
     * 超时时间。
     *
     * @param timeout 超时
     */
    void setTimeout(long timeout);

    /**
     * 扫描回调
     *
     * @param listener 回调
     */
    void setListener(ScanListener listener);

    void setSsid(String ssid);

    /**
     * 开始扫描
     */
    void startScan(String startKey);

}
