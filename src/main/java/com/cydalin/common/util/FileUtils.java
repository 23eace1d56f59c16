/*
 * Reads, writes, copies and deletes files, either by path or in the app's private storage through
 * a Context. Failures come back as false or null rather than being thrown, and some are logged.
 * Every stream opened here is closed in a finally block through IoUtils.closeQuietly. readAll is
 * the shared helper that pulls a whole stream into memory for readFile and copyAsset.
 */
package com.cydalin.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写：路径上的文件，以及应用私有存储中的文件（以Context和文件名给出）。
 */
public class FileUtils {

    /**
     * Creates the file and its parent folders when missing; true if it exists afterwards.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            // Parent folders are made first because createNewFile throws when they are missing;
            // that IOException lands in the catch and gives false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // An existing file is kept as it is, not emptied.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Logger.error("FileUtils", "create " + path + " failed: " + e);
            return false;
        }
    }

    /**
     * The file's size in bytes, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        // A folder also gives 0, since only a regular file counts.
        return file.isFile() ? file.length() : 0;
    }

    /**
     * A null path gives false before any File is made.
     */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete does not remove a folder that still holds entries;
        // for a plain file, listFiles is null and the loop is skipped. The result is that of the
        // top entry's delete only.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(Context context, String name) {
        return context.deleteFile(name);
    }

    /**
     * The private file's text, or null when it cannot be read.
     */
    public static String readFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.openFileInput(name);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file throws FileNotFoundException, which is an IOException, so it also
            // gives null.
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean writeFile(Context context, String name, String text) {
        return write(context, name, text, Context.MODE_PRIVATE);
    }

    public static boolean appendText(Context context, String name, String text) {
        return write(context, name, text, Context.MODE_APPEND);
    }

    private static boolean write(Context context, String name, String text, int mode) {
        OutputStream out = null;
        try {
            // MODE_PRIVATE replaces the file's text, while MODE_APPEND adds to its end.
            out = context.openFileOutput(name, mode);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.error("FileUtils", "write " + name + " failed: " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Copies the asset of that name into the app's private files, under the same name.
     */
    public static boolean copyAsset(Context context, String name) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            // The whole asset is read into memory before it is written, and an existing private
            // file of the same name is replaced.
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(readAll(in));
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.error("FileUtils", "copy asset " + name + " failed: " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Writes the message to dir/fileName in the given encoding. A file that has reached maxSize
     * is started again instead of appended to.
     */
    public static boolean appendLog(String dir, String fileName, String message, String encoding, boolean append,
                                    long maxSize) {
        File file = new File(dir, fileName);
        if (!createFile(file.getAbsolutePath())) {
            return false;
        }
        // Example: with maxSize 2097152 and a file of 2097152 bytes, keep is false and the stream
        // truncates the file; with append false it does so every time.
        boolean keep = append && file.length() < maxSize;
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, keep), encoding);
            writer.write(message);
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
