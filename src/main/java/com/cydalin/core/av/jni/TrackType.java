package com.cydalin.core.av.jni;

/**
 * MuxerThread writes Audio1 as audio type 0 and Audio2 as audio type 1.
 */
enum TrackType {
    Video,
    Audio1,
    Audio2,
}
