/*
 * Every level method funnels into write. write prints to logcat until init has run or while
 * console mode is on, and otherwise queues a formatted line for the FileLogWriter thread. init
 * must be called with a Context to make the log folder under external storage and start that
 * daemon thread; later calls do nothing. The package-visible static fields hold the size limits,
 * folder, file-name date format, current file path and queue for other classes of this package.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 日志：控制台模式写到logcat，文件模式另由FileLogWriter写到日志目录下的.log文件。
 */
public class Logger {

    private static final String DEFAULT_TAG = "appmain";
    /**
     * A log file is closed once it reaches this size; FileLogWriter keeps fewer than maxFileCount
     * files before it starts a new one.
     */
    static long maxFileSize = 2 * 1024 * 1024;
    static int maxFileCount = 5;
    static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    private static final DateFormat lineFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    static String logDir;
    /**
     * Nothing in this class sets it; getActiveLogNames reads it, and null there gives a null name.
     */
    static final AtomicReference<String> currentLogPath = new AtomicReference<String>();
    /**
     * It is created without a capacity, so offer in write does not block and holds lines until
     * they are taken.
     */
    static final BlockingQueue<String> logQueue = new LinkedBlockingQueue<String>();
    /**
     * volatile, so a toggle made on one thread is seen by the threads that log.
     */
    private static volatile boolean consoleMode = false;
    private static FileLogWriter writer;
    /**
     * The collection service uploads the logs at this interval and once a day at this hour.
     */
    private static final int UPLOAD_INTERVAL_SECONDS = 60 * 60;
    private static final int COLLECT_HOUR = 10;

    public static synchronized void init(Context context) {
        // synchronized together with this check, so a second call, or two calls racing, start no
        // second writer thread.
        if (writer != null) {
            return;
        }
        logDir = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName()
                + File.separator + "log";
        new File(logDir).mkdirs();
        writer = new FileLogWriter();
        // A daemon thread does not keep the process alive on its own.
        writer.setDaemon(true);
        writer.start();
    }

    public static boolean isConsoleMode() {
        return consoleMode;
    }

    public static void switchLogMode() {
        consoleMode = !consoleMode;
    }

    public static String getLogDir() {
        return logDir;
    }

    public static int getUploadIntervalSeconds() {
        return UPLOAD_INTERVAL_SECONDS;
    }

    public static int getCollectHour() {
        return COLLECT_HOUR;
    }

    /**
     * The room the log files may take on disk, in bytes.
     */
    public static long getReservedLogSize() {
        // With the defaults: 2 MiB × 5 = 10485760 bytes.
        return maxFileSize * maxFileCount;
    }

    /**
     * The name of the log file being written now, or null; the collection service leaves it out.
     */
    public static String getActiveLogNames() {
        String path = currentLogPath.get();
        return path == null ? null : new File(path).getName();
    }

    public static String format(int level, String tag, String msg) {
        String letter;
        switch (level) {
            case Log.VERBOSE: letter = "V"; break;
            case Log.DEBUG: letter = "D"; break;
            case Log.INFO: letter = "I"; break;
            case Log.WARN: letter = "W"; break;
            // ERROR, ASSERT and any unknown level all print as E.
            default: letter = "E"; break;
        }
        String time;
        // lineFormat is one shared SimpleDateFormat, which is not thread-safe, so calls from
        // several threads take turns on it.
        synchronized (lineFormat) {
            time = lineFormat.format(new Date());
        }
        // Example: level WARN, tag "net" and msg "timeout" give the time, then " W/net: timeout"
        // and a newline.
        return time + " " + letter + "/" + tag + ": " + msg + "\n";
    }

    private static void write(int level, String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        // Before init, writer is null, so early lines still reach logcat instead of being queued.
        if (consoleMode || writer == null) {
            Log.println(level, tag, msg);
        } else {
            logQueue.offer(format(level, tag, msg));
        }
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    /**
     * Forms without a tag use DEFAULT_TAG; v, d, log, logMessage, i, w and e only repeat the
     * levels of the longer names.
     */
    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void logMessage(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        // The stack trace follows the message on its own lines as one entry.
        write(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void error(String tag, Throwable tr) {
        write(Log.ERROR, tag, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg);
    }
}
