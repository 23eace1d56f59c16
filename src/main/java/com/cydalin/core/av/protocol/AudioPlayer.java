/*
 * Plays incoming audio packets. onPacket puts them on a queue bounded at 15, and the
 * AudioPusherThread started by start() takes each one, opens an 8 kHz mono 16-bit streaming
 * AudioTrack through startTrack if none is playing, and writes the PCM through writeFrame. The
 * running, playing and paused flags are shared with the pusher thread, and all three gate each
 * write. pause empties the queue; stop ends the thread, then stops and releases the track, so the
 * next startTrack builds a new one.
 */
package com.cydalin.core.av.protocol;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.MediaBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlayer implements ChannelListener {

    private AudioTrack track;
    private AudioPusherThread pusher;
    private AtomicBoolean playing = new AtomicBoolean(false);
    private AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Package-visible so AudioPusherThread can loop on it; stop() is the only method here that
     * clears it.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * With capacity 15, put() in onPacket blocks the delivering thread once the pusher is 15
     * packets behind.
     */
    LinkedBlockingQueue<Packet> audioQueue = new LinkedBlockingQueue<>(15);

    final void writeFrame(MediaBuffer buffer) {
        // A frame that arrives while paused or stopped, or before the track reports
        // PLAYSTATE_PLAYING, is dropped rather than buffered.
        if (buffer == null || !running.get() || !playing.get() || paused.get() || track == null || track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            return;
        }
        track.write(buffer.data, 0, buffer.length);
    }

    /**
     * Returns at once once playing. The track is created when missing and reused until stop()
     * releases it.
     */
    final boolean startTrack() {
        if (playing.get()) {
            return true;
        }

        boolean open = false;
        int sampleRate = 8000;
        // The track buffer is four times the platform minimum for 8000 Hz mono 16-bit PCM.
        int min = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 4;
        if (min == AudioTrack.ERROR_BAD_VALUE || min == AudioTrack.ERROR) {
            Logger.error("WsIPCSPA", "init audio track err when get min buffer-" + min);
            return false;
        }
        try {
            if (track == null) {
                track = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, min, AudioTrack.MODE_STREAM);
            }

            // playing is set only after play() returns, so if the constructor throws, playing
            // stays false and the next packet tries again.
            track.play();
            open = true;
            playing.set(true);

        } catch (IllegalArgumentException e) {
            Logger.error("WsIPCSPA", "init audio track err-" + e);
        }

        return open;
    }

    public void start() {
        pusher = new AudioPusherThread(this);
        running.set(true);
        pusher.start();
        resume();
    }

    @Override
    public void onPacket(IpcSession session, Channel from, Packet packet) {
        Log.v("WsIPCSPA", "rec audio#'" + session.sessionId + "' fr-" + from + "---" + packet);
        // A packet is accepted if it comes on AUDIO or carries an SPAudio body; put then waits for
        // room in the queue.
        if (!(from.equals(Channel.AUDIO) || packet.body instanceof SPAudio)) {
            return;
        }
        try {
            audioQueue.put(packet);
        } catch (InterruptedException e) {
            Log.w("WsIPCSPA", "put audio pkg to thread interrupted--" + e);
        }
    }

    @Override
    public void onStateChanged(IpcSession session, SessionState state, int rcode) {

    }

    public void stop() {
        // running is cleared before the interrupt, so the pusher's loop test fails and it exits
        // instead of waiting on take again.
        if (running.get() && pusher != null) {
            running.set(false);
            pusher.interrupt();
        }
        // pause empties the queue before the track is stopped and released, so no stale packets
        // remain for a later start.
        pause();
        if (track != null) {
            playing.set(false);
            try {
                track.stop();
            } catch (IllegalStateException e) {
                Logger.error("WsIPCSPA", "stop audio track err-" + e);
            }
            track.release();
            track = null;
        }
    }

    public void pause() {
        paused.set(true);
        // Clearing drops audio buffered while paused, so resume plays only packets that arrive
        // afterwards.
        audioQueue.clear();
    }

    public void resume() {
        paused.set(false);
    }

    @Override
    public List<Channel> getInterestedChannel() {
        return new ArrayList<>(Arrays.asList(Channel.AUDIO));
    }
}
