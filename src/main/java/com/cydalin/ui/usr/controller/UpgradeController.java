/*
 * Presenter for UpgradeActivity. loadVersionInfo parses the version JSON and takes the first entry
 * as the latest version, startDownload fetches that version through AppDownloader, and
 * cancelDownload stops it. Status reports come back through DownloadListener onto handler, and
 * DownloadEventRunnable reads and sets the fields here.
 */
package com.cydalin.ui.usr.controller;

import android.os.Handler;

import com.google.gson.Gson;
import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.upgrade.download.AppDownloader;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.UpgradeActivity;

public class UpgradeController extends BasePresenter {

    VersionInfo versionInfo = null;
    VersionInfo.Version latestVersion = null;
    AppDownloader downloader = null;
    String downloadPath = null;
    UpgradeActivity activity;
    /**
     * Set to false when a download starts and to true on success, failure or cancel;
     * DownloadEventRunnable drops progress while it is true.
     */
    boolean downloading = false;

    public UpgradeController(BaseSpotmauActivity context) {
        super(context);
    }

    @Override
    public void init() {
        // Created with no looper argument, the handler is bound to the looper of the thread
        // calling init, and download events run there.
        handler = new Handler();
    }

    @Override
    public void attach(BaseActivity activity) {
        this.activity = (UpgradeActivity) activity;
    }

    /**
     * 版本信息加载
     */
    public void loadVersionInfo(String json) {
        if (json != null) {
            // 展示一下版本信息
            Gson gson = new Gson();
            versionInfo = gson.fromJson(json, VersionInfo.class);
            if (versionInfo != null && versionInfo.versions != null && versionInfo.versions.size() > 0) {
                // Only the first entry is used. With a missing or empty versions list,
                // latestVersion keeps its previous value (null at first), and showVersionDetails
                // receives that.
                latestVersion = versionInfo.versions.get(0);
            }
            if (null != versionInfo) {
                activity.showVersionDetails(latestVersion);
                activity.handleVersionInfo(versionInfo);
            } else {
                activity.showToast(2131101120);
            }
        }
    }

    /**
     * 开启下载
     */
    public void startDownload() {
        if (versionInfo != null) {
            downloading = false;
            String path = AppContext.getInstance().getPathConfig().getDownloadDir();
            downloader = new AppDownloader(activity, latestVersion, path);
            downloader.download(new DownloadListener(this));
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        if (downloader != null) {
            downloading = true;
            downloader.cancel();
            activity.handleVersionInfo(versionInfo);
        }
    }

}
