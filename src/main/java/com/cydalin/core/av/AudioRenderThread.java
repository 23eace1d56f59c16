/*
 * Plays decoded audio for the player: it takes buffers from the handoff queue audioOutputQueue and
 * passes each to writeAudio while running is true. It waits for a wakeup only when it is held and
 * no surface exists. Any buffer taken without a surface, or after running clears, is dropped.
 */
package com.cydalin.core.av;

import com.cydalin.common.util.Logger;
import com.cydalin.common.worker.PausableThread;

class AudioRenderThread extends PausableThread {
  final SPMediaPlayer player;

  public AudioRenderThread(SPMediaPlayer player, String name) {
    super(name);
    this.player = player;
  }

  @Override
  public void run() {
    MediaBuffer buffer = null;

    while (this.player.running.get()) {

      while (this.isHeld() && !this.player.surfaceReady) {
        waitForWakeup();
      }

      if (!this.player.running.get()) {
        break;
      }

      try {
        buffer = this.player.audioOutputQueue.take();
      } catch (InterruptedException e) {
        Logger.info("WsIPCMediaPlayer", "interrupted take buffer a pkg!");
        buffer = null;
      }

      if (!this.player.running.get() || !this.player.surfaceReady) {
        continue;
      }

      this.player.writeAudio(buffer);

    }
  }
}
