/*
 * Decodes packets from videoPacketQueue into RGB_565 bitmaps through the native H264Decoder and
 * queues them as VideoFrames on renderQueue for SyncThread. The codec and a per-thread output
 * buffer are set up when run starts and released after the loop ends. When renderQueue has no
 * capacity left it sends message 7, which PlayerHandler turns into onPrepared.
 */
package com.cydalin.core.av;

import android.graphics.Bitmap;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.jni.AVPacket;
import com.cydalin.core.av.jni.H264Decoder;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 *
 * 视频解码线程类负责把视频解码成RGB565，生成bitmap，转换过程由JNI
 *
 */
class VideoDecodeThread extends Thread
{
    final SPMediaPlayer player;
    /**
     * Last picture size and its byte count are kept across packets and reused when the decoder
     * reports no width.
     */
    private int width;
    private int height;
    private int frameBufferSize;// RGB_565 帧字节数

    public VideoDecodeThread(SPMediaPlayer player, String threadName)
    {
        super(threadName);
        this.player = player;
    }

    @Override
    public void run()
    {
        H264Decoder.initCodec();
        SPMediaPlayer.prepareThreadBuffer();

        while (player.running.get()) {
            AVPacket pkg = null;
            try {
                pkg = player.videoPacketQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Logger.info("WsIPCMediaPlayer", "interrupted take video pkg!");
            }

            if (pkg != null) {
                //{boolean,-,width,height,keyframe}
                int[] decodeResult = new int[] { 0, 0, 0, 0,0 };
                int totalSize = pkg.getLen();
                VideoFrame frame = new VideoFrame();
                frame.duration = pkg.getDuration();
                frame.timestamp = pkg.getTimestamp();

                byte[] source = pkg.getEncodedData();
                byte[] out = SPMediaPlayer.getThreadBuffer();

                Logger.info("WsIPCMediaPlayer", "start decode " + frame.timestamp);
                int bitmapCount = 0;
                // A packet may need several decode calls: each reports the bytes it consumed, and
                // the rest moves to the front of source for the next call.
                while (totalSize > 0) {
                    int consume = H264Decoder.decode(out, source, totalSize, decodeResult);
                    Logger.info("WsIPCMediaPlayer", "decode video: " + consume + "==" + decodeResult[0]);
                    // A negative result abandons the rest of the packet, but any bitmap made so
                    // far is still queued.
                    if (consume < 0)
                        break;

                    if (decodeResult[0] > 0) {
                        // Size is cached across packets. It is recomputed when a positive
                        // width or the height differs from the cached one.
                        if (decodeResult[2] > 0 && (decodeResult[2] != width || decodeResult[3] != height)) {
                            width = decodeResult[2];
                            height = decodeResult[3];
                            // Two bytes per RGB_565 pixel, so 640x480 uses 614400 bytes of out.
                            frameBufferSize = width * height * 2;
                        }
                        Logger.info("WsIPCMediaPlayer", "keyframe: "+(1==decodeResult[4])+"=="+Arrays.toString(decodeResult));

                        if(bitmapCount>0){
                            Log.d("WsIPCMediaPlayer", "------create bitmap-----"+bitmapCount);
                        }
                        // When one packet yields several pictures, each new bitmap replaces the
                        // last, so only the final one reaches renderQueue.
                        bitmapCount++;
                        //create bitmap
                        frame.bitmap = Bitmap
                                .createBitmap(width, height, Bitmap.Config.RGB_565);
                        ByteBuffer bb = ByteBuffer.wrap(out, 0, frameBufferSize);
                        frame.bitmap.copyPixelsFromBuffer(bb);
                    }

                    totalSize -= consume;
                    if (totalSize > 0)
                        System.arraycopy(source, consume, source, 0, totalSize);
                    else
                        totalSize = 0;
                }

                if (!player.running.get())
                    break;

                if (frame.bitmap != null) {
                    if (player.running.get()) {
                        try {
                            player.renderQueue.put(frame);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.info("WsIPCMediaPlayer", "interrupted put decode video pkg!");
                        }
                        // Checked after every put, so message 7 may be sent more than once while
                        // the queue stays full.
                        if (player.renderQueue.remainingCapacity() <= 0)
                            player.eventHandler.sendEmptyMessage(7);
                    } else
                        break;
                } else
                    Logger.error("WsIPCMediaPlayer", "decode video err!");
            }
        }

        SPMediaPlayer.releaseThreadBuffer();
        H264Decoder.uninitCodec();
    }

}
