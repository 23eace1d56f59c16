/*
 * Controls microphone capture: start() launches one AudioRecordTask thread unless recording is
 * already true, and stop() clears the volatile flag that thread polls. Each AudioSink added here
 * receives every sample batch through notifyListeners on the capture thread.
 */
package com.cydalin.core.av;

import android.media.MediaRecorder;

import com.cydalin.core.av.base.AudioSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioRecorder {
    static int audioSource;
    private Thread thread;
    static {
        audioSource = MediaRecorder.AudioSource.MIC;
    }
    volatile boolean recording;
    /** Returns the level of the samples in dB offset by 90, or -1 for invalid input. */
    public static double computeVolume(short[] buffer, int read) {
        if (buffer == null || read <= 0) {
            return -1;
        }

        double volume = 0;
        for (int i = 0; i < read; i++) {
            double sample = buffer[i] / 32768.0;
            volume += sample * sample;
        }
        // Samples are scaled to [-1, 1] and their RMS taken: all samples at 16384 give
        // 20*log10(0.5) + 90 ≈ 83.98, while all zeros give -Infinity.
        volume = Math.log10(Math.sqrt(volume / read)) * 20 + 90;

        return volume;
    }

    /**
     * Copy-on-write lets addListener run while the capture thread iterates; a sink added twice is
     * called twice.
     */
    CopyOnWriteArrayList<AudioSink> listeners = new CopyOnWriteArrayList<>();

     final void notifyListeners(List<AudioSink> sinks, short[] buffer, int read, long timestamp, double volume) {
        for(AudioSink s: sinks){
            s.onAudioSamples(buffer, read, timestamp, volume);
        }
    }

    public synchronized void start(){
        if(!recording) {
            recording = true;
            this.thread = new Thread(new AudioRecordTask(this));
            this.thread.start();
        }
    }

    public void addListener(AudioSink listener){
        if(null != listener) listeners.add(listener);
    }

    public synchronized void stop(){
        recording = false;
        // clears the calling thread's interrupt flag
        Thread.interrupted();
    }

}
