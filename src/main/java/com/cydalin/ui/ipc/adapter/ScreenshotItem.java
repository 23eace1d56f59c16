/*
 * Mutable holder for a screenshot's name and file path; only the path has a getter, which
 * ScreenshotListAdapter uses to load the thumbnail.
 */
package com.cydalin.ui.ipc.adapter;

public class ScreenshotItem {
    private String name;
    private String path;

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
