package com.cydalin.business.family.bean;

/**
 * One picture a camera captured for a log entry.
 */
public class IPCCapInfo {
    public String url;
}
