package com.cydalin.core.cache.image;

import com.cydalin.core.storage.file.FileStore;

import java.io.File;

/**
 * Finds the images the cameras sent, as stored by FileStore.
 */
public final class ImageCache {
    private static final ImageCache instance = new ImageCache();

    private ImageCache() {
    }

    public static ImageCache getInstance() {
        return instance;
    }

    /** The absolute path of a stored image, or null when there is none by that name. */
    public String getCachedFile(String name) {
        if (name == null) {
            return null;
        }
        File file = new File(name).isAbsolute() ? new File(name) : FileStore.getInstance().getFile(name);
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
