/*
 * Paces decoded output: on every timer tick from signalQueue, it times the head of renderQueue and
 * of decodedAudioQueue against a clock anchored at each stream's first item, then forwards, drops
 * or holds it. Video goes to bitmapQueue and sets the player's current time, audio goes to
 * audioOutputQueue, and while stopping the last demuxed frame triggers completion message 10.
 */
package com.cydalin.core.av;

import android.os.SystemClock;

import com.cydalin.common.util.Logger;

/**
 * 音视频同步管理类，播放流程的重要环节
 */
class SyncThread extends Thread
{
    final SPMediaPlayer player;

    public SyncThread(SPMediaPlayer player, String threadName)
    {
        super(threadName);
        this.player = player;
    }


    private void pickVideo()
    {
        // Peeking leaves the frame queued, so a frame held back as early is checked again on the
        // next tick.
        VideoFrame frame = player.renderQueue.peek();
        if (frame != null) {
            // The first frame fixes the anchors, its timestamp in videoPts and the wall clock in
            // lastVideoPts, and every later frame is timed against them.
            if (player.videoPts.get() < 0) { // first frame
                player.videoPts.set(frame.timestamp);
                player.lastVideoPts.set(SystemClock.elapsedRealtime());
                Logger.info("WsIPCMediaPlayer", "first frame, play!!");
                renderVideo();
            } else {
                long playTime = SystemClock.elapsedRealtime() - player.pausedTime.get();
                long frameTime = frame.timestamp - player.videoPts.get();
                long videoRenderElapsedTime = playTime - player.lastVideoPts.get();
                // delta is how far the frame is ahead of elapsed play time: with videoPts 1000
                // anchored at clock 50000 and now 50100, a frame at 1090 gives -10 and is dropped,
                // 1105 gives 5 and renders, and 1120 gives 20 and waits.
                long delta = frameTime - videoRenderElapsedTime;

                if (delta < -8L) {
                    try {
                        // A late frame only updates the current time and is never rendered; the
                        // next frame waits for the next tick.
                        VideoFrame expired = player.renderQueue.take();
                        if (expired != null) {
                            player.setCurrentTime(expired.timestamp);
                            Logger.debug("WsIPCMediaPlayer", "DROP expired video:" + player.currentTime.get());
                        } else
                            return;
                    } catch (InterruptedException e) {
                        Logger.info("WsIPCMediaPlayer", "take when DROP expired video interrupted!");
                    }
                } else if (delta > 8L) {
                    Logger.debug("WsIPCMediaPlayer", "delayed frame, wait!!");
                    return;
                } else {
                    renderVideo();
                }

                // Reached after a drop or a render but not after a wait; completion is posted 50
                // ms later.
                if (player.stopping.get() && frame.timestamp == player.lastSeekPts.get())
                    player.eventHandler.sendEmptyMessageDelayed(10, 50L);
            }
        }
    }

    private void pickAudio()
    {
        // Same timing rules as pickVideo, using audioPts and lastAudioPts, but late audio is
        // discarded without touching the current time.
        MediaBuffer abuf = player.decodedAudioQueue.peek();
        if (abuf != null) {
            if (player.audioPts.get() < 0) {
                player.audioPts.set(abuf.timestamp);
                player.lastAudioPts.set(SystemClock.elapsedRealtime());
                renderAudio();
            } else {
                long playTime = SystemClock.elapsedRealtime() - player.pausedTime.get();
                long frameTime = abuf.timestamp - player.audioPts.get();
                long audioOutElapsedTime = playTime - player.lastAudioPts.get();
                long delta = frameTime - audioOutElapsedTime;
                if (delta < -8L) {
                    try {
                        MediaBuffer expired = player.decodedAudioQueue.take();
                        if (expired != null)
                            Logger.debug("WsIPCMediaPlayer", "DROP expired audio:" + player.currentTime.get()); // skip
                    } catch (InterruptedException e) {
                        Logger.info("WsIPCMediaPlayer", "take when DROP expired audio interrupted!");
                    }
                } else if (delta > 8L) {

                    Logger.debug("WsIPCMediaPlayer", "delayed audio, wait!!");
                } else {
                    renderAudio();
                }
            }
        }
    }

    private void renderVideo()
    {
        try {
            // Takes the head that pickVideo peeked and hands only its bitmap on to
            // VideoRenderThread.
            VideoFrame frame = player.renderQueue.take();
            if (frame != null) {
                player.setCurrentTime(frame.timestamp);
                Logger.info("WsIPCMediaPlayer", "put to render v:" + player.currentTime.get());
                player.bitmapQueue.put(frame.bitmap);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.info("WsIPCMediaPlayer", "interrupted put render v !");
        }
    }

    private void renderAudio()
    {
        try {
            MediaBuffer audio = player.decodedAudioQueue.take();
            if (audio != null) {
                Logger.info("WsIPCMediaPlayer", "put to render a:" + audio.timestamp);
                player.audioOutputQueue.put(audio);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.info("WsIPCMediaPlayer", "interrupted put render v !");
        }
    }

    /**
     * 等待定时信号（约每16ms一次）
     */
    private boolean acquireTick()
    {
        Object tick = null;
        try {
            // Waits for a FrameTimerTask token; an interrupt leaves tick null, so run simply
            // retries.
            tick = player.signalQueue.take();
        } catch (InterruptedException e) {
            Logger.info("WsIPCMediaPlayer", "interrupted access!");
        }

        return (tick != null);
    }

    @Override
    public void run()
    {
        while (player.running.get()) {
            //同步线程阻塞一次16ms
            if (!acquireTick())
                continue;

            if (!player.running.get())
                break;
            Logger.info("WsIPCMediaPlayer","start pick ---");
            // Video is handled before audio, and each moves at most one queue head per tick.
            pickVideo();
            pickAudio();
        }
    }

}
