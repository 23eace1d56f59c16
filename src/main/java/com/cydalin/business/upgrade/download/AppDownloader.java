/*
 * Each download call starts a new thread that streams version.url into filePath and calls the
 * callback on that thread, not on the caller's. The cancelled flag is the only state shared across
 * threads: cancel sets it, and the copy loop checks it before each read. The file name depends
 * only on the version, so downloading the same version again overwrites the earlier file.
 */
package com.cydalin.business.upgrade.download;

import android.content.Context;

import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.DownloadCallback;
import com.cydalin.common.util.IoUtils;
import com.cydalin.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one app version's package into a folder on a thread of its own, reporting 1 with the
 * percentage, then 2 when the file is complete or 5 when it failed or was cancelled.
 */
public class AppDownloader {
    private final Context context;
    private final VersionInfo.Version version;
    private final String filePath;
    /**
     * Declared volatile so that the worker thread sees a cancel made from another thread.
     */
    private volatile boolean cancelled = false;

    public AppDownloader(Context context, VersionInfo.Version version, String dir) {
        this.context = context.getApplicationContext();
        this.version = version;
        // For example, version 2.1.0 with dir /cache gives /cache/app_2.1.0.apk.
        this.filePath = new File(dir, "app_" + version.new_version + ".apk").getPath();
    }

    public String getFilePath() {
        return filePath;
    }

    public void cancel() {
        cancelled = true;
    }

    public void download(final DownloadCallback callback) {
        // Reset here so that a downloader cancelled earlier can be reused; as a result, a cancel
        // made before this call has no effect.
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    File file = new File(filePath);
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(version.url).openConnection();
                    long total = conn.getContentLengthLong();
                    in = conn.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long read = 0;
                    int lastPercent = -1;
                    int n;
                    while (!cancelled && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        read += n;
                        // A missing length (-1) keeps every report at 0. With 2,000,000 bytes in
                        // total and 500,000 read, the report is 25.
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onStatus(1, percent);
                        }
                    }
                    out.close();
                    in.close();
                    // A cancelled loop still reaches this line normally, so done has to test the
                    // flag. The partial file is left in place.
                    done = !cancelled;
                } catch (Exception e) {
                    Logger.warn("AppDownloader", "download error:" + e);
                } finally {
                    IoUtils.closeQuietly(out);
                    IoUtils.closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Exactly one final status follows once the streams and connection are closed: 2
                // with the path, or 5 with null.
                callback.onStatus(done ? 2 : 5, done ? filePath : null);
            }
        }, "AppDownloader").start();
    }
}
