/*
 * Each of the two loopback listeners has an accept thread that starts a daemon thread per
 * connection. That thread's serve loop passes each readFrame result to handle until the stream
 * ends or fails. A busy query port makes bind retry on a system-chosen port, and the login
 * listener always gets one. The query side answers only QueryLoginServ, naming the login
 * listener's port. On the login side, a successful ServLogin first kicks every other connection
 * holding the same account, then sets Conn.account; LoginOut or a kick clears it. The online
 * lookup scans that field to find a user's app for push, deliver and isOnline, and setDeviceOnline
 * scans it the same way. Frames the server starts take ids counting up from 900000001, and a push
 * that cannot be sent goes to the store's offline list, which offlinePage serves in batches.
 */
package stubs.cloud;

import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud's GPB side (part of stubs.cloud.CloudServer), on loopback: the plain TCP
 * address query (QueryLoginServ) and the TLS login server that logs accounts in, answers heartbeats,
 * device queries and offline-message pages, and sends pushes, device messages and kick-offs.
 * <p>
 * Frames: head sign 170, frame length (4, big-endian, header included), version, flags, session id
 * (8), CRC32 of the body (4), type name length (2), reserved, then the type name and the protobuf
 * bytes. A reply carries the session id of its request.
 */
public class CloudGpb {

    static final int HEADER = 22;

    /** One logged-in (or logging-in) app connection. */
    class Conn {
        final Socket socket;
        final OutputStream out;
        volatile CloudStore.Account account;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(long sessionId, String name, byte[] data) throws IOException {
            out.write(frame(sessionId, name, data));
            out.flush();
        }
    }

    private final CloudStore store;
    private final ServerSocket queryServer;
    private final ServerSocket loginServer;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final AtomicLong serverSessions = new AtomicLong(900000000L);
    /** Type names of the frames received, in order, for the launcher's log and the tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Payloads the app relayed to devices (DeliverMessage), by device id. */
    public final Map<String, List<byte[]>> toDevices = new java.util.concurrent.ConcurrentHashMap<>();

    CloudGpb(CloudStore store, int queryPort, SSLContext tls) throws IOException {
        this.store = store;
        InetAddress lo = InetAddress.getLoopbackAddress();
        this.queryServer = bind(queryPort, lo, null);
        this.loginServer = bind(0, lo, tls);
        accept(queryServer, true);
        accept(loginServer, false);
    }

    private static ServerSocket bind(int port, InetAddress lo, SSLContext tls) throws IOException {
        try {
            return tls == null ? new ServerSocket(port, 50, lo) : tls.getServerSocketFactory().createServerSocket(port, 50, lo);
        } catch (IOException busy) {
            if (port == 0) {
                throw busy;
            }
            return bind(0, lo, tls);
        }
    }

    int queryPort() {
        return queryServer.getLocalPort();
    }

    int loginPort() {
        return loginServer.getLocalPort();
    }

