/*
 * Consumer thread for AudioPlayer: while the player's running flag is set, it blocks on the audio
 * queue, makes sure the track is started, and writes the decoded buffer of each packet.
 */
package com.cydalin.core.av.protocol;

import android.util.Log;

class AudioPusherThread extends Thread {

    final AudioPlayer player;

    public AudioPusherThread(AudioPlayer player) {
        super();
        this.player = player;
        setName("AudioPusher");
    }

    @Override
    public void run() {
        while (player.running.get()) {
            Packet pkg = null;
            try {
                pkg = player.audioQueue.take();
            } catch (InterruptedException e) {
                Log.w("WsIPCSPA", "take audio pkg to thread interrupted--" + e);
                // An interrupt goes back to the loop test, so once stop() has cleared running the
                // thread ends.
                continue;
            }
            Log.v("WsIPCSPA", "take audio pkg -----" + player.audioQueue.size());
            SPAudio rawBody = (SPAudio) pkg.body;
            player.startTrack();
            player.writeFrame(rawBody.decodeBuffer);
        }
    }
}
