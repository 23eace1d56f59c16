/*
 * Reply to a delete request, reporting storage used and total in MB.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ResPayload;

public class DelVideosRes extends ResPayload {
    //已使用总空间，单位MB
    public int used_cap;
    //总空间，单位MB
    public int total_cap;

}
