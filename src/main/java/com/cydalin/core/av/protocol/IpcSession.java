/*
 * Front object for one camera session. It owns the connection (IpcSession2), an AudioPlayer
 * registered as the first weak listener, an AudioRecorder and FFmpegMuxing recorder created on
 * demand, and a thread pool for saving snapshots. Packets and state changes from the connection
 * arrive through dispatchPacket and dispatchState and are passed to each live listener. Outbound
 * auth, audio and pause packets are built with Packet, serialized, and handed to
 * connection.sendIoCtrl. startStreaming and stopStreaming pair the player with the connection's
 * audio switch, and both need a connected session.
 */
package com.cydalin.core.av.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.decoder.util.G711Codec;
import com.p2p.pppp_api.PPCS_APIs;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.av.AudioRecorder;
import com.cydalin.core.av.ContainerFormat;
import com.cydalin.core.av.base.AudioSink;
import com.cydalin.core.av.base.ContextCallback;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.base.StreamListener;
import com.cydalin.core.av.jni.FFmpegMuxing;
import com.cydalin.core.coap.util.CryptoUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class IpcSession implements ContextCallback, AudioSink {

    public IpcSession2 connection;
    public StreamListener callback;
    private AudioRecorder recorder;
    /**
     * volatile so that a key or flag set on one thread is seen by other threads that build or
     * parse packets.
     */
    private volatile String encryptKey;
    private FFmpegMuxing muxer = null;
    private AudioPlayer audioPlayer;

    public AtomicLong videoTimestamp;
    public AtomicLong audioTimestamp;
    public AtomicLong recvTimestamp;
    public AtomicInteger frameCount;
    public AtomicReference<Bitmap> snapshot;

    /**
     * Listeners are held weakly. Once a listener is collected its entry is skipped, but the entry
     * stays in the list until removeListener finds it.
     */
    public CopyOnWriteArrayList<WeakReference<ChannelListener>> listeners;
    private ExecutorService executor;

    private int recordFps;
    public String sessionId;
    public int width;
    public int height;
    /**
     * The last value passed to callback.onStreamData; updateProgress reports only when this
     * changes.
     */
    int lastProgress = 0 ;

    private volatile boolean encryptEnabled;
    public AtomicReference<RecordInfoBody> videoInfo;
    public volatile boolean active;

    public IpcSession(String id) {
        this.audioPlayer = new AudioPlayer();
        connection = new IpcSession2(this);
        videoInfo = new AtomicReference<>();
        encryptEnabled = false;
        active = true;

        // Timestamps start at -1 and frameCount at 0; resetTimestamps restores exactly these
        // values.
        videoTimestamp = new AtomicLong(-1L);
        audioTimestamp = new AtomicLong(-1L);
        recvTimestamp = new AtomicLong(-1L);
        frameCount = new AtomicInteger(0);
        snapshot = new AtomicReference<>();
        recordFps = 15;
        width = 640;
        height = 360;

        listeners = new CopyOnWriteArrayList<>();

        sessionId = id;
        // Default pool for snapshot tasks; setExecutor replaces it only with a non-null executor.
        executor = Executors.newCachedThreadPool();
        // The audioPlayer field keeps the player strongly reachable, so this weak entry is never
        // cleared while the session lives.
        listeners.add(new WeakReference<ChannelListener>(audioPlayer));
    }

    public static void initPpcs() {
        String initStr = "EBGDEJBJKDJOGCJNEMGIFKEGHGMFHLIKHEAPEAGPBHIDONOFGJFMHBLECHOJJEPJBCMKOBDLLKJHENDPIJIBNEFMJDKGEDHOFKDLGOAPNJ";
        int ret = PPCS_APIs.PPCS_Initialize(initStr.getBytes());
        // A negative result is only logged; callers get no failure signal.
        if (ret < 0) {
            Logger.error("WsIPCSPC", "---init ppcs api error#" + ret);
        }
    }

    public void connect() {
        connection.start();
    }

    public void setRecordFps(int fps) {
        recordFps = fps;
    }

    public void setVideoSize(int finalWidth, int finalHeight) {
    }

    @Override
    public void onContextReady(Context context, String path) {
        // Saving runs on the executor rather than the caller's thread; SnapshotTask reports back
        // through callback.
        executor.execute(new SnapshotTask(this, path));
    }

    public void updateProgress(MonitorView view, VideoPacket packet) {
        RecordInfoBody info = videoInfo.get();
        if (packet == null || info == null || info.videoTotalFrame < 0 || packet.timestamp < 0 || info.videoFps <= 0) {
            return;
        }

        // Progress is the packet timestamp divided by fps, truncated, so timestamp 450 at 15 fps
        // gives 30. A packet within one of videoTotalFrame snaps to videoTotalLen: with 900 total
        // frames, timestamp 899 reports videoTotalLen.
        int now = (int) (packet.timestamp / (float) info.videoFps);
        if ((info.videoTotalFrame - packet.timestamp) <= 1) {
            now = info.videoTotalLen;
        }
        // The callback fires at most once per change of the whole-number value.
        if (now == lastProgress) {
            return ;
        }

        Logger.debug("WsIPCSPC", "update:" + packet.timestamp+"/"+info.videoFps+"-"+info.videoTotalFrame +"="+now);
        lastProgress = now;
        if (callback != null) {
            callback.onStreamData(this, view, lastProgress);
        }
    }

    @UiThread
    public void addListener(ChannelListener listener) {

        // Matching by referent keeps the same listener from being added twice.
        int index = ReferenceUtils.indexOfReference(listeners, listener);
        if (listener != null && index < 0) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void setVideoInfo(RecordInfoBody msg) {
        videoInfo.set(msg);
    }

    public void dispatchPacket(IpcSession2 from, Channel channel, Packet packet) {
        // Events from any connection other than the current one are ignored.
        if (from != connection) {
            return;
        }

        // Iteration runs over a copy, so listeners added or removed during dispatch don't change
        // this pass.
        for (WeakReference<ChannelListener> ref : (List<WeakReference<ChannelListener>>) listeners.clone()) {
            if (ref == null) {
                continue;
            }

            ChannelListener listener = ref.get();

            // Only listeners interested in this channel get the packet; the AudioPlayer, for
            // example, sees AUDIO only.
            if (listener != null && listener.getInterestedChannel().contains(channel)) {
                listener.onPacket(this, channel, packet);
            }
        }
    }

    public void dispatchState(IpcSession2 from, SessionState state, int rcode) {
        if (from != connection) {
            return;
        }

        for (WeakReference<ChannelListener> ref : (List<WeakReference<ChannelListener>>) listeners.clone()) {
            if (ref == null) {
                continue;
            }

            ChannelListener listener = ref.get();

            // State changes go to every live listener, whatever channels it listens on.
            if (listener != null) {
                listener.onStateChanged(this, state, rcode);
            }

        }
    }

    public void startRecording(String path) {
        if (!connection.isConnected()) {
            Logger.info("WsIPCSPC", "cannot record on disconnected session!!");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Any recording in progress is stopped and unregistered first. The new muxer uses the MOV
        // container, recordFps (15 by default) and width x height (640x360 by default), and is
        // registered as a listener only after start2.
        stopRecording();
        muxer = new FFmpegMuxing(this);
        muxer.setOutput(ContainerFormat.MOV, path);
        muxer.setFps(recordFps);
        muxer.setResolution(width, height);
        muxer.start2();
        addListener(muxer);
    }

    public void setExecutor(ExecutorService executor) {
        if (executor != null) {
            this.executor = executor;
        }
    }

    public void setEncryptEnabled(boolean enable) {
        this.encryptEnabled = enable;
    }

    /**
     * If building fails, the packet as it stands is dispatched to IOCTRL listeners and is not
     * passed to sendIoCtrl.
     */
    public void sendAccessAuth(byte[] auth) {
        Packet pkg = null;
        try {
            pkg = Packet.create((byte) 1, this);
            pkg.header.type = MessageType.CON;
            ((RawBodyPacket) pkg.body).payload = auth;
            // serialize runs inside the try, so a serialization failure also takes the dispatch
            // path instead of sending.
            pkg.serialize();
        } catch (Exception e) {
            Logger.error("WsIPCSPC", "---send access auth pkt err--" + e);
            dispatchPacket(this.connection, Channel.IOCTRL, pkg);
            return;
        }
        Logger.info("WsIPCSPC", "try access auth ...");
        connection.sendIoCtrl(pkg);
    }

    public void sendAudio(byte[] buffer, long timestamp) {
        Packet pkg = null;
        try {
            pkg = Packet.create((byte) 100, this);
            pkg.header.type = MessageType.NON;
            // When encryption is on, the payload is encrypted with the session key; the timestamp
            // is cast to int for the sequence field, so values above Integer.MAX_VALUE wrap.
            byte[] body = isEncryptEnabled()?
                    CryptoUtils.encrypt(buffer, getEncryptKey()) : buffer;
            ((IoCtrlPacket) pkg.body).payload = body;
            ((IoCtrlPacket) pkg.body).sequence = (int) timestamp;
            ((IoCtrlPacket) pkg.body).type = 0x06;
            pkg.serialize();
        } catch (Exception e) {
            Logger.error("WsIPCSPC", "---send audio pkt err--" + e);
            // On failure pkg is null if Packet.create itself threw, and IOCTRL listeners receive
            // that null packet.
            dispatchPacket(this.connection, Channel.IOCTRL, pkg);
            return;
        }
        connection.sendIoCtrl(pkg);
    }

    @Override
    public void onAudioSamples(short[] samples, int count, long timestamp, double volume) {

        Logger.info("WsIPCSPC", "[Audio] record:" + count + ", de" + volume);

        try {
            // One output byte per input sample: 160 samples give a 160-byte buffer.
            byte[] buff = new byte[count];
            G711Codec.encode(482, samples, count, buff);
            sendAudio(buff, timestamp);
        } catch (Exception e) {
            Logger.error("WsIPCSPC", "[Audio] record err-" + e);
        }
    }

    public void disconnect() {
        connection.requestStop();
    }

    @UiThread
    public void removeListener(ChannelListener listener) {

        if (listener != null) {
            int index = ReferenceUtils.indexOfReference(listeners, listener);
            if (index >= 0) {
                // Only the first matching entry is removed.
                listeners.remove(index);
            }
        }
    }

    public void writeRecord(String destFile) {
        if (muxer != null) {
            // Changes only the running muxer's output path; with no muxer it does nothing.
            muxer.setOutputPath(destFile);
        }
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void requestConnect() {
        connection.requestConnect();
    }

    public void requestClose() {
        connection.requestClose();
    }

    @UiThread
    public int startStreaming() {
        if (!connection.isConnected()) {
            return -1;
        }

        // The player's thread is started before the connection enables audio, so arriving packets
        // are already being drained.
        audioPlayer.start();

        connection.enableAudio();

        return 0;
    }

    @UiThread
    public int stopStreaming() {
        if (!connection.isConnected()) {
            return -1;
        }

        // Audio is turned off on the connection before the player stops, the reverse of
        // startStreaming.
        connection.disableAudio();
        audioPlayer.stop();

        return 0;
    }

    @UiThread
    public int resetTimestamps() {
        // The counters return to their initial values before video is enabled again, so the first
        // new frame starts from -1 and 0.
        videoTimestamp.set(-1L);
        audioTimestamp.set(-1L);
        recvTimestamp.set(-1L);
        frameCount.set(0);
        connection.enableVideo();
        return 0;
    }

    @UiThread
    public int startAuth() {
        connection.disableVideo();
        return 0;
    }

    public void stopRecording() {
        if (muxer != null) {
            removeListener(muxer);
            muxer.stop();
        }
    }

    public void startSendingAudio() {
        // The recorder is created once and reused; this session is its sample listener, so each
        // batch arrives in onAudioSamples.
        if (recorder == null) {
            recorder = new AudioRecorder();
            recorder.addListener(this);
        }
        recorder.start();
    }

    public void stopSendingAudio() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    public String getAddress() {
        return connection.getRemoteIp();
    }

    public int getRemotePort() {
        return connection.getRemotePort();
    }

    public void sendPauseTransmit() {
        Packet pkg = null;
        try {
            pkg = Packet.createWithType((byte) 2, this);
            pkg.header.type = MessageType.ACK;
            ((ShortPacket) pkg.body).command = connection.sessionId.shortValue();
            pkg.serialize();
        } catch (Exception e) {
            Logger.error("WsIPCSPC", "---send pause transmite pkt err--" + e);
            dispatchPacket(this.connection, Channel.IOCTRL, pkg);
            return;
        }
        connection.sendIoCtrl(pkg);
    }

    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    public void resumeAudio() {
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public String toString() {
        return "IPC{" +
                "id='" + sessionId + '\'' +
                '}';
    }
}
