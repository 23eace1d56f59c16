package com.cydalin.ui.usr.utils;

import com.google.gson.reflect.TypeToken;
import com.cydalin.core.db.bean.EZMessage;

/**
 * Gson type token for EZMessage.
 */
class MsgNotifier$NotificationIntentReceiver$1 extends TypeToken<EZMessage> {
   /**
    * Subclassing TypeToken keeps EZMessage as the type argument, so getType can return it at run
    * time.
    */
   final MsgNotifier$NotificationIntentReceiver receiver;

   MsgNotifier$NotificationIntentReceiver$1(MsgNotifier$NotificationIntentReceiver receiver) {
      this.receiver = receiver;
   }
}
