/*
 * Handles every uncaught exception once AppLifecycle installs it. It logs the stack trace with the
 * thread id and appends a formatted copy to error.log in the app root's log directory, passing a
 * 512 KB size limit. It then ends the process with exit status 1.
 */
package com.cydalin.main;

import android.util.Log;

import com.cydalin.common.util.FileUtils;
import com.cydalin.common.util.Logger;

import java.io.File;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final AppLifecycle owner;

    CrashHandler(AppLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String trace = Log.getStackTraceString(throwable);
        Logger.error("appmain", "fatal @" + thread.getId() + ":" + trace);

        String message = Logger.format(Log.INFO, "appmain", "@" + thread.getId() + ":" + trace);
        long maxSize = 512 * 1024;

        String path = AppContext.getInstance().getRootDir() + File.separator + "log";
        String filename = "error.log";
        String encoding = "UTF-8";
        boolean append = true;
        FileUtils.appendLog(path, filename, message, encoding, append, maxSize);

        // The previous default handler is never called, so the platform's usual crash handling
        // does not run after this exit.
        System.exit(1);
    }
}
