/*
 * Tracks a running task under a key in a map the caller supplies, and pairs it with a timeout.
 * schedule stores the entry, posts the task to the IpcManager handler at once, and posts a timeout
 * runnable 35 seconds later. If the key is still in the map when the timeout runs, the entry is
 * removed and the callback receives code 1000 with null data. Removing the key before then is what
 * keeps the timeout silent.
 */
package com.cydalin.business.device.ipc.spotmau;

import android.support.annotation.NonNull;

import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

import java.util.Map;

/**
 * Coap 图片通道一些任务，有的有timeout task
 */
final class PendingTask {

    Runnable task;
    // 35秒，防止超时，而不触发msg
    Runnable timeoutTask;
    volatile ResultCallback callback;

    PendingTask(Runnable task, Runnable timeoutTask, ResultCallback callback) {
        this.task = task;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    public static void schedule(@NonNull final Map<String, PendingTask> map, @NonNull final String key, @NonNull Runnable runnable, final ResultCallback callback) {
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // The key's presence is the only test. If the same key is scheduled twice, an
                // earlier timeout finds and removes the newer entry.
                if (map.containsKey(key)) {
                    Logger.e("taskIPCImg timeout-" + key);
                    map.remove(key);
                    callback.onResultCallback(1000, null);
                }
            }
        };


        // The entry is stored before the task is posted, so it is already in the map when the task
        // runs.
        map.put(key, new PendingTask(runnable, timeoutTask, callback));
        IpcManager.getInstance().post(runnable);
        // 截图超时时间为35s
        IpcManager.getInstance().postDelayed(timeoutTask, 35 * 1000);
    }

}
