// Stands in for the backend's room helpers: a user's gift ranking in a room (/xitang/v1/live/contribution), the sticker panel (/xitang/v1/emotion/*) and the room input's quick phrases.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomHelperRoutes {

    static final int ERR_NO_EMOTION = 1501;
    /** The custom IM type of a sticker sent in a room or a call. */
    static final int MSG_EMOTION = 50;

    private final LocalServer server;
    private final Store st;
    private JsonObject data;
    private String base;

    private RoomHelperRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        RoomHelperRoutes r = new RoomHelperRoutes(s);
        s.route("/xitang/v1/live/contribution", r::contribution);
        s.route("/xitang/v1/emotion/list", c -> {
            JsonObject out = new JsonObject();
            out.add("list", r.data().getAsJsonArray("emotions").deepCopy());
            return out;
        });
        s.route("/xitang/v1/emotion/send", r::sendEmotion);
        s.route("/xitang/v1/live/quick_barrage", c -> {
            JsonObject out = new JsonObject();
            out.add("barrages", r.data().getAsJsonArray("quick_barrages").deepCopy());
            out.addProperty("expire_at", r.st.now() + r.data().get("quick_barrage_ttl").getAsLong());
            return out;
        });
    }

    /** room_helpers.json with the server's own origin in its URLs. */
    private JsonObject data() {
        if (data == null || !server.base().equals(base)) {
            base = server.base();
            try (InputStream in = RoomHelperRoutes.class.getResourceAsStream("/localserver/room_helpers.json")) {
                String text = new String(LocalServer.readAll(in), StandardCharsets.UTF_8);
                data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("localserver/room_helpers.json is not on the classpath", e);
            }
        }
        return data;
    }

    /**
     * One page of the users who sent gifts to uid in the room, most coins first, each with its
     * coins as contribution; total is what uid got in the room.
     */
    private JsonObject contribution(LocalServer.Call c) throws LocalServer.ApiError {
        String viewer = c.optUid();
        String uid = c.need("uid");
        st.requireUser(uid);
        LiveRoutes.Room room = LiveRoutes.find(server, c.need("live_id"));
        if (room == null) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NO_ROOM, "直播间不存在");
        }
        Map<String, Long> givers = room.contributions.getOrDefault(uid, new HashMap<>());
        List<Map.Entry<String, Long>> ranking = new ArrayList<>(givers.entrySet());
        ranking.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        long total = 0;
        for (Map.Entry<String, Long> g : ranking) {
            total += g.getValue();
        }
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 30);
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(ranking.size(), offset + count); i++) {
            JsonObject user = st.brief(ranking.get(i).getKey(), viewer);
            user.add("simple", user.get("location"));
            user.addProperty("contribution", ranking.get(i).getValue());
            users.add(user);
        }
        JsonObject out = new JsonObject();
        out.add("data", users);
        out.addProperty("next", String.valueOf(offset + users.size()));
        out.addProperty("more", offset + users.size() < ranking.size());
        out.addProperty("total", total);
        return out;
    }

    /**
     * A sticker from the caller: in a 1v1 call (link) to the other party, whose screen matches it
     * by the link id; in a room or a party, to everyone in it, the sender included. Only someone in
     * the room or the party may send there.
     */
    private JsonObject sendEmotion(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String liveId = c.need("live_id");
        JsonObject emotion = null;
        for (JsonElement e : data().getAsJsonArray("emotions")) {
            if (e.getAsJsonObject().get("emotion_id").getAsString().equals(c.need("emotion_id"))) {
                emotion = e.getAsJsonObject();
            }
        }
        if (emotion == null) {
            throw LocalServer.ApiError.bad(ERR_NO_EMOTION, "表情不存在");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("live_id", liveId);
        msg.addProperty("msg_id", st.now() * 1000 + (long) (Math.random() * 1000));
        msg.add("emotion_id", emotion.get("emotion_id"));
        msg.add("emotion_url", emotion.get("url"));
        msg.add("text", emotion.get("title"));
        msg.add("operate_by", st.brief(uid, uid));
        JsonObject payload = new JsonObject();
        payload.addProperty("type", MSG_EMOTION);
        payload.addProperty("timestamp", st.now());
        if (Boolean.parseBoolean(c.str("link"))) {
            String target = c.need("target");
            st.requireUser(target);
            if (target.equals(uid)) {
                throw LocalServer.ApiError.bad(RelationRoutes.ERR_SELF, "不能发给自己");
            }
            payload.addProperty("data", msg.toString());
            server.im.sendCustom(uid, target, payload);
            return new JsonObject();
        }
        LiveRoutes.Room room = LiveRoutes.find(server, liveId);
        boolean party = PartyRoutes.isPresent(server, liveId, uid);
        if (!party && (room == null || room.status != LiveRoutes.LIVING)) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NO_ROOM, "直播已结束");
        }
        if (!party && !room.host.equals(uid) && !room.audience.contains(uid)) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NOT_IN_ROOM, "你已不在房间中");
        }
        payload.addProperty("data", msg.toString());
        server.im.sendGroupCustom(liveId, LiveRoutes.ROOM_SENDER, payload);
        return new JsonObject();
    }
}
