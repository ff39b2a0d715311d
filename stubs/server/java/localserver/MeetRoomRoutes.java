// Stands in for the backend's meet room game (/xitang/v1/meetroom/*): the host moves the pairing game on step by step,
// the seated guests choose whom they like, the server pairs those who chose each other, names the MVP and keeps the
// room's notice; every change goes to the room as its game message.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class MeetRoomRoutes {

    static final int MSG_MEET_GAME = 601;

    static final int STEP_IDLE = 0;
    static final int STEP_CHOOSE = 2;
    static final int STEP_RESULT = 4;

    static final int ERR_NOT_RUNNING = 2101;

    /** The game of one room. */
    static final class Game {
        int step;
        final Map<String, String> choices = new HashMap<>();
        JsonArray pairs;
        JsonObject mvp;
        String notice;
    }

    private final LocalServer server;
    private final Store st;
    private final Map<LiveRoutes.Room, Game> games = new WeakHashMap<>();

    private MeetRoomRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        MeetRoomRoutes r = new MeetRoomRoutes(s);
        s.route("/xitang/v1/meetroom/info", c -> r.state(r.room(c)));
        s.route("/xitang/v1/meetroom/game", r::game);
        s.route("/xitang/v1/meetroom/choose", r::choose);
        s.route("/xitang/v1/meetroom/notice", r::notice);
    }

    private LiveRoutes.Room room(LocalServer.Call c) throws LocalServer.ApiError {
        LiveRoutes.Room room = LiveRoutes.find(server, c.need("live_id"));
        if (room == null || room.type != LiveRoutes.TYPE_MEET) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NO_ROOM, "房间不存在");
        }
        return room;
    }

    private LiveRoutes.Room hostRoom(LocalServer.Call c) throws LocalServer.ApiError {
        LiveRoutes.Room room = room(c);
        if (!room.host.equals(c.uid())) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NOT_HOST, "只有主持人可以操作");
        }
        return room;
    }

    /** start begins at step 1, next moves one step on (the last one pairs and names the MVP), finish ends it. */
    private JsonObject game(LocalServer.Call c) throws LocalServer.ApiError {
        LiveRoutes.Room room = hostRoom(c);
        Game g = games.computeIfAbsent(room, k -> new Game());
        switch (c.need("action")) {
            case "start":
                g.step = 1;
                g.choices.clear();
                g.pairs = null;
                g.mvp = null;
                break;
            case "next":
                if (g.step == STEP_IDLE || g.step == STEP_RESULT) {
                    throw LocalServer.ApiError.bad(ERR_NOT_RUNNING, "游戏未在进行中");
                }
                g.step++;
                if (g.step == STEP_RESULT) {
                    result(room, g);
                }
                break;
            case "finish":
                g.step = STEP_IDLE;
                g.choices.clear();
                g.pairs = null;
                break;
            default:
                throw LocalServer.ApiError.bad(3, "未知的操作");
        }
        return announce(room);
    }

    /** A seated guest chooses another seated guest while the game is at its choosing step. */
    private JsonObject choose(LocalServer.Call c) throws LocalServer.ApiError {
        LiveRoutes.Room room = room(c);
        Game g = games.computeIfAbsent(room, k -> new Game());
        String uid = c.uid();
        String target = c.need("uid");
        if (g.step != STEP_CHOOSE) {
            throw LocalServer.ApiError.bad(ERR_NOT_RUNNING, "现在不是心动选择环节");
        }
        if (seat(room, uid) <= LiveRoutes.SEAT_HOST || seat(room, target) <= LiveRoutes.SEAT_HOST || uid.equals(target)) {
            throw LocalServer.ApiError.bad(LiveRoutes.ERR_NOT_IN_ROOM, "只能选择麦上的其他嘉宾");
        }
        g.choices.put(uid, target);
        return state(room);
    }

    private JsonObject notice(LocalServer.Call c) throws LocalServer.ApiError {
        LiveRoutes.Room room = hostRoom(c);
        games.computeIfAbsent(room, k -> new Game()).notice = c.need("notice").trim();
        return announce(room);
    }

    /** The guests who chose each other are paired; the MVP is the seated guest who received the most. */
    private void result(LiveRoutes.Room room, Game g) {
        g.pairs = new JsonArray();
        for (Map.Entry<String, String> e : g.choices.entrySet()) {
            String a = e.getKey();
            String b = e.getValue();
            if (a.compareTo(b) < 0 && a.equals(g.choices.get(b)) && seat(room, a) > 0 && seat(room, b) > 0) {
                JsonArray pair = new JsonArray();
                pair.add(seatJson(room, a));
                pair.add(seatJson(room, b));
                g.pairs.add(pair);
            }
        }
        g.mvp = null;
        long best = 0;
        for (int i = LiveRoutes.SEAT_HOST + 1; i < room.seats.length; i++) {
            String uid = room.seats[i].uid;
            long value = 0;
            for (long v : room.contributions.getOrDefault(uid, new HashMap<>()).values()) {
                value += v;
            }
            if (uid != null && value > best) {
                best = value;
                g.mvp = new JsonObject();
                g.mvp.add("user_info", st.brief(uid, null));
                g.mvp.addProperty("value", value);
            }
        }
    }

    private static int seat(LiveRoutes.Room room, String uid) {
        for (int i = 0; i < room.seats.length; i++) {
            if (uid.equals(room.seats[i].uid)) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject seatJson(LiveRoutes.Room room, String uid) {
        JsonObject s = new JsonObject();
        s.addProperty("seat_id", seat(room, uid));
        s.add("user_info", st.brief(uid, null));
        s.addProperty("muted", room.seats[seat(room, uid)].muted);
        return s;
    }

    private JsonObject state(LiveRoutes.Room room) {
        Game g = games.computeIfAbsent(room, k -> new Game());
        JsonObject out = new JsonObject();
        out.addProperty("live_id", room.liveId);
        out.addProperty("step", g.step);
        if (g.pairs != null) {
            out.add("pairs", g.pairs);
        }
        if (g.mvp != null) {
            out.add("mvp", g.mvp);
        }
        if (g.notice != null) {
            out.addProperty("notice", g.notice);
        }
        return out;
    }

    /** The state goes to every member of the room as the game message, and back to the caller. */
    private JsonObject announce(LiveRoutes.Room room) throws LocalServer.ApiError {
        JsonObject out = state(room);
        LiveRoutes.groupMessage(server, room.liveId, MSG_MEET_GAME, out);
        return out;
    }
}
