/*
 * Runs log-collection jobs on the IntentService worker thread and picks the job from the intent's
 * action or extras. The jobs are: sending the crash log as feedback, zipping and uploading rotated
 * normal logs, zipping and uploading one behaviour-data file, or sending a single collected
 * record. Uploads complete asynchronously, so onHandleIntent usually returns first. Every branch
 * ends by calling finishWakeful, either at once when there is nothing to send or from its upload
 * callbacks. All files live in an app-named log directory on external storage.
 */
package com.cydalin.business.collection;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cydalin.business.collection.bean.CollectionReq;
import com.cydalin.business.feedback.FeedbackFactory;
import com.cydalin.business.feedback.helper.FeedbackImageUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.FileUtils;
import com.cydalin.common.util.IoUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ZipUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.UrlBuilder;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 功能类说明：收集日志信息到服务器端
 */
public class CollectionService extends IntentService {

    private static final String TAG = "Collection";

    /**
     * Elapsed realtime of the last accepted normal upload. It stays -1 until the first upload in
     * this process, so the first request always passes the throttle in onHandleIntent.
     */
    private static long lastNormalLogTime = -1;

    /**
     * Counts finished callbacks of the current normal-log batch. It is reset before each batch and
     * compared with the batch size to decide when to release the wake lock.
     */
    AtomicInteger uploadCounter = new AtomicInteger();

    public CollectionService() {
        super("CollectionService");
    }

