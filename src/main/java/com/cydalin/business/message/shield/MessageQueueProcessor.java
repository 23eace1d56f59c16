/*
 * Background thread that batches pushed messages. enqueue converts each push to an EZMessage
 * tagged with the current user and appends it to MsgManager.pendingMessages. run waits until that
 * list is non-empty and at least one second has passed since the last enqueue, then hands the
 * whole list to dispatchMessages and empties it. pendingMessages serves both sides as lock and
 * wait/notify monitor, so pushes arriving less than a second apart keep putting off the flush.
 * Interrupting the thread ends it.
 */
package com.cydalin.business.message.shield;

import android.util.Log;

import com.cydalin.business.message.bean.PushMessage;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageQueueProcessor extends Thread {

    final MsgManager manager;
    private long elapsed;
    private long lastEnqueueTime;
    private boolean stopped;

    public MessageQueueProcessor(MsgManager manager) {
        super();
        this.stopped = false;
        this.manager = manager;
    }

    final void enqueue(PushMessage message) {
        EZMessage ezMessage = EZMessage.fromPushMessage(message);
        ezMessage.setUserId(manager.currentUserId());
        synchronized (manager.pendingMessages) {
            try {
                manager.pendingMessages.add(ezMessage);
                // Recording the time here restarts the one-second quiet window that the run loop
                // waits for.
                lastEnqueueTime = System.currentTimeMillis();
                // Wakes the worker, which works out the remaining wait again from this new
                // timestamp.
                manager.pendingMessages.notifyAll();
            } catch (Exception e) {
                Logger.e("MsgManager", "enqueue msg exception:" + Log.getStackTraceString(e));
            }
        }
    }

    private long elapsedSinceLast() {
        elapsed = System.currentTimeMillis() - lastEnqueueTime;
        return elapsed;
    }

    /**
     * Must run while holding the pendingMessages lock, as run does, so that no enqueue lands
     * between the copy and the clear and gets lost.
     */
    public void flushQueue() {
        List<EZMessage> batch = new ArrayList<EZMessage>();
        batch.addAll(manager.pendingMessages);
        manager.dispatchMessages(batch, false);
        manager.pendingMessages.clear();
    }

    @Override
    public void run() {
        Logger.d("MsgManager", "MessageQueueProcessor.run...");
        final long BATCH_PROCESS_TIME_LIMIT = 1000;
        while (!stopped) {
            Logger.d("MsgManager", "interval=" + elapsed);

            synchronized (manager.pendingMessages) {
                // Example: with messages pending and the last enqueue 300 ms ago it waits 700 ms;
                // with an empty list it waits with no timeout until enqueue notifies.
                while (elapsedSinceLast() < BATCH_PROCESS_TIME_LIMIT || manager.pendingMessages.isEmpty()) {
                    try {
                        Logger.d("MsgManager", "interval=" + elapsed);
                        if (!manager.pendingMessages.isEmpty()) {
                            manager.pendingMessages.wait(BATCH_PROCESS_TIME_LIMIT - elapsed);
                        } else {
                            manager.pendingMessages.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        stopped = true;
                        if (stopped) {//finish processor!
                            return;
                        }
                    }
                }
                flushQueue();
            }
        }
    }
}
