/*
 * Reads one channel of a PPCS session in a loop. Each pass reads an 8-byte header, then a body of
 * the length the header gives, then parses it into a Packet for the session's listener. The loop
 * runs while running is true and the session id is non-negative. interrupt clears running, and
 * timeout or remote-close results post a close to the owning session. The video thread sets up
 * Packet decoders at start and releases them on exit, and packet counts are logged at most once a
 * minute.
 */
package com.cydalin.core.av.protocol;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.p2p.pppp_api.PPCS_APIs;
import com.cydalin.common.util.Logger;

/**
 * 用于数据后去的线程，负责从channel中读取数据，解析成packet，并传递到listener中
 */
class ReceiveThread extends Thread {
    private final Channel channel;

    /**
     * A 64 KiB buffer reused for headers and bodies. A header announcing a larger body is skipped
     * without reading that body.
     */
    private byte[] buffer = new byte[0x10000];

    private int[] lengthHolder;

    final IpcSession2 owner;

    volatile boolean running = false;

    private int invalidCount = 0;

    private long lastInvalidLogTime = -1;

    private int headerCount = 0;

    private int validCount = 0;

    private long lastValidLogTime = -1;

    public ReceiveThread(@NonNull IpcSession2 session, Channel c, int sid) {
        channel = c;
        owner = session;
        setName("RecIPC-" + c + session.uidTail());
    }

    private String logPrefix(int sid) {
        return "ipc#" + owner.listener.sessionId + "@" + sid + "[" + channel + "]";
    }

    /**
     * Returns true for results that end the loop. -13 and -12, logged as timeout and remote close,
     * also post a close, while -14, logged as a local close, does not. Other codes return false
     * and the caller goes on.
     */
    private boolean handleReadResult(int sid, int res) {
        boolean consumed = true;
        if (res == -13) {
            Logger.error("WsIPCSPC", logPrefix(sid) + " Session Timeout");
            owner.postClose(sid);
        } else if (res == -12) {
            Logger.error("WsIPCSPC", logPrefix(sid) + " Session Remote Close");
            owner.postClose(sid);
        } else if (res == -14) {
            Logger.error("WsIPCSPC", logPrefix(sid) + " myself called PPCS_Close");
        } else {
            consumed = false;
        }
        return consumed;
    }

    /**
     * 功能说明：
     * 判断当前通道是否开启
     */
    private boolean isEnabled(@NonNull Channel channel) {
        boolean ret;
        // IOCTRL and any other channel count as always enabled.
        switch (channel) {
            case VIDEO:
                ret = owner.videoEnabled.get();
                break;
            case AUDIO:
                ret = owner.audioEnabled.get();
                break;
            case IOCTRL:
            default:
                ret = true;
                break;
        }
        return ret;
    }