    /**
     * Streams one file into a new entry of an already open zip stream in 1 KB chunks. Returns the
     * entry's compressed size read after closeEntry, or -1 if the file cannot be opened or a write
     * fails. The zip stream is left open for more entries; the caller closes it.
     */
    private long writeFileToZip(File fileToZip, String entryName, ZipOutputStream zos) {
        long zipCompressSize = -1;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileToZip);
            ZipEntry zipEntry = new ZipEntry(entryName);
            zos.putNextEntry(zipEntry);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
                zos.flush();
            }
            zos.closeEntry();
            zipCompressSize = zipEntry.getCompressedSize();
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "创建ZIP文件失败");
            return zipCompressSize;
        } catch (IOException e) {
            Logger.error(TAG, "写ZIP文件失败");
            return zipCompressSize;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        Logger.info(TAG, "writeZipFile:" + zipCompressSize);
        return zipCompressSize;
    }

    /**
     * Packs the eligible .log files of one directory into a single zip in the target directory,
     * named after the first file taken. Each log is deleted once its entry has a positive
     * compressed size. Files named "error…", files in the active-name string, and files met after
     * the running total reaches the cap stay in place, so repeated calls drain the directory one
     * batch at a time. Returns null when nothing was added.
     */
    private ZipFileInfo createNormalLogZip(String normalLogDir, String newLogZipDir) {
        File normalLogFile = new File(normalLogDir);
        ZipFileInfo zipFileInfo = null;
        ZipOutputStream zipOutputStream = null;
        long sumZipLength = 0;
        long zipFileLength;
        File normalLog;
        String entryName;
        if (normalLogFile.exists() && normalLogFile.isDirectory()) {
            File[] logFiles = normalLogFile.listFiles();
            List<File> files = new ArrayList<File>();
            if (logFiles != null && logFiles.length > 0) {
                files = Arrays.asList(logFiles);
            }
            // FileNameComparator sets the order in which files are taken, and therefore which ones
            // fill each batch.
            Collections.sort(files, new FileNameComparator(this, true));
            String zipFileName = "";
            try {
                int count = files.size();
                String backName = Logger.getActiveLogNames();

                for (int i = 0; i < count; i++) {
                    normalLog = files.get(i);
                    String logName = normalLog.getName();
                    boolean isSuffixLog = logName.endsWith(".log");

                    if (isSuffixLog && !logName.startsWith("error")) {
                        // A substring match against the whole string, so any log whose name occurs
                        // in it counts as still being written and is skipped.
                        if (backName != null && backName.contains(logName)) {
                            continue;
                        }
                        final double LIMIT = 50 * 1024 * 1024;
                        final double MIN_FREE = 0.2;
                        // Cap is 50 MiB minus a fifth of the reserved log size. Example: a
                        // reserved 10 MiB gives 52,428,800 − 2,097,152 = 50,331,648 bytes. The
                        // check runs before adding, so the last file taken can push the total past
                        // the cap; later logs wait for the next call.
                        if (sumZipLength >= LIMIT - Logger.getReservedLogSize() * MIN_FREE) {
                            continue;
                        }
                        // The zip is opened only when the first file is actually taken, so no zip
                        // file is created when every log is skipped.
                        if (sumZipLength == 0 && TextUtils.isEmpty(zipFileName)) {
                            zipFileName = newLogZipDir + File.separator + logName + ".zip";
                            FileOutputStream fos = new FileOutputStream(zipFileName);
                            zipOutputStream = new ZipOutputStream(fos);
                        }
                        entryName = logName;
                        zipFileLength = writeFileToZip(normalLog, entryName, zipOutputStream);
                        // A failed entry returns -1, so that log is kept for a later attempt and
                        // the total is unchanged.
                        if (zipFileLength > 0) {
                            sumZipLength += zipFileLength;
                            // zip成功后，删除原来的日志文件
                            normalLog.delete();
                        }
                    }
                }
                if (sumZipLength > 0) {
                    // The size stored here is the sum of entry sizes; uploadNormalLogs replaces it
                    // with the real file size.
                    zipFileInfo = new ZipFileInfo(this, sumZipLength, zipFileName);
                }
            } catch (Exception e) {
                Logger.error(TAG, "createZipOfNormalLog:" + Log.getStackTraceString(e));
            } finally {
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (IOException e) {
                        Logger.error(TAG, "createZipOfNormalLog2:" + Log.getStackTraceString(e));
                    }
                }
            }
        }
        Logger.info(TAG, "normal log zip:" + zipFileInfo);
        return zipFileInfo;
    }


    private String buildStatUrl(CollectionData data) {
        // Only non-empty fields become query parameters. The client type is fixed to "adr-app", so
        // its parameter is always present.
        String url = UrlBuilder.baseUrl() + "/collect/fault.gif";
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(data.appId)) {
            map.put("aid", data.appId);
        }
        String clientType = "adr-app";
        if (!TextUtils.isEmpty(clientType)) {
            map.put("ca", clientType);
        }
        if (!TextUtils.isEmpty(data.count)) {
            map.put("co", data.count);
        }
        if (!TextUtils.isEmpty(data.deviceId)) {
            map.put("did", data.deviceId);
        }
        if (!TextUtils.isEmpty(data.category)) {
            map.put("fa", data.category);
        }
        if (!TextUtils.isEmpty(data.userId)) {
            map.put("uid", data.userId);
        }

        String query = UrlBuilder.buildQuery(map);
        return TextUtils.isEmpty(query) ? url : url + query;
    }

    /**
     * Returns a new list holding every .zip in the directory with its current length. The list is
     * empty when the path is null, is not a directory, or cannot be listed.
     */
    private List<ZipFileInfo> listZipFiles(String logDir) {
        List<ZipFileInfo> zipFileInfos;
        if (logDir == null) {
            zipFileInfos = new ArrayList<ZipFileInfo>(0);
        } else {
            File file = new File(logDir);
            if (file.exists() && file.isDirectory()) {
                zipFileInfos = new ArrayList<ZipFileInfo>();
                File[] files = file.listFiles();
                if (files == null) {
                    zipFileInfos = new ArrayList<ZipFileInfo>(0);
                } else {
                    for (File zipFile : files) {
                        final String suffixName = ".zip";
                        if (zipFile.getName().endsWith(suffixName)) {
                            zipFileInfos.add(new ZipFileInfo(this, zipFile.length(), zipFile
                                    .getAbsolutePath()));
                        }
                    }

                }
            } else {
                zipFileInfos = new ArrayList<ZipFileInfo>(0);
            }
        }

        return zipFileInfos;
    }

    private void uploadNormalLogs(final Intent intent) {
        Logger.info("Collection", "start up normal-----");
        try {
            String logDir = getLogDirectory();
            List<ZipFileInfo> zipDatas = new ArrayList<ZipFileInfo>();
            // Zips already on disk are gathered before new ones are made, so a zip created in the
            // loop below is not listed twice.
            zipDatas.addAll(listZipFiles(logDir));
            ZipFileInfo zipFileInfo;
            final long ZIPLENGTH = 0;
            int num = 0;
            int zipnum = 200;
            // Each pass zips the next batch of logs. The loop ends when a pass adds nothing or
            // after 200 batches.
            while (true) {
                // Source and target are the same directory, so new zips sit beside the logs. Any
                // zip that is not deleted after upload is found by listZipFiles on a later run.
                zipFileInfo = createNormalLogZip(logDir, logDir);
                if (zipFileInfo == null || zipFileInfo.size <= ZIPLENGTH || num >= zipnum) {
                    break;
                }

                long zipSize = FileUtils.getFileSize(zipFileInfo.name);
                Logger.verbose(TAG, "s=====ize:" + zipSize);
                num++;
                zipFileInfo.size = zipSize;
                zipDatas.add(zipFileInfo);
            }

            final int total = zipDatas.size();

            if (total == 0) {
                Logger.info(TAG, "No logs to upload!");
                finishWakeful(intent);
                return;
            }
            // The counter counts callbacks, not successes. A zip is deleted only in the success
            // path, and one whose upload failed stays for a later run. Example: with 3 zips, 2
            // succeeding and 1 failing, the third callback brings the count to 3 and finishWakeful
            // runs, leaving one zip on disk.
            uploadCounter.set(0);
            for (final ZipFileInfo zipInfo : zipDatas) {
                uploadZip(zipInfo, new ResponseListener<Boolean>() {

                    public void onUploadResult(Boolean isOk) {
                        uploadCounter.incrementAndGet();
                        FileUtils.deleteFile(zipInfo.name);
                        if (uploadCounter.get() >= total) {
                            finishWakeful(intent);
                        }
                    }

                    @Override
                    public void onError(int httpCode, Exception e) {
                        uploadCounter.incrementAndGet();
                        if (uploadCounter.get() >= total) {
                            finishWakeful(intent);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        onUploadResult(data);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, Log.getStackTraceString(e));
            finishWakeful(intent);
        }
    }

    /**
     * The upload URL carries the zip's size, and the app user id is sent as the app_id parameter.
     */
    private void uploadZip(final ZipFileInfo zipInfo, final ResponseListener<Boolean> listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UserPrefs.getAppUserId());
        CloudApi.uploadFile("15500000000",
                UrlBuilder.buildStatUploadUrl(zipInfo.size), params, zipInfo.name, listener);
    }

    public static boolean hasCrashLog() {
        return !TextUtils.isEmpty(getCrashLogPath());
    }

    public static long getCrashLogSize() {
        final String log = getCrashLogPath();
        if (TextUtils.isEmpty(log)) {
            return 0;
        } else {
            return new File(log).length();
        }
    }

    /**
     * Any older error.zip is removed first so ZipUtils writes a fresh archive. The path is fixed,
     * so at most one crash zip exists at a time.
     */
    private String zipCrashLog(final String crashPath) {
        final String zipPath = getZipPath();
        File zip = new File(zipPath);
        if (zip.exists()) {
            zip.delete();
        }
        ZipUtils.zipFile(crashPath, zipPath);
        return zipPath;
    }

    /**
     * Zips the file named by the two extras into "<name>.zip" beside it and uploads it with its
     * on-disk length. The zip is deleted after success, after error, and when zipping produced
     * nothing, so this data is not retried. The wake lock is released on every branch, including
     * when the extras are missing.
     */
    private void uploadSpaData(@NonNull final Intent intent) {
        String dir = intent.getStringExtra("ex_spa_u_fdir");
        String name = intent.getStringExtra("ex_spa_u_fno");
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name)) {
            final String zipName = name + ".zip";
            File sfile = new File(dir, name);
            final File zipFile = new File(dir, zipName);
            final long zipSize = zipFile(sfile, name, zipFile);
            Logger.info(TAG, "ul size:" + zipSize + " : " + zipFile.length());
            if (zipSize > 0) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", UserPrefs.getAppUserId());
                CloudApi.uploadFile("ul_usage",
                        UrlBuilder.buildBehaviorUploadUrl(zipFile.length()), params,
                        zipFile.getAbsolutePath(), new ResponseListener<Boolean>() {

                            @Override
                            public void onSuccess(Boolean data) {
                                boolean isDeleteOk = FileUtils.deleteFile(zipFile);
                                Logger.info(TAG, "[spaData] ok=" + zipSize + "=" + isDeleteOk);

                                finishWakeful(intent);
                            }

                            @Override
                            public void onError(int httpCode, Exception e) {
                                boolean isDeleteOk = FileUtils.deleteFile(zipFile);
                                Logger.info(TAG, "[spaData] err:" + httpCode + "-" + isDeleteOk + "=" + e);

                                finishWakeful(intent);
                            }
                        });
            } else {
                FileUtils.deleteFile(zipFile);
                finishWakeful(intent);
            }

        } else {
            finishWakeful(intent);
        }

    }

    /**
     * 备份原来的错误日志，并删除zip文件
     *
     * @param orgLog  原来错误日志
     * @param zipPath zip 错误日志
     */
    final void backupAndDeleteZip(String orgLog, String zipPath) {
        // Renaming error.log to error_backup.log makes getCrashLogPath return null, so the same
        // crash log is not sent again; the uploaded zip is then removed.
        backupCrashLog();
        deleteLogFile(zipPath);
    }

    /**
     * Returns the path only when error.log exists, otherwise null, which hasCrashLog and
     * getCrashLogSize treat as no crash log.
     */
    public static String getCrashLogPath() {
        String logDir = getLogDirectory();
        final String errorLog = logDir + File.separator + "error.log";
        File f = new File(errorLog);
        return (f.exists()) ? errorLog : null;
    }

    private void uploadCrashLog(final Intent intent) {
        final String crashPath = getCrashLogPath();
        Logger.info("Collection", "getCrashLogFilePath=" + crashPath);
        if (TextUtils.isEmpty(crashPath)) {
            finishWakeful(intent);
            Logger.info("Collection", "uploadCrashLogFile:no error log file!!");
        } else {
            final String zipPath = zipCrashLog(crashPath);
            // The zip is sent as Base64 text through the feedback channel. An empty encoding ends
            // the job without sending and leaves error.log in place.
            String base64 = FeedbackImageUtils.fileToBase64(zipPath);
            if (TextUtils.isEmpty(base64)) {
                Logger.info("Collection", "uploadCrashLogFile:empty base64 content");
                finishWakeful(intent);
            } else {
                Logger.info("Collection", "uploadCrashLogFile content!");
                FeedbackFactory.getInstance().sendFeedback("log", base64, new ResultCallback() {

                    @Override
                    public void onResultCallback(int result, Object data) {
                        Logger.info("Collection", "uploadCrashLogFile:status=" + result);
                        final int RESULT_OK = 200;
                        // Only a 200 result backs up the log. On any other result error.log stays,
                        // and the next crash upload tries again and rebuilds error.zip.
                        if (result == RESULT_OK) {
                            backupAndDeleteZip(crashPath, zipPath);
                        }

                        finishWakeful(intent);
                    }

                });
            }
        }
    }

    private void deleteLogFile(final String path) {
        File log = new File(path);
        if (log != null) {
            log.delete();
        }
    }

    private void backupCrashLog() {
        final String log = getCrashLogPath();
        if (!TextUtils.isEmpty(log)) {
            // 备份错误日志
            File oldFile = new File(log);
            if (oldFile.exists()) {
                Logger.info("Collection", "backupLog:rename");
                File newFile = new File(getBackupLogPath());
                oldFile.renameTo(newFile);
            }
        }
    }

    private void uploadCollectionBean(final Intent intent) {
        Serializable extra = intent.getSerializableExtra("collection");
        // Only a CollectionData extra is sent; a missing or different extra ends the job at once.
        if (extra == null || !(extra instanceof CollectionData)) {
            // 如果收集的Java Bean对象为空，则结束此Service
            finishWakeful(intent);
        } else {
            CollectionData bean = (CollectionData) extra;
            String url = buildStatUrl(bean);
            CollectionReq collectionbean = new CollectionReq();
            // A null or empty log becomes an empty string in the request body.
            collectionbean.log = TextUtils.isEmpty(bean.log) ? "" : bean.log;
            CloudApi.sendRequest(TAG, 1, url, collectionbean,
                    new ResponseListener<ResPayload>() {
                        @Override
                        public void onSuccess(ResPayload data) {
                            // Success and error both just release the wake lock, so a failed
                            // record is not retried.
                            finishWakeful(intent);
                            Logger.info("Collection", "upload success ");
                        }

                        @Override
                        public void onError(int httpCode, Exception e) {
                            finishWakeful(intent);
                            Logger.info("Collection", "upload failure ");
                        }
                    });
        }
    }

    private String getBackupLogPath() {
        String logDir = getLogDirectory();
        return logDir + File.separator + "error_backup.log";
    }


    /**
     * finish the receiver
     *
     * @param intent 由 CollectionReceiver 启动服务时传入的 intent
     */
    final void finishWakeful(Intent intent) {
        // Releases the wake lock that startWakefulService in CollectionReceiver took for this
        // intent. It must run for each handled intent, and only after any asynchronous upload has
        // reported back.
        CollectionReceiver.completeWakefulIntent(intent);
    }

    private static String getLogDirectory() {
        final String logAppName = AppContext.getInstance().getAppDirName();
        return Environment.getExternalStorageDirectory() + File.separator +
                logAppName + File.separator + "log";
    }

    private String getZipPath() {
        String logDir = getLogDirectory();
        return logDir + File.separator + "error.zip";
    }

    /**
     * 仅能压缩单个文件
     *
     * @param file      源文件
     * @param entryName 源文件的名字
     * @param zip       压缩输出文件
     * @return 压缩后的大小，失败时返回 -1
     */
    public long zipFile(File file, String entryName, File zip) {
        long compressSize = -1;
        // Bad arguments and a missing source return -1 before any output file is created.
        if (file == null || zip == null || TextUtils.isEmpty(entryName)) {
            return compressSize;
        }
        if (!file.exists()) {
            Logger.warn(TAG, "ul file missing--" + (file.getPath()));
            return compressSize;
        }
        ZipOutputStream zout = null;
        try {
            FileOutputStream fout = new FileOutputStream(zip);
            zout = new ZipOutputStream(fout);
            // Builds a single-entry archive whose result is the compressed size from
            // writeFileToZip. Closing zout in finally also closes the file stream under it.
            compressSize = writeFileToZip(file, entryName, zout);
        } catch (Exception e) {
            // 无法创建输出文件时返回 -1
        } finally {
            IoUtils.closeQuietly(zout);
        }
        return compressSize;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if ("com.cydalin.business.collection.ERROR_LOG_FILE"
                    .equals(intent.getAction())) {
                Logger.info("Collection", "Collection service send err!");
                uploadCrashLog(intent);
            } else if ("com.cydalin.business.collection.NORMAL_LOG_FILE"
                    .equals(intent.getAction())) {
                long now = SystemClock.elapsedRealtime();
                Logger.info("Collection", "Collection service send normal===" + now + " vs " + lastNormalLogTime);
                final long TOLERANCE_MS = 480000L;
                // Throttles normal uploads to roughly the configured interval, allowing 480000 ms
                // of slack. Example: with a 3600 s interval and the last upload at 1,000,000 ms, a
                // request at 4,200,000 ms gives 3,200,000 + 480,000 = 3,680,000 ≥ 3,600,000, so it
                // uploads. At 3,900,000 ms the sum is 3,380,000, and the intent is finished
                // without uploading.
                boolean isNormal = (lastNormalLogTime < 0) ||
                        (now - lastNormalLogTime + TOLERANCE_MS >= Logger.getUploadIntervalSeconds() *
                                1000L);
                if (isNormal) {
                    lastNormalLogTime = now;
                    uploadNormalLogs(intent);
                } else {
                    finishWakeful(intent);
                }

            } else if (136 ==
                    intent.getIntExtra("ex_spa_type", -1)) {
                // Reached only when neither action matched and ex_spa_type holds the fixed type
                // code; anything else falls through to the single-record upload.
                uploadSpaData(intent);
            } else {
                Logger.info("Collection", "Collection service send data!");

                uploadCollectionBean(intent);

            }
        } catch (Exception e) {
            // Any exception still releases the wake lock.
            e.printStackTrace();
            finishWakeful(intent);
        }
    }
}
