/*
 * Receives a box with either its firmware version (type 0, null when polling gives up) or an app
 * upgrade signal (type 1).
 */
package com.cydalin.business.device;

import com.cydalin.business.device.cbox.CBoxDevice;

public interface CboxVersionListener {
    void onCboxVersionGot(CBoxDevice cbox,String version,int type);
}
