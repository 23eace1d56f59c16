/*
 * Runs on the main thread for each pushed message of the current home and triggers at most one
 * ZoneManager refresh through MsgManager; the checks run in order, so a message that matches
 * several kinds refreshes only the first.
 */
package com.cydalin.business.message.shield;

import com.cydalin.core.db.bean.EZMessage;

class ZoneUpdateHandler implements Runnable {

    final MsgManager owner;
    final EZMessage message;

    ZoneUpdateHandler(MsgManager manager, EZMessage message) {
        this.owner = manager;
        this.message = message;
    }

    @Override
    public void run() {
        if (message.isHomeZoneUpdateMsg()) {
            owner.refreshHomeZone();
        } else if (message.isZoneDeviceUpdateMsg()) {
            owner.refreshZoneDevices();
        } else if (message.isZoneSceneUpdateMsg()) {
            owner.refreshZoneScenes();
        }
    }

}
