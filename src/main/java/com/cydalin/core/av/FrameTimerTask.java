/*
 * Drives the sync clock: each run puts a token on signalQueue for SyncThread's acquireTick, then
 * reposts player.positionUpdater 16 ms later, so ticks stop once running clears or timerHandler is
 * null.
 */
package com.cydalin.core.av;

import com.cydalin.common.util.Logger;

/**
 * 帧时+同步定时控制者
 */
class FrameTimerTask implements Runnable
{
    final SPMediaPlayer player;

    FrameTimerTask(SPMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        if (player.running.get()) {
            try {
                player.signalQueue.put(new Object());
            } catch (InterruptedException e) {
                Logger.info("WsIPCMediaPlayer", "interrupted put timer!");
            }
        }

        if (player.running.get() && player.timerHandler != null) {
            //FPS为1/60 也就是16ms执行一次
            player.timerHandler.postDelayed(player.positionUpdater, 16);
        }
    }
}
