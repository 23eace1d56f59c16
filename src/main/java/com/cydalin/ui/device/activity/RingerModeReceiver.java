package com.cydalin.ui.device.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Follows ringer-mode changes while the door bell rings, so ringing and vibration match the
 * phone's new mode.
 */
class RingerModeReceiver extends BroadcastReceiver {
    final DoorBellStartActivity activity;

    RingerModeReceiver(DoorBellStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            activity.playRingerByMode();
        }
    }
}
