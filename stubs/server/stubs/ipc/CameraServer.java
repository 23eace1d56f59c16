package stubs.ipc;

import com.decoder.util.G711Codec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.serialization.DataParser;
import org.eclipse.californium.core.network.serialization.Serializer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for an IP camera: a device, so a plain stand-in behind the P2P library's stand-in
 * (com.p2p.pppp_api), listening on loopback TCP, by default 127.0.0.1:32100 (the setting
 * cydalin.ipc.port). It speaks the app's IPC protocol (com.cydalin.core.av.protocol): packets of
 * an 8-byte header (protocol type, flags, message type, 0, body length) and a body.
 *
 * Once a session is open it streams, until it is closed: video (type 10, channel 3) at 15 frames
 * a second, a key frame every 15th, each carrying one picture unit of the native decoder's
 * stand-in form ("WSVF", 320x180, a colour that changes per key frame); and audio (type 11,
 * channel 2), 320 G.711 A-law bytes of a 500 Hz tone every 40 ms. Timestamps are milliseconds
 * since the session opened. On the control channel (0) it answers an access request (type 1, a
 * CoAP request) with a CoAP response (type 1) of status 200, and counts the talk audio
 * (type 100) the app sends. It answers any camera UID (CAMERA_ID is the tests' one) unless
 * addCamera has named the UIDs it knows.
 * <p>
 * Commands the cloud stand-in relays to a camera (relay) are plain CoAP requests: "serv/get_key"
 * is answered with a new session key, "serv/firm_version" with the camera's firmware version, a
 * "ctrl/set_..." request stores its fields in the camera's state; a capture ("ctrl/capt_img", and
 * "ctrl/capt_video" until "ctrl/stop_capt_video") adds a file to the state's "videos" (the SD card
 * list that "ctrl/get_videos" reads) and "ctrl/del_videos" removes the files it names;
 * "ctrl/ptz_ctrl" keeps the move's body in the state; "ctrl/enable_video" keeps its fields
 * (video_type, video_times) with "video" 1, "ctrl/disable_video" sets "video" 0, and
 * "ctrl/standby" / "ctrl/restart" set "run_status" 2 / 1 (1 from the start, as it streams).
 * "ctrl/view_img" sends each named picture
 * of the card (or a video's "_thumb.JPG") as an image packet on the open sessions and answers the
 * names it has not in "files"; "ctrl/view_video" sends the named record's info and then streams
 * its frames in place of the live picture, until "ctrl/stop_view_video" or "ctrl/view_rtvideo"
 * (a record not on the card is answered "st=404"). Every request is answered with the state
 * (200); the paths are kept in order (getControlPaths).
 */
public final class CameraServer {
    public static final String CAMERA_ID = "IPC-0001";
    private static CameraServer instance;

    private final ServerSocket server;
    private final Set<String> knownIds = ConcurrentHashMap.newKeySet();
    private final AtomicInteger talkBytes = new AtomicInteger();
    private final List<String> controlPaths = new CopyOnWriteArrayList<>();
    private final AtomicInteger sessions = new AtomicInteger();
    /** What the camera reports: its firmware version and the settings it was last sent. */
    public final JsonObject state = new JsonObject();
    private volatile long videoStart;
    /** The open sessions' streams, where pictures and records are sent. */
    private final Set<DataOutputStream> outs = ConcurrentHashMap.newKeySet();
    /** The record on the card that "ctrl/view_video" named, streamed instead of the live picture until stopped. */
    private volatile JsonObject playing;

    private CameraServer(int port) throws IOException {
        // it streams from the start: running (1) until "ctrl/standby"
        state.addProperty("run_status", 1);
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::acceptLoop, "ipc-stub");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the camera on cydalin.ipc.port (default 32100); idempotent. */
    public static synchronized CameraServer start() {
        return start(Integer.getInteger("cydalin.ipc.port", 32100));
    }

    public static synchronized CameraServer start(int port) {
        if (instance == null) {
            try {
                instance = new CameraServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("camera stand-in cannot bind " + port, e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            try {
                instance.server.close();
            } catch (IOException ignore) {
            }
            instance = null;
        }
    }

    /** A request the cloud relays to the camera; returns the response packet, or null with no camera. */
    public static byte[] relay(String deviceId, byte[] packet) {
        CameraServer camera = instance;
        if (camera == null) {
            return null;
        }
        Request request = new DataParser(packet).parseRequest();
        String path = request.getOptions().getUriPathString();
        camera.controlPaths.add(path);
        JsonObject body = request.getPayloadSize() == 0 ? new JsonObject()
                : JsonParser.parseString(request.getPayloadString()).getAsJsonObject();
        JsonObject extra = new JsonObject();
        long now = System.currentTimeMillis();
        synchronized (camera.state) {
            if ("serv/get_key".equals(path)) {
                extra.addProperty("token", Long.toHexString(System.nanoTime()));
                extra.addProperty("validity", 7200);
            } else if ("serv/firm_version".equals(path)) {
                extra.addProperty("version", camera.state.has("firm_ver") ? camera.state.get("firm_ver").getAsString() : "1.0.0");
            } else if ("ctrl/capt_video".equals(path)) {
                camera.videoStart = now;
            } else if ("ctrl/capt_img".equals(path) || "ctrl/stop_capt_video".equals(path)) {
                JsonObject file = new JsonObject();
                file.addProperty("file", "ctrl/capt_img".equals(path)
                        ? new SimpleDateFormat("yyyyMMdd/HH/mmss").format(now) + "_4.jpg"
                        : new SimpleDateFormat("yyyyMMdd/HHmmss").format(camera.videoStart) + "_5_"
                        + Math.max(1, (now - camera.videoStart) / 1000) + ".mp4");
                file.addProperty("size", 256);
                camera.videos().add(file);
            } else if ("ctrl/del_videos".equals(path) && body.has("files")) {
                JsonArray kept = new JsonArray();
                for (JsonElement v : camera.videos()) {
                    if (!body.getAsJsonArray("files").contains(v.getAsJsonObject().get("file"))) {
                        kept.add(v);
                    }
                }
                camera.state.add("videos", kept);
            } else if ("ctrl/view_img".equals(path)) {
                JsonArray missing = new JsonArray();
                for (JsonElement name : body.has("files") ? body.getAsJsonArray("files") : new JsonArray()) {
                    if (!camera.onCard(name.getAsString(), true) || !camera.sendPicture(name.getAsString())) {
                        missing.add(name);
                    }
                }
                if (missing.size() > 0) {
                    extra.add("files", missing);
                }
            } else if ("ctrl/view_video".equals(path)) {
                String file = body.has("file") ? body.get("file").getAsString() : "";
                if (!camera.onCard(file, false)) {
                    request.getOptions().addUriQuery("st=404");
                } else {
                    extra.addProperty("total", seconds(file));
                    camera.play(file);
                }
            } else if ("ctrl/stop_view_video".equals(path) || "ctrl/view_rtvideo".equals(path)) {
                camera.playing = null;
            } else if (path.startsWith("ctrl/set_") || "ctrl/ptz_ctrl".equals(path) || "ctrl/enable_video".equals(path)) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    camera.state.add(e.getKey(), e.getValue());
                }
                if ("ctrl/enable_video".equals(path)) {
                    camera.state.addProperty("video", 1);
                }
            } else if ("ctrl/disable_video".equals(path)) {
                camera.state.addProperty("video", 0);
            } else if ("ctrl/standby".equals(path) || "ctrl/restart".equals(path)) {
                // run status: 1 running, 2 on standby
                camera.state.addProperty("run_status", "ctrl/restart".equals(path) ? 1 : 2);
            }
            for (Map.Entry<String, JsonElement> e : camera.state.entrySet()) {
                extra.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        Response response = new Response(CoAP.ResponseCode.CONTENT);
        response.setOptions(request.getOptions());
        response.setType(request.isConfirmable() ? CoAP.Type.ACK : CoAP.Type.NON);
        response.setMID(request.getMID());
        response.setToken(request.getToken() == null ? new byte[0] : request.getToken());
        response.setPayload(extra.toString());
        return new Serializer().serialize(response).getBytes();
    }

    /**
     * Whether the card holds the file: a picture (with thumbs, also a video's "_thumb.JPG") or a
     * video (".mp4").
     */
    private boolean onCard(String name, boolean picture) {
        for (JsonElement v : videos()) {
            String file = v.getAsJsonObject().get("file").getAsString();
            boolean video = file.endsWith(".mp4");
            if (picture ? (name.equals(file) && !video)
                    || (video && name.equals(file.substring(0, file.lastIndexOf('.')) + "_thumb.JPG"))
                    : video && name.equals(file)) {
                return true;
            }
        }
        return false;
    }

    /** A record's length in seconds, from its name (yyyyMMdd/HHmmss_type_seconds.mp4). */
    private static int seconds(String file) {
        String[] parts = file.substring(0, file.lastIndexOf('.')).split("_");
        return Integer.parseInt(parts[parts.length - 1]);
    }

    /**
     * Sends a picture of the card as an image packet (type 12: the name's length, 3 bytes, the
     * name, the JPEG) on every open session; false when none is open.
     */
    private boolean sendPicture(String name) {
        byte[] jpeg;
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x3366CC));
            g.fillRect(0, 0, 160, 90);
            g.dispose();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "jpg", bytes);
            jpeg = bytes.toByteArray();
        } catch (IOException e) {
            return false;
        }
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4 + n.length + jpeg.length];
        body[0] = (byte) n.length;
        System.arraycopy(n, 0, body, 4, n.length);
        System.arraycopy(jpeg, 0, body, 4 + n.length, jpeg.length);
        return sendAll(packet(12, 1, body));
    }

    /**
     * Plays a record of the card: its record info (type 2: length, codec, fps, seconds, frames,
     * width, height, then the audio's), then its frames in place of the live picture.
     */
    private void play(String file) {
        int seconds = seconds(file);
        byte[] info = new byte[32];
        info[1] = 32;
        info[3] = 15;
        putInt(info, 4, seconds);
        putInt(info, 8, seconds * 15);
        info[12] = 0x01;
        info[13] = 0x40; // 320
        info[15] = (byte) 0xB4; // 180
        info[17] = 1;
        info[18] = 1;
        info[19] = 25;
        putInt(info, 20, 8000);
        putInt(info, 24, seconds);
        putInt(info, 28, seconds * 25);
        JsonObject record = new JsonObject();
        record.addProperty("file", file);
        record.addProperty("frames", seconds * 15);
        playing = record;
        sendAll(packet(2, 1, info));
    }

    private boolean sendAll(byte[] packet) {
        boolean sent = false;
        for (DataOutputStream out : outs) {
            try {
                send(out, 0, packet);
                sent = true;
            } catch (IOException e) {
                outs.remove(out);
            }
        }
        return sent;
    }

    /** The files on the camera's SD card, as "ctrl/get_videos" lists them. */
    public JsonArray videos() {
        synchronized (state) {
            if (!state.has("videos")) {
                state.add("videos", new JsonArray());
            }
            return state.getAsJsonArray("videos");
        }
    }

    /** Once a camera is added, only the added UIDs are answered; until then every UID is. */
    public void addCamera(String uid) {
        knownIds.add(uid);
    }

    public int getTalkBytes() {
        return talkBytes.get();
    }

    public List<String> getControlPaths() {
        return controlPaths;
    }

    public int getSessionCount() {
        return sessions.get();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "ipc-stub-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] magic = new byte[4];
            in.readFully(magic);
            byte[] id = new byte[in.readUnsignedShort()];
            in.readFully(id);
            String uid = new String(id, StandardCharsets.UTF_8);
            if (!"PPCS".equals(new String(magic, StandardCharsets.US_ASCII))
                    || (!knownIds.isEmpty() && !knownIds.contains(uid))) {
                out.write(1);
                return;
            }
            out.write(0);
            out.flush();
            sessions.incrementAndGet();
            outs.add(out);
            long start = System.currentTimeMillis();
            Thread streamer = new Thread(() -> stream(out, start), "ipc-stub-stream");
            streamer.setDaemon(true);
            streamer.start();
            while (true) {
                int ch = in.readUnsignedByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (ch == 0) {
                    control(out, data);
                }
            }
        } catch (IOException e) {
            // session closed
        }
    }

    private void stream(DataOutputStream out, long start) {
        int frame = 0;
        long nextAudio = start;
        byte[] pcmTone = new byte[320];
        short[] samples = new short[320];
        JsonObject shown = null;
        int recordFrame = 0;
        try {
            while (true) {
                long now = System.currentTimeMillis();
                int ts = (int) (now - start);
                boolean key = frame % 15 == 0;
                // a record being played: its frames, numbered from 0 (the timestamp), blue, until its end
                JsonObject record = playing;
                if (record != shown) {
                    shown = record;
                    recordFrame = 0;
                }
                if (record != null) {
                    if (recordFrame >= record.get("frames").getAsInt()) {
                        Thread.sleep(66);
                        continue;
                    }
                    ts = recordFrame;
                    key = recordFrame++ % 15 == 0;
                }
                byte[] unit = new byte[14];
                System.arraycopy("WSVF".getBytes(StandardCharsets.US_ASCII), 0, unit, 0, 4);
                unit[4] = (byte) (key ? 1 : 2);
                unit[6] = 0x01;
                unit[7] = 0x40; // 320
                unit[8] = 0x00;
                unit[9] = (byte) 0xB4; // 180
                int color = record != null ? 0x001F : (frame / 15) % 2 == 0 ? 0xF800 : 0x07E0;
                unit[10] = (byte) (color >> 8);
                unit[11] = (byte) color;
                byte[] body = new byte[8 + unit.length];
                body[0] = 0;
                body[1] = 1;
                body[2] = (byte) (key ? 1 : 0);
                putInt(body, 4, ts);
                System.arraycopy(unit, 0, body, 8, unit.length);
                send(out, 3, packet(10, 3, body));
                frame++;
                while (nextAudio <= now) {
                    for (int i = 0; i < samples.length; i++) {
                        long t = (nextAudio - start) * 8 + i;
                        samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 500 * t / 8000.0));
                    }
                    G711Codec.encode(G711Codec.ALAW, samples, samples.length, pcmTone);
                    byte[] a = new byte[8 + pcmTone.length];
                    putInt(a, 4, (int) (nextAudio - start));
                    System.arraycopy(pcmTone, 0, a, 8, pcmTone.length);
                    send(out, 2, packet(11, 3, a));
                    nextAudio += 40;
                }
                Thread.sleep(66);
            }
        } catch (IOException | InterruptedException e) {
            // session closed
            outs.remove(out);
        }
    }

    private void control(DataOutputStream out, byte[] data) throws IOException {
        if (data.length < 8) {
            return;
        }
        int type = data[0];
        int len = ((data[4] & 0xff) << 24) | ((data[5] & 0xff) << 16) | ((data[6] & 0xff) << 8) | (data[7] & 0xff);
        byte[] body = new byte[Math.min(len, data.length - 8)];
        System.arraycopy(data, 8, body, 0, body.length);
        if (type == 1) {
            Request request = new DataParser(body).parseRequest();
            controlPaths.add(request.getOptions().getUriPathString());
            Response response = new Response(CoAP.ResponseCode.CONTENT);
            response.setOptions(request.getOptions());
            response.setType(CoAP.Type.ACK);
            response.setMID(request.getMID());
            response.setToken(request.getToken() == null ? new byte[0] : request.getToken());
            response.setPayload("{}");
            send(out, 0, packet(1, 2, new Serializer().serialize(response).getBytes()));
        } else if (type == 100) {
            talkBytes.addAndGet(Math.max(0, body.length - 8));
        } else if (type == 2) {
            controlPaths.add("pause");
        }
    }

    private static byte[] packet(int protocolType, int messageType, byte[] body) {
        byte[] p = new byte[8 + body.length];
        p[0] = (byte) protocolType;
        p[1] = 1;
        p[2] = (byte) messageType;
        putInt(p, 4, body.length);
        System.arraycopy(body, 0, p, 8, body.length);
        return p;
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void send(DataOutputStream out, int channel, byte[] data) throws IOException {
        synchronized (out) {
            out.writeByte(channel);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }
}
