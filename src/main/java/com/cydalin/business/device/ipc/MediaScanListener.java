/*
 * Scan-completion callback for a snapshot file that keeps the camera weakly, together with the
 * path and gallery flag captured when the scan began. When the scan finishes it passes the stored
 * path, not the scanner's path argument, to dispatchFileEvent. If the camera has already been
 * collected, nothing happens.
 */
package com.cydalin.business.device.ipc;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cydalin.common.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 扫描完成监听
 *
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private WeakReference<IPCBase> ipcRef;
    // 快照的文件路径
    private String filePath;
    // 是否保存到相册
    private boolean saveToGallery = false;

    public MediaScanListener(IPCBase ipc, String fileName, boolean save2Photo) {
        this.ipcRef = new WeakReference<IPCBase>(ipc);
        this.filePath = fileName;
        this.saveToGallery = save2Photo;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        IPCBase ipc = ipcRef.get();
        if (ipc != null) {
            Logger.debug("WsIPCBase", "#" + ipc.id + "Scanned " + path + ":" + uri);
            // dispatchFileEvent posts to the main handler, so listeners run on the main thread
            // whatever thread the scanner calls back on.
            ipc.dispatchFileEvent(filePath, saveToGallery);
        }
    }
}
