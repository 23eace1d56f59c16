/*
 * Decodes the player's audio: packets taken from audioPacketQueue are decoded with G711Codec into
 * new MediaBuffers that keep each packet's timestamp and duration. The buffers are then put on
 * decodedAudioQueue, for as long as the player's running flag is set.
 */
package com.cydalin.core.av;

import com.decoder.util.G711Codec;
import com.cydalin.common.util.Logger;
import com.cydalin.core.av.jni.AVPacket;

class AudioDecodeThread extends Thread {
  final SPMediaPlayer player;

  public AudioDecodeThread(SPMediaPlayer player, String name) {
    super(name);
    this.player = player;
  }

  @Override
  public void run() {
    AVPacket pkg = null;
    while (this.player.running.get()) {
      try {
        // An interrupt leaves pkg null, which sends the loop back to recheck running.
        pkg = this.player.audioPacketQueue.take();
      } catch (InterruptedException e) {
        e.printStackTrace();
        Logger.info("WsIPCMediaPlayer", "interrupted take audio pkg!");
        pkg = null;
      }
      if (pkg == null) {
        continue;
      }

      // (2048 * 5) / 4 = 2560 bytes, allocated fresh for each packet because earlier buffers may
      // still be queued.
      MediaBuffer buf = new MediaBuffer((2048 * 5) / 4);
      Logger.info("WsIPCMediaPlayer", "start decode au:" + buf.timestamp);
      buf.length = G711Codec.decode(482, buf.data, 0, pkg.getEncodedData(), 0, pkg.getLen());
      buf.timestamp = pkg.getTimestamp();
      buf.duration = pkg.getDuration();
      // A negative length counts as a failed decode, and the packet is dropped.
      if (buf.length < 0) {
        Logger.error("WsIPCMediaPlayer", "decode audio err!");
        continue;
      }

      if (!this.player.running.get()) {
        break;
      }

      try {
        // Blocks while 15 buffers are queued; an interrupt here drops this buffer.
        this.player.decodedAudioQueue.put(buf);
      } catch (InterruptedException e) {
        Logger.info("WsIPCMediaPlayer", "interrupted put decode audio pkg!");
      }
    }
  }
}
