/*
 * Receives audio sample buffers with a length, timestamp and volume.
 */
package com.cydalin.core.av.base;

public interface AudioSink {

    void onAudioSamples(short[] buf, int len, long ts, double volume);

}
