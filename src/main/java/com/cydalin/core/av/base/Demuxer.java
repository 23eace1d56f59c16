/*
 * Opens a media file by path and reads its packets into AVPacket objects.
 */
package com.cydalin.core.av.base;

import com.cydalin.core.av.jni.AVPacket;

public interface Demuxer {

    void init(String filePath);

    void release();

    int getRawWidth();

    int getRawHeight();

    int readPacket(AVPacket packet);

    long getDuration();

}
