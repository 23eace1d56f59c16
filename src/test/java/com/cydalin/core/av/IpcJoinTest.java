/*
 * Drives a live camera session end to end over loopback and then checks the recorded file twice:
 * once packet by packet with the demuxer, and once through the app's media player. A listener kept
 * in a field counts decoded video frames and decoded audio blocks. Talk audio is checked by the
 * byte count the camera server reports. The second test reuses one muxer for two files in a row.
 * The port goes through a system property, which tearDown clears, and the session is closed before
 * the server stops.
 */
package com.cydalin.core.av;

import android.app.Application;
import android.os.Looper;

import com.cydalin.core.av.jni.AVPacket;
import com.cydalin.core.av.jni.FFmpegDemuxing;
import com.cydalin.core.av.jni.FFmpegMuxing;
import com.cydalin.core.av.protocol.Channel;
import com.cydalin.core.av.protocol.ChannelListener;
import com.cydalin.core.av.protocol.IpcSession;
import com.cydalin.core.av.protocol.Packet;
import com.cydalin.core.av.protocol.SPAudio;
import com.cydalin.core.av.protocol.SessionState;
import com.cydalin.core.av.protocol.VideoPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera job: open a session to the camera stand-in, receive decoded frames and audio, talk,
 * record a file and read it back for playback, through the app's IPC session classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcJoinTest {

    /**
     * Held in a field so that tearDown can close it even when an assertion fails partway through
     * the test.
     */
    private IpcSession session;
    /** Sessions hold their listeners weakly. */
    private ChannelListener viewer;

    @After
    public void tearDown() {
        // requestClose comes before disconnect, and the camera server is stopped only after the
        // session has let go of it.
        if (session != null) {
            session.requestClose();
            session.disconnect();
        }
        CameraServer.stop();
        System.clearProperty("cydalin.ipc.port");
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds in all. Each round idles the main
     * looper so that callbacks posted there can run and change what the condition reads. The final
     * assert fails the test if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void liveViewTalkRecordAndPlayback() throws Exception {
        // Binding port 0 lets the system pick a free loopback port. The probe is closed when the
        // try block ends, so the camera server can bind that port through the property.
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("cydalin.ipc.port", String.valueOf(probe.getLocalPort()));
        }
        CameraServer camera = CameraServer.start();
        IpcSession.initPpcs();
        session = new IpcSession(CameraServer.CAMERA_ID);
        AtomicInteger frames = new AtomicInteger();
        AtomicInteger sounds = new AtomicInteger();
        viewer = new ChannelListener() {
            @Override
            public void onPacket(IpcSession s, Channel from, Packet packet) {
                // Video packets whose frame is still null are not counted. Each decoded frame must
                // be 320 pixels wide, matching the track width checked on playback below.
                if (packet.body instanceof VideoPacket && ((VideoPacket) packet.body).frame != null) {
                    assertEquals(320, ((VideoPacket) packet.body).frame.getWidth());
                    frames.incrementAndGet();
                } else if (packet.body instanceof SPAudio && ((SPAudio) packet.body).decodeBuffer.length == 640) {
                    sounds.incrementAndGet();
                }
            }

            @Override
            public void onStateChanged(IpcSession s, SessionState state, int flag) {
            }

            @Override
            public List<Channel> getInterestedChannel() {
                // Only video and audio packets reach this listener.
                return Arrays.asList(Channel.VIDEO, Channel.AUDIO);
            }
        };
        session.addListener(viewer);
        session.connect();
        session.requestConnect();
        // startStreaming is called only once the connection reports itself connected, and
        // timestamps are reset first.
        await(() -> session.connection.isConnected());
        session.resetTimestamps();
        assertEquals(0, session.startStreaming());
        await(() -> frames.get() >= 5 && sounds.get() >= 5);

        // talk: microphone samples go out G.711-coded
        session.onAudioSamples(new short[320], 320, 1000L, 0);
        await(() -> camera.getTalkBytes() >= 320);

        // record about two seconds, then read the file back as the player does
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "rec.mov");
        session.startRecording(file.getAbsolutePath());
        // About two seconds of recording, which is what the duration check of over 1000 below
        // relies on.
        Thread.sleep(2000);
        session.stopRecording();
        await(() -> file.length() > 0);
        // A non-zero length only shows that writing has begun, so there is a short extra wait
        // before the file is opened.
        Thread.sleep(300);
        FFmpegDemuxing demuxer = new FFmpegDemuxing();
        demuxer.init(file.getAbsolutePath());
        assertTrue(demuxer.getDuration() > 1000);
        int video = 0;
        int audio = 0;
        AVPacket pkt = new AVPacket();
        // readPacket returns a negative value at the end of the file. A fresh AVPacket is made for
        // each read, so no earlier packet object is filled again.
        while (demuxer.readPacket(pkt) >= 0) {
            if (pkt.getType() == AVPacket.PACKET_TYPE_VIDEO) {
                video++;
            } else {
                audio++;
            }
            pkt = new AVPacket();
        }
        demuxer.release();
        // Lower bounds for about two seconds of media: at least 15 video packets, and every other
        // packet counted as audio.
        assertTrue(video >= 15);
        assertTrue(audio >= 20);

        // the app's player opens the recording and starts playing it
        SPMediaPlayer player = new SPMediaPlayer(org.robolectric.RuntimeEnvironment.getApplication());
        AtomicReference<MediaInfo> track = new AtomicReference<>();
        // A copy-on-write list, so the player can append states while await reads the list.
        List<PlayerState> states = new CopyOnWriteArrayList<>();
        player.setOnSPMediaPlayerListener(new PlayerListener() {
            @Override public void onError(int errCode) { }
            @Override public void onCompletion() { }
            @Override public void onPositionChanged(long pos) { }
            @Override public void onTrackSelected(MediaInfo info) { track.set(info); }
            @Override public void onStateChanged(PlayerState state) { states.add(state); }
        });
        player.setMediaSource(file.getAbsolutePath());
        player.init();
        player.start();
        await(() -> states.contains(PlayerState.Playing));
        // The track the player selects has the 320-pixel width of the live frames and a duration
        // over 1000.
        assertEquals(320, track.get().width);
        assertTrue(track.get().duration > 1000);
        player.release();
        // The whole flow, from streaming through talking and recording, used a single session on
        // the camera.
        assertEquals(1, camera.getSessionCount());
    }

    /** A recorder started again right after a stop, while it still writes what it held, records the new file. */
    @Test
    public void recorderStartedAgainRightAfterStopRecordsTheNewFile() throws Exception {
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        File second = new File(dir, "second.mov");
        // A null argument here, and the muxer is used with no session at all.
        FFmpegMuxing muxer = new FFmpegMuxing(null);
        byte[] frame = new byte[64 * 1024];
        muxer.setOutput(ContainerFormat.MOV, new File(dir, "first.mov").getAbsolutePath());
        muxer.start2();
        // 200 frames of 65,536 bytes each, with timestamps from 0 to 9,950 in steps of 50. That is
        // 13,107,200 bytes queued before stop, so the second start can come while the first file
        // is still being written.
        for (int i = 0; i < 200; i++) {
            muxer.writeVideo(frame, frame.length, 1, i * 50);
        }
        muxer.stop();
        muxer.setOutput(ContainerFormat.MOV, second.getAbsolutePath());
        muxer.start2();
        muxer.writeVideo(frame, frame.length, 1, 0);
        muxer.stop();
        // The second file must grow past one frame's 65,536 bytes, which shows the new frame was
        // written to it and not to the first file.
        await(() -> second.length() > frame.length);
    }
}