    @Override
    public void interrupt() {
        // Clearing running ends the loop at its next while test and skips any parse or dispatch
        // still pending in this pass.
        running = false;
        super.interrupt();
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void run() {
        Logger.info("WsIPCSPC", "ipc#" + owner.listener.sessionId + " init channel #" + channel);
        if (Channel.VIDEO.equals(channel)) {
            Packet.initDecoders();
        }
        do {
            //获取session
            int sid = owner.sessionId.get();
            if (sid < 0) {
                break;
            }
            // Asks for 8 header bytes. After the read, the same slot holds the length the code
            // then passes to head.parse.
            lengthHolder = new int[] {8};
            //读取当前通道中的数据，并获取处理结果
            int res = PPCS_APIs.PPCS_Read(sid, (byte) channel.id, buffer, lengthHolder, -1);

            Logger.debug("WsIPCSPC", logPrefix(sid) + " read1 len:" + lengthHolder[0] + "---res:" + res);
            if (handleReadResult(sid, res)) {
                break;
            }
            //如果读取到数据
            if (lengthHolder[0] > 0) {
                headerCount++;
                //解析成header
                PacketHeader head = new PacketHeader();
                try {
                    head.parse(buffer, 0, lengthHolder[0]);
                } catch (InvalidPacketException e) {
                    Logger.error("WsIPCSPC", logPrefix(sid) + " parse p2p header err:" + e);
                    // In this do-while, continue jumps to the running test, so a bad header drops
                    // only this pass.
                    continue;
                }
                Logger.debug("WsIPCSPC", logPrefix(sid) + "parse p2p header-" + head);
                //根据解析的header，创建packet
                Packet packet = Packet.createFromHeader(head, owner.listener);
                //如果packet无效，进行记录
                if (!packet.isValid()) {
                    invalidCount++;
                    long now = SystemClock.elapsedRealtime();
                    // Logs the first invalid packet, then at most one line per 60000 ms, with the
                    // count since the last line.
                    if (lastInvalidLogTime < 0 || now - lastInvalidLogTime >= 60000L) {
                        lastInvalidLogTime = now;
                        Logger.info("WsIPCSPC", logPrefix(sid) + "(" + invalidCount + ")invalid packet:" + head);
                        invalidCount = 0;
                    }
                    // When its length fits the buffer, the body of an invalid packet is still read
                    // into the buffer and then dropped.
                    if (head.bodyLength > 0 && head.bodyLength <= buffer.length) {
                        lengthHolder[0] = head.bodyLength;
                        res = PPCS_APIs.PPCS_Read(sid, (byte) channel.id, buffer, lengthHolder, -1);
                        if (handleReadResult(sid, res)) {
                            break;
                        }
                    }
                } else {
                    //否则，则只读取body部分
                    if (head.bodyLength < 0 || head.bodyLength > buffer.length) {
                        Logger.error("WsIPCSPC", logPrefix(sid) + " p2p body length out of range:" + head.bodyLength);
                        continue;
                    }
                    lengthHolder[0] = head.bodyLength;
                    res = PPCS_APIs.PPCS_Read(sid, (byte) channel.id, buffer, lengthHolder, -1);
                    Logger.debug("WsIPCSPC", logPrefix(sid) + " read2 len:" + lengthHolder[0] + "---res:" + res);

                    if (handleReadResult(sid, res)) {
                        break;
                    }
                    boolean parsed;
                    //从body中进行解析
                    try {
                        // Checked again after the blocking body read, so a thread stopped in the
                        // meantime neither parses nor dispatches.
                        if (running) {
                            parsed = packet.parseBody(buffer, 0, lengthHolder[0]);
                        } else {
                            break;
                        }
                    } catch (InvalidPacketException e) {
                        Logger.error("WsIPCSPC", logPrefix(sid) + " parse p2p body err:" + e);
                        continue;
                    } catch (Exception | Error e) {
                        Logger.error("WsIPCSPC", logPrefix(sid) + " parse p2p body err:" + e);
                        continue;
                    }
                    // Counts every parse that did not throw, even when parseBody returned false.
                    validCount++;
                    long now = SystemClock.elapsedRealtime();
                    if (lastValidLogTime < 0 || now - lastValidLogTime >= 60000L) {
                        lastValidLogTime = now;
                        Logger.info("WsIPCSPC", logPrefix(sid) + "all(" + headerCount + ")valid packet:" + validCount);
                        headerCount = 0;
                        validCount = 0;
                    }
                    // Dispatch needs a successful parse, a running thread and an enabled channel.
                    // For example, video packets are dropped after disableVideo.
                    if (parsed && running && isEnabled(channel)) {
                        owner.listener.dispatchPacket(owner, channel, packet);
                    }
                }
            }

        } while (running);
        if (Channel.VIDEO.equals(channel)) {
            Packet.releaseDecoders();
        }
        Logger.info("WsIPCSPC", "---ReceiveThread is exit[" + (int) channel.id + "]");
    }

    @Override
    public synchronized void start() {
        // Set before the thread starts, so the running check before parsing passes from the first
        // pass on.
        running = true;
        super.start();
    }

}
