/*
 * Runs as a background thread that takes strings from Logger.logQueue, encodes them as UTF-8 and
 * appends them to a rotating log file in Logger.logDir. writeLog opens a file only when it needs
 * one. It asks obtainLogPath for a path, which reuses the most recently modified ".log" file if
 * that file is under Logger.maxFileSize. Otherwise trimLogFiles deletes the oldest logs and a new
 * date-named file is created. Each write is flushed, and once the file reaches the size limit the
 * streams are closed, so the next message picks a file again. Logger.currentLogPath mirrors the
 * open file and is cleared whenever the streams close.
 */
package com.cydalin.common.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Implements writing queued log statements to a file.
 */
class FileLogWriter extends Thread {
    /**
     * Volatile so a value set on another thread is visible to run; run checks it only after an
     * interrupt, so setting it alone never ends the loop.
     */
    protected volatile boolean stopRequested = false;
    protected File logFile = null;
    protected FileOutputStream fileStream = null;
    protected BufferedOutputStream bufferedStream = null;

    public FileLogWriter() {
        super();
    }

    private String obtainLogPath() {
        String logPath = null;
        File file = findNewestFile();
        // A newest file at or over the size limit is not reused, so a new file is started instead.
        if (file != null && file.length() < Logger.maxFileSize) {
            logPath = file.getAbsolutePath();
        }
        if (logPath == null) {
            // Trimming runs before the new file is created, so the count ends up at most
            // maxFileCount.
            trimLogFiles();
            String date = Logger.dateFormat.format(new Date());
            logPath = Logger.logDir + File.separator + date + ".log";
            FileUtils.createFile(logPath);
        }
        return logPath;
    }


    private String getExtension(String path) {
        String extension = null;
        // Searches the whole absolute path, so a name without a dot can pick up text after a dot
        // in a directory name, which then won't equal "log"; a path with no dot, or a dot only at
        // index 0, gives null.
        int i = path.lastIndexOf('.');
        if (i > 0) {
            extension = path.substring(i + 1);
        }
        return extension;
    }

    private void writeLog(byte[] buf) {
        // Also reopens when the open file no longer exists on disk, for example after it was
        // deleted externally.
        if (bufferedStream == null || logFile == null || !logFile.exists()) {
            closeStreams();
            String logPath = obtainLogPath();
            try {
                logFile = new File(logPath);
                fileStream = new FileOutputStream(logFile, true);
                bufferedStream = new BufferedOutputStream(fileStream, 1024);
                // If opening fails, bufferedStream stays null and this message is dropped without
                // being written.
                Logger.currentLogPath.set(logPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (bufferedStream != null) {
            try {
                bufferedStream.write(buf);
                bufferedStream.flush();
                // Checked after the flush so the length includes this write; a file can therefore
                // pass the limit by up to one message.
                if (logFile.length() >= Logger.maxFileSize) {
                    closeStreams();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteOldest(File[] files) {
        if (files != null) {
            // listLogFiles returns null rather than an empty array, so a non-null array always has
            // a first element.
            long minTime = files[0].lastModified();
            File toDelete = files[0];
            for (File file : files) {
                try {
                    long time = file.lastModified();
                    if (time < minTime) {
                        minTime = time;
                        toDelete = file;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (toDelete != null) {
                toDelete.delete();
            }
        }
    }


    private File[] listLogFiles() {
        File src = new File(Logger.logDir);
        File[] files = src.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                String extension = getExtension(pathname.getAbsolutePath());

                // Files whose names start with "error" are never counted, reused or deleted by
                // rotation.
                if (extension != null && extension.equals("log") && (!pathname.getName().startsWith("error"))) {
                    return true;
                }

                return false;
            }
        });
        // An empty listing becomes null, so callers need only one null check.
        if (files == null || files.length == 0) {
            return null;
        }

        return files;
    }

    private void trimLogFiles() {
        File[] files = null;
        // Deletes one file per pass and then lists again; for example, with maxFileCount 5 and 7
        // logs, three passes remove the three oldest, leaving 4 before the new file makes 5.
        while (true) {

            files = listLogFiles();
            if (files == null) {
                break;
            }
            int length = files.length;
            if (length > 0) {
                if (length >= Logger.maxFileCount) {
                    deleteOldest(files);
                } else {
                    break;
                }
            } else {
                break;
            }
        }

    }

    private File findNewestFile() {
        long maxTime;
        File fileResult;
        File[] files = listLogFiles();
        if (files == null) {
            return null;
        }
        maxTime = files[0].lastModified();
        fileResult = files[0];
        for (File file : files) {
            try {
                long time = file.lastModified();
                if (time > maxTime) {
                    fileResult = file;
                    maxTime = time;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileResult;
    }

    private void closeStreams() {
        try {
            if (bufferedStream != null) {
                bufferedStream.flush();
                bufferedStream.close();
                bufferedStream = null;
            }
            if (fileStream != null) {
                fileStream.close();
                fileStream = null;
            }
            if (logFile != null) {
                logFile = null;
            }
        } catch (IOException e) {
        } finally {
            // Runs even if a flush or close throws partway, so the fields and currentLogPath are
            // always reset and the next write reopens cleanly.
            IoUtils.closeQuietly(fileStream);
            bufferedStream = null;
            fileStream = null;
            logFile = null;
            Logger.currentLogPath.set(null);
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Blocks until a message arrives.
                String data = Logger.logQueue.take();
                try {
                    byte[] buf = data.getBytes("utf-8");
                    writeLog(buf);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                // An interrupt releases the file handles; the loop then keeps taking messages
                // unless a stop was requested.
                closeStreams();
                if (stopRequested) {
                    break;
                }
            }
        }
    }
}
