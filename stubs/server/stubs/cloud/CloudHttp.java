/*
 * The server listens on loopback at the given port, or on a free port if that one is taken.
 * exchange reads the body and the query, parses the body as a JSON object (any other body leaves
 * an empty object), and records the path in calls; if store.files holds the path, it sends those
 * bytes back. Otherwise route runs while holding the store's lock. It finds the caller from
 * user_token in the body or the query, and the home from home_id. It gives CloudLock the first
 * chance at /devbiz paths, then tries the routes that need no token, and refuses the rest with 401
 * (except the two device settings routes) before the account, home, zone, scene and message cases.
 * Unmatched paths fall to kept. Every JSON answer is sent with HTTP code 200, so the outcome is
 * only in the status field, and an exception inside route becomes status 500.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud's HTTP API (part of stubs.cloud.CloudServer), on loopback. Every call is a
 * POST of a JSON body; every answer is {"status":..., "msg":..., "result":...}, read from the
 * CloudStore: accounts and captchas, homes with members, devices, zones and scenes, the user's
 * messages, feedback, app settings, releases and products. A route with no rule of its own keeps
 * the body it got and answers it back; a "get_x" route answers what its "set_x" route was last sent.
 */
public class CloudHttp {

    static final Gson GSON = new Gson();
    private final CloudStore store;
    private final HttpServer server;
    private final Random random = new Random();
    /** Routes called, in order, for the launcher's log and the tests. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    CloudHttp(CloudStore store, int port) throws IOException {
        this.store = store;
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(lo, port), 50);
        } catch (IOException busy) {
            s = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        }
        server = s;
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void close() {
        server.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = read(ex.getRequestBody());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        } catch (Exception notJson) {
            // a file upload or an empty body
        }
        calls.add(path);
        byte[] file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file != null) {
            // a file the stand-in serves (a release's package)
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Map<String, Object> answer;
        try {
            synchronized (store) {
                answer = route(path, body, query, raw);
            }
        } catch (Exception e) {
            answer = fail(500, "stand-in error: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        System.out.println("[cloud] http " + path + " -> " + answer.get("status"));
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("msg", "ok");
        m.put("result", result);
        return m;
    }

    static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject b, String key, int dflt) {
        try {
            String s = str(b, key);
            return s == null ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A phone number or an e-mail address among the values. */
    private static String accountName(String... values) {
        for (String v : values) {
            if (v != null && (v.contains("@") || v.matches("\\+?[0-9]{5,}"))) {
                return v;
            }
        }
        return null;
    }

