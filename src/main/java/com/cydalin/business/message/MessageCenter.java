/*
 * Hands out message components. Each getMessageManager call asks MsgManager for its instance using
 * the application context. getStore creates a CloudMsgManager on first use and keeps it in a
 * static field for later calls.
 */
package com.cydalin.business.message;

import com.cydalin.business.message.listener.EZMessageDao2;
import com.cydalin.business.message.listener.MessageStore;
import com.cydalin.business.message.shield.CloudMsgManager;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.main.AppContext;

public class MessageCenter {

    private static MessageStore store;

    public static EZMessageDao2 getMessageManager() {
        return MsgManager.getInstance(AppContext.getInstance().getContext());
    }

    public static MessageStore getStore() {
        // Created on the first call only; later calls return the same object.
        if (store == null) {
            store = new CloudMsgManager();
        }

        return store;
    }
}
