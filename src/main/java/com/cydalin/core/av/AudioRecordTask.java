/*
 * Captures 8000 Hz mono 16-bit microphone audio for an AudioRecorder on its own thread, reading in
 * a loop while the recorder's recording flag is true. Each non-empty read goes to the current
 * sinks with its timestamp and its computeVolume level. Once the flag clears, the AudioRecord is
 * stopped and released.
 */
package com.cydalin.core.av;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.AudioSink;

import java.util.List;

  class AudioRecordTask implements  Runnable {
        private AudioRecord audioRecord;
        private int bufferSize;
        private long startTime;
        final AudioRecorder recorder;
        AudioRecordTask(AudioRecorder recorder){
            this.recorder = recorder;
            bufferSize = 0;
            // Timestamps handed to sinks are milliseconds since this task was built.
            startTime = SystemClock.elapsedRealtime();
        }

        private void initRecord(){
            bufferSize = AudioRecord.getMinBufferSize(8000,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

            Logger.info("WsIPCSPRecord", "record audio buf-" + bufferSize);

            audioRecord = new AudioRecord(AudioRecorder.audioSource, 8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        }

        private void releaseRecord(){
            audioRecord.stop();
            audioRecord.release();
        }

        @Override
        public void run() {
            Logger.info("WsIPCSPRecord", "start record audio --");

            try {
                initRecord();

                audioRecord.startRecording();
            } catch (Exception e) {
                Logger.info("WsIPCSPRecord", "record audio err-" + e);
                // audioRecord is still null if setup failed before it was created.
                if (audioRecord != null) {
                    audioRecord.release();
                }
                // Clearing the flag lets a later AudioRecorder.start() launch a new task.
                recorder.recording = false;
                return;
            }
            // The same array is refilled on every read, so a sink must copy any samples it keeps
            // past its callback.
            short[] buffer = new short[bufferSize];
            while (recorder.recording) {
                try {
                    int read = audioRecord.read(buffer, 0, bufferSize);
                    if (read > 0) {
                        if(recorder.listeners.size() > 0){
                            long timestamp = SystemClock.elapsedRealtime() - startTime;
                            // Sinks get a snapshot of the list, so a listener added during
                            // delivery is first called on the next read.
                            recorder.notifyListeners((List<AudioSink>)recorder.listeners.clone(), buffer, read, timestamp,
                                    AudioRecorder.computeVolume(buffer, read));
                        }

                    }
                } catch (Exception e) {
                    Logger.info("WsIPCSPRecord", "record audio err-" + e);
                }
            }

            releaseRecord();
            Logger.info("WsIPCSPRecord", "exit record audio --");
        }
    }
