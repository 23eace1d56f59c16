package stubs.hub;

import com.cydalin.core.coap.util.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.eclipse.californium.core.network.serialization.DataParser;
import org.eclipse.californium.core.network.serialization.Serializer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the hub (the CBox) and the devices behind it: a device, so a plain stand-in that
 * answers the app's own CoAP protocol (com.cydalin.core.coap) on loopback UDP, by default
 * 127.0.0.1:8090 (the app's setting cydalin.coap.port).
 *
 * It answers "find" with one reply per device (the hub first), each with the hub's address;
 * "serv/get_key" with a new session key (its token); "serv/bind" (under the bind key) by recording
 * the user and home and reporting its devices to that home in the cloud stand-in; "serv/subscribe"
 * / "serv/subscribe_batch" / "serv/unsubscribe" by keeping or dropping the subscriber: a local
 * one's notify port, or for a remote one ("type" / "app_mode" 2) the user the cloud relays for,
 * whose notifications go through the cloud after the answer to the request that caused them;
 * "serv/heartbeat"; and the "ctrl/..." commands by changing the addressed device's state
 * (a switch's channels in "chN_status"), which "ctrl/query" and "ctrl/query_batch" return.
 * An LED light's "turn_on_light" / "turn_off_light" change its "status" (another device's light
 * its "light_status"), its settings their own fields; a curtain's "ctrl/closing" its "close_per".
 * Each change is sent as "notify/state" to the subscribers. "serv/firm_version" answers a device's
 * "firm_ver"; "serv/firm_upgrade" makes it the release the cloud stand-in offers for the device's
 * product. "ctrl/diagnose" is answered with a "ctrl/diagnose_feedback" notification of the checks
 * and the devices on and off line. "ctrl/scene/update" takes the scenes and their commands from the
 * scene document of the hub's home in the cloud stand-in; "ctrl/scene/invoke" carries out each
 * command of the scene and reports the run to that home's scene logs. A door lock keeps a table of its
 * users and answers its commands from it (lockCommand): a wrong password is refused (518), an
 * unlock is also sent as "event/unlocking", and its users and unlocks are reported to the cloud
 * stand-in. Requests on the local network are encrypted with the session key (a wrong
 * or missing key is answered "st=413"); requests the cloud relays (handleRelayed) are plain.
 * Local notifications always go to 127.0.0.1; a device's own event (notifySubscribers with no
 * request in hand, as a sensor fires it) goes to the subscribers at once. seedBound is the hub as
 * a bind left it.
 */
public final class HubServer {
    public static final String BIND_KEY = "BIND_KEY_PLACEHOLDER";
    public static final String HUB_ID = "CBOX-0001";
    public static final int HUB_PRODUCT = 1001;
    /** The products of the stand-in's own devices (id -> category); the cloud stand-in knows them. */
    public static final Map<Integer, Integer> PRODUCTS = Map.of(HUB_PRODUCT, 100, 2304, 510, 2305, 520);

    private static HubServer instance;

