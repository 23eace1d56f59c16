/*
 * Finds and fetches the pictures of feedback replies in the cache folder, with FeedbackImageFiles
 * mapping a URL to a file name and checking whether that file is present. getLocalPath answers
 * from the cache alone. downloadImage queues a fetch on a single worker thread, so downloads run
 * one after another in the order they were queued. The executor is made lazily, and downloadImage
 * creates it itself when needed.
 */
package com.cydalin.business.feedback.helper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.util.IoUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the pictures of feedback replies in the cache folder, under the file name their URL ends
 * with, and downloads the missing ones one at a time.
 */
public class FeedbackImageManager {
    /**
     * Created by the first init or download and reused after that; it is null before then.
     */
    private ExecutorService executor;

    FeedbackImageManager() {
    }

    public static FeedbackImageManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Repeated calls keep the first executor.
     */
    public void init(Application application) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /** The cached file of a picture URL, or null when it is not downloaded yet. */
    public String getLocalPath(String url) {
        String fileName = FeedbackImageFiles.getFileName(url);
        // A URL with no usable name and a file not cached yet both give null, so callers treat
        // null as a sign to download first.
        if (fileName == null || !FeedbackImageFiles.isFileInCache(fileName)) {
            return null;
        }
        return AppContext.getInstance().getPathConfig().getCacheDir() + "/" + fileName;
    }

    /**
     * Downloads the reply's picture (its content is the URL); on success the callback gets the URL,
     * the saved path and the picture, and then onComplete.
     */
    public void downloadImage(final FeedbackReplyInfo reply, final FeedbackCallback callback) {
        // Makes sure the executor exists even when no init call came first.
        init(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String url = reply.content;
                String fileName = FeedbackImageFiles.getFileName(url);
                // When the URL gives no file name nothing is fetched, but onComplete is still
                // called below.
                if (fileName != null) {
                    File file = new File(AppContext.getInstance().getPathConfig().getCacheDir(), fileName);
                    HttpURLConnection conn = null;
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        file.getParentFile().mkdirs();
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        in = conn.getInputStream();
                        out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        // The streams are closed before decoding so that the whole file is on disk
                        // when BitmapFactory reads it; the finally block closes them again.
                        out.close();
                        in.close();
                        conn.disconnect();
                        // decodeFile returns null for data it cannot decode, so onDownloaded may
                        // get a null bitmap together with a real path.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        if (callback != null) {
                            callback.onDownloaded(url, file.getPath(), bitmap);
                        }
                    } catch (Exception e) {
                        Logger.warn("FeedbackImageManager", "download " + url + " error:" + e);
                        // A failed download deletes the partial file, so no broken picture stays
                        // in the cache folder under the URL's name.
                        file.delete();
                    } finally {
                        IoUtils.closeQuietly(out);
                        IoUtils.closeQuietly(in);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
                // onComplete runs after every task, whether it succeeded, failed or skipped, so
                // callers can end a loading state here.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
