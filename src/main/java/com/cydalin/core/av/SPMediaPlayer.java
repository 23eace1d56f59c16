/*
 * Plays a media source on this SurfaceView through six worker threads (DemuxThread,
 * VideoDecodeThread, AudioDecodeThread, SyncThread and two render threads) joined by bounded and
 * handoff queues; frames are drawn by renderFrame and sound goes out through writeAudio on an 8000
 * Hz mono AudioTrack. mediaState moves Idle, Initializing, Initialized, Preparing, Prepared,
 * Playing and Paused; open, prepare, play, pause, resume, onInitialized and onPrepared each check
 * it and only log in a wrong state. start(), seek() and the rendering calls send numbered messages
 * to a PlayerHandler on an event thread, so init() must run first. Every listener callback here is
 * posted to the main thread.
 */
package com.cydalin.core.av;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.Demuxer;
import com.cydalin.core.av.jni.AVPacket;
import com.cydalin.core.av.jni.FFmpegDemuxing;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SPMediaPlayer extends SurfaceView implements SurfaceHolder.Callback {
  private final SurfaceHolder surfaceHolder;
  private final Paint paint = new Paint();
  /**
   * Target of every drawn frame, guarded by the surfaceHolder lock; it stays 10x10 until
   * surfaceChanged reports the real size.
   */
  private Rect videoRect = new Rect(0, 0, 10, 10);

  /**
   * Shared by all players: each open() stamps its six thread names with the current value and then
   * increments it, so the first open names DecoderV0 through Demuxing0.
   */
  public static int instanceCount = 0;
  /**
   * -1 marks a value as not yet known; loadMediaInfo fills these from the demuxer.
   */
  public AtomicLong duration = new AtomicLong(-1);
  public AtomicLong currentTime = new AtomicLong(0);
  public AtomicLong width = new AtomicLong(-1);
  public AtomicLong height = new AtomicLong(-1);
  AtomicLong videoPts = new AtomicLong(-1);
  AtomicLong audioPts = new AtomicLong(-1);
  AtomicLong lastVideoPts = new AtomicLong(-1);
  AtomicLong lastAudioPts = new AtomicLong(-1);
  AtomicLong lastSeekPts = new AtomicLong(-1);
  /**
   * Set by pause(); resume() adds the time since then to pausedTime, which holds the total
   * milliseconds paused since the last reset.
   */
  private long pauseStartTime = -1;
  AtomicLong pausedTime = new AtomicLong(0);

  /**
   * Worker loops such as AudioDecodeThread and AudioRenderThread run only while this is true,
   * which is why open() sets it before starting them.
   */
  AtomicBoolean running = new AtomicBoolean(false);
  AtomicBoolean stopping = new AtomicBoolean(false);
  /**
   * Written by the surface callbacks and read by AudioRenderThread.
   */
  volatile boolean surfaceReady = false;
  /**
   * start() does nothing while this is true; suspendRendering() clears it and resumeRendering()
   * sets it.
   */
  volatile boolean suspended;
  AtomicReference<PlayerState> mediaState = new AtomicReference<>(PlayerState.Idle);

  /**
   * Bounded queues make a producer block when full: 3 video packets, 3 frames, 15 audio packets
   * and 15 decoded audio buffers.
   */
  LinkedBlockingQueue<AVPacket> videoPacketQueue = new LinkedBlockingQueue<>(3);
  LinkedBlockingQueue<VideoFrame> renderQueue = new LinkedBlockingQueue<>(3);
  /**
   * A SynchronousQueue holds nothing, so each put waits for a matching take.
   */
  SynchronousQueue<Bitmap> bitmapQueue = new SynchronousQueue<>();

  LinkedBlockingQueue<AVPacket> audioPacketQueue = new LinkedBlockingQueue<>(15);
  LinkedBlockingQueue<MediaBuffer> decodedAudioQueue = new LinkedBlockingQueue<>(15);
  SynchronousQueue<MediaBuffer> audioOutputQueue = new SynchronousQueue<>();

  SynchronousQueue<Object> signalQueue = new SynchronousQueue<>();

  Demuxer demuxer = new FFmpegDemuxing();

  private DemuxThread demuxThread;
  private VideoDecodeThread videoDecodeThread;
  private AudioDecodeThread audioDecodeThread;
  private SyncThread framePickThread;
  private VideoRenderThread videoRenderThread;
  private AudioRenderThread audioRenderThread;

  /**
   * eventHandler is null until init() and again after release().
   */
  Handler eventHandler;
  Handler timerHandler;
  private Handler mainHandler;

  private AudioTrack audioTrack;
  Runnable positionUpdater = new FrameTimerTask(this);

  private String mediaSource;
  PlayerListener listener;
  MediaInfo mediaInfo;

  public SPMediaPlayer(Context context) {
    this(context, null);
  }

  public SPMediaPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceHolder = this.getHolder();
    surfaceHolder.addCallback(this);
    // Every listener callback is posted through this main-looper handler.
    mainHandler = new Handler(Looper.getMainLooper());
  }

  final void onInitialized() {
    if (!PlayerState.Initializing.equals(mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not initializing- state!!");
      return;
    }
    this.setMediaState(PlayerState.Initialized);
    // Both posts go to the same handler in order, so the listener sees the Initialized state
    // change before onTrackSelected.
    this.dispatchMediaInfo(demuxer.getDuration(), demuxer.getRawWidth(), demuxer.getRawHeight());
  }

  final void onPrepared() {
    if (!PlayerState.Preparing.equals(mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not preparing state!!");
      return;
    }
    this.setMediaState(PlayerState.Prepared);
  }

  final void onSeek(long msec) {
  }

  final void markSeeking() {
    stopping.set(true);
  }

  final void stopFromDecoder() {
    this.stopInternal();
  }

  final void stopFromRender() {
    this.stopInternal();
  }

  /** The demuxer ends the pipeline; a source it cannot read is reported as error -4. */
  final void stopFromDemux(boolean invalidSource) {
    if (invalidSource) {
      // The error is posted before stopInternal posts Idle, so the listener sees onError first.
      dispatchError(-4);
    }
    this.stopInternal();
  }

  /** A read error in the middle of the file is reported as error -3. */
  final void onDemuxError() {
    dispatchError(-3);
  }

  private void dispatchError(final int code) {
    // listener is read when the runnable runs, so a listener replaced or cleared in between
    // decides delivery.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onError(code);
        }
      }
    });
  }

  final void notifyCompleted() {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onCompletion();
        }
      }
    });
  }

  /**
   * Each thread gets its own buffer from getThreadBuffer; releaseThreadBuffer drops it for the calling
   * thread only.
   */
  static ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();

  /**
   * Allocates the calling thread's buffer now rather than at its first getThreadBuffer call.
   */
  static void prepareThreadBuffer() {
    getThreadBuffer();
  }

  static void releaseThreadBuffer() {
    threadBuffer.remove();
  }

  private void dispatchMediaInfo(final long duration, final int width, final int height) {
    // Each call replaces the field; the posted runnable reads the field when it runs, so it
    // delivers whatever object the field holds at that moment.
    mediaInfo = new MediaInfo();
    mediaInfo.duration = duration;
    mediaInfo.width = width;
    mediaInfo.height = height;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onTrackSelected(mediaInfo);
        }
      }
    });

  }

  void renderFrame(Bitmap bmp) {
    Canvas c = null;
    if (bmp == null) {
      return;
    }
    // This is the same lock surfaceChanged takes, so videoRect cannot change mid-draw.
    synchronized (surfaceHolder) {
      try {
        // With no surface available, lockCanvas returns null and nothing is drawn.
        c = surfaceHolder.lockCanvas(null);
        if (c != null) {
          c.drawColor(Color.BLACK);
          if (bmp != null) {
            // A null source rect takes the whole bitmap and scales it to fill videoRect, whatever
            // its aspect ratio.
            c.drawBitmap(bmp, null, videoRect, paint);
          }
        }
      } catch (Exception ex) {
        Log.d("WsIPCMediaPlayer", "show video err--" + ex);
      } finally {
        // Only a canvas that was locked is posted, even when drawing threw.
        if (c != null) {
          surfaceHolder.unlockCanvasAndPost(c);
        }
      }
    }
  }

  /**
   * Synchronized with releaseAudioTrack so no write reaches a released track; without a track,
   * because of a missing init() or a failed construction, buffers are discarded. In stream mode
   * the write blocks until the data fits the track buffer, which paces AudioRenderThread.
   */
  synchronized void writeAudio(MediaBuffer buffer) {
    if (audioTrack != null && buffer != null) {
      audioTrack.write(buffer.data, 0, buffer.length);
    }
  }

  private void dispatchState(final PlayerState state) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onStateChanged(state);
        }
      }
    });
  }

  void dispatchBuffering(final boolean on) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          // Buffering is reported through onError: -2 when it starts and -1 when it ends, beside
          // -3 and -4 from the demux callbacks.
          listener.onError(on ? -2 : -1);
        }
      }
    });
  }

  private void dispatchTime(final long time) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // A position is delivered only if the state is still Playing when this runs, so a time
        // posted just before pause() is dropped.
        if (listener != null && PlayerState.Playing.equals(mediaState.get())) {
          listener.onPositionChanged(time);
        }
      }
    });

  }

  // Per-thread frame buffer, allocated on first use
  static byte[] getThreadBuffer() {
    byte[] buf = threadBuffer.get();
    if (buf == null) {
      // The ThreadLocal keeps this array until releaseThreadBuffer runs on the same thread, so
      // later calls return it with its old contents.
      buf = new byte[1843200];
      threadBuffer.set(buf);
    }

    return buf;
  }

  final void loadMediaInfo() {
    // Reads the source given to setMediaSource; the values stored here decide hasMediaInfo.
    this.demuxer.init(this.mediaSource);
    this.duration.set(this.demuxer.getDuration());
    this.width.set(this.demuxer.getRawWidth());
    this.height.set(this.demuxer.getRawHeight());
  }

  private void resetState() {
    // Returns every flag, timestamp and queue to its value before open(); running turns false
    // here, after stopInternal has interrupted the workers.
    this.suspended = false;
    this.running.set(false);
    this.stopping.set(false);
    // State is set without a dispatch because stopInternal has already posted Idle.
    this.mediaState.set(PlayerState.Idle);
    this.videoPts.set(-1);
    this.audioPts.set(-1);
    this.lastAudioPts.set(-1);
    this.lastVideoPts.set(-1);
    // This also posts 0, which dispatchTime drops unless the state is Playing by the time it runs.
    this.setCurrentTime(0);
    this.lastSeekPts.set(-1);
    this.pauseStartTime = -1;
    this.pausedTime.set(0);
    videoPacketQueue.clear();
    audioPacketQueue.clear();
    renderQueue.clear();
    decodedAudioQueue.clear();
    bitmapQueue.clear();
    audioOutputQueue.clear();
  }

  final boolean hasMediaInfo() {
    // Duration must be positive while width and height may be 0: duration 0 with a 640x480 size
    // gives false.
    return duration.get() > 0 && width.get() >= 0 && height.get() >= 0;
  }

  private void initAudioTrack() {
    // Only the first successful call creates a track; later init() calls keep it.
    if (audioTrack != null) {
      return;
    }
    int audioBuffer = AudioTrack.getMinBufferSize(8000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);

    // The track buffer is four times the reported minimum.
    audioBuffer = audioBuffer * 4;
    if (audioBuffer == AudioTrack.ERROR_BAD_VALUE
            || audioBuffer == AudioTrack.ERROR) {
        return;
    }

    try {
      audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
              AudioFormat.CHANNEL_OUT_MONO,
              AudioFormat.ENCODING_PCM_16BIT, audioBuffer,
              AudioTrack.MODE_STREAM);
    }
    catch (IllegalArgumentException e){
      // audioTrack stays null, so writeAudio discards every buffer.
      Logger.info("WsIPCMediaPlayer", "audio init failed--" + e);
      return;
    }

    // Playback starts at once, so samples sound as soon as they are written.
    audioTrack.play();
  }

  private synchronized void releaseAudioTrack() {
    if (audioTrack != null) {
      audioTrack.stop();
      audioTrack.release();
      audioTrack = null;
    }
  }

  private void startEventThread() {

    // Created once and reused across open and stop cycles until release() quits it.
    if (eventHandler == null) {
      HandlerThread thread = new HandlerThread("SPPlayerEvent");
      thread.start();
      eventHandler = new PlayerHandler(this, thread.getLooper());
    }
  }

  private void stopEventThread() {
    if (eventHandler != null) {
      // quit() drops messages still pending; nulling the field lets the next init() build a new
      // thread.
      eventHandler.getLooper().quit();
      eventHandler = null;
    }
  }

  private void startTimerThread() {

    if (timerHandler == null) {
      HandlerThread thread = new HandlerThread("SPPlayerTimer");
      thread.start();
      timerHandler = new Handler(thread.getLooper());
    }
  }

  private void stopTimerThread() {
    if (timerHandler != null) {
      // Quitting discards any pending positionUpdater; open() creates a fresh timer thread.
      timerHandler.getLooper().quit();
      timerHandler = null;
    }
  }

  private void startRenderThreads() {
    // Earlier render threads are interrupted and dropped before the new pair starts.
    this.stopRenderThreads();
    videoRenderThread = new VideoRenderThread(this, "RenderVideo" + instanceCount);
    videoRenderThread.start();
    audioRenderThread = new AudioRenderThread(this, "RenderAudio" + instanceCount);
    audioRenderThread.start();
  }

  final void setCurrentTime(long pt) {
    this.currentTime.set(pt);
    this.dispatchTime(pt);
  }

  private void setMediaState(PlayerState state) {
    this.mediaState.set(state);
    this.dispatchState(state);
  }

  private void stopRenderThreads() {

    if (videoRenderThread != null) {
      // interrupt wakes a thread blocked in take; the threads are not joined.
      videoRenderThread.interrupt();
      videoRenderThread = null;
    }

    if (audioRenderThread != null) {
      audioRenderThread.interrupt();
      audioRenderThread = null;
    }
  }

  final void open() {
    if (!PlayerState.Idle.equals(this.mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not idle state!!");
      return;
    }

    // The state moves first, so a second open() is refused, and running is set before any worker
    // starts.
    this.setMediaState(PlayerState.Initializing);
    this.stopping.set(false);
    this.running.set(true);
    this.startTimerThread();
    this.startRenderThreads();
    videoDecodeThread = new VideoDecodeThread(this, "DecoderV" + instanceCount);
    videoDecodeThread.start();

    audioDecodeThread = new AudioDecodeThread(this, "DecoderA" + instanceCount);
    audioDecodeThread.start();
    framePickThread = new SyncThread(this, "Picking" + instanceCount);
    framePickThread.start();

    // The demux thread starts last, after every other worker exists; the post-increment gives all
    // six threads of this open the same number.
    demuxThread = new DemuxThread(this, "Demuxing" + instanceCount++);
    demuxThread.start();
  }

  final void prepare() {
    if (!(PlayerState.Initialized.equals(this.mediaState.get()) || PlayerState.Seeking.equals(this.mediaState.get()))) {
      Logger.info("WsIPCMediaPlayer", "not init or seek state!!");
      return;
    }
      // onPrepared, reached later, acts only once the state set on the next line is Preparing.
      demuxThread.proceed();
      this.setMediaState(PlayerState.Preparing);
  }

  final void play() {
    if (!PlayerState.Prepared.equals(this.mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not prepared state!!");
      return;
    }
    this.setMediaState(PlayerState.Playing);
    videoRenderThread.proceed();
    audioRenderThread.proceed();
    demuxThread.proceed();
    // removeCallbacks first keeps at most one positionUpdater pending across repeated play() and
    // resume() calls.
    timerHandler.removeCallbacks(positionUpdater);
    timerHandler.post(positionUpdater);
  }

  final void pause() {
    if (!PlayerState.Playing.equals(this.mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not playing state!!");
      return;
    }
    timerHandler.removeCallbacks(positionUpdater);
    demuxThread.hold();
    videoRenderThread.hold();
    audioRenderThread.hold();
    pauseStartTime = SystemClock.elapsedRealtime();
    this.setMediaState(PlayerState.Paused);
  }

  final void resume() {
    if (!PlayerState.Paused.equals(this.mediaState.get())) {
      Logger.info("WsIPCMediaPlayer", "not pause state!!");
      return;
    }

    // Adds this pause's length: paused at 10000 ms and resumed at 13500 ms adds 3500 to
    // pausedTime.
    pausedTime.set(pausedTime.get() + SystemClock.elapsedRealtime() - pauseStartTime);
    videoRenderThread.proceed();
    audioRenderThread.proceed();
    demuxThread.proceed();
    timerHandler.removeCallbacks(positionUpdater);
    timerHandler.post(positionUpdater);
    this.setMediaState(PlayerState.Playing);
  }

  private void stopInternal() {
    // Also reached from worker threads through stopFromDecoder, stopFromRender and stopFromDemux,
    // in which case the calling thread may be among those interrupted here.
    stopTimerThread();
    stopRenderThreads();
    if (demuxThread != null) {
      demuxThread.interrupt();
    }
    if (framePickThread != null) {
      framePickThread.interrupt();
    }
    if (audioDecodeThread != null) {
      audioDecodeThread.interrupt();
    }
    if (videoDecodeThread != null) {
      videoDecodeThread.interrupt();
    }
    // Idle is dispatched before resetState clears running and empties the queues.
    this.setMediaState(PlayerState.Idle);
    resetState();
  }

  public void init(){
    // Must run before start(), seek(), suspendRendering() or resumeRendering(), all of which send
    // to eventHandler.
    initAudioTrack();
    startEventThread();
  }

  public void seek(long msec) {
    if (!PlayerState.Idle.equals(mediaState.get())) {
      Message msg = Message.obtain();
      // The position travels as a boxed Long in msg.obj.
      msg.what = 2;
      msg.obj = msec;
      eventHandler.sendMessage(msg);
    }

  }

  public void start() {
    if (!this.suspended) {
      // suspended is set before the switch, so a call in any other state, such as Playing, sends
      // nothing yet still blocks the next start() until suspendRendering() clears it.
      this.suspended = true;
      switch (this.mediaState.get()) {
        case Idle:
          eventHandler.sendEmptyMessage(0);
          break;
        case Initialized:
          eventHandler.sendEmptyMessage(1);
          break;
        case Prepared:
        case Paused:
          eventHandler.sendEmptyMessage(5);
          break;
        default: {
          break;
        }
      }
    }
  }

  public void suspendRendering() {
    this.suspended = false;
    if (PlayerState.Playing.equals(mediaState.get())) {
      // Message 4 goes out only while Playing, but suspended is cleared in every state.
      eventHandler.sendEmptyMessage(4);
    }
  }

  public void resumeRendering() {
    this.suspended = true;
    if (PlayerState.Paused.equals(mediaState.get())) {
      // This is the same message 5 that start() sends from Prepared or Paused.
      eventHandler.sendEmptyMessage(5);
    }
  }

  public void stop() {

    this.stopInternal();

  }

  public void release() {
    if (!PlayerState.Idle.equals(mediaState.get())) {
      // After release, a new init() can rebuild the event thread and the AudioTrack.
      this.stopInternal();
    }
    stopEventThread();
    releaseAudioTrack();
  }

  public long getCurrentTime() {
    return this.currentTime.get();
  }

  public long getDuration() {
    return this.duration.get();
  }

  public PlayerState getMediaState() {
    return this.mediaState.get();
  }

  public PlayerListener getOnSPMediaPlayerListener() {
    return this.listener;
  }

  public void setMediaSource(String mediaSource) {
    this.mediaSource = mediaSource;
  }

  public void setOnSPMediaPlayerListener(PlayerListener listener) {
    this.listener = listener;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Log.d("WsIPCMediaPlayer", "--------@" + format + "--w-" + width + "----h-" + height);

    // left and top are always 0, so comparing right and bottom detects a resize; a 1080x1920
    // surface gives Rect(0, 0, 1080, 1920).
    if (this.videoRect.right != width || this.videoRect.bottom != height) {
      synchronized (this.surfaceHolder) {
        this.videoRect.set(0, 0, width, height);
      }
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Log.d("WsIPCMediaPlayer", "-----surfaceCreated--");
    // From here AudioRenderThread stops dropping the buffers it takes.
    surfaceReady = true;
    // A surface that appears after Prepared wakes the render threads with proceed(), the same call
    // play() uses.
    if (PlayerState.Prepared.equals(this.mediaState.get())) {
      if (this.videoRenderThread != null) {
        this.videoRenderThread.proceed();
      }
      if (this.audioRenderThread != null) {
        this.audioRenderThread.proceed();
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Log.d("WsIPCMediaPlayer", "-----surfaceDestroyed--");
    // AudioRenderThread drops every buffer it takes until the surface returns.
    this.surfaceReady = false;
  }
}
