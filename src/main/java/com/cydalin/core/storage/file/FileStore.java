package com.cydalin.core.storage.file;

import com.cydalin.main.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The files the cameras send (snapshots, thumbnails), kept under the app's cache folder "ipc"
 * by their plain names.
 */
public final class FileStore {
    private static final FileStore instance = new FileStore();

    private FileStore() {
    }

    public static FileStore getInstance() {
        return instance;
    }

    public File getRoot() {
        File dir = new File(AppContext.getInstance().getContext().getCacheDir(), "ipc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The file a plain name is kept in. */
    public File getFile(String name) {
        return new File(getRoot(), name);
    }

    public boolean write(String name, byte[] data) throws IOException {
        if (name == null || data == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(getFile(name))) {
            out.write(data);
        }
        return true;
    }
}
