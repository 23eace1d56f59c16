/*
 * Applies one downloader status report on the handler thread. A progress report moves the bar, a
 * finished file is MD5-checked before install, and a failure shows a toast.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.FileMd5;

class DownloadEventRunnable implements Runnable{
    final DownloadListener listener;
    final int code;
    final Object payload;

    DownloadEventRunnable(DownloadListener listener, int code, Object payload){
        this.listener = listener;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run(){
        // Codes other than 1, 2 and 5 have no effect.
        switch (code) {
            case 1:    //下载中
                if (payload != null) {
                    // The downloading flag is set by success, failure and cancelDownload, so
                    // progress reports that arrive after any of them are dropped.
                    if(!listener.controller.downloading) {
                        listener.controller.activity.updateProgress((Integer)payload);
                    }
                }
                break;
            case 2:         //下载成功
                listener.controller.downloading = true;
                String filePath = listener.controller.downloader.getFilePath();
                String fileMd5 = FileMd5.getFileMd5(filePath);
                // The file's MD5 must equal latestVersion.check_sum ignoring letter case, so an
                // uppercase and a lowercase hex digest of the same bytes still match.
                if(fileMd5.equalsIgnoreCase(listener.controller.latestVersion.check_sum)) {
                    AppUtils.installApk(listener.controller.activity, filePath);
                    listener.controller.activity.handleVersionInfo(listener.controller.versionInfo);
                } else {
                    listener.controller.activity.showToast(2131101117);
                }
                break;
            case 5:          //下载失败
            {
                listener.controller.downloading = true;
                listener.controller.activity.showToast(2131101116);
                break;
            }
        }
    }

}
