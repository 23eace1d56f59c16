/*
 * Drains FFmpegMuxing's packet queue into the native muxer on its own thread. It opens the muxer
 * first, and on failure clears running and the queue and exits. Otherwise it writes each packet,
 * pushing changed fps or resolution to native code beforehand, then closes the muxer and clears
 * the owner's queue and thread references so start2 can begin anew.
 */
package com.cydalin.core.av.jni;

import com.cydalin.common.util.Logger;

class MuxerThread extends Thread {

    final FFmpegMuxing owner;

    /**
     * These start at 0, so the first packet pushes the owner's fps and resolution unless those are
     * 0.
     */
    int appliedFps;
    int appliedWidth;
    int appliedHeight;

    public MuxerThread(FFmpegMuxing owner) {
        super("MuxerThread" + FFmpegMuxing.threadCount++);
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing running and the queue makes the write methods drop packets and lets a later
        // start2 try again.
        if (owner.initMuxer() < 0) {
            owner.running = false;
            owner.closeMuxer();
            owner.packetQueue = null;
            return;
        }

        // keep draining queued packets after stop() until the queue is empty
        while (owner.running || owner.packetQueue.size() > 0) {
            MuxerPacket packet = null;
            try {
                // Blocks until a packet arrives; an interrupt from stop leaves packet null and the
                // loop rechecks its condition.
                packet = owner.packetQueue.take();
            } catch (InterruptedException e) {
                Logger.info("WsIPCSPMuxing", "interrupted take buffer video pkg!");
            }
            if (packet != null) {
                Logger.info("WsIPCSPMuxing", "mux --" + packet.track);
                if (owner.fps != appliedFps) {
                    appliedFps = owner.fps;
                    FFmpegMuxing.nativeSetFps(appliedFps);
                }
                if (owner.width != appliedWidth || owner.height != appliedHeight) {
                    appliedWidth  = owner.width;
                    appliedHeight = owner.height;
                    FFmpegMuxing.nativeSetResolution(appliedWidth, appliedHeight);
                }

                try {
                    switch (packet.track) {
                        case Video:
                            FFmpegMuxing.nativeWriteVideo(packet.data, packet.size, packet.pts, packet.flags);
                            break;
                        case Audio1:
                        case Audio2:
                            // Copies exactly size bytes, so the native call gets a buffer whose
                            // length matches even if data is longer.
                            byte[] audio = new byte[packet.size];
                            System.arraycopy(packet.data, 0, audio, 0, packet.size);
                            FFmpegMuxing.nativeWriteAudio(packet.track == TrackType.Audio1 ? 0 : 1, audio, audio.length, packet.flags);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger.error("WsIPCSPMuxing", "mux err--" + e);
                } catch (UnsatisfiedLinkError e) {
                    Logger.error("WsIPCSPMuxing", "mux link err--" + e);
                }
            }
        }

        // Reached only once running is false and the queue is empty.
        owner.closeMuxer();

        owner.packetQueue = null;
        owner.muxerThread = null;

        System.gc();
    }

}
