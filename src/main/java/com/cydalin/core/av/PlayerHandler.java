/*
 * Turns numeric message codes into player calls on the given looper's thread, so worker threads
 * drive state by sending codes: 6 from DemuxThread after media info loads, 7 from
 * VideoDecodeThread when renderQueue fills, 8 and 9 from DemuxThread when reading ends, 10 from
 * SyncThread while stopping. Codes 1, 5, 6 and 7 go further only while player.suspended is set.
 */
package com.cydalin.core.av;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *
 * 播放器的消息调度处理
 *
 */
public class PlayerHandler extends Handler
{
    final SPMediaPlayer player;

    public PlayerHandler(SPMediaPlayer player, Looper looper)
    {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1:
                if (player.suspended)
                    player.prepare();
                break;
            case 4:
                player.pause();
                break;
            case 5:
                if (player.suspended)
                    player.resume();
                break;
            case 2:
                // Seek messages must carry a boxed Long in obj, which this cast unboxes.
                long seek = (long) msg.obj;
                player.onSeek(seek);
                break;
            case 6:
                player.onInitialized();
                if (player.suspended)
                    player.prepare();
                break;
            case 7:
                player.onPrepared();
                if (player.suspended)
                    player.play();
                break;
            case 8:
                player.onDemuxError();
                player.stopFromDemux(false);
                break;
            case 10:
                player.stopFromRender();
                player.notifyCompleted();
                break;
            case 9:
                player.markSeeking();
                break;
            case 0:
                player.open();
                break;
        }
    }
}
