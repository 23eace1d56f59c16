/*
 * Each successful PPCS_Connect does the handshake, then stores a Session under the next handle
 * from a counter that starts at 0, so 0 is a valid handle. Each Session's daemon thread appends
 * incoming frames to a growable per-channel buffer and wakes waiting readers. Frames on channels 8
 * and above are read and dropped. PPCS_Read waits on the same monitor until the asked count is
 * buffered, the deadline passes, or close records the first close code. PPCS_Close removes the
 * handle before closing, so later calls on that handle return -11.
 */
package com.p2p.pppp_api;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the camera's P2P library (PPCS): only the calls the app makes. Instead of a P2P
 * network, a session is one TCP connection to a camera stand-in at the address in the system
 * properties cydalin.ipc.host (default 127.0.0.1) and cydalin.ipc.port (default 32100).
 *
 * Wire: the client opens with "PPCS", a 2-byte length and the UID in UTF-8; the camera answers
 * one byte, 0 for accepted (else the device is unknown). Then both sides send frames of one
 * channel byte, a 4-byte big-endian length and that many bytes; reads take bytes per channel.
 * Results are the SDK's: -3 timeout on connect, -6 device offline or unknown, -11 bad handle,
 * -12 closed by the remote, -13 read timeout, -14 closed by this side.
 */
public final class PPCS_APIs {
    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    public static final int ERROR_PPCS_TIME_OUT = -3;
    public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
    public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
    public static final int ERROR_PPCS_SESSION_CLOSED_TIMEOUT = -13;
    public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;

    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger(0);

    private PPCS_APIs() {
    }

    public static int PPCS_Initialize(byte[] parameter) {
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Connect(String uid, byte enableLanSearch, int udpPort) {
        String host = System.getProperty("cydalin.ipc.host", "127.0.0.1");
        int port = Integer.getInteger("cydalin.ipc.port", 32100);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 5000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] id = uid.getBytes(StandardCharsets.UTF_8);
            out.write(new byte[]{'P', 'P', 'C', 'S'});
            out.writeShort(id.length);
            out.write(id);
            out.flush();
            int answer = socket.getInputStream().read();
            if (answer != 0) {
                socket.close();
                return ERROR_PPCS_DEVICE_NOT_ONLINE;
            }
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
            return ERROR_PPCS_TIME_OUT;
        }
        int handle = nextHandle.getAndIncrement();
        Session session = new Session(socket, enableLanSearch);
        sessions.put(handle, session);
        session.start();
        return handle;
    }

    public static int PPCS_Check(int handle, st_PPCS_Session info) {
        Session s = sessions.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        info.remoteIp = s.socket.getInetAddress().getHostAddress();
        info.remotePort = s.socket.getPort();
        info.mode = s.mode;
        return ERROR_PPCS_SUCCESSFUL;
    }

    /**
     * Reads size[0] bytes of the channel into buf; size[0] then holds the bytes read. A timeout
     * below 0 waits without limit.
     */
    public static int PPCS_Read(int handle, byte channel, byte[] buf, int[] size, int timeoutMs) {
        Session s = sessions.get(handle);
        if (s == null) {
            size[0] = 0;
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        return s.read(channel & 0xff, buf, size, timeoutMs);
    }

    public static int PPCS_Write(int handle, byte channel, byte[] data, int len) {
        Session s = sessions.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        return s.write(channel & 0xff, data, len);
    }

    public static int PPCS_Close(int handle) {
        Session s = sessions.remove(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        s.close(ERROR_PPCS_SESSION_CLOSED_CALLED);
        return ERROR_PPCS_SUCCESSFUL;
    }

    /** One connection: a reader thread sorts the frames into one byte queue per channel. */
    private static final class Session extends Thread {
        final Socket socket;
        final int mode;
        private final DataOutputStream out;
        private final byte[][] pending = new byte[8][];
        private final int[] pendingLen = new int[8];
        private int closedCode;

        Session(Socket socket, int mode) {
            super("PPCS-stub");
            setDaemon(true);
            this.socket = socket;
            this.mode = mode;
            DataOutputStream o = null;
            try {
                o = new DataOutputStream(socket.getOutputStream());
            } catch (IOException ignore) {
            }
            this.out = o;
            for (int i = 0; i < pending.length; i++) {
                pending[i] = new byte[4096];
            }
        }

        @Override
        public void run() {
            try {
                InputStream raw = socket.getInputStream();
                DataInputStream in = new DataInputStream(raw);
                while (true) {
                    int ch = in.readUnsignedByte();
                    int len = in.readInt();
                    byte[] data = new byte[len];
                    in.readFully(data);
                    if (ch < pending.length) {
                        append(ch, data);
                    }
                }
            } catch (IOException e) {
                close(ERROR_PPCS_SESSION_CLOSED_REMOTE);
            }
        }

        private synchronized void append(int ch, byte[] data) {
            int need = pendingLen[ch] + data.length;
            if (need > pending[ch].length) {
                byte[] bigger = new byte[Math.max(need, pending[ch].length * 2)];
                System.arraycopy(pending[ch], 0, bigger, 0, pendingLen[ch]);
                pending[ch] = bigger;
            }
            System.arraycopy(data, 0, pending[ch], pendingLen[ch], data.length);
            pendingLen[ch] += data.length;
            notifyAll();
        }

        synchronized int read(int ch, byte[] buf, int[] size, int timeoutMs) {
            if (ch >= pending.length) {
                size[0] = 0;
                return ERROR_PPCS_INVALID_SESSION_HANDLE;
            }
            int want = Math.min(size[0], buf.length);
            long deadline = timeoutMs < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeoutMs;
            while (pendingLen[ch] < want && closedCode == 0) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) {
                    break;
                }
                try {
                    wait(Math.min(wait, 1000L));
                } catch (InterruptedException e) {
                    size[0] = 0;
                    return ERROR_PPCS_SESSION_CLOSED_CALLED;
                }
            }
            if (pendingLen[ch] < want) {
                size[0] = 0;
                return closedCode != 0 ? closedCode : ERROR_PPCS_SESSION_CLOSED_TIMEOUT;
            }
            System.arraycopy(pending[ch], 0, buf, 0, want);
            System.arraycopy(pending[ch], want, pending[ch], 0, pendingLen[ch] - want);
            pendingLen[ch] -= want;
            size[0] = want;
            return ERROR_PPCS_SUCCESSFUL;
        }

        int write(int ch, byte[] data, int len) {
            synchronized (this) {
                if (closedCode != 0) {
                    return closedCode;
                }
            }
            try {
                synchronized (out) {
                    out.writeByte(ch);
                    out.writeInt(len);
                    out.write(data, 0, len);
                    out.flush();
                }
                return len;
            } catch (IOException e) {
                close(ERROR_PPCS_SESSION_CLOSED_REMOTE);
                return ERROR_PPCS_SESSION_CLOSED_REMOTE;
            }
        }

        synchronized void close(int code) {
            if (closedCode == 0) {
                closedCode = code;
            }
            try {
                socket.close();
            } catch (IOException ignore) {
            }
            notifyAll();
        }
    }
}
