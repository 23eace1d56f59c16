package com.cydalin.core.av.jni;

/**
 * Audio1 and Audio2 are written identically by MuxerThread.
 */
enum TrackType {
    Video,
    Audio1,
    Audio2,
}
