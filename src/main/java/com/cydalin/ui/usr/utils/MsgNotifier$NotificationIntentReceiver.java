package com.cydalin.ui.usr.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.lang.reflect.Type;

/**
 * Receiver for OnClick intent.
 *
 * @see {@link MsgNotifier#buildIntent(Context, EZMessage)}
 */
public class MsgNotifier$NotificationIntentReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Logger.debug("MsgNotifier", "NotificationIntentReceiver:onReceive...");

      try {
         String json = intent.getStringExtra("ez_message");
         Type type = new MsgNotifier$NotificationIntentReceiver$1(this).getType();

         // The extra holds the JSON written by MsgNotifier.buildIntent.
         EZMessage msg = (EZMessage) JsonUtils.fromJson2(json, type);
         MsgNoticeUtils.launchMessage(context, msg);

         // delete local message
         if (msg.get_ID() != -1) {
            MsgManager.getInstance(context).deleteByIds(new long[]{msg.getId()});
         }

         if (msg.getMsgId() != -1) {
            MessageCenter.getStore().markRead(msg.getMsgId());
         }

         // clear notification elements.
         Intent pendingIntent = new Intent(context, MsgNotifier$OnNotificationDeletedReceiver.class);
         context.sendBroadcast(pendingIntent);
      } catch (Exception ex) {
         Logger.error("MsgNotifier", Log.getStackTraceString(ex));
      }
   }
}
