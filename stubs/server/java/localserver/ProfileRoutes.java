// Stands in for the backend's profile family: simple info and states of users, the mini card, the next-profile list, blocking, reports, feedback, and a host's manage actions in a room.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileRoutes {

    static final int STATUS_BANNED = 2;
    static final int STATUS_DELETED = 5;
    static final int ERR_NO_REASON = 1301;
    static final int ERR_NOT_HOST = 1302;

    private final LocalServer server;
    private final Store st;
    /** uid to (blocked uid to the time it was blocked, in seconds). */
    private final Map<String, Map<String, Long>> blockedAt = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    /** live_id to the muted uids, and to the uids kicked out. */
    private final Map<String, Set<String>> silenced = new HashMap<>();
    private final Map<String, Set<String>> kicked = new HashMap<>();
    private JsonObject seed;

    private ProfileRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        ProfileRoutes r = new ProfileRoutes(s);
        r.on("/xitang/v1/account/simple_info", c -> {
            JsonObject u = r.st.requireUser(c.need("identity"));
            JsonObject out = new JsonObject();
            out.addProperty("uid", r.st.str(u, "uid"));
            out.add("status", u.get("status"));
            out.addProperty("first_relation", !r.st.followsUser(c.optUid(), r.st.str(u, "uid")));
            return out;
        });
        r.on("/xitang/v1/account/states", c -> r.states(c));
        r.on("/xitang/v1/account/mini_card", c -> r.miniCard(c.need("uid"), c.str("live_id"), c.optUid()));
        // The other users of the same gender as the one shown, in uid order: the list to swipe through.
        r.on("/xitang/v1/feeds/sliding_li", c -> {
            String me = c.uid();
            String shown = c.need("uid");
            JsonArray uids = new JsonArray();
            for (String uid : r.st.users.keySet()) {
                if (!uid.equals(me) && r.st.gender(uid) == r.st.gender(shown) && r.status(uid) == Store.STATUS_NORMAL) {
                    uids.add(uid);
                }
            }
            JsonObject out = new JsonObject();
            out.add("uids", uids);
            return out;
        });
        r.on("/xitang/v1/block", c -> {
            String me = c.uid();
            String target = r.st.requireUser(c.need("target")).get("uid").getAsString();
            Store.set(r.st.blocks, me).add(target);
            r.blockedAt.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(target, r.st.now());
            return new JsonObject();
        });
        r.on("/xitang/v1/block/cancel", c -> {
            String me = c.uid();
            Store.set(r.st.blocks, me).remove(c.need("target"));
            r.blockedAt.computeIfAbsent(me, k -> new LinkedHashMap<>()).remove(c.str("target"));
            return new JsonObject();
        });
        r.on("/xitang/v1/block/is_blocked", c -> {
            String me = c.uid();
            JsonObject state = new JsonObject();
            JsonElement ids = c.body.get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    state.addProperty(id.getAsString(), r.st.blocked(me, id.getAsString()));
                }
            }
            JsonObject out = new JsonObject();
            out.add("state", state);
            return out;
        });
        r.on("/xitang/v1/block/list", c -> r.blockList(c.uid(), c.intArg("offset", 0), c.intArg("count", 30)));
        r.on("/xitang/v1/report/violation", c -> {
            String me = c.uid();
            String reason = c.str("reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw LocalServer.ApiError.bad(ERR_NO_REASON, "请选择举报原因");
            }
            JsonObject report = c.body.deepCopy();
            report.addProperty("reporter", me);
            r.reports.add(report);
            return new JsonObject();
        });
        r.on("/xitang/v1/feedback/suggest", c -> {
            JsonObject feedback = c.body.deepCopy();
            feedback.addProperty("uid", c.uid());
            r.feedbacks.add(feedback);
            return new JsonObject();
        });
        r.on("/xitang/v1/live/kick", c -> r.manage(c, r.kicked, true));
        r.on("/xitang/v1/live/silence", c -> r.manage(c, r.silenced, true));
        r.on("/xitang/v1/live/cancel_silence", c -> r.manage(c, r.silenced, false));
        // The server's own paths, not ones the app calls: what reached it, and an account's ban or deletion.
        r.on("/test/reports", c -> r.list(r.reports));
        r.on("/test/feedbacks", c -> r.list(r.feedbacks));
        r.on("/test/kicked", c -> {
            JsonObject out = new JsonObject();
            out.add("data", new com.google.gson.Gson().toJsonTree(r.kicked.getOrDefault(c.need("live_id"), new HashSet<>())));
            return out;
        });
        r.on("/test/user_status", c -> {
            r.st.requireUser(c.need("uid")).addProperty("status", c.intArg("status", Store.STATUS_NORMAL));
            return new JsonObject();
        });
    }

    /** Every route starts from a clean slate once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            if (seed != st.seed) {
                seed = st.seed;
                blockedAt.clear();
                reports.clear();
                feedbacks.clear();
                silenced.clear();
                kicked.clear();
            }
            return route.handle(c);
        });
    }

    private int status(String uid) {
        JsonObject u = st.user(uid);
        return u != null && u.has("status") ? u.get("status").getAsInt() : Store.STATUS_NORMAL;
    }

    private JsonObject list(List<JsonObject> items) {
        JsonArray data = new JsonArray();
        items.forEach(data::add);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /**
     * The relation of the signed-in user to each asked uid (all of the user's friends when none is asked), under
     * the user's alias for it where one is set.
     */
    private JsonObject states(LocalServer.Call c) throws LocalServer.ApiError {
        String me = c.uid();
        List<String> uids = new ArrayList<>();
        JsonElement asked = c.body.get("identities");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(e -> uids.add(e.getAsString()));
        } else if (c.str("identities") != null) {
            for (String uid : c.str("identities").split(",")) {
                uids.add(uid.trim());
            }
        } else {
            uids.addAll(st.friendsOf(me));
        }
        JsonArray states = new JsonArray();
        for (String uid : uids) {
            JsonObject u = st.user(uid);
            if (u == null) {
                continue;
            }
            JsonObject s = new JsonObject();
            for (String key : new String[]{"uid", "nickname", "avatar", "gender", "live_id", "live_type"}) {
                if (u.has(key)) {
                    s.add(key, u.get(key).deepCopy());
                }
            }
            String alias = st.aliases.getOrDefault(me, Map.of()).get(uid);
            if (alias != null) {
                s.addProperty("nickname", alias);
            }
            boolean online = server.im.online(uid);
            s.addProperty("online", online ? "在线" : "");
            s.addProperty("online_status", online ? Store.ONLINE : Store.OFFLINE);
            JsonObject friendship = new JsonObject();
            friendship.addProperty("is_friend", st.friends(me, uid));
            s.add("friendship", friendship);
            s.addProperty("is_blocked", st.blocked(me, uid));
            s.addProperty("is_blocked_passive", st.blocked(uid, me));
            s.addProperty("is_liked_active", st.followsUser(me, uid));
            s.addProperty("is_liked_passive", st.followsUser(uid, me));
            states.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("states", states);
        return out;
    }

    private JsonObject miniCard(String uid, String liveId, String viewer) throws LocalServer.ApiError {
        JsonObject d = st.detail(uid, viewer);
        d.remove("secret");
        d.addProperty("online_status", server.im.online(uid) ? Store.ONLINE : Store.OFFLINE);
        d.addProperty("is_silence", liveId != null && silenced.getOrDefault(liveId, new HashSet<>()).contains(uid));
        return d;
    }

    private JsonObject blockList(String me, int offset, int count) {
        List<Map.Entry<String, Long>> all = new ArrayList<>(blockedAt.getOrDefault(me, new LinkedHashMap<>()).entrySet());
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) {
            String uid = all.get(i).getKey();
            JsonObject u = st.user(uid);
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid);
            item.add("nickname", u.get("nickname"));
            item.add("avatar", u.get("avatar"));
            item.add("gender", u.get("gender"));
            item.addProperty("timestamp", all.get(i).getValue());
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("next", String.valueOf(offset + data.size()));
        out.addProperty("more", offset + data.size() < all.size());
        return out;
    }

    /** Only the room's host (the user whose live_id it is) may mute, unmute or kick out. */
    private JsonObject manage(LocalServer.Call c, Map<String, Set<String>> set, boolean add) throws LocalServer.ApiError {
        String me = c.uid();
        String liveId = c.need("live_id");
        if (!liveId.equals(st.str(st.requireUser(me), "live_id"))) {
            throw LocalServer.ApiError.bad(ERR_NOT_HOST, "只有主持人可以操作");
        }
        String target = st.requireUser(c.need("user_id")).get("uid").getAsString();
        Set<String> users = set.computeIfAbsent(liveId, k -> new HashSet<>());
        if (add) {
            users.add(target);
        } else {
            users.remove(target);
        }
        return new JsonObject();
    }
}
