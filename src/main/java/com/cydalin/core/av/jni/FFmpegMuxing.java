/*
 * Records one IpcSession's audio and video into a container file through the native muxer.
 * onPacket accepts packets only from the session given to the constructor and queues them through
 * writeAudio and writeVideo; a MuxerThread started by start2 opens the muxer on the path from
 * setOutput, drains the queue into the native write calls and closes the muxer. setOutput must
 * come before start2, or the thread finds an empty path and ends without writing. Fps and
 * resolution may change at any time, since the thread re-applies them before each packet.
 */
package com.cydalin.core.av.jni;

import android.text.TextUtils;

import com.cydalin.common.util.FileUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.av.CodecType;
import com.cydalin.core.av.ContainerFormat;
import com.cydalin.core.av.protocol.Channel;
import com.cydalin.core.av.protocol.ChannelListener;
import com.cydalin.core.av.protocol.IpcSession;
import com.cydalin.core.av.protocol.Packet;
import com.cydalin.core.av.protocol.SPAudio;
import com.cydalin.core.av.protocol.SessionState;
import com.cydalin.core.av.protocol.VideoPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class FFmpegMuxing implements ChannelListener {

    static {
        FFmpegLibrary.initLibrary();
    }

    /**
     * Used only to number thread names; being static, it counts threads across all instances.
     */
    static int threadCount = 0;
    private static native int nativeInitMuxer(int fps, int w, int h, String path, String name);
    private static native int nativeUninitMuxer();
    static native int nativeWriteAudio(int atype, byte[] buf, int len, int deltaPts);
    static native int nativeWriteVideo(byte[] buf, int len,int key, int delta);

    static native void nativeSetFps(int fps);
    static native void nativeSetResolution(int w, int h);

    private ContainerFormat format;
    private String filePath;

    private final IpcSession source;

    private CodecType videoCodec = CodecType.VideoH264;
    private CodecType audioCodec = CodecType.AudioPCMAlaw;
    private int mode = 1;

    /**
     * Volatile because MuxerThread reads it: start2 sets it, while stop and a failed muxer init
     * clear it.
     */
    volatile boolean running;
    MuxerThread muxerThread;
    /**
     * Null while no thread owns it; the write methods drop packets then, and MuxerThread sets it
     * back to null when it finishes.
     */
    LinkedBlockingQueue<MuxerPacket> packetQueue;

    /**
     * Volatile because MuxerThread reads them before every packet; the defaults of 20 fps at
     * 1280x720 go to initMuxer unless changed first.
     */
    volatile int fps = 20;
    volatile int width = 1280;
    volatile int height = 720;

    /**
     * Set at the first key frame once outputUrl is set; nothing in this class clears it, so each
     * instance saves at most one snapshot.
     */
    private boolean recording = false;

    /**
     * Path of the snapshot image, separate from the recording path in filePath.
     */
    String outputUrl = null;

    public FFmpegMuxing(IpcSession source) {
        this.source = source;
    }

    /**
     * Returns the native init result, -1 for an empty path or one ending in '/', -777 when an
     * Exception is caught, and -888 when the native method cannot be linked.
     */
    final int initMuxer() {
        int nRet = -1;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                if (!filePath.startsWith("file://")) filePath = "file://" + filePath;
                // the file name is the part after the last '/'
                int separatorPos = filePath.lastIndexOf("/");
                if (separatorPos < 0 || separatorPos + 1 >= filePath.length()) {
                    return nRet;
                }

                String fileName = filePath.substring(separatorPos + 1);
                if (!TextUtils.isEmpty(fileName)) {
                    Logger.info("WsIPCSPMuxing",
                            "muxer path:" + filePath + "-" + fileName + ",fps:" + fps + ", w:" + width + ", h:" + height);
                    nRet = nativeInitMuxer(fps, width, height, filePath, fileName);
                }
            }
        } catch (Exception e) {
            Logger.error("WsIPCSPMuxing", "init mux err--" + e);
            nRet = -777;
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCSPMuxing", "init mux link err--" + e);
            nRet = -888;
        }

        return nRet;
    }

    /**
     * A negative result from the native close deletes the file at filePath; MuxerThread calls this
     * both after a failed init and after draining.
     */
    final void closeMuxer() {
        try {
            int nRet = nativeUninitMuxer();
            if (nRet < 0) {
                Logger.info("WsIPCSPMuxing", "delete useless file:" + filePath);
                FileUtils.deleteFile(filePath);
            }
        } catch (Exception e) {
            Logger.error("WsIPCSPMuxing", "uninit mux err--" + e);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCSPMuxing", "uninit mux link err--" + e);
        }
    }

    @Override
    public List<Channel> getInterestedChannel() {
        // A new list on each call, so callers may change it.
        return new ArrayList<Channel>(Arrays.asList(Channel.AUDIO, Channel.VIDEO));
    }

    @Override
    public void onPacket(IpcSession session,  Channel channel, Packet packet) {
        // Compared by identity, so only the exact session given to the constructor is recorded.
        if(session==source){
            Logger.info("WsIPCSPMuxing", "record2 ###'" + session.sessionId + "' fr-" + channel + "---" + packet);
            // Packets whose body has no buffer are skipped on both channels.
            if(packet.body.buffer!=null){
                switch (channel) {
                    case AUDIO:
                        SPAudio audio = (SPAudio) packet.body;
                        // Channel audio is always written as type 0, that is track Audio1, with
                        // the whole buffer and its timestamp.
                        writeAudio(0, audio.buffer, audio.buffer.length, audio.timeStamp);
                        break;
                    case VIDEO:
                        final VideoPacket videoPacket = (VideoPacket)packet.body;
                        // The snapshot is saved on its own thread so bitmap writing does not hold
                        // up packet delivery.
                        if(videoPacket.isKeyFrame()&&!recording&&!TextUtils.isEmpty(outputUrl)){
                            recording = true;

                            new Thread(new Runnable() {
                                @Override
                                public void run (){
                                    ImageUtils.saveBitmap(videoPacket.frame ,outputUrl);
                                }
                            }).start();
                        }
                        // The key flag is 1 or 0, and the long timestamp is cast to int.
                        writeVideo(videoPacket.buffer, videoPacket.buffer.length, videoPacket.isKeyFrame()?1:0, (int) videoPacket.timestamp );

                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    public void onStateChanged(IpcSession session, SessionState state, int transportError) {

    }
    public void setOutputPath(String path){
        outputUrl = path;
    }

    public void setOutput(ContainerFormat format, String path) {
        // The path is read by initMuxer when the next thread started by start2 begins.
        this.format = format; this.filePath = path;
    }

    /**
     * Does nothing while running. A stopped thread still draining is waited for first, as it
     * closes the muxer and clears the queue and thread references. The queue is created before
     * start() because run reads owner.packetQueue at once.
     */
    public void start2() {
        if (!running) {
            MuxerThread previous = muxerThread;
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    Logger.error("WsIPCSPMuxing", "wait for muxer thread err-" + e);
                }
            }
            this.muxerThread = new MuxerThread(this);
            // Set before the thread starts, since run ends at once when running is false and the
            // queue is empty.
            this.running = true;
            packetQueue = new LinkedBlockingQueue<MuxerPacket>();
            this.muxerThread.start();
        }
    }

    public void stop() {
        if (running) {
            running = false;
            // The interrupt wakes a blocked take(); packets already queued are still drained
            // before the muxer closes.
            this.muxerThread.interrupt();
        }
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setResolution(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * The key flag is stored in pts and the timestamp in flags; MuxerThread passes pts then flags
     * to nativeWriteVideo, matching its (key, delta) order.
     */
    public void writeVideo(byte[] buf, int len, int key, int pts) {
        if (packetQueue != null) {
            MuxerPacket packet = new MuxerPacket();

            packet.track = TrackType.Video;
            packet.data  = buf;
            packet.size  = len;
            packet.pts   = key;
            packet.flags = pts;

            try {
                // The queue has no capacity bound, so put does not wait for space.
                packetQueue.put(packet);
            } catch (InterruptedException e) {
                Logger.error("WsIPCSPMuxing", "put video to cache err-" + e);
            }

        }
    }

    public void writeAudio(int type, byte[] buf, int len, int pts) {
        if (packetQueue != null) {
            MuxerPacket packet = new MuxerPacket();
            // Type 0 maps to Audio1, any other value to Audio2; pts is left at 0 and the timestamp
            // goes in flags.
            packet.track = type == 0 ? TrackType.Audio1 : TrackType.Audio2;

            packet.data  = buf;
            packet.size  = len;
            packet.flags = pts;

            try {
                packetQueue.put(packet);
            } catch (InterruptedException e) {
                Logger.error("WsIPCSPMuxing", "put video to cache err-" + e);
            }
        }
    }

}