    private final DatagramSocket socket;
    private final Thread thread;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, int[]> kinds = new LinkedHashMap<>();
    private final List<Integer> subscribers = new CopyOnWriteArrayList<>();
    /** Remote subscribers (mode 2): the users whose subscription the cloud relayed; their notifications go through the cloud. */
    private final List<Integer> remoteSubscribers = new CopyOnWriteArrayList<>();
    /** The user whose request the cloud relays now, -1 for none. */
    private int relayedFor = -1;
    /** The remote subscribers' notifications (device id, packet) that the request in hand caused, sent after its answer. */
    private final List<Map.Entry<String, byte[]>> outbox = new ArrayList<>();
    /**
     * The way up to the cloud: notifications reach the app a moment (UPLINK_MS) after the answer
     * that went before them, as the app takes the cloud's messages on a pool of threads
     * (ProcessorManager.dispatch), where two sent back to back may be taken in either order.
     */
    private final ScheduledExecutorService uplink = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "hub-uplink");
        t.setDaemon(true);
        return t;
    });
    private static final long UPLINK_MS = 300;
    private final AtomicInteger mid = new AtomicInteger(20000);
    private volatile String token;
    private volatile String boundUser;
    private volatile int boundHome = -1;
    private volatile int lastNonce = -1;
    private final List<String> received = new CopyOnWriteArrayList<>();
    /** The scenes the hub runs (id -> its commands), as its home's scene document held them at the last "ctrl/scene/update". */
    private final Map<Integer, JsonArray> scenes = new LinkedHashMap<>();

    private HubServer(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        addDevice(HUB_ID, 100, HUB_PRODUCT, "{\"status\":1,\"firm_ver\":\"1.0.0\",\"flash\":70}");
        addDevice("SW-0001", 510, 2304, "{\"power\":0,\"channel_num\":1,\"ch1_status\":0,\"signal\":4,\"firm_ver\":\"1.0.0\"}");
        addDevice("DL-0001", LOCK, 2305, "{\"lock_state\":0,\"always_open\":0,\"battery\":2,\"signal\":80,\"voice\":2,\"mode\":1,"
                + "\"user_amt\":100,\"used_user_amt\":1,\"user_cnt\":1,\"threat_pwd\":0,\"remote_unlock\":1,\"freeze\":0,\"firm_ver\":\"1.0.0\"}");
        thread = new Thread(this::loop, "hub-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the hub on the app's device port (cydalin.coap.port, default 8090); idempotent. */
    public static synchronized HubServer start() {
        return start(Integer.getInteger("cydalin.coap.port", 8090));
    }

    public static synchronized HubServer start(int port) {
        if (instance == null) {
            NetworkConfig.setStandard(NetworkConfig.createStandardWithoutFile());
            try {
                instance = new HubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("hub stand-in cannot bind " + port, e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.socket.close();
            instance.uplink.shutdownNow();
            instance = null;
        }
    }

    public synchronized void addDevice(String id, int category, int product, String stateJson) {
        devices.put(id, JsonParser.parseString(stateJson).getAsJsonObject());
        kinds.put(id, new int[]{category, product});
    }

    public synchronized JsonObject stateOf(String id) {
        JsonObject s = devices.get(id);
        return s == null ? null : s.deepCopy();
    }

    /** Seed: the hub as an earlier "serv/bind" left it, bound to the user's home, its devices reported there. */
    public synchronized void seedBound(String user, int homeId) {
        boundUser = user;
        boundHome = homeId;
        reportToCloud();
    }

    public String getToken() {
        return token;
    }

    public String getBoundUser() {
        return boundUser;
    }

    public int getBoundHome() {
        return boundHome;
    }

    public List<Integer> getSubscribers() {
        return new ArrayList<>(subscribers);
    }

    /** The paths of the requests received so far, in order. */
    public List<String> getReceived() {
        return new ArrayList<>(received);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void loop() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            byte[] data = new byte[p.getLength()];
            System.arraycopy(p.getData(), 0, data, 0, data.length);
            try {
                DataParser parser = new DataParser(data);
                if (!parser.isRequest()) {
                    continue; // acknowledgements of notifications
                }
                Request request = parser.parseRequest();
                synchronized (this) {
                    byte[] reply = handle(request, true, p.getAddress(), p.getPort());
                    if (reply != null) {
                        socket.send(new DatagramPacket(reply, reply.length, p.getAddress(), p.getPort()));
                    }
                    sendOutbox();
                }
            } catch (RuntimeException | IOException e) {
                System.err.println("hub stand-in: bad packet " + e);
            }
        }
    }

    /**
     * For the cloud stand-in: a packet the user's app sent to a device through the cloud
     * (DeliverMessage). The hub's answer goes back to that app through the cloud, then the
     * notifications it caused for remote subscribers (an acknowledgement of a notification gets
     * no answer). False when no hub runs or the device is not behind it.
     */
    public static boolean relay(int userId, String deviceId, byte[] packet) {
        HubServer hub = instance;
        if (hub == null || deviceId == null || !hub.devices.containsKey(deviceId)) {
            return false;
        }
        synchronized (hub) {
            try {
                hub.relayedFor = userId;
                byte[] answer = new DataParser(packet).isRequest() ? hub.handleRelayed(packet) : null;
                if (answer != null) {
                    stubs.cloud.CloudServer.get().gpb.deliver(userId, deviceId, answer);
                }
                hub.sendOutbox();
            } catch (RuntimeException | IOException e) {
                System.err.println("hub stand-in: bad relayed packet " + e);
            } finally {
                hub.relayedFor = -1;
            }
        }
        return true;
    }

    /** A request the cloud relays from the app (plain payload); returns the response packet. */
    public byte[] handleRelayed(byte[] packet) {
        Request request = new DataParser(packet).parseRequest();
        return handle(request, false, InetAddress.getLoopbackAddress(), 0);
    }

    private static String query(Request r, String name) {
        for (String q : r.getOptions().getUriQuery()) {
            if (q.startsWith(name + "=")) {
                return q.substring(name.length() + 1);
            }
        }
        return null;
    }

    private synchronized byte[] handle(Request request, boolean local, InetAddress from, int fromPort) {
        String path = request.getOptions().getUriPathString();
        received.add(path);
        if ("find".equals(path)) {
            for (String id : local ? devices.keySet() : new ArrayList<String>()) {
                sendTo(findReply(id), from, fromPort);
            }
            return null;
        }
        String did = query(request, "did");
        if (did == null || !devices.containsKey(did)) {
            return respond(request, 404, null, null);
        }
        String key = null;
        if (local) {
            key = ("serv/bind".equals(path) || "ctrl/reset".equals(path)) ? BIND_KEY : token;
            if (key == null) {
                return respond(request, 413, null, null);
            }
        }
        JsonObject body = new JsonObject();
        byte[] raw = request.getPayload();
        if (raw != null && raw.length > 0) {
            byte[] plain = key == null ? raw : CryptoUtils.decrypt(raw, key);
            if (plain == null) {
                return respond(request, 413, null, null);
            }
            try {
                JsonElement e = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                return respond(request, 400, null, key);
            }
        }
        if (body.has("nonce")) {
            lastNonce = body.remove("nonce").getAsInt();
        }
        JsonObject result = new JsonObject();
        JsonObject state = devices.get(did);
        switch (path) {
            case "serv/get_key": {
                byte[] k = new byte[16];
                new SecureRandom().nextBytes(k);
                StringBuilder sb = new StringBuilder();
                for (byte b : k) {
                    sb.append(String.format("%02X", b));
                }
                token = sb.toString();
                result.addProperty("token", token);
                result.addProperty("validity", body.has("validity") ? body.get("validity").getAsInt() : 7200);
                break;
            }
            case "serv/bind":
                boundUser = body.has("user_nme") ? body.get("user_nme").getAsString() : null;
                boundHome = body.has("home_id") ? body.get("home_id").getAsInt() : -1;
                reportToCloud();
                break;
            case "ctrl/reset":
                boundUser = null;
                boundHome = -1;
                token = null;
                break;
            case "serv/subscribe":
                if (body.has("type") && body.get("type").getAsInt() == 2) {
                    subscribeRemote();
                } else if (body.has("port")) {
                    int port = body.get("port").getAsInt() & 0xFFFF;
                    if (!subscribers.contains(port)) {
                        subscribers.add(port);
                    }
                }
                break;
            case "serv/subscribe_batch": {
                JsonArray subscribed = new JsonArray();
                for (JsonElement id : body.has("dev_ids") ? body.getAsJsonArray("dev_ids") : new JsonArray()) {
                    if (devices.containsKey(id.getAsString())) {
                        subscribed.add(id);
                    }
                }
                int port = body.has("app_port") ? body.get("app_port").getAsInt() & 0xFFFF : 0;
                if (body.has("app_mode") && body.get("app_mode").getAsInt() == 2) {
                    subscribeRemote();
                } else if (port > 0 && !subscribers.contains(port)) {
                    subscribers.add(port);
                }
                result.add("dev_ids", subscribed);
                break;
            }
            case "ctrl/query_batch": {
                JsonObject data = new JsonObject();
                for (JsonElement id : body.has("dev_ids") ? body.getAsJsonArray("dev_ids") : new JsonArray()) {
                    if (devices.containsKey(id.getAsString())) {
                        data.addProperty(id.getAsString(), devices.get(id.getAsString()).toString());
                    }
                }
                result.add("data", data);
                break;
            }
            case "serv/unsubscribe":
                subscribers.clear();
                remoteSubscribers.clear();
                break;
            case "serv/heartbeat":
                result.addProperty("status", 1);
                break;
            case "ctrl/query":
            case "ctrl/query_status":
                result = state.deepCopy();
                break;
            case "serv/firm_version":
                if (state.has("firm_ver")) {
                    result.add("version", state.get("firm_ver"));
                }
                break;
            case "serv/firm_upgrade": {
                String release = newestRelease(kinds.get(did)[1]);
                if (release == null) {
                    return respond(request, 404, null, key);
                }
                state.addProperty("firm_ver", release);
                break;
            }
            case "ctrl/diagnose":
                notifySubscribers(did, "ctrl/diagnose_feedback", diagnose(state));
                break;
            case "ctrl/scene/update":
                loadScenes();
                break;
            case "ctrl/scene/invoke": {
                JsonArray cmds = body.has("id") ? scenes.get(body.get("id").getAsInt()) : null;
                if (cmds == null) {
                    return respond(request, 404, null, key);
                }
                runScene(cmds);
                // the run goes to the home's scene logs, with who ran it: the app's client id is its user's id
                if (boundHome >= 0) {
                    stubs.cloud.CloudServer.get().sceneRun(boundHome, body.get("id").getAsInt(), query(request, "cid"));
                }
                break;
            }
            default:
                if (path.startsWith("ctrl/") && kinds.get(did)[0] == LOCK) {
                    int status = lockCommand(did, path.substring(5), body, result);
                    return respond(request, status, status == 200 ? result : null, key);
                }
                if (path.startsWith("ctrl/")) {
                    applyCommand(did, path.substring(5), body);
                    result = state.deepCopy();
                }
                break;
        }
        return respond(request, 200, result, key);
    }

    private void applyCommand(String did, String name, JsonObject body) {
        JsonObject state = devices.get(did);
        int category = kinds.get(did)[0];
        if (name.endsWith("_light")) {
            // an LED light's page reads its "status"; a hub's, outlet's or switch's light is "light_status"
            state.addProperty(category == 560 ? "status" : "light_status", name.startsWith("turn_on") ? 1 : 0);
        } else if (category == 560 && LED_FIELDS.containsKey(name) && body.has(LED_FIELDS.get(name)[1])) {
            // "set_hue_bris" {bris, time} sets "hue_bris", and so on
            state.add(LED_FIELDS.get(name)[0], body.remove(LED_FIELDS.get(name)[1]));
        } else if (name.equals("closing") && body.has("percent")) {
            state.add("close_per", body.remove("percent"));
        } else if (name.startsWith("turn_on") || name.startsWith("turn_off")) {
            int on = name.startsWith("turn_on") ? 1 : 0;
            state.addProperty("power", on);
            // a switch's channels ("ch1" ..., or "1" ...) each have their "chN_status"
            for (JsonElement ch : body.has("channels") ? body.remove("channels").getAsJsonArray() : new JsonArray()) {
                state.addProperty((ch.getAsString().startsWith("ch") ? "" : "ch") + ch.getAsString() + "_status", on);
            }
        } else if (name.startsWith("enable_")) {
            state.addProperty(name.substring(7), 1);
        } else if (name.startsWith("disable_")) {
            state.addProperty(name.substring(8), 0);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            state.add(e.getKey(), e.getValue());
        }
        notifySubscribers(did, "notify/state", state);
        report(did, "/ctrl/" + name, state);
    }

    // ---- the door lock: its user table and commands ----

    /** The door lock's category. */
    static final int LOCK = 520;
    /** The password of a lock's admin user (1) when the lock is new, as typed on its keypad. */
    public static final String LOCK_ADMIN_PASSWORD = "123456";
    /** Each lock's users by number (1 the admin, 2..100 users, 101 the threat password), by device id. */
    private final Map<String, Map<Integer, JsonObject>> lockUsers = new LinkedHashMap<>();

    /** A lock's users; a new lock has its admin user with its first password. */
    public synchronized Map<Integer, JsonObject> lockUsersOf(String did) {
        return lockUsers.computeIfAbsent(did, k -> {
            Map<Integer, JsonObject> users = new java.util.TreeMap<>();
            users.put(1, lockUser(1, stubs.cloud.CloudLock.generate(did, LOCK_ADMIN_PASSWORD)));
            return users;
        });
    }

    private static JsonObject lockUser(int id, String pwd) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("pwd", pwd);
        u.addProperty("count", 0);
        u.addProperty("start_time", -1);
        u.addProperty("end_time", -1);
        u.addProperty("ctime", System.currentTimeMillis() / 1000);
        u.addProperty("status", 1);
        u.addProperty("pwd_count", 1);
        return u;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /**
     * A command to a door lock, answered from its user table: "unlocking" and "check_pwd" need
     * the password of the user they name, every other command the admin's (518 otherwise). The
     * lock's users and unlocks are reported to the cloud.
     */
    private int lockCommand(String did, String name, JsonObject body, JsonObject result) {
        JsonObject state = devices.get(did);
        Map<Integer, JsonObject> users = lockUsersOf(did);
        String pwd = text(body, "pwd");
        int userId = body.has("user_id") ? body.get("user_id").getAsInt() : 0;
        JsonObject user = users.get(userId);
        if (name.equals("unlocking") || name.equals("check_pwd")) {
            if (user == null || userId == 101 || !user.get("pwd").getAsString().equals(pwd)) {
                return 518;
            }
            if (name.equals("unlocking")) {
                state.addProperty("lock_state", 1);
                JsonObject ev = new JsonObject();
                ev.addProperty("pdt_id", kinds.get(did)[1]);
                ev.addProperty("mode", 2);
                ev.addProperty("user_id", userId);
                ev.addProperty("ctime", (int) (System.currentTimeMillis() / 1000));
                notifySubscribers(did, "notify/state", state);
                notifySubscribers(did, "event/unlocking", ev);
                stubs.cloud.CloudLock.reportUnlock(did, userId, 2);
            }
            return 200;
        }
        if (!users.get(1).get("pwd").getAsString().equals(pwd)) {
            return 518;
        }
        switch (name) {
            case "add_user": {
                int id = 2;
                while (users.containsKey(id) && id < 100) id++;
                if (users.containsKey(id)) return 519;
                users.put(id, lockUser(id, text(body, "user_pwd_encry")));
                result.addProperty("user_id", id);
                userId = id;
                break;
            }
            case "modify_user":
                if (user == null || userId == 101) return 404;
                if (text(body, "user_pwd_encry") != null && !text(body, "user_pwd_encry").isEmpty()) {
                    user.addProperty("pwd", text(body, "user_pwd_encry"));
                }
                for (String field : new String[]{"count", "start_time", "end_time"}) {
                    if (body.has(field)) user.add(field, body.get(field));
                }
                result.addProperty("result", userId);
                break;
            case "del_user":
                if (user == null || userId == 1 || userId == 101) return 404;
                users.remove(userId);
                break;
            case "set_voice":
            case "set_mode":
                state.add(name.substring(4), body.get(name.substring(4)));
                break;
            case "enable_threat_pwd":
                users.put(101, lockUser(101, text(body, "threat_pwd_encry")));
                state.addProperty("threat_pwd", 1);
                break;
            case "disable_threat_pwd":
                users.remove(101);
                state.addProperty("threat_pwd", 0);
                break;
            default:
                if (!name.startsWith("enable_") && !name.startsWith("disable_")) return 404;
                state.addProperty(name.substring(name.indexOf('_') + 1), name.startsWith("enable_") ? 1 : 0);
                break;
        }
        int used = users.containsKey(101) ? users.size() - 1 : users.size();
        state.addProperty("used_user_amt", used);
        state.addProperty("user_cnt", used);
        if (name.endsWith("_user")) {
            JsonObject row = users.containsKey(userId) ? users.get(userId).deepCopy() : null;
            if (row != null) row.remove("pwd");
            stubs.cloud.CloudLock.reportUser(did, userId, row);
        }
        notifySubscribers(did, "notify/state", state);
        if (result.size() == 0) {
            for (Map.Entry<String, JsonElement> e : state.entrySet()) result.add(e.getKey(), e.getValue());
        }
        return 200;
    }

    /** The LED light's state field that each of its setting commands changes, and the body's field it takes. */
    private static final Map<String, String[]> LED_FIELDS = Map.of("set_hue_bris", new String[]{"hue_bris", "bris"},
            "set_white_bris", new String[]{"white_bris", "bris"}, "set_hue_h", new String[]{"hue_h", "hue"},
            "set_white_ct", new String[]{"white_ct", "ct"});

    /**
     * The diagnosis the hub reports as "ctrl/diagnose_feedback": its checks pass while it runs
     * ("status" 1), the cloud check while it is bound to a home; "flash" is its own; "onlines"
     * lists its devices, off line those whose state says "online" 0.
     */
    private JsonObject diagnose(JsonObject hub) {
        int running = hub.has("status") ? hub.get("status").getAsInt() : 0;
        JsonObject feedback = new JsonObject();
        feedback.addProperty("dns", running);
        feedback.addProperty("innet", running);
        feedback.addProperty("server_conn", running == 1 && boundHome >= 0 ? 1 : 0);
        feedback.addProperty("memory", running);
        feedback.addProperty("progress", running);
        if (hub.has("flash")) {
            feedback.add("flash", hub.get("flash"));
        }
        JsonObject onlines = new JsonObject();
        onlines.add("on", new JsonArray());
        onlines.add("off", new JsonArray());
        for (Map.Entry<String, JsonObject> e : devices.entrySet()) {
            if (!HUB_ID.equals(e.getKey())) {
                boolean off = e.getValue().has("online") && e.getValue().get("online").getAsInt() == 0;
                onlines.getAsJsonArray(off ? "off" : "on").add(e.getKey());
            }
        }
        feedback.add("onlines", onlines);
        feedback.addProperty("finish", 1);
        return feedback;
    }

    /** The first release the cloud stand-in offers for the product (as its /ota/ lists them), or null. */
    private static String newestRelease(int product) {
        stubs.cloud.CloudServer cloud = stubs.cloud.CloudServer.get();
        synchronized (cloud.store) {
            for (Map<String, Object> r : cloud.store.releases) {
                if (String.valueOf(product).equals(String.valueOf(r.get("product_id")))) {
                    return String.valueOf(r.get("new_version"));
                }
            }
        }
        return null;
    }

    /** Takes the scenes, with their commands, from the scene document of the home the hub is bound to. */
    private void loadScenes() {
        stubs.cloud.CloudServer cloud = stubs.cloud.CloudServer.get();
        JsonElement doc;
        synchronized (cloud.store) {
            stubs.cloud.CloudStore.Home home = cloud.store.homes.get(boundHome);
            doc = home == null ? null : new com.google.gson.Gson().toJsonTree(home.scenes);
        }
        scenes.clear();
        if (doc != null && doc.isJsonObject() && doc.getAsJsonObject().has("scenes")
                && doc.getAsJsonObject().get("scenes").isJsonArray()) {
            for (JsonElement e : doc.getAsJsonObject().getAsJsonArray("scenes")) {
                JsonObject scene = e.getAsJsonObject();
                scenes.put(scene.get("id").getAsInt(), scene.has("cmds") ? scene.getAsJsonArray("cmds") : new JsonArray());
            }
        }
    }

    /** Carries out each command of a scene on its device, as the command sent directly would be. */
    private void runScene(JsonArray cmds) {
        for (JsonElement e : cmds) {
            JsonObject cmd = e.getAsJsonObject();
            String dev = cmd.has("dev_id") ? cmd.get("dev_id").getAsString() : null;
            String action = cmd.has("action") ? cmd.get("action").getAsString().replaceFirst("^/", "") : "";
            if (dev != null && devices.containsKey(dev) && action.startsWith("ctrl/")) {
                JsonElement payload = cmd.has("payload") && !cmd.get("payload").isJsonNull()
                        ? JsonParser.parseString(cmd.get("payload").getAsString()) : null;
                applyCommand(dev, action.substring(5), payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject());
            }
        }
    }

    /**
     * Sends a request from the device to every local subscriber, encrypted with the session key;
     * for the remote subscribers it goes, plain, into the outbox, sent after the answer to the
     * request in hand, or at once when there is none (a device's own event, as a sensor's).
     */
    public void notifySubscribers(String did, String path, JsonObject payload) {
        if (!Thread.holdsLock(this)) {
            synchronized (this) {
                notifySubscribers(did, path, payload);
                sendOutbox();
            }
            return;
        }
        if (path.startsWith("event/")) {
            report(did, "/" + path, payload);
        }
        byte[] plain = payload.toString().getBytes(StandardCharsets.UTF_8);
        if (!remoteSubscribers.isEmpty()) {
            outbox.add(Map.entry(did, notification(path, did, 0, plain)));
        }
        for (int port : subscribers) {
            byte[] bytes = notification(path, did, port, token == null ? plain : CryptoUtils.encrypt(plain, token));
            try {
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), port));
            } catch (IOException e) {
                System.err.println("hub stand-in: notify failed " + e);
            }
        }
    }

    private byte[] notification(String path, String did, int port, byte[] payload) {
        Request n = new Request(CoAP.Code.POST, CoAP.Type.CON);
        n.setURI("coap://127.0.0.1:" + port + "/" + path + "?did=" + did);
        n.setMID(mid.incrementAndGet() & 0xFFFF);
        n.setToken(new byte[]{(byte) n.getMID()});
        n.setPayload(payload);
        return new Serializer().serialize(n).getBytes();
    }

    /** The user the cloud relays for subscribes remotely. */
    private void subscribeRemote() {
        if (relayedFor >= 0 && !remoteSubscribers.contains(relayedFor)) {
            remoteSubscribers.add(relayedFor);
        }
    }

    /** Sends the outbox's notifications through the cloud to each remote subscriber's app. */
    private void sendOutbox() {
        List<Map.Entry<String, byte[]>> sent = new ArrayList<>(outbox);
        outbox.clear();
        uplink.schedule(() -> {
            for (Map.Entry<String, byte[]> n : sent) {
                for (int user : remoteSubscribers) {
                    try {
                        stubs.cloud.CloudServer.get().gpb.deliver(user, n.getKey(), n.getValue());
                    } catch (IOException e) {
                        System.err.println("hub stand-in: notify through the cloud failed " + e);
                    }
                }
            }
        }, UPLINK_MS, TimeUnit.MILLISECONDS);
    }

    /** A device's answer to find: the hub's devices are all reached at the hub's address. */
    private byte[] findReply(String id) {
        int[] kind = kinds.get(id);
        Request r = new Request(CoAP.Code.POST, CoAP.Type.NON);
        r.setURI("coap://127.0.0.1:" + getPort() + "/find?did=" + id);
        r.setMID(mid.incrementAndGet() & 0xFFFF);
        r.setToken(new byte[0]);
        JsonObject p = new JsonObject();
        p.addProperty("dev_id", id);
        p.addProperty("pdt_id", kind[1]);
        p.addProperty("cate_id", kind[0]);
        p.addProperty("ip", "127.0.0.1");
        p.addProperty("port", getPort());
        p.addProperty("bind", boundUser == null ? 0 : 1);
        p.addProperty("pwd", 0);
        p.add("firm_ver", devices.get(id).get("firm_ver"));
        r.setPayload(p.toString());
        return new Serializer().serialize(r).getBytes();
    }

    private void sendTo(byte[] packet, InetAddress to, int port) {
        try {
            socket.send(new DatagramPacket(packet, packet.length, to, port));
        } catch (IOException e) {
            System.err.println("hub stand-in: send failed " + e);
        }
    }

    /**
     * A bound hub tells the cloud its devices: they join the home it was bound to in the cloud
     * stand-in's store (started if none runs), so that the home's device list holds them, on line.
     */
    private void reportToCloud() {
        stubs.cloud.CloudServer cloud = stubs.cloud.CloudServer.get();
        synchronized (cloud.store) {
            stubs.cloud.CloudStore.Home home = cloud.store.homes.get(boundHome);
            if (home == null) {
                return;
            }
            for (Map.Entry<String, int[]> e : kinds.entrySet()) {
                String id = e.getKey();
                String name = com.cydalin.core.device.DeviceCategory.valueOf(e.getValue()[0]).name();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", id);
                d.put("name", name);
                d.put("product_id", e.getValue()[1]);
                d.put("category_id", e.getValue()[0]);
                d.put("product_name", name);
                d.put("center_device_id", HUB_ID.equals(id) ? "" : HUB_ID);
                home.devices.removeIf(x -> id.equals(x.get("id")));
                home.devices.add(d);
                cloud.store.deviceOnline.put(id, 1);
            }
        }
    }

    /** A bound hub reports each command its devices carry out and each device event to its home in the cloud stand-in. */
    private void report(String did, String action, JsonObject data) {
        if (boundHome >= 0) {
            stubs.cloud.CloudServer.get().deviceEvent(boundHome, did, kinds.get(did)[1], action, data.deepCopy());
        }
    }

    /** A piggybacked answer echoing the request's options, with "st=" when not 200. */
    private byte[] respond(Request request, int status, JsonObject result, String key) {
        Response response = new Response(status == 200 ? CoAP.ResponseCode.CONTENT : CoAP.ResponseCode.CHANGED);
        response.setOptions(request.getOptions());
        if (status != 200) {
            response.getOptions().addUriQuery("st=" + status);
        }
        response.setType(request.isConfirmable() ? CoAP.Type.ACK : CoAP.Type.NON);
        response.setMID(request.getMID());
        response.setToken(request.getToken() == null ? new byte[0] : request.getToken());
        if (result != null) {
            byte[] plain = result.toString().getBytes(StandardCharsets.UTF_8);
            response.setPayload(key == null ? plain : CryptoUtils.encrypt(plain, key));
        }
        return new Serializer().serialize(response).getBytes();
    }

    public int getLastNonce() {
        return lastNonce;
    }
}
