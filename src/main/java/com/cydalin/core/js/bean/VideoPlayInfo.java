/*
 * Parameter bean for the IPC video play action, holding a device id and a list of paths.
 */
package com.cydalin.core.js.bean;

import com.cydalin.core.js.JsParams;

import java.util.ArrayList;

public class VideoPlayInfo extends JsParams {

    private String device_id;
    private ArrayList<String> path;

    public String getDeviceId() {
        return device_id;
    }

    public ArrayList<String> getPath() {
        return path;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public void setPath(ArrayList<String> path) {
        this.path = path;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("VideoPlayInfo{");
        sb.append("device_id='").append(device_id).append('\'');
        sb.append(", path=").append(path);
        sb.append('}');
        return sb.toString();
    }
}
