/*
 * Reads up to 30 stored messages from the time of the adapter's newest message and posts a
 * LoadMoreRunnable to append them. Each path in both methods ends in onMessagesLoaded, so
 * refresh-done is scheduled either way.
 */
package com.cydalin.ui.usr.controller;

import android.util.Log;

import com.cydalin.base.BaseRunnable;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class LoadMoreTask extends BaseRunnable{
    final MessageListController controller;

    LoadMoreTask(MessageListController controller){
        this.controller = controller;
    }

    @Override
    protected void runTask(){
        EZMessage newestMessage = controller.adapter.getNewestMessage();
        Logger.info("MsgListFragmentController", "loadMoreMessageList:getLastItem=" + newestMessage);
        // With an empty adapter there is no time to start from, so nothing is queried and
        // refresh-done waits the 1000 ms empty-result delay.
        if (newestMessage != null) {
            List list = controller.localStore.queryMessagesByType(new int[]{controller.targetType}, controller.targetId, newestMessage.getCt(), false, 30, controller.extraId);
            // Nothing is posted for an empty page, so the list and its scroll position stay
            // untouched.
            if (list != null && list.size() > 0) {
                controller.mainHandler.post(new LoadMoreRunnable(this, list));
            }
            controller.onMessagesLoaded(list);
        } else {
            controller.onMessagesLoaded(null);
        }
    }

    @Override
    protected void onError(Exception e) {
        Logger.error("MsgListFragmentController", "loadMoreMessageList error:" + Log.getStackTraceString(e));
        controller.onMessagesLoaded(null);
    }
}
