// Stands in for the backend's message family (/platform/v1/message/*, sweet friends): aliases, recommended users, the chat's user card, picture checks, card-view tracking, intimacy, blind-date history, and notices the server sends as its system accounts.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {

    static final int ERR_PIC_NOT_FOUND = 1401;
    static final int ERR_ALIAS_TOO_LONG = 1402;
    static final int MAX_ALIAS = 12;
    static final int MAX_RECOMMEND = 20;
    /** Intimacy a coin of gifts adds. */
    static final float SWEET_PER_COIN = 0.1f;

    private final LocalServer server;
    private final Store st;
    private final JsonObject data;
    /** "a|b" (uids in order) to their intimacy. */
    private final Map<String, Float> sweets = new HashMap<>();
    /** target to the card views it got: {uid, sub_type, time}. */
    private final Map<String, List<JsonObject>> tracks = new HashMap<>();
    private JsonObject seed;

    private MessageRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
        try (InputStream in = MessageRoutes.class.getResourceAsStream("/localserver/messages.json")) {
            data = JsonParser.parseString(new String(LocalServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("localserver/messages.json is not on the classpath", e);
        }
    }

    static void register(LocalServer s) {
        MessageRoutes r = new MessageRoutes(s);
        s.messages = r;
        r.on("/platform/v1/message/user_alias", c -> {
            String uid = c.uid();
            String target = c.need("uid");
            JsonObject user = r.st.requireUser(target);
            if ("POST".equals(c.method)) {
                String alias = c.str("alias") == null ? "" : c.str("alias").trim();
                if (alias.length() > MAX_ALIAS) {
                    throw LocalServer.ApiError.bad(ERR_ALIAS_TOO_LONG, "备注最多" + MAX_ALIAS + "个字");
                }
                Map<String, String> mine = r.st.aliases.computeIfAbsent(uid, k -> new HashMap<>());
                if (alias.isEmpty()) {
                    mine.remove(target);
                } else {
                    mine.put(target, alias);
                }
                return new JsonObject();
            }
            JsonObject out = new JsonObject();
            out.addProperty("nickname", r.st.str(user, "nickname"));
            out.addProperty("alias", r.st.aliases.getOrDefault(uid, new HashMap<>()).getOrDefault(target, ""));
            return out;
        });
        // The profile card shown at the top of a chat: the user's detail and photos.
        r.on("/platform/v1/message/data_card", c -> {
            String target = c.need("identity");
            JsonObject info = r.st.detail(target, c.uid());
            JsonObject out = new JsonObject();
            out.add("info", info);
            JsonObject u = r.st.user(target);
            out.add("photos", u.has("photos") ? u.get("photos").deepCopy() : new JsonArray());
            out.addProperty("topics", "");
            return out;
        });
        // The pay-guide notice is for chats this server charges for; it charges for none.
        r.on("/platform/v1/message/guide_msg", c -> {
            c.uid();
            r.st.requireUser(c.need("target"));
            return new JsonObject();
        });
        // The users recommended to the caller in a room's half-screen messages: sixin once the two have chatted.
        r.on("/platform/v1/message/recommend_user", c -> {
            String uid = c.uid();
            JsonArray users = new JsonArray();
            for (String target : recommended(r.server, uid)) {
                JsonObject u = r.st.brief(target, uid);
                u.addProperty("sixin", r.server.im.history(uid, target, null, 1, 0).size() > 0);
                users.add(u);
            }
            JsonObject out = new JsonObject();
            out.add("user", users);
            out.addProperty("text", users.size() == 0 ? "" : "有" + users.size() + "位用户在等你打招呼");
            return out;
        });
        // A chat picture must be one uploaded here (through the COS path) before it is sent.
        r.on("/platform/v1/message/pre", c -> {
            c.uid();
            r.st.requireUser(c.need("target"));
            JsonObject image = c.body.has("image") ? c.body.getAsJsonObject("image") : new JsonObject();
            String origin = r.st.str(image, "origin");
            String prefix = r.server.base() + "/files/";
            if (origin == null || !origin.startsWith(prefix) || !r.st.files.containsKey(origin.substring(prefix.length()))) {
                throw LocalServer.ApiError.bad(ERR_PIC_NOT_FOUND, "图片上传失败，请重新选择");
            }
            return new JsonObject();
        });
        // Before an IM gift: the gift exists, neither side blocked the other.
        r.on("/platform/v1/message/im_gift_pre", c -> {
            String uid = c.uid();
            String receiver = c.need("receiver");
            r.st.requireUser(receiver);
            if (GiftRoutes.findGift(r.st, c.need("gift_id")) == null) {
                throw LocalServer.ApiError.bad(3, "礼物不存在");
            }
            if (r.st.blocked(uid, receiver) || r.st.blocked(receiver, uid)) {
                throw LocalServer.ApiError.bad(RelationRoutes.ERR_BLOCKED, "你们之间存在拉黑关系，无法送礼");
            }
            JsonObject out = new JsonObject();
            out.addProperty("risk_toast", "");
            out.addProperty("risk_ban", false);
            return out;
        });
        // An IM gift (one at a time; amount carries its price): the price leaves the sender's balance, the receiver is
        // credited, their intimacy rises, and the gift message (102) goes to the receiver.
        r.on("/platform/v1/message/im_gift", c -> {
            String uid = c.uid();
            String receiver = c.need("receiver");
            r.st.requireUser(receiver);
            JsonObject gift = GiftRoutes.findGift(r.st, c.need("gift_id"));
            if (gift == null) {
                throw LocalServer.ApiError.bad(3, "礼物不存在");
            }
            long cost = gift.get("price").getAsLong();
            JsonObject w = r.st.wallet(uid);
            if (w.get("balance").getAsLong() < cost) {
                throw LocalServer.ApiError.bad(GiftRoutes.BALANCE_NOT_ENOUGH, "余额不足");
            }
            w.addProperty("balance", w.get("balance").getAsLong() - cost);
            GiftRoutes.credit(r.st, receiver, uid, cost);
            r.addSweet(uid, receiver, cost);
            r.sendGiftMessage(uid, receiver, GiftRoutes.gift(r.server, gift));
            JsonObject out = GiftRoutes.sendResult(r.st, w);
            out.addProperty("relate_id", c.str("repeat_id"));
            return out;
        });
        // A backpack item given in a chat: one of it is used up and the gift message is sent.
        r.on("/platform/v1/message/im_backpack", c -> {
            String uid = c.uid();
            String receiver = c.need("receiver");
            r.st.requireUser(receiver);
            String configId = c.need("gift_id");
            JsonArray items = GiftRoutes.backpack(r.st, uid);
            JsonObject item = null;
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("config_id").getAsString().equals(configId)) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null || item.get("balance").getAsLong() <= 0) {
                throw LocalServer.ApiError.bad(3, "背包物品已用完");
            }
            JsonObject w = r.st.wallet(uid);
            long amount = item.get("amount").getAsLong();
            if (item.get("type").getAsInt() == GiftRoutes.BACKPACK_USER_CONSUME) {
                if (w.get("balance").getAsLong() < amount) {
                    throw LocalServer.ApiError.bad(GiftRoutes.BALANCE_NOT_ENOUGH, "余额不足");
                }
                w.addProperty("balance", w.get("balance").getAsLong() - amount);
            }
            item.addProperty("balance", item.get("balance").getAsLong() - 1);
            if (item.get("balance").getAsLong() == 0) {
                items.remove(item);
            }
            GiftRoutes.credit(r.st, receiver, uid, amount);
            r.addSweet(uid, receiver, amount);
            JsonObject seedGift = GiftRoutes.findGift(r.st, configId);
            JsonObject gift = seedGift != null ? GiftRoutes.gift(r.server, seedGift) : new JsonObject();
            if (seedGift == null) {
                gift.addProperty("gift_id", configId);
                gift.addProperty("gift_name", r.st.str(item, "name"));
                gift.addProperty("amount", String.valueOf(amount));
                gift.addProperty("icon", r.st.str(item, "icon"));
            }
            r.sendGiftMessage(uid, receiver, gift);
            JsonObject out = GiftRoutes.sendResult(r.st, w);
            out.addProperty("config_id", configId);
            return out;
        });
        r.on("/platform/v1/message/track", c -> {
            String uid = c.uid();
            String target = c.need("target");
            r.st.requireUser(target);
            JsonObject view = new JsonObject();
            view.addProperty("uid", uid);
            view.addProperty("sub_type", c.intArg("sub_type", 0));
            view.addProperty("time", r.st.now());
            r.tracks.computeIfAbsent(target, k -> new ArrayList<>()).add(view);
            return new JsonObject();
        });
        // The users I have intimacy with, the highest first; with a target, only that user.
        r.on("/xitang/v1/friends/sweet_friends", c -> {
            String uid = c.uid();
            String target = c.str("target");
            List<String> uids = new ArrayList<>();
            if (target != null && !target.isEmpty()) {
                r.st.requireUser(target);
                uids.add(target);
            } else {
                for (String other : r.st.users.keySet()) {
                    if (!other.equals(uid) && r.sweet(uid, other) > 0) {
                        uids.add(other);
                    }
                }
                uids.sort((a, b) -> Float.compare(r.sweet(uid, b), r.sweet(uid, a)));
            }
            int offset = c.intArg("offset", 0);
            int count = c.intArg("count", 20);
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(uids.size(), offset + count); i++) {
                list.add(r.sweetFriend(uid, uids.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("more", offset + list.size() < uids.size());
            out.addProperty("next", String.valueOf(offset + list.size()));
            return out;
        });
        r.on("/platform/v1/message/blind_date_history", c -> {
            String uid = c.uid();
            JsonObject all = r.data.getAsJsonObject("blind_dates");
            JsonArray records = all.has(uid) ? all.getAsJsonArray(uid) : new JsonArray();
            int offset = c.intArg("offset", 0);
            int count = c.intArg("count", 10);
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(records.size(), offset + count); i++) {
                JsonObject rec = records.get(i).getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("matchmaker", r.st.brief(rec.get("matchmaker").getAsString(), uid));
                out.add("target", r.st.brief(rec.get("target").getAsString(), uid));
                out.addProperty("link_time", rec.get("link_time").getAsString());
                page.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("data", page);
            out.addProperty("next", String.valueOf(offset + page.size()));
            out.addProperty("more", offset + page.size() < records.size());
            return out;
        });
        // The server's own path: a custom IM message as one of its accounts (the system notices 360,
        // blind dates 362, interactions 364) or another user sends it.
        r.on("/test/im/custom", c -> {
            String from = c.need("from");
            String to = c.need("to");
            r.st.requireUser(to);
            JsonObject payload = new JsonObject();
            payload.addProperty("type", c.intArg("type", 0));
            payload.addProperty("timestamp", r.st.now());
            payload.add("data", c.body.has("data") ? c.body.get("data").deepCopy() : new JsonObject());
            return r.server.im.sendCustom(from, to, payload);
        });
        r.on("/test/tracks", c -> {
            JsonArray out = new JsonArray();
            r.tracks.getOrDefault(c.need("target"), new ArrayList<>()).forEach(out::add);
            JsonObject o = new JsonObject();
            o.add("views", out);
            return o;
        });
    }

    /** Users of the other gender, neither side blocked; online first, then newest; at most MAX_RECOMMEND. */
    static List<String> recommended(LocalServer s, String viewer) {
        Store st = s.store;
        int myGender = st.gender(viewer);
        List<String> hits = new ArrayList<>();
        for (String uid : st.users.keySet()) {
            int gender = st.gender(uid);
            if (uid.equals(viewer) || gender == Store.GENDER_UNSPECIFIED || gender == myGender
                    || st.blocked(viewer, uid) || st.blocked(uid, viewer)) {
                continue;
            }
            hits.add(uid);
        }
        hits.sort(Comparator.comparing((String uid) -> !s.im.online(uid))
                .thenComparing(uid -> -st.users.get(uid).get("created_at").getAsLong()));
        return hits.subList(0, Math.min(hits.size(), MAX_RECOMMEND));
    }

    /** Every route starts from a clean slate once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            if (seed != st.seed) {
                seed = st.seed;
                sweets.clear();
                tracks.clear();
            }
            return route.handle(c);
        });
    }

    /** The chat's gift message (102): who gave what to whom, as the app's MsgIMGiftBean reads it. */
    private void sendGiftMessage(String from, String to, JsonObject gift) throws LocalServer.ApiError {
        JsonObject body = new JsonObject();
        body.add("operate_by", st.brief(from, to));
        body.add("receiver", st.brief(to, from));
        body.add("gift", gift);
        JsonObject payload = new JsonObject();
        payload.addProperty("type", 102);
        payload.addProperty("timestamp", st.now());
        payload.add("data", body);
        server.im.sendCustom(from, to, payload);
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    float sweet(String a, String b) {
        return seed != st.seed ? 0f : sweets.getOrDefault(pair(a, b), 0f);
    }

    /** Gifts between two users raise their intimacy. */
    void addSweet(String a, String b, long coins) {
        sweets.merge(pair(a, b), coins * SWEET_PER_COIN, Float::sum);
    }

    private JsonObject sweetFriend(String viewer, String uid) {
        JsonObject f = st.brief(uid, viewer);
        float sweet = sweet(viewer, uid);
        JsonArray levels = data.getAsJsonArray("sweet_levels");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (sweet >= levels.get(i).getAsFloat()) {
                level = i;
            }
        }
        int percent = 100;
        if (level + 1 < levels.size()) {
            float from = levels.get(level).getAsFloat();
            float to = levels.get(level + 1).getAsFloat();
            percent = (int) ((sweet - from) * 100 / (to - from));
        }
        f.addProperty("sweet_oc", sweet);
        f.addProperty("sweet_level", level);
        f.addProperty("percent_next", percent);
        return f;
    }
}