    private void accept(final ServerSocket server, final boolean query) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s, query), "cloud-gpb-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, query ? "cloud-gpb-query" : "cloud-gpb-login");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket, boolean query) {
        Conn conn = null;
        try {
            conn = new Conn(socket);
            if (!query) {
                conns.add(conn);
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                Object[] f = readFrame(in);
                handle(conn, query, (Long) f[0], (String) f[1], (byte[]) f[2]);
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (Exception e) {
            System.out.println("[cloud] gpb connection ended: " + e);
        } finally {
            if (conn != null) {
                conns.remove(conn);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Conn conn, boolean query, long sid, String name, byte[] data) throws Exception {
        System.out.println("[cloud] gpb <- " + name);
        received.add(name);
        if (query) {
            if (name.equals("ezAppApp.QueryLoginServ")) {
                EzAppApp.QueryLoginServ.parseFrom(data);
                // 127.0.0.1 with its first byte lowest, as the app reads the address.
                int ip = 127 | (1 << 24);
                conn.send(sid, "ezAppApp.QueryLoginServReply", EzAppApp.QueryLoginServReply.newBuilder()
                        .setServerIp(ip).setServerPort(loginPort()).setStatusCode(200).setServiceDomain("127.0.0.1")
                        .build().toByteArray());
            }
            return;
        }
        switch (name) {
            case "ezAppApp.ServInit": {
                EzAppApp.ServInit init = EzAppApp.ServInit.parseFrom(data);
                conn.send(sid, "ezAppApp.ServInitReply", EzAppApp.ServInitReply.newBuilder()
                        .setSessionId(init.getSessionId()).setStatus(200).build().toByteArray());
                break;
            }
            case "ezAppApp.ServLogin": {
                EzAppApp.ServLogin login = EzAppApp.ServLogin.parseFrom(data);
                CloudStore.Account a = store.check(login.getUserName(), login.getUserPwd(), login.getAutologPassword());
                EzAppApp.ServLoginReply.Builder reply = EzAppApp.ServLoginReply.newBuilder().setSessionId(login.getSessionId());
                if (a == null) {
                    reply.setStatus(505).setStatusDesc("wrong user name or password");
                } else {
                    for (Conn other : conns) {
                        if (other != conn && other.account == a) {
                            other.account = null;
                            try {
                                other.send(serverSessions.incrementAndGet(), "ezAppApp.KickOffApp", EzAppApp.KickOffApp.newBuilder()
                                        .setSessionId(0).setUserId(String.valueOf(a.userId))
                                        .setKickFlag(EzAppApp.KickOffApp.KickFlag.CONFLICT).build().toByteArray());
                            } catch (IOException gone) {
                                // that app has already left
                            }
                        }
                    }
                    conn.account = a;
                    reply.setStatus(200).setStatusDesc("ok")
                            .setUserInfo(EzAppApp.UserInf.newBuilder().setUserId(String.valueOf(a.userId)).setUserToken(a.token)
                                    .setName(a.name).setEmail(nz(a.email)).setPhone(nz(a.phone)).setAvatar(a.avatar)
                                    .setAutologPassword(a.autologPassword))
                            .setUserInfoJson(CloudHttp.GSON.toJson(CloudHttp.userInfo(a)));
                }
                conn.send(sid, "ezAppApp.ServLoginReply", reply.build().toByteArray());
                break;
            }
            case "ezAppApp.HeartBeat": {
                EzAppApp.HeartBeat hb = EzAppApp.HeartBeat.parseFrom(data);
                conn.send(sid, "ezAppApp.HeartBeatReply", EzAppApp.HeartBeatReply.newBuilder()
                        .setSessionId(hb.getSessionId()).setStatus(conn.account == null ? 401 : 200).build().toByteArray());
                break;
            }
            case "ezAppApp.OffLineMessageRequest": {
                EzAppApp.OffLineMessageRequest req = EzAppApp.OffLineMessageRequest.parseFrom(data);
                conn.send(sid, "ezAppApp.OffLineMessageReply", offlinePage(conn.account, req).toByteArray());
                break;
            }
            case "ezAppApp.LoginOut": {
                EzAppApp.LoginOut out = EzAppApp.LoginOut.parseFrom(data);
                conn.account = null;
                conn.send(sid, "ezAppApp.LoginOutReply", EzAppApp.LoginOutReply.newBuilder()
                        .setSessionId(out.getSessionId()).setStatus(200).build().toByteArray());
                break;
            }
            case "ezAppApp.QueryDeviceStatus": {
                EzAppApp.QueryDeviceStatus q = EzAppApp.QueryDeviceStatus.parseFrom(data);
                EzAppApp.QueryDeviceStatusReply.Builder r = EzAppApp.QueryDeviceStatusReply.newBuilder()
                        .setSessionId(q.getSessionId()).setStatus(200).setUserId(q.getUserId());
                for (String id : q.getDeviceListList()) {
                    Integer online = store.deviceOnline.get(id);
                    r.addDeviceInfos(EzAppApp.DeviceStatus.newBuilder().setDeviceId(id).setDeviceStatus(online == null ? 0 : online));
                }
                conn.send(sid, "ezAppApp.QueryDeviceStatusReply", r.build().toByteArray());
                break;
            }
            case "ezAppApp.UpdateBindDevice": {
                EzAppApp.UpdateBindDevice u = EzAppApp.UpdateBindDevice.parseFrom(data);
                for (String id : u.getDeviceListList()) {
                    store.deviceOnline.putIfAbsent(id, 1);
                }
                conn.send(sid, "ezAppApp.UpdateBindDeviceReply", EzAppApp.UpdateBindDeviceReply.newBuilder()
                        .setSessionId(u.getSessionId()).setStatus(200).setUserId(u.getUserId())
                        .setDeviceId(u.getDeviceListCount() > 0 ? u.getDeviceList(0) : "").build().toByteArray());
                break;
            }
            case "ezAppApp.DeliverMessage": {
                EzAppApp.DeliverMessage m = EzAppApp.DeliverMessage.parseFrom(data);
                toDevices.computeIfAbsent(m.getDeviceId(), k -> new CopyOnWriteArrayList<>()).add(m.getMessage().toByteArray());
                // A hub stand-in that holds the device answers back to the app itself (its answer, then the
                // notifications it caused), else a camera stand-in, whose answer goes back to the app.
                if (!stubs.hub.HubServer.relay(Integer.parseInt(m.getUserId()), m.getDeviceId(), m.getMessage().toByteArray())) {
                    byte[] reply = stubs.ipc.CameraServer.relay(m.getDeviceId(), m.getMessage().toByteArray());
                    if (reply != null) {
                        deliver(Integer.parseInt(m.getUserId()), m.getDeviceId(), reply);
                    }
                }
                break;
            }
            default:
                // HeartBeatReply to a server heartbeat and anything unknown need no answer.
                break;
        }
    }

    /**
     * Batch n of the user's waiting messages, pages of the asked size; batch -1 acknowledges what
     * was sent and drops it.
     */
    private EzAppApp.OffLineMessageReply offlinePage(CloudStore.Account a, EzAppApp.OffLineMessageRequest req) {
        EzAppApp.OffLineMessageReply.Builder r = EzAppApp.OffLineMessageReply.newBuilder().setSessionId(req.getSessionId());
        if (a == null) {
            return r.setStatus(401).setCurrentCount(0).setCurrentFirstTime(0).setCurrentLastTime(0).setRestCount(-1)
                    .setRestFirstTime(0).setRestLastTime(0).build();
        }
        List<CloudStore.Pending> all;
        synchronized (store) {
            List<CloudStore.Pending> l = store.offline.get(a.userId);
            if (req.getBatchNumber() < 0) {
                if (l != null) {
                    l.clear();
                }
                return r.setStatus(200).setCurrentCount(0).setCurrentFirstTime(0).setCurrentLastTime(0).setRestCount(-1)
                        .setRestFirstTime(0).setRestLastTime(0).build();
            }
            all = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        int size = Math.max(1, req.getBatchCount());
        int from = Math.min(all.size(), req.getBatchNumber() * size);
        int to = Math.min(all.size(), from + size);
        List<CloudStore.Pending> page = all.subList(from, to);
        List<CloudStore.Pending> rest = all.subList(to, all.size());
        for (CloudStore.Pending p : page) {
            EzAppApp.PushMessage push = EzAppApp.PushMessage.newBuilder().setSessionId(0).setPushId(String.valueOf(p.time))
                    .setUserId(String.valueOf(a.userId)).setOffline(true)
                    .setMessage(ByteString.copyFromUtf8(p.text)).build();
            r.addOfflineMessages(EzAppApp.OffLineMessageNode.newBuilder().setMessageTime(p.time)
                    .setMessageName("ezAppApp.PushMessage").setGpbMessage(push.toByteString()));
        }
        return r.setStatus(200).setCurrentCount(page.size())
                .setCurrentFirstTime(page.isEmpty() ? 0 : page.get(0).time)
                .setCurrentLastTime(page.isEmpty() ? 0 : page.get(page.size() - 1).time)
                .setRestCount(rest.size())
                .setRestFirstTime(rest.isEmpty() ? 0 : rest.get(0).time)
                .setRestLastTime(rest.isEmpty() ? 0 : rest.get(rest.size() - 1).time)
                .setNameCountInfo("ezAppApp.PushMessage:" + page.size()).build();
    }

    private Conn online(int userId) {
        for (Conn c : conns) {
            CloudStore.Account a = c.account;
            if (a != null && a.userId == userId) {
                return c;
            }
        }
        return null;
    }

    /** Pushes a message to the user now, or keeps it for the next offline-message request. */
    public boolean push(int userId, String text) {
        Conn c = online(userId);
        if (c != null) {
            try {
                long sid = serverSessions.incrementAndGet();
                c.send(sid, "ezAppApp.PushMessage", EzAppApp.PushMessage.newBuilder().setSessionId(sid)
                        .setPushId(String.valueOf(sid)).setUserId(String.valueOf(userId)).setOffline(false)
                        .setMessage(ByteString.copyFromUtf8(text)).build().toByteArray());
                return true;
            } catch (IOException e) {
                System.out.println("[cloud] push failed: " + e);
            }
        }
        store.addOffline(userId, text);
        return false;
    }

    /** Relays a device's payload to the user's app (DeliverMessage). */
    public boolean deliver(int userId, String deviceId, byte[] payload) throws IOException {
        Conn c = online(userId);
        if (c == null) {
            return false;
        }
        long sid = serverSessions.incrementAndGet();
        c.send(sid, "ezAppApp.DeliverMessage", EzAppApp.DeliverMessage.newBuilder().setSessionId(sid)
                .setUserId(String.valueOf(userId)).setDeviceId(deviceId).setIsOffline(false)
                .setMessage(ByteString.copyFrom(payload)).build().toByteArray());
        return true;
    }

    /** Records a device going on (1) or off line and tells the apps of its users. */
    public void setDeviceOnline(String deviceId, int status) throws IOException {
        store.deviceOnline.put(deviceId, status);
        for (Conn c : conns) {
            CloudStore.Account a = c.account;
            if (a != null && store.devicesOf(a.userId).contains(deviceId)) {
                long sid = serverSessions.incrementAndGet();
                c.send(sid, "ezAppApp.NotifyDeviceOnline", EzAppApp.NotifyDeviceOnline.newBuilder().setSessionId(sid)
                        .setUserId(String.valueOf(a.userId)).setDeviceId(deviceId).setDeviceStatus(status).build().toByteArray());
            }
        }
    }

    public boolean isOnline(int userId) {
        return online(userId) != null;
    }

    void close() {
        try {
            queryServer.close();
            loginServer.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static byte[] frame(long sessionId, String name, byte[] data) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(n);
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(HEADER + n.length + data.length);
        b.put((byte) 170).putInt(HEADER + n.length + data.length).put((byte) 1).put((byte) 0).putLong(sessionId)
                .putInt((int) crc.getValue()).putShort((short) n.length).put((byte) 0).put(n).put(data);
        return b.array();
    }

    /** {session id, type name, protobuf bytes} of the next frame. */
    static Object[] readFrame(InputStream input) throws IOException {
        DataInputStream in = input instanceof DataInputStream ? (DataInputStream) input : new DataInputStream(input);
        byte[] head = new byte[HEADER];
        in.readFully(head);
        ByteBuffer h = ByteBuffer.wrap(head);
        if ((h.get() & 0xFF) != 170) {
            throw new IOException("bad head sign");
        }
        int total = h.getInt();
        h.get();
        if ((h.get() & 1) != 0) {
            throw new IOException("encrypted frames are not negotiated");
        }
        long sid = h.getLong();
        long crcValue = h.getInt() & 0xFFFFFFFFL;
        int nameLength = h.getShort() & 0xFFFF;
        byte[] body = new byte[total - HEADER];
        in.readFully(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        if (crc.getValue() != crcValue) {
            throw new IOException("bad checksum");
        }
        String name = new String(body, 0, nameLength, StandardCharsets.UTF_8);
        byte[] data = new byte[body.length - nameLength];
        System.arraycopy(body, nameLength, data, 0, data.length);
        return new Object[]{sid, name, data};
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
