/*
 * Saves the session's current snapshot bitmap to path, then checks that the file exists; only then
 * is callback.onStreamAdded called. With no bitmap yet, nothing is saved or reported.
 */
package com.cydalin.core.av.protocol;

import android.graphics.Bitmap;

import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;

class SnapshotTask implements Runnable {

    final IpcSession session;
    final String path;

    SnapshotTask(IpcSession session, String path) {
        this.session = session;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap thumb = session.snapshot.get();
        if (thumb != null) {
            ImageUtils.saveBitmap(thumb, path); boolean result = new java.io.File(path).exists();
            Logger.log("save snapshot#" + session.sessionId + "-" + result);
            if (result && session.callback != null) {
                session.callback.onStreamAdded(session);
            }
        }
    }
}
