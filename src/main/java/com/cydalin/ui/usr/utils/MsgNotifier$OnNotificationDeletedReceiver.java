package com.cydalin.ui.usr.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydalin.common.util.Logger;

/**
 * Receiver for OnDelete intent.
 */
public class MsgNotifier$OnNotificationDeletedReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      // Locks on MsgNotifier.class while the shared count is cleared.
      synchronized (MsgNotifier.class) {
         Logger.debug("MsgNotifier", "OnDeletedReceiver.onReceive:clear notification");
         // Back to 0, so the next grouped notification starts counting from scratch.
         MsgNotifier.pendingCount = 0;
      }
   }
}
