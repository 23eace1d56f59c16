package stubs.cloud;

import com.cydalin.core.gpb.ServerConfig;
import com.cydalin.core.net.http.ServerHosts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud, a server that commands other machines: a plain server on loopback that
 * keeps what the app sends and answers from it. It has three ports: the GPB address query (plain
 * TCP, ServerConfig.port), the GPB login server (TLS, announced by the query), and the HTTP API
 * (ServerHosts.apiHost).
 * <p>
 * {@link #start()} starts it once per process and points the app's settings at it: ServerConfig's
 * query hosts and port, ServerHosts.apiHost, and the JVM's trust store, which holds the stand-in's
 * own certificate (made with keytool at the first start; its subject names
 * ServerConfig.getCertificateName()) so the app's certificate check passes as written.
 */
public final class CloudServer {

    /** The ports the stand-in listens on. */
    public static final class Ports {
        public final int query;
        public final int login;
        public final int http;

        Ports(int query, int login, int http) {
            this.query = query;
            this.login = login;
            this.http = http;
        }

        @Override
        public String toString() {
            return "query=" + query + " login(tls)=" + login + " http=" + http;
        }
    }

    private static final String PASS = "standin";
    private static CloudServer instance;

    public final CloudStore store = new CloudStore();
    public final CloudGpb gpb;
    public final CloudHttp http;
    public final Ports ports;

    private CloudServer(int queryPort, int httpPort) throws Exception {
        // The products the cloud knows: those the app ships.
        File productConfig = new File("src/main/assets/productconfig.txt");
        if (productConfig.exists()) {
            for (Object p : CloudHttp.GSON.fromJson(new String(Files.readAllBytes(productConfig.toPath()), "UTF-8"), java.util.List.class)) {
                @SuppressWarnings("unchecked")
                java.util.Map<String, Object> product = (java.util.Map<String, Object>) p;
                store.products.put(((Number) product.get("id")).intValue(), product);
            }
        }
        // ...and those of the hub stand-in's devices
        stubs.hub.HubServer.PRODUCTS.forEach((id, category) -> {
            if (!store.products.containsKey(id)) addProduct(id, com.cydalin.core.device.DeviceCategory.valueOf(category).name(), category);
        });
        // A hub's scene limits (/home_smart/get_config/): the app's own defaults for scenes and
        // their operations, and ten trigger conditions.
        for (java.util.Map<String, Object> p : store.products.values()) {
            if (((Number) p.get("category_id")).intValue() == com.cydalin.core.device.DeviceCategory.CentralBox.id) {
                p.put("scene_limit", 60);
                p.put("cmd_limit", 50);
                p.put("trigger_limit", 10);
            }
        }
        // The settings /setting/get_info/ hands out (the app saves them over its app.properties).
        File appProperties = new File("src/main/assets/app.properties");
        if (appProperties.exists()) {
            java.util.Properties settings = new java.util.Properties();
            try (FileInputStream in = new FileInputStream(appProperties)) {
                settings.load(in);
            }
            for (String key : settings.stringPropertyNames()) {
                store.appSettings.put(key, settings.getProperty(key));
            }
        }
        SSLContext tls = tls();
        gpb = new CloudGpb(store, queryPort, tls);
        http = new CloudHttp(store, httpPort);
        ports = new Ports(gpb.queryPort(), gpb.loginPort(), http.port());
    }

    /**
     * Starts the stand-in (once; later calls return the same ports) on the ports the app's
     * settings name, or on free ones when those are taken, and points the settings at it.
     */
    public static synchronized Ports start() {
        if (instance == null) {
            try {
                ServerConfig config = ServerConfig.getInstance();
                String host = ServerHosts.apiHost;
                int httpPort = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
                instance = new CloudServer(config.port, httpPort);
            } catch (Exception e) {
                throw new IllegalStateException("cloud stand-in failed to start", e);
            }
            System.out.println("[cloud] stand-in on 127.0.0.1: " + instance.ports);
        }
        ServerConfig.getInstance().queryHost1 = "127.0.0.1";
        ServerConfig.getInstance().queryHost2 = "127.0.0.1";
        ServerConfig.getInstance().port = instance.ports.query;
        ServerHosts.apiHost = "127.0.0.1:" + instance.ports.http;
        ServerHosts.ipcProxyHost = ServerHosts.apiHost;
        return instance.ports;
    }

    /** The running stand-in, started if needed. */
    public static synchronized CloudServer get() {
        start();
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.gpb.close();
            instance.http.close();
            instance = null;
        }
    }

    // ---- what the cloud does on its own: accounts made elsewhere, pushes, device events ----

    /** An account as if registered from another phone. */
    public CloudStore.Account addAccount(String username, String password) {
        synchronized (store) {
            CloudStore.Account a = store.accounts.get(username);
            return a != null ? a : store.register(username, password);
        }
    }

    /** A push to the user: sent at once while the app is logged in, else kept as offline. */
    public boolean push(String username, String json) {
        CloudStore.Account a = store.accounts.get(username);
        return a != null && gpb.push(a.userId, json);
    }

    /** A message of the service to the user, listed by /user/message_list/. */
    public void addUserMessage(String username, String title, String content, String url) {
        synchronized (store) {
            CloudStore.Account a = store.accounts.get(username);
            if (a == null) {
                return;
            }
            java.util.List<java.util.Map<String, Object>> list = store.userMessages.computeIfAbsent(a.userId, k -> new java.util.ArrayList<>());
            java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("id", store.nextId());
            m.put("title", title);
            m.put("content", content);
            m.put("url", url);
            m.put("status", "unread");
            m.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            list.add(m);
        }
    }

    /** The service's reply in a feedback conversation, listed by /customer/get_online_feedback_message/. */
    public void addFeedbackReply(String feedbackId, String content) {
        synchronized (store) {
            java.util.List<java.util.Map<String, Object>> conv = store.feedback.computeIfAbsent(feedbackId, k -> new java.util.ArrayList<>());
            java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("feedback_id", feedbackId);
            m.put("message_id", conv.size() + 1);
            m.put("content_type", "text");
            m.put("content", content);
            m.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            m.put("reply_user", "service");
            m.put("type", "reply");
            conv.add(m);
        }
    }

    /** A product the cloud describes to /product/get_products/ (as a stand-in hub's devices need). */
    public void addProduct(int id, String name, int categoryId) {
        synchronized (store) {
            java.util.Map<String, Object> p = new java.util.LinkedHashMap<>();
            p.put("id", id);
            p.put("name", name);
            p.put("category_id", categoryId);
            store.products.put(id, p);
        }
    }

    /**
     * A release of the app that /ota/check_upgrade/ offers, forced or not: the stand-in serves its
     * package at the release's url, and the release's file_size and check_sum (MD5) are the package's.
     */
    public void addRelease(String version, byte[] file, String description, boolean force) throws Exception {
        String path = "/release/app-" + version + ".apk";
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) {
            md5.append(String.format("%02x", b));
        }
        synchronized (store) {
            store.files.put(path, file);
            java.util.Map<String, Object> r = new java.util.LinkedHashMap<>();
            r.put("new_version", version);
            r.put("url", "http://127.0.0.1:" + ports.http + path);
            r.put("description", description);
            r.put("file_size", String.valueOf(file.length));
            r.put("check_sum", md5.toString());
            r.put("is_force", force);
            store.releases.add(r);
        }
    }

    /**
     * A scene run as the home's hub reports it (the scene's id and the client id of the app that
     * ran it, its user's id): kept in the home's scene logs with the scene's name from the home's
     * scene document, who ran it and the time now.
     */
    public void sceneRun(int homeId, int sceneId, String clientId) {
        synchronized (store) {
            CloudStore.Home home = store.homes.get(homeId);
            if (home == null) {
                return;
            }
            CloudStore.Account who = null;
            try {
                who = store.byId(Integer.parseInt(clientId));
            } catch (NumberFormatException notAUser) {
                // an app that has not logged in
            }
            java.util.Map<String, Object> log = new java.util.LinkedHashMap<>();
            log.put("id", String.valueOf(store.nextId()));
            log.put("home_id", homeId);
            log.put("action", "run");
            log.put("action_name", "Run");
            log.put("user_id", who == null ? 0 : who.userId);
            log.put("username", who == null ? "" : who.name);
            log.put("scene_id", sceneId);
            for (Object s : (java.util.List<?>) ((java.util.Map<?, ?>) home.scenes).get("scenes")) {
                if (((Number) ((java.util.Map<?, ?>) s).get("id")).intValue() == sceneId) {
                    log.put("scene_name", ((java.util.Map<?, ?>) s).get("name"));
                }
            }
            log.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            home.sceneLogs.add(log);
        }
    }

    /**
     * A device's event or command as its hub reports it (a hub bound to the home): kept in the
     * store's deviceEvents with the device's name and zone in the home, the time now, and words
     * for it as the message.
     */
    public void deviceEvent(int homeId, String deviceId, int productId, String action, Object data) {
        synchronized (store) {
            CloudStore.Home home = store.homes.get(homeId);
            if (home == null) {
                return;
            }
            java.util.Map<String, Object> e = new java.util.LinkedHashMap<>();
            e.put("id", store.nextId());
            e.put("home_id", homeId);
            e.put("device_id", deviceId);
            e.put("product_id", productId);
            for (java.util.Map<String, Object> d : home.devices) {
                if (deviceId.equals(d.get("id"))) {
                    e.put("name", d.get("name"));
                    e.put("location", d.get("zone_id"));
                }
            }
            e.put("action", action);
            e.put("level", 1);
            e.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            e.put("data", CloudHttp.GSON.fromJson(CloudHttp.GSON.toJson(data), Object.class));
            e.put("msg", words(action, e.get("data")));
            store.deviceEvents.add(e);
        }
    }

    /**
     * The words a log row shows for a command or event, as the app's strings word them; another
     * action is worded from its name ("enable_x" as "X turned on", "set_x" as "X set").
     */
    static String words(String action, Object data) {
        String name = action.substring(action.lastIndexOf('/') + 1);
        switch (name) {
            case "turn_on": return "Turned on";
            case "turn_off": return "Turned off";
            case "turn_on_light": return "Light on";
            case "turn_off_light": return "Light off";
            case "detect_sbd": return "Motion detected";
            case "detect_nbd": return "No motion";
            case "open": return "Open";
            case "close": return "Closed";
            case "unlocking": return "Unlocked";
            case "unlocking_error": return "Unlock failed";
            case "low_battery": return "Low battery";
            case "closing": {
                // the curtain's closed share: shown as its open share
                Object per = data instanceof java.util.Map ? ((java.util.Map<?, ?>) data).get("close_per") : null;
                if (!(per instanceof Number)) break;
                int open = 100 - ((Number) per).intValue();
                return open == 100 ? "Open" : open == 0 ? "Closed" : "Open " + open + "%";
            }
        }
        String words = name.replaceFirst("^(enable|disable|set)_", "").replace('_', ' ');
        words = words.isEmpty() ? action : Character.toUpperCase(words.charAt(0)) + words.substring(1);
        return name.startsWith("enable_") ? words + " turned on" : name.startsWith("disable_") ? words + " turned off"
                : name.startsWith("set_") ? words + " set" : words;
    }

    // ---- TLS: a key made once with the JDK's keytool, trusted through the JVM trust store ----

    private static SSLContext tls() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "cloud-standin-" + ServerConfig.getInstance().getCertificateName());
        File keys = new File(dir, "cloud.p12");
        File trust = new File(dir, "trust.p12");
        if (!keys.exists() || !trust.exists()) {
            Files.createDirectories(dir.toPath());
            keys.delete();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=" + ServerConfig.getInstance().getCertificateName(), "-validity", "3650",
                    "-ext", "SAN=ip:127.0.0.1", "-keystore", keys.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASS, "-keypass", PASS).inheritIO().start();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore ks = load(keys);
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, null);
            ts.setCertificateEntry("cloud", ks.getCertificate("cloud"));
            try (FileOutputStream out = new FileOutputStream(trust)) {
                ts.store(out, PASS.toCharArray());
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(keys), PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            ks.load(in, PASS.toCharArray());
        }
        return ks;
    }
}
