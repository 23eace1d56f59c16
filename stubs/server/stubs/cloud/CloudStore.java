package stubs.cloud;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud (part of stubs.cloud.CloudServer): what the app has sent, kept in memory.
 * Accounts, their homes with members, devices, zones and scenes, the messages and pushes waiting for
 * each user, and the feedback conversations. Every answer of the stand-in is read from here.
 */
public class CloudStore {

    /** An account: registered over HTTP, logged in over GPB or HTTP. */
    public static class Account {
        public int userId;
        public String username;
        public String password;
        public String name;
        public String phone;
        public String email;
        public String avatar = "";
        public String token;
        public String autologPassword;
        public final Map<String, Object> extend = new LinkedHashMap<>();
    }

    /** A home (family): its members with their roles, applies and invites, devices, zones and scene document. */
    public static class Home {
        public int id;
        public String name;
        public String image = "";
        public String desc = "";
        public int ownerId;
        public final Map<Integer, String> members = new LinkedHashMap<>();
        public final List<Integer> blacklist = new ArrayList<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> zones = new ArrayList<>();
        public final List<Map<String, Object>> applies = new ArrayList<>();
        public final List<Map<String, Object>> invites = new ArrayList<>();
        public Object scenes;
        public int sceneVersion;
        /** The home's scene runs as the hub reports them (id, home_id, action, action_name, user_id, username, scene_id, scene_name, ctime), oldest first. */
        public final List<Map<String, Object>> sceneLogs = new ArrayList<>();
        public final Map<String, Object> settings = new LinkedHashMap<>();
    }

    /** A pushed message waiting for a user who is not on line. */
    public static class Pending {
        public final long time;
        public final String text;

        Pending(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final AtomicInteger nextHomeId = new AtomicInteger(501);
    private final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Home> homes = new LinkedHashMap<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<Integer, List<Pending>> offline = new LinkedHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> userMessages = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> feedback = new LinkedHashMap<>();
    public final Map<String, Integer> deviceOnline = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> appUsers = new LinkedHashMap<>();
    public final List<Map<String, Object>> releases = new ArrayList<>();
    /** The products the cloud knows, by id: at start those of the app's own assets/productconfig.txt. */
    public final Map<Integer, Map<String, Object>> products = new LinkedHashMap<>();
    /** App settings handed out by /setting/get_info/. */
    public final Map<String, String> appSettings = new LinkedHashMap<>();
    /** Each device's settings sent to /device/set_info/, by device id. */
    public final Map<String, com.google.gson.JsonObject> deviceInfo = new LinkedHashMap<>();
    /** Door locks (CloudLock): each lock's users as its hub reports them (lock user id -> row), by device id. */
    public final Map<String, Map<Integer, Map<String, Object>>> lockUsers = new LinkedHashMap<>();
    /** Door locks: the account bound to each lock user (lock user id -> account id), by device id. */
    public final Map<String, Map<Integer, Integer>> lockBinds = new LinkedHashMap<>();
    /** Door locks: the unlock records their hubs report, oldest first. */
    public final List<Map<String, Object>> lockRecords = new ArrayList<>();
    /** Each device's protected settings sent to /device/set_protected_info_by_user/ (a curtain's type), by device id. */
    public final Map<String, com.google.gson.JsonObject> deviceProtected = new LinkedHashMap<>();
    /**
     * The device events and commands the hubs report, oldest first, in the fields a device log
     * reads: id, home_id, device_id, product_id, name, location (the device's zone then), action,
     * msg, level, ctime and data (the device's report: its state after a command, an event's
     * payload, a sensor's "temp" and "humi"). Routes filter this one list.
     */
    public final List<Map<String, Object>> deviceEvents = new ArrayList<>();
    /** The adverts /advertisement/get_recommend_ad/ hands out (id, type, url, images, channel). */
    public final List<Map<String, Object>> adverts = new ArrayList<>();
    /** Files the stand-in serves to a GET of their path (a release's package). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Bodies the app sent to routes with no rule of their own, by route. */
    public final Map<String, String> lastBodies = new LinkedHashMap<>();

    public String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public int nextId() {
        return nextId.getAndIncrement();
    }

    public synchronized Account register(String username, String password) {
        if (accounts.containsKey(username)) {
            return null;
        }
        Account a = new Account();
        a.userId = nextUserId.getAndIncrement();
        a.username = username;
        a.password = password;
        a.name = username;
        if (username.contains("@")) {
            a.email = username;
        } else {
            a.phone = username;
        }
        a.token = token();
        a.autologPassword = token();
        accounts.put(username, a);
        return a;
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byId(int userId) {
        for (Account a : accounts.values()) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    /** The account when the password (or the auto-login password) is right, else null. */
    public synchronized Account check(String username, String password, String autologPassword) {
        Account a = accounts.get(username);
        if (a == null) {
            return null;
        }
        if (password != null && password.length() > 0) {
            return password.equals(a.password) ? a : null;
        }
        return autologPassword != null && autologPassword.equals(a.autologPassword) ? a : null;
    }

    public synchronized Home createHome(Account owner, String name) {
        Home h = new Home();
        h.id = nextHomeId.getAndIncrement();
        h.name = name;
        h.ownerId = owner.userId;
        h.members.put(owner.userId, "family_head");
        // a new home's scene document: no scenes, no mutex data, version 0
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("scenes", new ArrayList<>());
        doc.put("version", "0");
        h.scenes = doc;
        homes.put(h.id, h);
        return h;
    }

    public synchronized List<Home> homesOf(int userId) {
        List<Home> list = new ArrayList<>();
        for (Home h : homes.values()) {
            if (h.members.containsKey(userId)) {
                list.add(h);
            }
        }
        return list;
    }

    /** Ids of the devices bound to any home of the user. */
    public synchronized List<String> devicesOf(int userId) {
        List<String> ids = new ArrayList<>();
        for (Home h : homesOf(userId)) {
            for (Map<String, Object> d : h.devices) {
                ids.add(String.valueOf(d.get("id")));
            }
        }
        return ids;
    }

    public synchronized void addOffline(int userId, String text) {
        offline.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Pending(System.currentTimeMillis(), text));
    }
}
