/*
 * Decoded picture with its packet timestamp in ms and duration.
 */
package com.cydalin.core.av;

import android.graphics.Bitmap;

/**
 *
 * 解码输出的视频帧
 *
 */
public class VideoFrame
{
    public Bitmap bitmap;
    public long timestamp; // 时间戳毫秒
    public long duration;
}
