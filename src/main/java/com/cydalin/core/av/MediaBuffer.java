/*
 * Holds one media chunk: bytes, used length (-1 until set), timestamp and duration.
 */
package com.cydalin.core.av;

 public class MediaBuffer {
    public int length = -1;
    public byte[] data;
    public long timestamp;
    public long duration;
    public MediaBuffer(int reserved){
        data = new byte[reserved];
        length = -1;
    }


  }
