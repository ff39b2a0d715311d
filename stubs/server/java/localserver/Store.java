// Stands in for the backend's storage: the state every answer of the local server is computed from, loaded from seed.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Guarded by its own monitor: the server runs every route but the IM poll while holding it. */
final class Store {

    static final int GENDER_UNSPECIFIED = 0;
    static final int STATUS_NORMAL = 1;
    static final int STATUS_LOGGING_OFF = 4;
    static final int ONLINE = 1;
    static final int OFFLINE = 2;

    static final class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();

    /** uid to the user's profile, in the fields of the app's UserDetailBean. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> uidOfMobile = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> imSigns = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** uid to the uids it follows; a follow both ways makes friends. */
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Set<String>> blocks = new HashMap<>();
    /** uid to (target to alias). */
    final Map<String, Map<String, String>> aliases = new HashMap<>();
    final Map<String, JsonObject> wallets = new HashMap<>();
    final List<JsonObject> dynamics = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject seed = new JsonObject();
    private long nextUid;

    Store(LocalServer server) {
        this.server = server;
    }

    synchronized void load() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/localserver/seed.json")) {
            text = new String(LocalServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("localserver/seed.json is not on the classpath", e);
        }
        seed = JsonParser.parseString(text.replace("{base}", server.base())).getAsJsonObject();
        users.clear();
        uidOfMobile.clear();
        sessions.clear();
        imSigns.clear();
        sms.clear();
        follows.clear();
        blocks.clear();
        aliases.clear();
        wallets.clear();
        dynamics.clear();
        files.clear();
        nextUid = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String uid = u.get("uid").getAsString();
            uidOfMobile.put(u.remove("mobile").getAsString(), uid);
            users.put(uid, u);
            nextUid = Math.max(nextUid, Long.parseLong(uid));
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            set(follows, pair.get(0).getAsString()).add(pair.get(1).getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
            wallets.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("dynamics")) {
            dynamics.add(e.getAsJsonObject().deepCopy());
        }
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // --- users and sessions ---

    JsonObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    JsonObject requireUser(String uid) throws LocalServer.ApiError {
        JsonObject u = user(uid);
        if (u == null) {
            throw LocalServer.ApiError.bad(1004, "用户不存在");
        }
        return u;
    }

    String uidOfToken(String token) {
        synchronized (this) {
            return sessions.get(token);
        }
    }

    /** A fresh session: the token the app sends back and the sign its IM login uses. */
    void newSession(String uid) {
        sessions.values().remove(uid);
        sessions.put(newId(), uid);
        imSigns.put(uid, newId());
    }

    String tokenOf(String uid) {
        for (Map.Entry<String, String> e : sessions.entrySet()) {
            if (e.getValue().equals(uid)) {
                return e.getKey();
            }
        }
        return null;
    }

    void endSession(String uid) {
        sessions.values().remove(uid);
        imSigns.remove(uid);
    }

    String newUser(String mobile) {
        String uid = String.valueOf(++nextUid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("gender", GENDER_UNSPECIFIED);
        u.addProperty("status", STATUS_NORMAL);
        u.addProperty("created_at", now());
        u.addProperty("mobile_bind", true);
        users.put(uid, u);
        uidOfMobile.put(mobile, uid);
        return uid;
    }

    static int ageOf(long birthdaySeconds) {
        LocalDate birth = java.time.Instant.ofEpochSecond(birthdaySeconds).atZone(ZoneId.systemDefault()).toLocalDate();
        return Math.max(0, Period.between(birth, LocalDate.now()).getYears());
    }

    int gender(String uid) {
        JsonObject u = user(uid);
        return u == null || !u.has("gender") ? GENDER_UNSPECIFIED : u.get("gender").getAsInt();
    }

    String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // --- relations ---

    boolean followsUser(String uid, String target) {
        return uid != null && set(follows, uid).contains(target);
    }

    boolean friends(String a, String b) {
        return followsUser(a, b) && followsUser(b, a);
    }

    boolean blocked(String uid, String target) {
        return uid != null && set(blocks, uid).contains(target);
    }

    List<String> fansOf(String uid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    List<String> friendsOf(String uid) {
        List<String> list = new ArrayList<>();
        for (String t : set(follows, uid)) {
            if (followsUser(t, uid)) {
                list.add(t);
            }
        }
        return list;
    }

    // --- views ---

    /** The UserDetailBean JSON of uid as viewer sees it; the owner also gets the session secret. */
    JsonObject detail(String uid, String viewer) throws LocalServer.ApiError {
        JsonObject d = requireUser(uid).deepCopy();
        d.remove("photos");
        d.remove("real_name");
        d.remove("id_number");
        if (d.has("birthday")) {
            d.addProperty("age", ageOf(d.get("birthday").getAsLong()));
        }
        d.addProperty("is_liked", followsUser(viewer, uid));
        d.addProperty("is_friend", friends(viewer, uid));
        d.addProperty("dynamics_count", dynamics.stream().filter(x -> uid.equals(str(x, "uid"))).count());
        d.addProperty("online", server.im.online(uid) ? "在线" : "");
        if (uid.equals(viewer)) {
            JsonObject secret = new JsonObject();
            secret.addProperty("token", tokenOf(uid));
            secret.addProperty("sign", imSigns.get(uid));
            d.add("secret", secret);
        }
        return d;
    }

    /** A user in the short form the lists use (feeds, friends, fans). */
    JsonObject brief(String uid, String viewer) {
        JsonObject u = user(uid);
        JsonObject b = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "avatar", "gender", "location", "signature", "height",
                "profession", "income", "marriage", "hometown", "name_verified", "people_verified", "is_matchmaker",
                "matchmaker_level", "avatar_frame", "photos", "video", "live_id", "live_type"}) {
            if (u.has(key)) {
                b.add(key, u.get(key).deepCopy());
            }
        }
        if (u.has("birthday")) {
            b.addProperty("age", ageOf(u.get("birthday").getAsLong()));
        }
        boolean online = server.im.online(uid);
        b.addProperty("online_status", online ? ONLINE : OFFLINE);
        b.addProperty("online", online ? "在线" : "");
        b.addProperty("is_liked", followsUser(viewer, uid));
        b.addProperty("is_friend", friends(viewer, uid));
        return b;
    }

    // --- wallets, SMS, files ---

    JsonObject wallet(String uid) {
        return wallets.computeIfAbsent(uid, k -> {
            JsonObject w = new JsonObject();
            w.addProperty("balance", 0L);
            w.addProperty("balance_p", 0L);
            w.addProperty("frozen", 0L);
            return w;
        });
    }

    String newSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        sms.put(mobile, new Sms(code, now()));
        return code;
    }

    synchronized String smsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /** Stores bytes under a key and gives back the URL that serves them. */
    String putFile(String key, byte[] bytes) {
        files.put(key, bytes);
        return fileUrl(key);
    }

    String fileUrl(String key) {
        return server.base() + "/files/" + key;
    }
}
