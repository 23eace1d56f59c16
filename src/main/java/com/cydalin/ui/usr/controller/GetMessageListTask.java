/*
 * Reads up to 30 stored messages, keyed from the time of the adapter's oldest message, and hands
 * them to the main thread to prepend. It then schedules the fragment's refresh-done signal.
 */
package com.cydalin.ui.usr.controller;

import android.util.Log;

import com.cydalin.base.BaseRunnable;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class GetMessageListTask extends BaseRunnable{
    final MessageListController controller;

    GetMessageListTask(MessageListController controller){
        this.controller = controller;
    }

    @Override
    protected void runTask(){
        EZMessage oldestMessage = controller.adapter.getOldestMessage();
        Logger.info("MsgListFragmentController", "getMessageList:getFirstItem=" + oldestMessage);
        // -1 is used when the adapter holds nothing, the same start value ReloadTask passes.
        long fromTime = -1L;
        if (oldestMessage != null) {
            fromTime = oldestMessage.getCt();
        }
        List list = controller.localStore.queryMessagesByType(new int[] { controller.targetType }, controller.targetId, fromTime, true, 30, controller.extraId);
        controller.mainHandler.post(new PostMessageListRunnable(this, list));
        // The prepend is posted first on the same main handler, so with a non-empty list the
        // zero-delay refresh-done runs after the new rows are in.
        controller.onMessagesLoaded(list);
    }

    @Override
    protected void onError(Exception e) {
        Logger.error("MsgListFragmentController", "getMessageList error:" + Log.getStackTraceString(e));
        controller.onMessagesLoaded(null);
    }
}
