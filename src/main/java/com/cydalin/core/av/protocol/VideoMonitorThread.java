/*
 * Render loop for an SPMonitor. While monitor.running is set, it polls every 16 ms until
 * isFrameDue, redraws the current bitmap once after a size change, then blocks for the next
 * VideoPacket. It passes that packet to the current session's progress update and renders its
 * frame. The running, sizeChanged, frameQueue and currentClient fields are read directly from the
 * monitor.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.Logger;

class VideoMonitorThread extends Thread {

    final SPMonitor monitor;

    public VideoMonitorThread(SPMonitor monitor, String name) {
        super(name);
        this.monitor = monitor;
    }

    @Override
    public void run() {

        while (monitor.running) {

            // wait until the next frame is due
            if (!monitor.isFrameDue()) {
                try {
                    sleep(16L);
                    continue;
                } catch (InterruptedException ignore) {
                    continue;
                }
            }

            // running is checked again after the wait, since it may have been cleared during the
            // sleep.
            if (!monitor.running) {
                break;
            }

            if (monitor.sizeChanged.get()) {
                Logger.info("WsIPCSPM", "refresh if changed rect-------#" + monitor.currentClient.get());
                monitor.renderFrame(monitor.currentBitmap.get());
                // The flag is cleared only after the redraw, so a change arriving during the
                // redraw is lost, while one arriving before it is drawn once.
                monitor.sizeChanged.set(false);
            }

            VideoPacket buffer = null;
            try {
                buffer = monitor.frameQueue.take();
            } catch (InterruptedException ignore) {
                Logger.info("WsIPCSPM", "interrupted take buffer video pkg #" + monitor.getUid());
            }

            if (buffer != null) {
                IpcSession session = monitor.currentClient.get();
                if (session != null) {
                    session.updateProgress(monitor, buffer);
                }
                monitor.renderFrame(buffer.frame);
            }
        }
    }
}
