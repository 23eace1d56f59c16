/*
 * Takes bitmaps released by SyncThread from bitmapQueue and draws them through player.renderFrame,
 * sleeping in waitForWakeup while held and the surface is not ready.
 */
package com.cydalin.core.av;

import android.graphics.Bitmap;

import com.cydalin.common.util.Logger;
import com.cydalin.common.worker.PausableThread;

/**
 *
 * 渲染到surface 的线程
 *
 */
class VideoRenderThread extends PausableThread
{
    final SPMediaPlayer player;


    public VideoRenderThread(SPMediaPlayer player, String threadName)
    {
        super(threadName);
        this.player = player;
    }

    @Override
    public void run()
    {
        while (player.running.get()) {
            // Waits while isHeld() holds and there is no surface yet.
            while (isHeld() && !player.surfaceReady)
                waitForWakeup();
            if (!player.running.get()) {
                break;
            }
            Bitmap bmp = null;
            try {
                bmp = player.bitmapQueue.take();
            } catch (InterruptedException e) {
                Logger.info("WsIPCMediaPlayer", "interrupted take buffer video pkg!");
            }

            if (player.running.get()) {
                // A bitmap taken while the surface is not ready is dropped, not put back, so
                // playback skips it rather than stalling.
                if (player.surfaceReady)
                    player.renderFrame(bmp);
            }


        }

    }

}
