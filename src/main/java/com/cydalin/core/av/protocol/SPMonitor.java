/*
 * SurfaceView that shows live video from one IpcSession, chosen by showDevice, and turns touch
 * gestures into click and pan-tilt callbacks. As a ChannelListener for the VIDEO channel, onPacket
 * keeps decoded VideoPackets from the current session in a bounded queue and records the latest
 * bitmap. A VideoMonitorThread lives from surfaceCreated to surfaceDestroyed; isFrameDue is a
 * pacing test comparing the queue head's stream timestamp with elapsed wall time, and renderFrame
 * draws a bitmap scaled onto the surface. hide, reset and the pacing fields track pauses, and the
 * surfaceHolder lock keeps drawing and resizing apart.
 */
package com.cydalin.core.av.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.PtzDirection;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.base.PTZCtrlListener;
import com.cydalin.core.av.base.XMonitorClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SPMonitor extends SurfaceView
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
        SurfaceHolder.Callback, View.OnTouchListener, MonitorView, ChannelListener {
    private final Paint paint;
    private final GestureDetector gestureDetector;
    private final SurfaceHolder surfaceHolder;
    /**
     * Set true by showDevice and cleared by show.
     */
    volatile boolean active = false;
    /**
     * Written only by setMuted; while false, isFrameDue reports every frame as due, so pacing is
     * off.
     */
    private boolean online = false;
    /**
     * Written by setLoading; onFling sends no pan-tilt commands while it is false.
     */
    private boolean ptzEnabled = false;
    private VideoMonitorThread renderThread;
    /**
     * True from startRender until stopRender; onPacket stops queueing frames while it is false but
     * still updates the session snapshot.
     */
    volatile boolean running;

    /**
     * Holds at most 15 frames; put in onPacket blocks the delivering thread while the queue is
     * full.
     */
    BlockingQueue<VideoPacket> frameQueue = new LinkedBlockingQueue<VideoPacket>(15);

    /**
     * onPacket ignores packets from any other session, and renderFrame draws nothing while this is
     * null.
     */
    AtomicReference<IpcSession> currentClient = new AtomicReference<IpcSession>(); // current session
    AtomicReference<Bitmap> currentBitmap = new AtomicReference<Bitmap>();
    /**
     * Raised by surfaceChanged whenever the surface size differs from the last one seen.
     */
    AtomicBoolean sizeChanged = new AtomicBoolean(false);
    /**
     * Target area for every draw, guarded by the surfaceHolder lock; it stays 10x10 until
     * surfaceChanged reports a real size.
     */
    private Rect dstRect = new Rect(0, 0, 10, 10);
    private int viewWidth = 10, viewHeight = 10;
    private volatile boolean paused = false; // not paused

    // reset at new stream
    long baseTimestamp = -1;
    /**
     * -1 means not anchored; isFrameDue anchors baseTimestamp and baseElapsed on the first queued
     * frame after showDevice or reset.
     */
    long baseElapsed = -1;
    long pauseStart = -1;
    /**
     * Total pause time, subtracted from elapsed time in isFrameDue.
     */
    long pausedDuration = 0;
    private PTZCtrlListener onPTZCtrlListener;
    private XMonitorClickListener onXMonitorClickListener;

    public SPMonitor(Context context) {
        this(context, null);
    }

    public SPMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.surfaceHolder = this.getHolder();
        // Surface callbacks drive the render thread: surfaceCreated starts it and surfaceDestroyed
        // stops it.
        this.surfaceHolder.addCallback(this);
        // Passing this also registers it as the double-tap listener, because it implements
        // OnDoubleTapListener.
        this.gestureDetector = new GestureDetector(this);
        // Every touch on the view reaches the gesture detector through onTouch.
        this.setOnTouchListener(this);
        setLongClickable(true);
    }

    /**
     * Draws one bitmap stretched to dstRect over a black background; a null bitmap or no current
     * session draws nothing.
     */
    void renderFrame(Bitmap bitmap) {
        Canvas canvas = null;
        if (bitmap != null) {
            Logger.verbose("WsIPCSPM", "start render video#" + getUid());

            IpcSession currentSession = currentClient.get();
            // Holding the surfaceHolder lock keeps surfaceChanged from resizing dstRect in the
            // middle of a draw.
            synchronized (surfaceHolder) {
                if (currentSession == null) {
                    return;
                }
                //获取画布
                try {
                    //锁定画布
                    canvas = surfaceHolder.lockCanvas(null);
                    // lockCanvas returns null when the surface is not ready, and then nothing is
                    // drawn or posted.
                    if (canvas != null) {
                        canvas.drawColor(Color.BLACK);
                        canvas.drawBitmap(bitmap, null, dstRect, paint);
                    }
                } catch (Exception ex) {
                    Log.d("WsIPCSPM", "show video err--" + ex);
                } finally {
                    // A locked canvas is posted even after a drawing exception, so the surface is
                    // released for the next frame.
                    if (canvas != null)
                        surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private void startRender() {
        // An existing thread is told to stop first, so the view keeps a reference to just one
        // render thread.
        if (renderThread != null) {
            stopRender();
        }
        Logger.debug("WsIPCSPM", "start render---#" + getUid());
        renderThread = new VideoMonitorThread(this, "RenderIPC-");
        running = true;
        renderThread.start();
    }

    private void stopRender() {
        Logger.debug("WsIPCSPM", "stop render---#" + getUid());
        if (renderThread != null) {
            // running drops before the interrupt, and the queue is emptied so a later start shows
            // no stale frames.
            running = false;
            renderThread.interrupt();
            renderThread = null;
            frameQueue.clear();
        }
    }

    /**
     * Decides whether the queue head may be shown now. At 25 fps a head 50 timestamp units past
     * the anchor is due at 1000 * 50 / 25 = 2000 ms: with 1600 ms elapsed the gap is 400 < 500, so
     * it is due; with 1400 ms it is not; with 2600 ms it is late and shown at once.
     */
    final boolean isFrameDue() {
        if (!online) {
            return true;
        }
        if (paused) {
            return false;
        }

        final VideoPacket head = frameQueue.peek();
        if (head == null) {
            return false;
        }
        // The first frame after the anchors are cleared is shown at once and fixes the stream and
        // clock bases.
        if (baseTimestamp < 0) {
            baseTimestamp = head.timestamp;
            baseElapsed = SystemClock.elapsedRealtime();
            return true;
        }
        IpcSession currentSession = currentClient.get();
        RecordInfoBody videoInfo = currentSession.videoInfo.get();
        // Without fps information no frame counts as due, so frames wait in the queue.
        if (currentSession == null || videoInfo == null || videoInfo.videoFps <= 0) {
            return false;
        }
        long due = 1000 * (head.timestamp - baseTimestamp) / videoInfo.videoFps;
        // Pause time is removed so a resumed stream does not count the pause as playback.
        long elapsed = SystemClock.elapsedRealtime() - pausedDuration - baseElapsed;
        return (Math.abs(due - elapsed) < 500) || (elapsed > due);
    }

    final String getUid() {
        IpcSession ipcSession = currentClient.get();
        return ipcSession == null ? "-" : ipcSession.sessionId;
    }

    /**
     * Detaches from the stream: unpauses, drops the PTZ listener and queued frames, and
     * unregisters from the current session, while currentClient keeps its value.
     */
    @Override
    public void show() {
        active = false;
        paused = false;
        setOnPTZCtrlListener(null);
        frameQueue.clear();
        IpcSession ipcSession = currentClient.get();
        if (ipcSession != null) {
            ipcSession.removeListener(this);
        }
    }

    @Override
    public void setZoom(float zoom) {

    }

    @Override
    public void showDevice(IPCBase ipcBase, int channel) {
        // Devices of other types are ignored and leave the previous session in place; this method
        // does not unregister from a previous session, show does that.
        if (ipcBase instanceof SpotmauIpcDevice) {
            setOnPTZCtrlListener((SpotmauIpcDevice) ipcBase);
            IpcSession ipcSession = ((SpotmauIpcDevice) ipcBase).streamClient;
            currentClient.set(ipcSession);
            active = true;
            // Pacing restarts for the new stream: the anchors are cleared and the next queued
            // frame becomes the base.
            baseTimestamp = -1;
            baseElapsed = -1;
            pauseStart = -1;
            pausedDuration = 0;
            frameQueue.clear();
            if (ipcSession != null) {
                ipcSession.addListener(this);
            }
        }
    }

    @Override
    public void onPacket(IpcSession session, Channel channel, Packet pkt) {
        // Packets from sessions other than the one being shown are dropped, as are non-video
        // packets below.
        if (session != currentClient.get()) {
            return;
        }
        Logger.verbose("WsIPCSPM", "rec video###'" + session.sessionId + "' fr-" + channel + "---" + pkt);

        if (!Channel.VIDEO.equals(channel) || !(pkt.body instanceof VideoPacket)) {
            return;
        }
        final VideoPacket vp = (VideoPacket) pkt.body;
        // Key frames refresh the session snapshot before the running check, so the snapshot stays
        // current even without a surface.
        if (vp.isKeyFrame()) {
            // update snapshot
            session.snapshot.set(vp.frame);
        }
        if (!running) {
            Logger.warn("WsIPCSPM", "monitor#" + session.sessionId + "# not running");
            return;
        }
        // update current bmp
        this.currentBitmap.set(vp.frame);
        // Blocks while 15 frames are already queued; an interrupt during the wait drops this
        // frame.
        try {
            frameQueue.put(vp);
        } catch (InterruptedException e) {
            Logger.debug("WsIPCSPM", "interrupted buffer video pkg!");
        }
    }

    @Override
    public void onStateChanged(IpcSession session, SessionState pState, int pReason) {

    }

    @Override
    public void setLoading(boolean enable) {
        // enable switches fling-based pan-tilt control on or off.
        ptzEnabled = enable;
    }

    @Override
    public void hide() {
        // Only the first hide records pauseStart, so repeated calls do not move the start of the
        // pause.
        if (!paused) {
            paused = true;
            pauseStart = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {

    }

    @Override
    public void reset() {
        // Has an effect only while paused: it unpauses and clears the anchors and pausedDuration,
        // so isFrameDue re-anchors on the next queued frame.
        if (paused) {
            paused = false;
            pausedDuration += SystemClock.elapsedRealtime() - pauseStart;
            baseTimestamp = -1;
            baseElapsed = -1;
            pauseStart = -1;
            pausedDuration = 0;
        }
    }

    @Override
    public void setMuted(boolean mute) {
        // mute is stored as online; a false value turns off pacing in isFrameDue.
        online = mute;
    }

    @Override
    public List<Channel> getInterestedChannel() {
        // A new mutable list on each call, holding VIDEO alone.
        return new ArrayList<Channel>(Arrays.asList(Channel.VIDEO));
    }

    public PTZCtrlListener getOnPTZCtrlListener() {
        return onPTZCtrlListener;
    }

    public void setOnPTZCtrlListener(PTZCtrlListener onPTZCtrlListener) {
        this.onPTZCtrlListener = onPTZCtrlListener;
    }

    public XMonitorClickListener getOnXMonitorClickListener() {
        return onXMonitorClickListener;
    }

    @Override
    public void setOnXMonitorClickListener(XMonitorClickListener onXMonitorClickListener) {
        this.onXMonitorClickListener = onXMonitorClickListener;
    }


    /********** GESTURE *********************************************************************/

    @Override
    public boolean onDoubleTap(MotionEvent pMotionEvent) {
        // A double tap is reported through onLongClick.
        if (onXMonitorClickListener != null) {
            onXMonitorClickListener.onLongClick(this);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent pMotionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent pMotionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings do nothing unless setLoading(true) was called and a PTZ listener is set.
        if (!ptzEnabled || onPTZCtrlListener == null) {
            return false;
        }

        float xDistance = e2.getX() - e1.getX();
        float yDistance = e2.getY() - e1.getY();

        // The dominant axis wins; equal x and y distances send nothing but still consume the
        // fling.
        if (Math.abs(xDistance) - Math.abs(yDistance) > 0) {
            // Needs more than 100 pixels along that axis, and the direction is mirrored: swiping
            // left, e.g. from x 300 to x 150, sends PTZRight, and swiping up sends PTZDown.
            if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 0) {
                onPTZCtrlListener.onPtzControl(this, PtzDirection.PTZRight);
            } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 0) {
                onPTZCtrlListener.onPtzControl(this, PtzDirection.PTZLeft);
            }
        } else if (Math.abs(xDistance) - Math.abs(yDistance) < -0) {
            if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 0) {
                onPTZCtrlListener.onPtzControl(this, PtzDirection.PTZDown);
            } else if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 0) {
                onPTZCtrlListener.onPtzControl(this, PtzDirection.PTZUp);
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent pMotionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent pMotionEvent, MotionEvent pMotionEvent1, float pScrollX, float pScrollY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent pMotionEvent) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent pMotionEvent) {
        // Fires only after the detector has ruled out a double tap.
        if (this.onXMonitorClickListener != null) {
            this.onXMonitorClickListener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent pMotionEvent) {
        return false;
    }

    /********** END GESTURE ******************************************************************/

    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        // The detector's result decides whether the touch is consumed.
        return this.gestureDetector.onTouchEvent(pMotionEvent);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        Log.d("WsIPCSPM", "--------@" + format + "--w-" + width + "----h-" + height);
        // Only a real size change updates dstRect and interrupts the render thread.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            synchronized (surfaceHolder) {
                dstRect.set(0, 0, width, height);
            }
            sizeChanged.set(true);
            if (renderThread != null) {
                // An interrupt ends any blocking sleep or wait on the render thread.
                renderThread.interrupt();
            }
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Log.d("WsIPCSPM", "-----surfaceCreated--" + holder + "----" + surfaceHolder);
        // The render thread exists only while a surface does; surfaceDestroyed stops it.
        startRender();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Log.d("WsIPCSPM", "-----surfaceDestroyed--" + holder + "----" + surfaceHolder);
        stopRender();
    }

}