    static Map<String, Object> userInfo(CloudStore.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.userId);
        m.put("user_token", a.token);
        m.put("autolog_password", a.autologPassword);
        m.put("name", a.name);
        m.put("phone", a.phone);
        m.put("email", a.email);
        m.put("avatar", a.avatar);
        m.put("header_perm", a.phone != null && !a.phone.isEmpty());
        m.putAll(a.extend);
        return m;
    }

    private Map<String, Object> homeInfo(CloudStore.Home h, int userId) {
        CloudStore.Account owner = store.byId(h.ownerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        m.put("name", h.name);
        m.put("image", h.image);
        m.put("desc", h.desc);
        m.put("role", h.members.get(userId));
        m.put("user_id", h.ownerId);
        m.put("family_header", owner == null ? "" : owner.name);
        m.put("phone", owner == null ? null : owner.phone);
        m.put("email", owner == null ? null : owner.email);
        return m;
    }

    private Map<String, Object> route(String path, JsonObject b, Map<String, String> query, byte[] raw) {
        String token = str(b, "user_token") != null ? str(b, "user_token") : query.get("user_token");
        CloudStore.Account me = token == null ? null : store.byToken(token);
        CloudStore.Home home = store.homes.get(num(b, "home_id", -1));
        Map<String, Object> lock = path.startsWith("/devbiz") ? CloudLock.route(store, path, b, me) : null;
        if (lock != null) return lock;
        switch (path) {
            // ---- account ----
            case "/passport/send_register_captcha/":
            case "/passport/send_resetpwd_captcha/":
            case "/account/supply_modify_contact/":
            case "/account/add_new_contact/": {
                String who = accountName(str(b, "username"), str(b, "type"), str(b, "phone"), str(b, "email"),
                        str(b, "information"), me == null ? null : me.username);
                if (who == null) {
                    return fail(400, "no phone or e-mail");
                }
                if (path.contains("register") && store.accounts.containsKey(who)) {
                    return fail(409, "already registered");
                }
                String code = String.format("%04d", random.nextInt(10000));
                String captchaToken = store.token();
                store.captchas.put(who, code);
                store.captchas.put(captchaToken, who);
                System.out.println("[cloud] captcha for " + who + ": " + code);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("captcha_token", captchaToken);
                r.put("information", who);
                r.put("send_type", who.contains("@") ? "email" : "phone");
                return ok(r);
            }
            case "/passport/verify_register_captcha/":
            case "/account/validate_ver_code/": {
                String who = store.captchas.get(str(b, "captcha_token"));
                String code = str(b, "captcha") != null ? str(b, "captcha") : str(b, "ver_code");
                if (who == null || code == null || !code.equals(store.captchas.get(who))) return fail(403, "wrong code");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("bind_token", store.token());
                return ok(r);
            }
            case "/passport/register/": {
                String who = accountName(str(b, "username"), str(b, "phone"), str(b, "email"));
                String password = str(b, "password");
                if (who == null || password == null || password.isEmpty()) {
                    return fail(400, "user name and password needed");
                }
                String code = store.captchas.get(who);
                if (code != null && !code.equals(str(b, "captcha"))) {
                    return fail(403, "wrong code");
                }
                CloudStore.Account a = store.register(who, password);
                if (a == null) {
                    return fail(409, "already registered");
                }
                return ok(userInfo(a));
            }
            case "/passport/login/": {
                CloudStore.Account a = store.check(str(b, "username"), str(b, "password"), str(b, "autolog_password"));
                return a == null ? fail(505, "wrong user name or password") : ok(userInfo(a));
            }
            case "/passport/logout/":
                return me == null ? fail(401, "not logged in") : ok(true);
            case "/passport/reset_password/": {
                String who = str(b, "username");
                CloudStore.Account a = store.accounts.get(who);
                String code = store.captchas.get(who);
                if (a == null || code == null || !code.equals(str(b, "captcha"))) {
                    return fail(403, "wrong code");
                }
                a.password = str(b, "new_password");
                a.autologPassword = store.token();
                return ok(userInfo(a));
            }
        }
        if (path.startsWith("/ota/")) {
            // App releases carry no product_id; a device's release names its product. Those newer
            // than the current version are offered, newest first, forced when one of them is; a
            // device with none newer is answered 201 (no newer version).
            List<Map<String, Object>> versions = new ArrayList<>();
            String current = str(b, "current_version");
            boolean force = false;
            for (Map<String, Object> v : store.releases) {
                if (String.valueOf(v.get("product_id")).equals(String.valueOf(str(b, "product_id")))
                        && (current == null || current.isEmpty() || compareVersions(String.valueOf(v.get("new_version")), current) > 0)) {
                    versions.add(v);
                    force |= Boolean.TRUE.equals(v.get("is_force"));
                }
            }
            versions.sort((x, y) -> compareVersions(String.valueOf(y.get("new_version")), String.valueOf(x.get("new_version"))));
            if (versions.isEmpty() && path.contains("device")) {
                return fail(201, "no newer version");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("is_force", force);
            r.put("type", str(b, "upgrade_type"));
            r.put("versions", versions);
            return ok(r);
        }
        if (path.startsWith("/product/")) {
            List<Object> list = new ArrayList<>();
            JsonElement ids = b.get("product_ids");
            for (Map.Entry<Integer, Map<String, Object>> e : store.products.entrySet()) {
                if (path.contains("get_all") || (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(e.getKey())))) {
                    list.add(e.getValue());
                }
            }
            return ok(list);
        }
        if (path.equals("/setting/get_info/")) {
            return ok(new LinkedHashMap<>(store.appSettings));
        }
        if (path.startsWith("/push/")) {
            String id = str(b, "id") != null && !str(b, "id").isEmpty() ? str(b, "id") : "app" + store.nextId();
            Map<String, Object> app = store.appUsers.computeIfAbsent(id, k -> new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                app.put(e.getKey(), str(b, e.getKey()));
            }
            if (path.contains("shield")) {
                return shield(path, b, me);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", id);
            r.put("password", app.computeIfAbsent("password", k -> store.token()));
            return ok(r);
        }
        if (path.startsWith("/collect/")) {
            return ok(true);
        }
        // Routes whose requests may send no token: the searches (60, 61, 62, 318), a user's base
        // info (324), message levels (416), a hub's scene limits (325) and the adverts
        switch (path) {
            case "/search/user/": {
                // the accounts whose phone, e-mail or name is the keyword, a page (from 1) of limit
                String key = str(b, "keyword");
                List<Object> found = new ArrayList<>();
                for (CloudStore.Account a : store.accounts.values()) {
                    if (key != null && (key.equals(a.phone) || key.equals(a.email) || key.equals(a.name))) {
                        Map<String, Object> u = new LinkedHashMap<>();
                        u.put("user_id", a.userId);
                        u.put("name", a.name);
                        u.put("email", a.email);
                        u.put("phone", a.phone);
                        u.put("avatar", a.avatar);
                        found.add(u);
                    }
                }
                int limit = num(b, "limit", 20);
                int from = Math.min(found.size(), (Math.max(1, num(b, "page", 1)) - 1) * limit);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("total", found.size());
                r.put("data", found.subList(from, Math.min(found.size(), from + limit)));
                return ok(r);
            }
            case "/user/get_base_info/": {
                // the user the request names (a scanned QR code holds the user id), without its secrets
                CloudStore.Account a = store.byId(num(b, "user_id", -1));
                if (a == null) return fail(404, "no such user");
                Map<String, Object> u = userInfo(a);
                u.remove("user_token");
                u.remove("autolog_password");
                return ok(u);
            }
            case "/home_smart/get_config/": {
                // the scene limits of the hub's product (the request names the device alone)
                for (CloudStore.Home h : store.homes.values()) {
                    for (Map<String, Object> d : h.devices) {
                        Map<String, Object> p = String.valueOf(d.get("id")).equals(str(b, "device_id"))
                                ? store.products.get((int) Double.parseDouble(String.valueOf(d.get("product_id")))) : null;
                        if (p != null && p.containsKey("scene_limit")) {
                            Map<String, Object> r = new LinkedHashMap<>();
                            for (String k : new String[]{"scene_limit", "cmd_limit", "trigger_limit"}) r.put(k, p.get(k));
                            return ok(r);
                        }
                    }
                }
                return fail(404, "no scene limits for the device");
            }
            case "/advertisement/get_recommend_ad/": {
                // the adverts of the channel asked for (or of none), at most nums of them
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> ad : store.adverts) {
                    if (list.size() < num(b, "nums", 1) && (ad.get("channel") == null || ad.get("channel").equals(str(b, "channel")))) list.add(ad);
                }
                return ok(list);
            }
            case "/home/search/":
            case "/search_home/":
            case "/home/get_base_info/":
            case "/home/get_base_info_by_device/": {
                List<Object> list = new ArrayList<>();
                String key = str(b, "keyword") != null ? str(b, "keyword") : str(b, "name");
                String dev = str(b, "device_id");
                for (CloudStore.Home h : store.homes.values()) {
                    boolean hasDev = dev != null && h.devices.stream().anyMatch(x -> dev.equals(x.get("id")));
                    if ((home != null && h == home) || hasDev || (key != null && (h.name.contains(key) || String.valueOf(h.id).equals(key)))) {
                        list.add(homeInfo(h, me == null ? -1 : me.userId));
                    }
                }
                return path.contains("get_base_info") ? (list.isEmpty() ? fail(404, "no such home") : ok(list.get(0))) : ok(list);
            }
            case "/home_manage/get_msg_level/": {
                // the homes named (home_ids, with no token), else the user's homes
                List<CloudStore.Home> homes = new ArrayList<>();
                if (b.get("home_ids") != null && b.get("home_ids").isJsonArray()) {
                    for (JsonElement id : b.getAsJsonArray("home_ids")) if (store.homes.get(id.getAsInt()) != null) homes.add(store.homes.get(id.getAsInt()));
                } else if (me != null) {
                    homes = store.homesOf(me.userId);
                }
                List<Object> list = new ArrayList<>();
                for (CloudStore.Home h : homes) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("home_id", h.id);
                    m.put("home_name", h.name);
                    m.put("msg_alert_level", h.settings.getOrDefault("msg_alert_level", 0));
                    list.add(m);
                }
                return ok(list);
            }
        }
        // a device's own settings are keyed by the device: the app sends them without a token
        if (me == null && !path.equals("/device/set_info/") && !path.equals("/device/get_info/")) {
            return fail(401, "user_token is not valid");
        }
        switch (path) {
            case "/account/get_user_info/":
                return ok(userInfo(me));
            case "/account/modify_info/":
            case "/account/improve/": {
                for (String k : new String[]{"name", "avatar"}) {
                    if (str(b, k) != null) {
                        if (k.equals("name")) me.name = str(b, k); else me.avatar = str(b, k);
                    }
                }
                return ok(userInfo(me));
            }
            case "/account/modify_password/": {
                if (!me.password.equals(str(b, "password"))) {
                    return fail(505, "wrong password");
                }
                me.password = str(b, "new_password");
                me.autologPassword = store.token();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("autolog_password", me.autologPassword);
                return ok(r);
            }
            case "/account/validate_bind_success/": {
                String who = store.captchas.get(str(b, "captcha_token"));
                if (who == null || !String.valueOf(store.captchas.get(who)).equals(str(b, "ver_code"))) {
                    return fail(403, "wrong code");
                }
                if (who.contains("@")) me.email = who; else me.phone = who;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("phone", me.phone);
                r.put("email", me.email);
                return ok(r);
            }
            case "/user/set_extend_info/":
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().equals("user_token")) {
                        me.extend.put(e.getKey(), str(b, e.getKey()));
                    }
                }
                return ok(true);
            case "/user/get_extend_info/":
                return ok(new LinkedHashMap<>(me.extend));
            // ---- homes ----
            case "/home/create/": {
                CloudStore.Home h = store.createHome(me, str(b, "name") == null ? me.name + "'s home" : str(b, "name"));
                if (str(b, "image") != null) h.image = str(b, "image");
                if (str(b, "desc") != null) h.desc = str(b, "desc");
                return ok(homeInfo(h, me.userId));
            }
            case "/home/get_homes_by_user/": {
                List<Object> list = new ArrayList<>();
                for (CloudStore.Home h : store.homesOf(me.userId)) {
                    list.add(homeInfo(h, me.userId));
                }
                return ok(list);
            }
            case "/home_manage/join_apply/": {
                if (home == null) return fail(404, "no such home");
                if (home.blacklist.contains(me.userId)) return fail(403, "blocked");
                Map<String, Object> apply = new LinkedHashMap<>();
                apply.put("id", store.nextId());
                apply.put("home_id", home.id);
                apply.put("user_id", me.userId);
                apply.put("username", me.name);
                apply.put("avatar", me.avatar);
                apply.put("phone", me.phone);
                apply.put("email", me.email);
                apply.put("name", home.name);
                apply.put("image", home.image);
                apply.put("family_header", homeInfo(home, -1).get("family_header"));
                apply.put("status", "new");
                apply.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                home.applies.add(apply);
                return ok(apply);
            }
            case "/home_manage/get_home_applys/":
                return home == null ? fail(404, "no such home") : ok(new ArrayList<>(home.applies));
            case "/home_manage/get_user_applys/": {
                List<Object> list = new ArrayList<>();
                for (CloudStore.Home h : store.homes.values()) {
                    for (Map<String, Object> a : h.applies) {
                        if (Integer.valueOf(me.userId).equals(a.get("user_id"))) list.add(a);
                    }
                }
                return ok(list);
            }
            case "/home_manage/audit_apply/":
            case "/home_manage/cancel_join_apply/": {
                if (home == null) return fail(404, "no such home");
                int applyUser = num(b, "user_id", num(b, "apply_user_id", me.userId));
                boolean accept = path.contains("audit") && "approve".equals(str(b, "action"));
                for (Iterator<Map<String, Object>> it = home.applies.iterator(); it.hasNext(); ) {
                    Map<String, Object> a = it.next();
                    if (Integer.valueOf(applyUser).equals(a.get("user_id"))) {
                        if (path.contains("audit")) a.put("status", str(b, "action")); else it.remove();
                    }
                }
                if (accept) home.members.put(applyUser, "family_member");
                return ok(true);
            }
            case "/home_manage/invite_member/": {
                if (home == null) return fail(404, "no such home");
                CloudStore.Account who = store.accounts.get(accountName(str(b, "username"), str(b, "phone"), str(b, "email")));
                if (who == null) who = store.byId(num(b, "user_id", -1));
                if (who == null) return fail(404, "no such user");
                home.members.put(who.userId, "family_member");
                // the stand-in admits the invited user at once; the invite is kept as approved
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("invite_id", store.nextId());
                invite.put("id", invite.get("invite_id"));
                invite.put("home_id", home.id);
                invite.put("name", home.name);
                invite.put("image", home.image);
                invite.put("user_id", who.userId);
                invite.put("user_name", who.name);
                invite.put("phone", who.phone);
                invite.put("avatar", who.avatar);
                invite.put("status", "approve");
                invite.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                home.invites.add(invite);
                return ok(true);
            }
            case "/home_manage/get_invites/":
                return home == null ? fail(404, "no such home") : ok(new ArrayList<>(home.invites));
            case "/home_manage/get_user_invites/": {
                List<Object> list = new ArrayList<>();
                for (CloudStore.Home h : store.homes.values()) {
                    for (Map<String, Object> i : h.invites) {
                        if (Integer.valueOf(me.userId).equals(i.get("user_id"))) list.add(i);
                    }
                }
                return ok(list);
            }
            case "/home_manage/audit_invite/":
            case "/home_manage/cancel_invite/": {
                if (home == null) return fail(404, "no such home");
                for (Iterator<Map<String, Object>> it = home.invites.iterator(); it.hasNext(); ) {
                    Map<String, Object> i = it.next();
                    if (path.contains("cancel") && i.get("invite_id").equals(num(b, "invite_id", -1))) it.remove();
                    if (path.contains("audit") && i.get("user_id").equals(me.userId)) i.put("status", str(b, "action"));
                }
                if (path.contains("audit") && "approve".equals(str(b, "action"))) home.members.put(me.userId, "family_member");
                return ok(true);
            }
            case "/home/get_members/":
            case "/home/get_blacklist/": {
                if (home == null) return fail(404, "no such home");
                List<Object> list = new ArrayList<>();
                List<Integer> ids = path.contains("black") ? home.blacklist : new ArrayList<>(home.members.keySet());
                for (Integer id : ids) {
                    CloudStore.Account a = store.byId(id);
                    if (a == null) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_id", a.userId);
                    m.put("name", a.name);
                    m.put("avatar", a.avatar);
                    m.put("role", home.members.get(id));
                    m.put("phone", a.phone);
                    m.put("email", a.email);
                    m.put("header_perm", a.phone != null && !a.phone.isEmpty());
                    list.add(m);
                }
                return ok(list);
            }
            case "/home/delete_user/":
            case "/home/add_black_user/":
            case "/home/delete_black_user/":
            case "/home/grant_home_perm/":
            case "/home/exit_home/": {
                if (home == null) return fail(404, "no such home");
                int other = num(b, "del_user_id", num(b, "user_id", num(b, "black_user_id", num(b, "grant_user_id", me.userId))));
                if (path.contains("exit")) other = me.userId;
                if (path.contains("grant")) {
                    home.members.put(home.ownerId, "family_member");
                    home.members.put(other, "family_head");
                    home.ownerId = other;
                } else if (path.contains("delete_black")) {
                    home.blacklist.remove(Integer.valueOf(other));
                } else {
                    home.members.remove(other);
                    if (path.contains("add_black") && !home.blacklist.contains(other)) home.blacklist.add(other);
                }
                return ok(true);
            }
            case "/home/set_info/":
                if (home == null) return fail(404, "no such home");
                if (str(b, "name") != null) home.name = str(b, "name");
                if (str(b, "image") != null) home.image = str(b, "image");
                if (str(b, "desc") != null) home.desc = str(b, "desc");
                return ok(homeInfo(home, me.userId));
            case "/home/get_info/":
                return home == null ? fail(404, "no such home") : ok(homeInfo(home, me.userId));
            case "/home/delete_home/":
                if (home == null || home.ownerId != me.userId) return fail(403, "not the home's header");
                store.homes.remove(home.id);
                return ok(true);
            case "/home/bind_device/": {
                if (home == null) return fail(404, "no such home");
                String id = str(b, "device_id");
                Map<String, Object> d = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().equals("user_token")) d.put(e.getKey(), str(b, e.getKey()));
                }
                d.put("id", id);
                home.devices.removeIf(x -> id != null && id.equals(x.get("id")));
                home.devices.add(d);
                return ok(true);
            }
            case "/home/unbind_device/":
            case "/home/unbind_center_device/":
            case "/user/unbind_device/": {
                String id = str(b, "device_id");
                for (CloudStore.Home h : store.homesOf(me.userId)) {
                    h.devices.removeIf(x -> id != null && id.equals(x.get("id")));
                }
                return ok(true);
            }
            case "/home/get_bind_devices/":
            case "/user/get_bind_devices/": {
                List<Object> list = new ArrayList<>();
                for (CloudStore.Home h : home != null ? java.util.Collections.singletonList(home) : store.homesOf(me.userId)) {
                    list.addAll(h.devices);
                }
                return ok(list);
            }
            case "/device/set_info/":
            case "/device/get_info/": {
                // a device's own settings: set_info adds to them and answers the name, get_info answers them
                String id = str(b, "device_id");
                JsonObject info = store.deviceInfo.computeIfAbsent(String.valueOf(id), k -> new JsonObject());
                info.addProperty("device_id", id);
                if (path.contains("get_")) return ok(info);
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().equals("user_token")) info.add(e.getKey(), e.getValue());
                }
                return ok(str(info, "name"));
            }
            case "/device/set_protected_info_by_user/":
            case "/device/get_protected_info_by_user/": {
                // a device's protected settings (a curtain's type): set adds to them, get answers them
                JsonObject info = store.deviceProtected.computeIfAbsent(String.valueOf(str(b, "device_id")), k -> new JsonObject());
                if (path.contains("get_")) return ok(info);
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getKey().equals("user_token") && !e.getKey().equals("device_id")) info.add(e.getKey(), e.getValue());
                }
                return ok(true);
            }
            case "/device/get_device_log_by_user/": {
                // the events of the devices named (one id or a list) in the user's homes, newest
                // first; as the device log asks: "new" pages go back from time_point (pull up),
                // "old" brings the events after it (pull down); the "/serv/log_clt_kv"
                // query asks for a sensor's readings (data with "temp" or "humi")
                List<String> devs = new ArrayList<>();
                JsonElement ids = b.get("device_id");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) devs.add(id.getAsString());
                } else if (ids != null) {
                    devs.add(ids.getAsString());
                }
                List<Object> homes = new ArrayList<>();
                for (CloudStore.Home h : store.homesOf(me.userId)) homes.add(h.id);
                boolean readings = "/serv/log_clt_kv".equals(str(b, "action"));
                String point = str(b, "time_point");
                int limit = num(b, "limit", 0) > 0 ? num(b, "limit", 0) : 20;
                List<Object> logs = new ArrayList<>();
                for (int i = store.deviceEvents.size() - 1; i >= 0 && logs.size() < limit; i--) {
                    Map<String, Object> e = store.deviceEvents.get(i);
                    String ctime = String.valueOf(e.get("ctime"));
                    Object data = e.get("data");
                    if (devs.contains(String.valueOf(e.get("device_id"))) && homes.contains(e.get("home_id"))
                            && (point == null || ("old".equals(str(b, "compare")) ? ctime.compareTo(point) > 0 : ctime.compareTo(point) < 0))
                            && (!readings || (data instanceof Map && (((Map<?, ?>) data).containsKey("temp") || ((Map<?, ?>) data).containsKey("humi"))))) {
                        logs.add(e);
                    }
                }
                return ok(logs);
            }
            case "/home_eventcenter/get_list_by_user/": {
                // the home's device events in the zone asked (location; 0, the root, is every
                // zone), newest first, at most limit
                if (home == null) return fail(404, "no such home");
                int location = num(b, "location", 0);
                int limit = num(b, "limit", 0) > 0 ? num(b, "limit", 0) : 20;
                List<Object> list = new ArrayList<>();
                for (int i = store.deviceEvents.size() - 1; i >= 0 && list.size() < limit; i--) {
                    Map<String, Object> e = store.deviceEvents.get(i);
                    if (Integer.valueOf(home.id).equals(e.get("home_id"))
                            && (location == 0 || String.valueOf(location).equals(String.valueOf(e.get("location"))))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", e.get("id"));
                        m.put("location", e.get("location"));
                        m.put("title", e.get("name"));
                        m.put("text", e.get("msg"));
                        m.put("ctime", e.get("ctime"));
                        list.add(m);
                    }
                }
                return ok(list);
            }
            case "/home/set_status/":
            case "/home/get_status/": {
                // the home's work mode (at home, away, asleep)
                if (home == null) return fail(404, "no such home");
                if (path.contains("set_")) {
                    home.settings.put("status", num(b, "status", 0));
                    return ok(true);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("status", home.settings.getOrDefault("status", 0));
                return ok(r);
            }
            // ---- zones ----
            case "/home/get_zone_list/":
                return home == null ? fail(404, "no such home") : ok(new ArrayList<>(home.zones));
            case "/home/create_zone/": {
                if (home == null) return fail(404, "no such home");
                Map<String, Object> z = new LinkedHashMap<>();
                int id = store.nextId();
                z.put("zone_id", id);
                z.put("id", id);
                z.put("zone_name", str(b, "zone_name"));
                z.put("name", str(b, "zone_name"));
                z.put("sort", home.zones.size());
                home.zones.add(z);
                return ok(z);
            }
            case "/home/update_zone/":
            case "/home/del_zone/": {
                if (home == null) return fail(404, "no such home");
                int id = num(b, "zone_id", -1);
                for (Iterator<Map<String, Object>> it = home.zones.iterator(); it.hasNext(); ) {
                    Map<String, Object> z = it.next();
                    if (Integer.valueOf(id).equals(z.get("zone_id"))) {
                        if (path.contains("del")) {
                            it.remove();
                        } else {
                            z.put("zone_name", str(b, "zone_name"));
                            z.put("name", str(b, "zone_name"));
                        }
                        return ok(true);
                    }
                }
                return fail(404, "no such zone");
            }
            case "/device/batch_set_location/":
            case "/aggregator/set_zone/": {
                // each device named goes to its zone (request 407 names no home)
                JsonElement list = b.get(path.contains("batch") ? "data" : "devices");
                for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new com.google.gson.JsonArray()) {
                    JsonObject set = e.getAsJsonObject();
                    for (CloudStore.Home h : store.homesOf(me.userId)) {
                        for (Map<String, Object> d : h.devices) {
                            if (String.valueOf(d.get("id")).equals(str(set, "device_id"))) {
                                d.put("zone_id", num(set, "zone_id", 0));
                                for (Map<String, Object> z : h.zones) {
                                    if (Integer.valueOf(num(set, "zone_id", 0)).equals(z.get("zone_id"))) d.put("zone_name", z.get("zone_name"));
                                }
                            }
                        }
                    }
                }
                return ok(true);
            }
            case "/home_manage/set_msg_level/":
                if (home == null) return fail(404, "no such home");
                home.settings.put("msg_alert_level", num(b, "msg_alert_level", 0));
                return ok(true);
            // ---- scenes ----
            case "/home_smart/set_scene/":
                if (home == null) return fail(404, "no such home");
                home.sceneVersion++;
                Map<String, Object> doc = new LinkedHashMap<>();
                doc.put("scenes", GSON.fromJson(b.get("scenes"), Object.class));
                doc.put("mutex_data", sceneConflicts(b.get("scenes")));
                doc.put("version", String.valueOf(home.sceneVersion));
                home.scenes = doc;
                Map<String, Object> saved = sceneVersion(home);
                saved.put("mutex_data", doc.get("mutex_data"));
                return ok(saved);
            case "/home_smart/get_scene/":
                return home == null ? fail(404, "no such home") : ok(home.scenes);
            case "/home_smart/get_scene_version/":
                return home == null ? fail(404, "no such home") : ok(sceneVersion(home));
            case "/home_smart/get_scene_logs/": {
                // newest first; scene_id 0 is every scene; as the scene log asks: "new" pages go back
                // from time_point (pull up), "old" brings the runs after it (pull down)
                if (home == null) return fail(404, "no such home");
                int sceneId = num(b, "scene_id", 0);
                String point = str(b, "time_point");
                int limit = num(b, "limit", 0) > 0 ? num(b, "limit", 0) : 20;
                List<Object> logs = new ArrayList<>();
                for (int i = home.sceneLogs.size() - 1; i >= 0 && logs.size() < limit; i--) {
                    Map<String, Object> log = home.sceneLogs.get(i);
                    String ctime = String.valueOf(log.get("ctime"));
                    if ((sceneId == 0 || sceneId == ((Number) log.get("scene_id")).intValue())
                            && (point == null || ("old".equals(str(b, "compare")) ? ctime.compareTo(point) > 0 : ctime.compareTo(point) < 0))) {
                        logs.add(log);
                    }
                }
                return ok(logs);
            }
            // ---- messages and feedback ----
            case "/user/message_list/": {
                List<Map<String, Object>> all = store.userMessages.getOrDefault(me.userId, new ArrayList<>());
                int id = num(b, "id", 0);
                int limit = num(b, "limit", 20);
                boolean newer = !"old".equals(str(b, "compare"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : all) {
                    int mid = (Integer) m.get("id");
                    if ((newer ? mid > id : (id <= 0 || mid < id)) && list.size() < limit) list.add(m);
                }
                return ok(list);
            }
            case "/user/read_message_feedback/":
            case "/user/batch_read_feedback/": {
                // the messages named: message_id (request 42) or message_ids (request 315)
                JsonElement ids = b.has("message_ids") ? b.get("message_ids") : b.get("message_id");
                for (Map<String, Object> m : store.userMessages.getOrDefault(me.userId, new ArrayList<>())) {
                    if (ids != null && (ids.isJsonArray() ? ids.getAsJsonArray().contains(new com.google.gson.JsonPrimitive((Integer) m.get("id")))
                            : ids.getAsInt() == (Integer) m.get("id"))) m.put("status", "readed");
                }
                return ok(true);
            }
            case "/customer/online_feedback/": {
                String fid = str(b, "feedback_id") == null ? String.valueOf(me.userId) : str(b, "feedback_id");
                List<Map<String, Object>> conv = store.feedback.computeIfAbsent(fid, k -> new ArrayList<>());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("feedback_id", fid);
                m.put("message_id", conv.size() + 1);
                m.put("content_type", str(b, "content_type"));
                m.put("content", str(b, "content"));
                m.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                m.put("reply_user", me.name);
                m.put("type", "question");
                conv.add(m);
                return ok(m);
            }
            case "/customer/get_online_feedback_message/": {
                List<Object> list = new ArrayList<>();
                int after = num(b, "message_id", 0);
                for (Map<String, Object> m : store.feedback.getOrDefault(str(b, "feedback_id"), new ArrayList<>())) {
                    if ((Integer) m.get("message_id") > after) list.add(m);
                }
                return ok(list);
            }
            default:
                return kept(path, raw);
        }
    }

    private Map<String, Object> shield(String path, JsonObject b, CloudStore.Account me) {
        if (me == null) return fail(401, "user_token is not valid");
        @SuppressWarnings("unchecked")
        List<String> ids = (List<String>) me.extend.computeIfAbsent("shield_devices", k -> new ArrayList<String>());
        String dev = str(b, "device_id");
        if (path.contains("add") && dev != null && !ids.contains(dev)) ids.add(dev);
        if (path.contains("del")) ids.remove(dev);
        return ok(new ArrayList<>(ids));
    }

    /** Compares dotted versions part by part as numbers ("1.50.02.0001" is after "1.50.01.0003"). */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            try {
                int c = Long.compare(i < pa.length ? Long.parseLong(pa[i]) : 0, i < pb.length ? Long.parseLong(pb[i]) : 0);
                if (c != 0) return c;
            } catch (NumberFormatException notNumber) {
                int c = (i < pa.length ? pa[i] : "").compareTo(i < pb.length ? pb[i] : "");
                if (c != 0) return c;
            }
        }
        return 0;
    }

    /**
     * The conflicts of a home's scenes, as the app reads them ("mutex_data"): under "3" each pair
     * of enabled scenes with operations that drive the same device (and channel) to opposite
     * actions (turn_on / turn_off, open / close).
     */
    private static Map<String, Object> sceneConflicts(JsonElement scenes) {
        List<JsonObject> enabled = new ArrayList<>();
        for (JsonElement e : scenes != null && scenes.isJsonArray() ? scenes.getAsJsonArray() : new com.google.gson.JsonArray()) {
            if (num(e.getAsJsonObject(), "enable", 1) == 1) enabled.add(e.getAsJsonObject());
        }
        List<Object> pairs = new ArrayList<>();
        for (int i = 0; i < enabled.size(); i++) {
            for (int j = i + 1; j < enabled.size(); j++) {
                if (drivesAgainst(enabled.get(i), enabled.get(j))) {
                    pairs.add(java.util.Arrays.asList(num(enabled.get(i), "id", 0), num(enabled.get(j), "id", 0)));
                }
            }
        }
        Map<String, Object> mutex = new LinkedHashMap<>();
        mutex.put("3", pairs);
        return mutex;
    }

    /** Whether an operation of one scene and one of the other drive a device (and channel) to opposite actions. */
    private static boolean drivesAgainst(JsonObject a, JsonObject b) {
        for (JsonElement x : a.has("cmds") ? a.getAsJsonArray("cmds") : new com.google.gson.JsonArray()) {
            for (JsonElement y : b.has("cmds") ? b.getAsJsonArray("cmds") : new com.google.gson.JsonArray()) {
                String u = String.valueOf(str(x.getAsJsonObject(), "action")), v = String.valueOf(str(y.getAsJsonObject(), "action"));
                boolean opposite = !u.equals(v) && (u.replace("_on", "_off").equals(v) || v.replace("_on", "_off").equals(u)
                        || u.replace("open", "close").equals(v) || v.replace("open", "close").equals(u));
                List<String> cu = channels(x.getAsJsonObject()), cv = channels(y.getAsJsonObject());
                if (opposite && String.valueOf(str(x.getAsJsonObject(), "dev_id")).equals(str(y.getAsJsonObject(), "dev_id"))
                        && (cu.isEmpty() && cv.isEmpty() || cu.removeAll(cv))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The channels an operation names in its payload ({"channels":["ch1",...]}, "ch1" or "1"), none for a whole device. */
    private static List<String> channels(JsonObject cmd) {
        List<String> list = new ArrayList<>();
        try {
            JsonElement channels = JsonParser.parseString(String.valueOf(str(cmd, "payload"))).getAsJsonObject().get("channels");
            for (JsonElement c : channels != null && channels.isJsonArray() ? channels.getAsJsonArray() : new com.google.gson.JsonArray()) {
                list.add(c.getAsString().replaceFirst("^ch", ""));
            }
        } catch (RuntimeException noPayload) {
            // no payload, or not an object: the operation names no channel
        }
        return list;
    }

    private static Map<String, Object> sceneVersion(CloudStore.Home h) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("home_id", h.id);
        r.put("version", h.sceneVersion);
        return r;
    }

    /** A route with no rule: a "get_x" answers what "set_x" got last, anything else is kept and echoed. */
    private Map<String, Object> kept(String path, byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8);
        String setter = path.replace("/get_", "/set_");
        if (!setter.equals(path) && store.lastBodies.containsKey(setter)) {
            return ok(GSON.fromJson(store.lastBodies.get(setter), Object.class));
        }
        store.lastBodies.put(path, text.isEmpty() ? "{}" : text);
        try {
            return ok(GSON.fromJson(store.lastBodies.get(path), Object.class));
        } catch (Exception notJson) {
            return ok(true);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                try {
                    if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        return m;
    }
}
