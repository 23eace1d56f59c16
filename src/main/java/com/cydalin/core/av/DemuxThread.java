/*
 * Loads media info once, then reads packets from player.demuxer and routes each by type into the
 * video or audio packet queue for the decode threads. Progress goes to eventHandler as message
 * codes: 6 once media info exists, 9 when reading ends near the expected duration, and 8 on any
 * other read failure. The demuxer is released on every exit path.
 */
package com.cydalin.core.av;

import com.cydalin.common.util.Logger;
import com.cydalin.common.worker.PausableThread;
import com.cydalin.core.av.jni.AVPacket;

/**
 *
 * 视频解析器封装成一个线程类
 *
 */
class DemuxThread extends PausableThread
{
    final SPMediaPlayer player;

    public DemuxThread(SPMediaPlayer player, String threadName)
    {
        super(threadName);
        this.player = player;
    }

    @Override
    public void run()
    {
        //step1 加载媒体格式
        player.loadMediaInfo();

        //step2 开始解析音视频包
        if (player.hasMediaInfo()) {
            player.eventHandler.sendEmptyMessage(6);
            while (player.running.get()) {
                // Blocks in waitForWakeup while isHeld() holds and the player runs.
                while (isHeld() && player.running.get())
                    waitForWakeup();
                if (!player.running.get())
                    break;

                AVPacket pkg = new AVPacket();
                int res = player.demuxer.readPacket(pkg);
                // A packet counts only if the read succeeded and its timestamp is non-negative;
                // that timestamp becomes lastSeekPts, which the end check below and SyncThread's
                // stop check both use.
                if (res >= 0 && pkg.getTimestamp() >= 0) {
                    player.lastSeekPts.set(pkg.getTimestamp());
                    Logger.debug("WsIPCMediaPlayer", "demux paket:" + pkg);
                } else {
                    Logger.debug("WsIPCMediaPlayer", "last:" + player.lastSeekPts.get() + ", start:" + player.videoPts.get() + ",duration:" + player.duration.get());
                    // End of stream is judged by how far the last read timestamp is from the first
                    // video timestamp plus duration: with videoPts 0, duration 60000 and
                    // lastSeekPts 59000 the gap is 1000, under 2500, so it finishes (9); a gap of
                    // 3000 or a negative value gives an error (8).
                    if (player.lastSeekPts.get() >= 0 && player.videoPts.get() >= 0 &&
                            Math.abs(player.lastSeekPts.get() - player.videoPts.get() - player.duration.get()) < 2500) {
                        player.eventHandler.sendEmptyMessage(9);
                        Logger.info("WsIPCMediaPlayer", "finish demux!");
                    } else {
                        player.eventHandler.sendEmptyMessage(8);
                        Logger.info("WsIPCMediaPlayer", "demux err:" + res);
                    }

                    break;
                }

                if (!player.running.get())
                    break;

                switch (pkg.getType()) {
                    case AVPacket.PACKET_TYPE_VIDEO:
                        try {
                            // An interrupted put logs and drops the packet without retrying;
                            // packets of other types are dropped as well.
                            player.videoPacketQueue.put(pkg);
                        } catch (InterruptedException e) {
                            Logger.warn("interrupted demuxing put thread-vo");
                        }
                        break;
                    case AVPacket.PACKET_TYPE_AUDIO:
                        try {
                            player.audioPacketQueue.put(pkg);
                        } catch (InterruptedException e) {
                            Logger.warn("interrupted demuxing put thread- au");
                        }
                        break;
                    default:
                        break;
                }

            }

            player.demuxer.release();
        } else {
            Logger.info("WsIPCMediaPlayer", "Not valid media file!");
            player.stopFromDemux(true);
            player.demuxer.release();
        }
    }

}
