// Stands in for the backend's live-room family (/xitang/v1/live/*, the anchor-pk host's /xitang/pk/*, the dot report
// and the single group): the right to open a room by type, the rooms, their audience, chat, seats and link tickets,
// the PK pairing, the finish figures and the recommended rooms; the room's events go out as IM custom messages.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the live rooms by live id together with per-user state. Prepare stores a stream name for
 * the host, which start must present and then consumes; start also finishes any room the host
 * still has living. A room gets three seats (host, male, female), or eight for the manySeats
 * types. A seat is filled in three steps: a Ticket from apply or invite, then acceptApply or
 * accept, then connect, which sits the viewer and syncs the seats to the group. PK pairs a host's
 * room with the one held in pkWaiting. The static roomGift and find reach the server's instance
 * through INSTANCES. Every map is cleared when the store's seed object changes. Room events go out
 * as typed IM custom messages, either to the room's group with sender "0" or through sendOnline to
 * one user.
 */
final class LiveRoutes {

    static final int FEED_TYPE_LIVE = 1;

    static final int TYPE_NORMAL = 1;
    static final int TYPE_EXCLUSIVE = 2;
    static final int TYPE_MULTIPLE = 3;
    static final int TYPE_MULTIPLE_ANGEL = 4;
    static final int TYPE_MEET = 5;
    static final int TYPE_EXCLUSIVE_VOICE = 6;
    static final int TYPE_ENCRYPT_MULTIPLE = 7;
    static final int TYPE_YULE = 9;

    static final int LIVING = 1;
    static final int FINISHED = 2;

    static final int PK_MATCHING = 1;
    static final int PK_IN_PROGRESS = 2;
    static final int PK_SECONDS = 300;

    static final int SEAT_HOST = 0;
    static final int SEAT_MALE = 1;
    static final int SEAT_FEMALE = 2;
    static final int GUEST_SEATS = 7;
    static final int YULE_LINK_OFFSET = 300;

    static final int ERR_NOT_VERIFIED = 2001;
    static final int ERR_NO_RIGHT = 2002;
    static final int ERR_PASSWORD = 2003;
    static final int ERR_NO_ROOM = 2004;
    static final int ERR_NOT_HOST = 2005;
    static final int ERR_SEAT_TAKEN = 2006;
    static final int ERR_NO_TICKET = 2007;
    static final int ERR_NOT_IN_ROOM = 2008;
    static final int ERR_PK_NO_MATCH = 3001;

    static final int MSG_LIVE_FINISH = 2;
    static final int MSG_ENTER = 21;
    static final int MSG_QUIT = 22;
    static final int MSG_SWITCH_TYPE = 25;
    static final int MSG_BARRAGE = 31;
    static final int MSG_LINK_SUCCESS = 34;
    static final int MSG_CONTRIBUTIONS = 38;
    static final int MSG_JOIN_SINGLE_HOOD = 41;
    static final int MSG_GIFT = 51;
    static final int MSG_LINK_APPLY = 201;
    static final int MSG_LINK_INVITE = 203;
    static final int MSG_LINK_USER_REJECT = 205;
    static final int MSG_LINK_SYNC = 207;
    static final int MSG_LINK_KICK = 209;
    static final int MSG_LINK_REJECT = 221;
    static final int MSG_PK_SCORE = 430;
    static final int MSG_PK_START = 431;
    static final int MSG_PK_AUTO = 436;

    /** The source of an invite from the host (LinkInviteSource unspecified). */
    static final int INVITE_SOURCE_HOST = 0;

    /** The sender of the room messages the server writes itself, so that every member gets them. */
    static final String ROOM_SENDER = "0";

    private static final Map<LocalServer, LiveRoutes> INSTANCES = new WeakHashMap<>();

    static final class Seat {
        String uid;
        boolean muted;
        String ticket;
    }

    /** A link apply of a viewer, or an invite of the host, until the viewer sits or it is answered. */
    static final class Ticket {
        String id;
        String uid;
        int seat;
        boolean accepted;
        boolean answered;
    }

    static final class Room {
        String liveId;
        String host;
        int type;
        String forwardSn;
        String password;
        int status = LIVING;
        long startedAt;
        long endedAt;
        long income;
        Seat[] seats = {new Seat(), new Seat(), new Seat()};
        final Map<String, Ticket> tickets = new LinkedHashMap<>();
        final Set<String> audience = new LinkedHashSet<>();
        final Set<String> entered = new LinkedHashSet<>();
        final Map<String, Map<String, Long>> contributions = new HashMap<>();
        String pkId;
        int pkState;
        Room pkPeer;
        long pkScore;
        long pkEnd;
    }

    private final LocalServer server;
    private final Store st;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, String> prepared = new HashMap<>();
    private final Map<String, Integer> preparedType = new HashMap<>();
    private final Set<String> hosted = new LinkedHashSet<>();
    private final Set<String> applied = new LinkedHashSet<>();
    private final Map<String, Integer> freeCards = new HashMap<>();
    private final Map<String, Long> watched = new HashMap<>();
    /** Every dot report's items, by the uid that sent it. */
    private final Map<String, JsonArray> dots = new HashMap<>();
    private Room pkWaiting;
    private JsonObject seed;

    private LiveRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        LiveRoutes r = new LiveRoutes(s);
        INSTANCES.put(s, r);
        String p = "/xitang/v1/live/";
        r.on(p + "prepare", r::prepare);
        r.on(p + "permission", r::permission);
        r.on(p + "start", r::start);
        r.on(p + "stop", r::stop);
        r.on(p + "info", c -> r.view(r.open(c, true), c.optUid()));
        // The room a user hosts now (a profile link that checks for a live room).
        r.on(p + "user_live", c -> {
            Room room = r.hostRoom(c.need("uid"));
            if (room == null) {
                throw LocalServer.ApiError.bad(ERR_NO_ROOM, "该用户不在直播");
            }
            return r.view(room, c.optUid());
        });
        r.on(p + "enter", r::enter);
        r.on(p + "exit", r::exit);
        r.on(p + "chat", r::chat);
        r.on(p + "change_type", r::changeType);
        r.on(p + "config", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("has_recommend_user", !MessageRoutes.recommended(r.server, c.optUid()).isEmpty());
            return out;
        });
        r.on(p + "banner", r::banner);
        r.on(p + "free_card", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("count", r.freeCards(c.uid()));
            return out;
        });
        r.on(p + "audience", r::audience);
        r.on(p + "link_contributions", r::contributions);
        r.on(p + "link/info", c -> r.view(r.room(c.need("live_id")), c.optUid()));
        r.on(p + "link/applies", r::applies);
        r.on(p + "link/apply", r::apply);
        r.on(p + "link/cancel", r::cancel);
        r.on(p + "link/accept_apply", r::acceptApply);
        r.on(p + "link/reject_apply", r::rejectApply);
        r.on(p + "link/invite", r::invite);
        r.on(p + "link/accept", r::accept);
        r.on(p + "link/refuse", r::refuse);
        r.on(p + "link/connect", r::connect);
        r.on(p + "link/stop", r::leaveSeat);
        r.on(p + "link/kick", r::kick);
        r.on(p + "link/mute", r::mute);
        r.on("/xitang/pk/play", r::pkPlay);
        r.on("/xitang/pk/cancel", r::pkCancel);
        r.on("/xitang/pk/info", c -> r.pkView(r.hostRoom(c.uid())));
        r.on("/xitang/v1/dot/report", r::dotReport);
        // A newcomer's sign dot (dot_type 2: watched 10 s from the sign-in entry), kept with the dot reports.
        r.on("/xitang/new_comer/sign/dot", c -> {
            r.dots.computeIfAbsent(c.uid(), k -> new JsonArray()).add(c.body.deepCopy());
            return new JsonObject();
        });
        // The server's own path: the dot reports a user sent, oldest first.
        r.on("/test/dots", c -> {
            JsonObject out = new JsonObject();
            out.add("items", r.dots.getOrDefault(c.need("uid"), new JsonArray()));
            return out;
        });
        r.on("/xitang/v1/feeds/live", r::liveFeeds);
        r.on("/xitang/v1/single_group/members", r::singleGroup);
        r.on("/xitang/v1/single_group/join", r::joinSingleGroup);
        // The server's own path, not one the app calls: a user made a matchmaker of a level.
        r.on("/test/matchmaker", c -> {
            JsonObject u = r.st.requireUser(c.need("uid"));
            u.addProperty("is_matchmaker", true);
            u.addProperty("matchmaker_level", c.intArg("level", 0));
            return new JsonObject();
        });
        // The server's own path, not one the app calls: a user's privilege gains an entry effect, one of the gifts.
        r.on("/test/enter_effect", c -> {
            JsonObject u = r.st.requireUser(c.need("uid"));
            u.addProperty("enter_effect", c.need("gift_id"));
            return new JsonObject();
        });
    }

    /** Every route starts from a clean slate once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            reseed();
            return route.handle(c);
        });
    }

    private void reseed() {
        if (seed != st.seed) {
            seed = st.seed;
            rooms.clear();
            prepared.clear();
            preparedType.clear();
            hosted.clear();
            applied.clear();
            freeCards.clear();
            watched.clear();
            dots.clear();
            pkWaiting = null;
        }
    }

    // --- opening and closing a room ---

    /**
     * The right to open a room of a type: real-person verification for every type, a matchmaker
     * level above 20 for the angel room and above 10 for the meet room, a matchmaker for yule.
     */
    private JsonObject prepare(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        JsonObject u = st.requireUser(uid);
        int type = c.intArg("live_type", 0);
        if (!bool(u, "people_verified")) {
            throw LocalServer.ApiError.bad(ERR_NOT_VERIFIED, "开播前需完成真人认证");
        }
        int level = u.has("matchmaker_level") ? u.get("matchmaker_level").getAsInt() : 0;
        boolean right;
        switch (type) {
            case TYPE_NORMAL:
            case TYPE_EXCLUSIVE:
            case TYPE_EXCLUSIVE_VOICE:
            case TYPE_MULTIPLE:
            case TYPE_ENCRYPT_MULTIPLE:
                right = true;
                break;
            case TYPE_MULTIPLE_ANGEL:
                right = level > 20;
                break;
            case TYPE_MEET:
                right = level > 10;
                break;
            case TYPE_YULE:
                right = bool(u, "is_matchmaker");
                break;
            default:
                throw LocalServer.ApiError.bad(ERR_NO_RIGHT, "不支持的开播类型");
        }
        if (!right) {
            throw LocalServer.ApiError.bad(ERR_NO_RIGHT, "暂无该类型的开播权限");
        }
        String sn = "stream_" + st.newId();
        prepared.put(uid, sn);
        preparedType.put(uid, type);
        JsonObject out = new JsonObject();
        out.addProperty("forward_sn", sn);
        out.addProperty("live_type", type);
        return out;
    }

    private JsonObject permission(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String key = uid + "#" + c.intArg("live_type", 0);
        JsonObject out = new JsonObject();
        out.addProperty("message", applied.add(key) ? "申请已提交，请等待审核" : "已提交过申请，请耐心等待");
        return out;
    }

    /** Opens the room of the stream prepared for the host; the host joins the room's IM group. */
    private JsonObject start(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String sn = c.need("forward_sn");
        if (!sn.equals(prepared.get(uid))) {
            throw LocalServer.ApiError.bad(ERR_NO_RIGHT, "开播信息已失效，请重新开播");
        }
        Room old = hostRoom(uid);
        if (old != null) {
            finish(old);
        }
        Room room = new Room();
        room.liveId = st.newId();
        room.host = uid;
        room.type = c.intArg("live_type", preparedType.get(uid));
        room.forwardSn = sn;
        room.password = c.str("password");
        room.startedAt = st.now();
        if (manySeats(room.type)) {
            room.seats = new Seat[GUEST_SEATS + 1];
            for (int i = 0; i < room.seats.length; i++) {
                room.seats[i] = new Seat();
            }
        }
        room.seats[SEAT_HOST].uid = uid;
        rooms.put(room.liveId, room);
        prepared.remove(uid);
        server.im.join(uid, room.liveId);
        JsonObject u = st.user(uid);
        u.addProperty("live_id", room.liveId);
        u.addProperty("live_type", room.type);
        JsonObject out = view(room, uid);
        out.addProperty("first_live", hosted.add(uid));
        return out;
    }

    /** Ends the room: the viewers get the finish message, the host the figures of the finish page. */
    private JsonObject stop(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = room(c.need("live_id"));
        if (!room.host.equals(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_HOST, "只有主持人可以关闭房间");
        }
        if (room.status == LIVING) {
            finish(room);
        }
        JsonObject out = new JsonObject();
        out.addProperty("live_id", room.liveId);
        out.addProperty("duration", room.endedAt - room.startedAt);
        int male = 0;
        int female = 0;
        for (String viewer : room.entered) {
            if (st.gender(viewer) == 1) {
                male++;
            } else if (st.gender(viewer) == 2) {
                female++;
            }
        }
        out.addProperty("male_count", male);
        out.addProperty("female_count", female);
        out.addProperty("income", room.income);
        return out;
    }

    private void finish(Room room) throws LocalServer.ApiError {
        room.status = FINISHED;
        room.endedAt = st.now();
        endPk(room);
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("live_type", room.type);
        msg.addProperty("text", "本场直播已结束");
        msg.add("operate_by", operator(room.host));
        groupMessage(server, room.liveId, MSG_LIVE_FINISH, msg);
        for (Seat seat : room.seats) {
            seat.uid = null;
            seat.ticket = null;
        }
        room.audience.clear();
        JsonObject u = st.user(room.host);
        u.remove("live_id");
        u.remove("live_type");
    }

    // --- watching ---

    /** A room by id; an encrypted room answers only to its password. */
    private Room open(LocalServer.Call c, boolean checkPassword) throws LocalServer.ApiError {
        Room room = room(c.need("live_id"));
        String uid = c.optUid();
        if (checkPassword && room.type == TYPE_ENCRYPT_MULTIPLE && room.status == LIVING && !room.host.equals(uid)
                && (room.password == null || !room.password.equals(c.str("password")))) {
            throw LocalServer.ApiError.bad(ERR_PASSWORD, "密码错误");
        }
        return room;
    }

    /** Joins the room's audience and IM group; the room learns of it by the enter message. */
    private JsonObject enter(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = open(c, true);
        if (room.status == LIVING && !room.host.equals(uid)) {
            server.im.join(uid, room.liveId);
            if (room.audience.add(uid)) {
                room.entered.add(uid);
                JsonObject msg = payload(server, room.liveId);
                msg.addProperty("text", "进入了房间");
                msg.add("operate_by", operator(uid));
                groupMessage(server, room.liveId, MSG_ENTER, msg);
            }
        }
        return view(room, uid);
    }

    private JsonObject exit(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = room(c.need("live_id"));
        boolean left = room.audience.remove(uid);
        if (seatOf(room, uid) > SEAT_HOST) {
            free(room, seatOf(room, uid));
            sync(room);
        }
        if (left && room.type == TYPE_YULE && room.status == LIVING) {
            JsonObject msg = payload(server, room.liveId);
            msg.addProperty("text", "离开了房间");
            msg.add("operate_by", operator(uid));
            groupMessage(server, room.liveId, MSG_QUIT, msg);
        }
        try {
            server.im.quit(uid, room.liveId);
        } catch (LocalServer.ApiError ignored) {
            // not in the group any more
        }
        return new JsonObject();
    }

    /** A chat line goes to every member of the room, its writer included. */
    private JsonObject chat(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        if (!room.host.equals(uid) && !room.audience.contains(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "你已不在房间中");
        }
        String content = c.need("content").trim();
        if (content.isEmpty()) {
            throw LocalServer.ApiError.bad(3, "消息不能为空");
        }
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", content);
        msg.add("operate_by", operator(uid));
        groupMessage(server, room.liveId, MSG_BARRAGE, msg);
        return new JsonObject();
    }

    private JsonObject changeType(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        int type = c.intArg("live_type", 0);
        if (type != TYPE_NORMAL && type != TYPE_EXCLUSIVE && type != TYPE_EXCLUSIVE_VOICE) {
            throw LocalServer.ApiError.bad(3, "不支持的房间类型");
        }
        room.type = type;
        st.user(uid).addProperty("live_type", type);
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("live_type", type);
        msg.add("operate_by", operator(uid));
        groupMessage(server, room.liveId, MSG_SWITCH_TYPE, msg);
        return view(room, uid);
    }

    /** A normal room shows the recharge banner; the others none. */
    private JsonObject banner(LocalServer.Call c) throws LocalServer.ApiError {
        Room room = room(c.need("identity"));
        JsonArray list = new JsonArray();
        if (room.type == TYPE_NORMAL) {
            JsonObject item = new JsonObject();
            item.addProperty("image", server.base() + "/img/banner_live.png");
            item.addProperty("schema", "laiyu://goto/recharge");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private JsonObject audience(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.optUid();
        Room room = room(c.need("live_id"));
        List<String> users = new ArrayList<>(room.audience);
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 30);
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(users.size(), offset + count); i++) {
            JsonObject b = st.brief(users.get(i), uid);
            b.addProperty("is_linked", seatOf(room, users.get(i)) > SEAT_HOST);
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("users", list);
        out.addProperty("offset", String.valueOf(offset + list.size()));
        out.addProperty("more", offset + list.size() < users.size());
        out.addProperty("total", users.size());
        return out;
    }

    // --- seats ---

    private JsonObject applies(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        JsonArray list = new JsonArray();
        for (Ticket t : room.tickets.values()) {
            if (!t.answered) {
                JsonObject item = new JsonObject();
                item.addProperty("ticket_id", t.id);
                item.addProperty("seat_id", t.seat);
                item.addProperty("status", t.accepted ? 1 : 0);
                item.add("user_info", st.brief(t.uid, uid));
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** A viewer asks for the seat of their gender; the host gets the apply. */
    private JsonObject apply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        if (!room.audience.contains(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "你已不在房间中");
        }
        if (seatOf(room, uid) >= 0) {
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "你已在麦上");
        }
        for (Ticket t : room.tickets.values()) {
            if (t.uid.equals(uid) && !t.answered) {
                throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "已申请，请等待主持人同意");
            }
        }
        Ticket t = ticket(room, uid);
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", "申请上麦");
        msg.add("operate_by", operator(uid));
        msg.addProperty("seat_id", t.seat);
        msg.addProperty("ticket_id", t.id);
        server.im.sendOnline(uid, room.host, typed(st.now(), MSG_LINK_APPLY, msg));
        JsonObject out = new JsonObject();
        out.addProperty("ticket_id", t.id);
        out.addProperty("seat_id", t.seat);
        return out;
    }

    private JsonObject cancel(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = room(c.need("live_id"));
        room.tickets.values().removeIf(t -> t.uid.equals(uid) && !t.answered);
        return new JsonObject();
    }

    /** The host takes an apply: the viewer is invited to the seat and joins without a question. */
    private JsonObject acceptApply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        Ticket t = openTicket(room, c.need("ticket_id"));
        int wanted = c.intArg("seat_id", -1);
        if (manySeats(room.type) && wanted > SEAT_HOST && wanted < room.seats.length) {
            t.seat = wanted;
        }
        if (room.seats[t.seat].uid != null) {
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "麦位已有人");
        }
        t.accepted = true;
        sendInvite(room, t, INVITE_SOURCE_HOST, true);
        return new JsonObject();
    }

    private JsonObject rejectApply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        Ticket t = openTicket(room, c.need("ticket_id"));
        t.answered = true;
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", "主持人暂未同意你的上麦申请");
        msg.addProperty("ticket_id", t.id);
        msg.add("operate_by", operator(uid));
        server.im.sendOnline(uid, t.uid, typed(st.now(), linkType(room, MSG_LINK_REJECT), msg));
        return new JsonObject();
    }

    /** The host invites a viewer of the room to the seat of their gender. */
    private JsonObject invite(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        String target = c.need("uid");
        if (!room.audience.contains(target)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "对方已不在房间中");
        }
        if (seatOf(room, target) > SEAT_HOST) {
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "对方已在麦上");
        }
        Ticket t = ticket(room, target);
        if (room.seats[t.seat].uid != null) {
            room.tickets.remove(t.id);
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "麦位已有人");
        }
        t.accepted = true;
        sendInvite(room, t, INVITE_SOURCE_HOST, false);
        JsonObject out = new JsonObject();
        out.addProperty("ticket_id", t.id);
        return out;
    }

    /** The viewer takes an invite: the seat and the stream to push there. */
    private JsonObject accept(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        Ticket t = viewerTicket(room, uid, c.need("ticket_id"));
        if (room.seats[t.seat].uid != null) {
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "麦位已有人");
        }
        JsonObject out = new JsonObject();
        out.addProperty("seat_id", t.seat);
        out.addProperty("forward_sn", room.forwardSn + "_" + uid);
        out.addProperty("ticket_id", t.id);
        return out;
    }

    private JsonObject refuse(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        Ticket t = viewerTicket(room, uid, c.need("ticket_id"));
        t.answered = true;
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", "拒绝了你的上麦邀请");
        msg.add("operate_by", operator(uid));
        server.im.sendOnline(uid, room.host, typed(st.now(), linkType(room, MSG_LINK_USER_REJECT), msg));
        return new JsonObject();
    }

    /** The viewer has joined with its stream: it sits, a free card pays a man's seat in a normal room. */
    private JsonObject connect(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        Ticket t = viewerTicket(room, uid, c.need("ticket_id"));
        Seat seat = room.seats[t.seat];
        if (seat.uid != null && !seat.uid.equals(uid)) {
            throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "麦位已有人");
        }
        t.answered = true;
        seat.uid = uid;
        seat.muted = false;
        seat.ticket = t.id;
        if (room.type == TYPE_NORMAL && st.gender(uid) == 1 && freeCards(uid) > 0) {
            freeCards.put(uid, freeCards(uid) - 1);
        }
        JsonObject msg = payload(server, room.liveId);
        msg.add("operate_by", operator(uid));
        msg.addProperty("text", st.str(msg.getAsJsonObject("operate_by"), "nickname") + " 上麦成功");
        groupMessage(server, room.liveId, MSG_LINK_SUCCESS, msg);
        sync(room);
        JsonObject out = view(room, uid);
        out.addProperty("myLinkId", t.id);
        return out;
    }

    private JsonObject leaveSeat(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        int seat = seatOf(room, uid);
        if (seat <= SEAT_HOST) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "你不在麦上");
        }
        free(room, seat);
        sync(room);
        return new JsonObject();
    }

    private JsonObject kick(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        requireHost(room, uid);
        String target = c.need("uid");
        int seat = seatOf(room, target);
        if (seat <= SEAT_HOST) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "对方不在麦上");
        }
        free(room, seat);
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", "被抱下麦");
        msg.add("operate_by", operator(uid));
        msg.add("receiver", operator(target));
        groupMessage(server, room.liveId, linkType(room, MSG_LINK_KICK), msg);
        sync(room);
        return new JsonObject();
    }

    /** The host mutes any seat, a guest only their own. */
    private JsonObject mute(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Room room = living(c);
        int seat = c.intArg("seat_id", -1);
        if (seat < 0 || seat >= room.seats.length || room.seats[seat].uid == null) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_ROOM, "麦位上没有人");
        }
        if (!room.host.equals(uid) && !uid.equals(room.seats[seat].uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_HOST, "不能操作他人的麦位");
        }
        room.seats[seat].muted = Boolean.parseBoolean(c.need("muted"));
        sync(room);
        return new JsonObject();
    }

    private JsonObject contributions(LocalServer.Call c) throws LocalServer.ApiError {
        JsonObject out = new JsonObject();
        out.add("users", contributionUsers(room(c.need("live_id")), c.body.get("uids")));
        return out;
    }

    /** The gift rankings of the seated users: the avatars of their top givers and the total. */
    private JsonObject contributionUsers(Room room, JsonElement uids) {
        JsonObject users = new JsonObject();
        if (uids != null && uids.isJsonArray()) {
            for (JsonElement e : uids.getAsJsonArray()) {
                String uid = e.getAsString();
                Map<String, Long> givers = room.contributions.getOrDefault(uid, new HashMap<>());
                List<Map.Entry<String, Long>> top = new ArrayList<>(givers.entrySet());
                top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                JsonArray avatars = new JsonArray();
                long total = 0;
                for (Map.Entry<String, Long> g : top) {
                    total += g.getValue();
                    if (avatars.size() < 3) {
                        avatars.add(st.str(st.user(g.getKey()), "avatar"));
                    }
                }
                JsonObject user = new JsonObject();
                user.add("avatars", avatars);
                user.addProperty("total", total);
                users.add(uid, user);
            }
        }
        return users;
    }

    // --- PK ---

    /**
     * Pairs the host's room with a room waiting for a PK; with none waiting the room waits and the
     * other normal rooms are invited, and with no other normal room open there is no one to match.
     */
    private JsonObject pkPlay(LocalServer.Call c) throws LocalServer.ApiError {
        Room room = hostRoom(c.uid());
        if (room == null || room.type != TYPE_NORMAL) {
            throw LocalServer.ApiError.bad(ERR_NO_ROOM, "普通房开播中才能PK");
        }
        if (room.pkState == PK_IN_PROGRESS) {
            return pkView(room);
        }
        if (pkWaiting != null && pkWaiting != room && pkWaiting.status == LIVING) {
            Room peer = pkWaiting;
            pkWaiting = null;
            String id = st.newId();
            for (Room r : new Room[]{room, peer}) {
                r.pkId = id;
                r.pkState = PK_IN_PROGRESS;
                r.pkScore = 0;
                r.pkEnd = st.now() + PK_SECONDS;
            }
            room.pkPeer = peer;
            peer.pkPeer = room;
            pkMessage(room, MSG_PK_START);
            return pkView(room);
        }
        boolean other = false;
        for (Room r : rooms.values()) {
            other |= r != room && r.status == LIVING && r.type == TYPE_NORMAL;
        }
        if (!other) {
            throw LocalServer.ApiError.bad(ERR_PK_NO_MATCH, "暂时没有可以匹配的主播，请稍后再试");
        }
        pkWaiting = room;
        room.pkState = PK_MATCHING;
        for (Room r : rooms.values()) {
            if (r != room && r.status == LIVING && r.type == TYPE_NORMAL && r.pkState == 0) {
                JsonObject msg = payload(server, r.liveId);
                msg.addProperty("title", "PK邀请");
                msg.addProperty("text", "有主播正在等待PK，开启PK即可与TA匹配");
                groupMessage(server, r.liveId, MSG_PK_AUTO, msg);
            }
        }
        return pkView(room);
    }

    private JsonObject pkCancel(LocalServer.Call c) throws LocalServer.ApiError {
        Room room = hostRoom(c.uid());
        if (room == null) {
            throw LocalServer.ApiError.bad(ERR_NO_ROOM, "房间不存在");
        }
        if (pkWaiting == room) {
            pkWaiting = null;
        }
        if (room.pkState == PK_MATCHING) {
            room.pkState = 0;
        }
        return pkView(room);
    }

    private JsonObject pkView(Room room) {
        JsonObject out = new JsonObject();
        if (room == null) {
            out.addProperty("state", 0);
            return out;
        }
        out.addProperty("pk_id", room.pkId);
        out.addProperty("state", room.pkState);
        if (room.pkState == PK_IN_PROGRESS) {
            JsonArray users = new JsonArray();
            users.add(pkUser(room));
            users.add(pkUser(room.pkPeer));
            out.add("users", users);
            out.addProperty("end_time", room.pkEnd);
        }
        return out;
    }

    private JsonObject pkUser(Room room) {
        JsonObject u = operator(room.host);
        u.addProperty("live_id", room.liveId);
        u.addProperty("score", room.pkScore);
        return u;
    }

    private void pkMessage(Room room, int type) throws LocalServer.ApiError {
        for (Room r : new Room[]{room, room.pkPeer}) {
            JsonObject msg = payload(server, r.liveId);
            msg.add("pk_info", pkView(r));
            groupMessage(server, r.liveId, type, msg);
        }
    }

    private void endPk(Room room) {
        if (pkWaiting == room) {
            pkWaiting = null;
        }
        if (room.pkPeer != null) {
            room.pkPeer.pkState = 0;
            room.pkPeer.pkPeer = null;
            room.pkPeer = null;
        }
        room.pkState = 0;
    }

    // --- gifts, watch time, feeds, single group ---

    /** A gift sent in a room (relate_id names it): the room sees it and the seats' rankings, and it counts for the PK. */
    static void roomGift(LocalServer s, String sender, String receiver, JsonObject gift, long count, long coins,
                         String liveId) throws LocalServer.ApiError {
        LiveRoutes r = INSTANCES.get(s);
        Room room = liveId == null || r == null ? null : r.rooms.get(liveId);
        if (room == null || room.status != LIVING) {
            return;
        }
        room.income += coins;
        room.contributions.computeIfAbsent(receiver, k -> new HashMap<>()).merge(sender, coins, Long::sum);
        JsonObject msg = payload(s, room.liveId);
        msg.add("sender", r.operator(sender));
        msg.add("receiver", r.st.brief(receiver, sender));
        msg.add("gift", GiftRoutes.gift(s, gift));
        msg.addProperty("repeat_id", r.st.newId());
        msg.addProperty("count", count);
        groupMessage(s, room.liveId, MSG_GIFT, msg);
        JsonArray seated = new JsonArray();
        for (Seat seat : room.seats) {
            if (seat.uid != null) {
                seated.add(seat.uid);
            }
        }
        JsonObject ranking = payload(s, room.liveId);
        ranking.add("users", r.contributionUsers(room, seated));
        groupMessage(s, room.liveId, MSG_CONTRIBUTIONS, ranking);
        if (room.pkState == PK_IN_PROGRESS) {
            room.pkScore += coins;
            r.pkMessage(room, MSG_PK_SCORE);
        }
    }

    private JsonObject dotReport(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        JsonElement items = c.body.get("items");
        if (items != null) {
            dots.computeIfAbsent(uid, k -> new JsonArray()).add(items.deepCopy());
        }
        if (items != null && items.isJsonObject() && items.getAsJsonObject().has("watch_duration")) {
            JsonObject item = items.getAsJsonObject();
            String key = uid + "#" + st.str(item, "live_id");
            watched.merge(key, item.get("watch_duration").getAsLong(), Math::max);
        }
        JsonObject out = new JsonObject();
        out.add("abnormal_notice", null);
        return out;
    }

    /** The rooms open now, the ones with most viewers first, as live items of a feed page. */
    private JsonObject liveFeeds(LocalServer.Call c) {
        String uid = c.optUid();
        List<Room> open = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.status == LIVING && !r.host.equals(uid)) {
                open.add(r);
            }
        }
        open.sort((a, b) -> Integer.compare(b.audience.size(), a.audience.size()));
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 10);
        JsonArray feeds = new JsonArray();
        for (int i = offset; i < Math.min(open.size(), offset + count); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", FEED_TYPE_LIVE);
            item.add("live", view(open.get(i), uid));
            feeds.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("feeds", feeds);
        out.addProperty("next", String.valueOf(offset + feeds.size()));
        out.addProperty("more", offset + feeds.size() < open.size());
        return out;
    }

    /** A host's single group: the fans in seed order, the first three for the top bar. */
    private JsonObject singleGroup(LocalServer.Call c) throws LocalServer.ApiError {
        String host = c.need("uid");
        st.requireUser(host);
        String viewer = c.optUid();
        List<String> fans = st.fansOf(host);
        JsonArray data = new JsonArray();
        JsonArray users = new JsonArray();
        for (int i = 0; i < fans.size(); i++) {
            if (i < 3) {
                data.add(operator(fans.get(i)));
            }
            users.add(st.brief(fans.get(i), viewer));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(fans.size()));
        out.add("data", data);
        out.add("users", users);
        out.addProperty("joined", viewer != null && fans.contains(viewer));
        return out;
    }

    /** Joining a host's single group follows the host; the room hears of it. */
    private JsonObject joinSingleGroup(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String host = c.need("uid");
        RelationRoutes.follow(st, uid, host);
        Room room = c.str("live_id") == null ? null : rooms.get(c.str("live_id"));
        if (room != null && room.status == LIVING) {
            JsonObject msg = payload(server, room.liveId);
            msg.addProperty("text", "加入了单身团");
            msg.add("operate_by", operator(uid));
            msg.add("receiver", operator(host));
            groupMessage(server, room.liveId, MSG_JOIN_SINGLE_HOOD, msg);
        }
        return new JsonObject();
    }

    // --- helpers ---

    private int freeCards(String uid) {
        return freeCards.computeIfAbsent(uid, k -> 1);
    }

    /** A room as it is now, for the routes of the room's helpers (gift ranking, stickers); null if none. */
    static Room find(LocalServer s, String liveId) {
        LiveRoutes r = INSTANCES.get(s);
        if (r == null) {
            return null;
        }
        r.reseed();
        return r.rooms.get(liveId);
    }

    private Room room(String liveId) throws LocalServer.ApiError {
        Room room = rooms.get(liveId);
        if (room == null) {
            throw LocalServer.ApiError.bad(ERR_NO_ROOM, "直播间不存在");
        }
        return room;
    }

    private Room living(LocalServer.Call c) throws LocalServer.ApiError {
        Room room = room(c.need("live_id"));
        if (room.status != LIVING) {
            throw LocalServer.ApiError.bad(ERR_NO_ROOM, "直播已结束");
        }
        return room;
    }

    private Room hostRoom(String uid) {
        for (Room r : rooms.values()) {
            if (r.host.equals(uid) && r.status == LIVING) {
                return r;
            }
        }
        return null;
    }

    private static void requireHost(Room room, String uid) throws LocalServer.ApiError {
        if (!room.host.equals(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_HOST, "只有主持人可以操作");
        }
    }

    private static boolean invited(Room room, String uid) {
        for (Ticket t : room.tickets.values()) {
            if (t.uid.equals(uid) && t.accepted && !t.answered) {
                return true;
            }
        }
        return false;
    }

    private static int seatOf(Room room, String uid) {
        for (int i = 0; i < room.seats.length; i++) {
            if (uid != null && uid.equals(room.seats[i].uid)) {
                return i;
            }
        }
        return -1;
    }

    private static void free(Room room, int seat) {
        room.seats[seat].uid = null;
        room.seats[seat].muted = false;
        room.seats[seat].ticket = null;
    }

    private Ticket ticket(Room room, String uid) throws LocalServer.ApiError {
        Ticket t = new Ticket();
        t.id = st.newId();
        t.uid = uid;
        t.seat = manySeats(room.type) ? freeSeat(room) : st.gender(uid) == 1 ? SEAT_MALE : SEAT_FEMALE;
        room.tickets.put(t.id, t);
        return t;
    }

    /** The yule, meet and private rooms seat seven guests on the first free seat, not by gender. */
    static boolean manySeats(int type) {
        return type == TYPE_YULE || type == TYPE_MEET || type == TYPE_MULTIPLE || type == TYPE_MULTIPLE_ANGEL
                || type == TYPE_ENCRYPT_MULTIPLE;
    }

    private static int freeSeat(Room room) throws LocalServer.ApiError {
        for (int i = SEAT_HOST + 1; i < room.seats.length; i++) {
            boolean held = false;
            for (Ticket t : room.tickets.values()) {
                held |= t.seat == i && !t.answered;
            }
            if (room.seats[i].uid == null && !held) {
                return i;
            }
        }
        throw LocalServer.ApiError.bad(ERR_SEAT_TAKEN, "麦位已满");
    }

    /** A yule room's link messages to viewers carry their own codes (the link code + 300). */
    private static int linkType(Room room, int type) {
        return room.type == TYPE_YULE ? type + YULE_LINK_OFFSET : type;
    }

    private static Ticket openTicket(Room room, String ticketId) throws LocalServer.ApiError {
        Ticket t = room.tickets.get(ticketId);
        if (t == null || t.answered) {
            throw LocalServer.ApiError.bad(ERR_NO_TICKET, "申请已失效");
        }
        return t;
    }

    private static Ticket viewerTicket(Room room, String uid, String ticketId) throws LocalServer.ApiError {
        Ticket t = openTicket(room, ticketId);
        if (!t.uid.equals(uid) || !t.accepted) {
            throw LocalServer.ApiError.bad(ERR_NO_TICKET, "邀请已失效");
        }
        return t;
    }

    private void sendInvite(Room room, Ticket t, int source, boolean autoLink) throws LocalServer.ApiError {
        JsonObject msg = payload(server, room.liveId);
        msg.addProperty("text", "邀请你上麦");
        msg.addProperty("live_type", room.type);
        msg.addProperty("ticket_id", t.id);
        msg.addProperty("seat_id", t.seat);
        msg.addProperty("source", source);
        msg.addProperty("autoLink", autoLink);
        msg.add("operate_by", st.brief(room.host, t.uid));
        server.im.sendOnline(room.host, t.uid, typed(st.now(), linkType(room, MSG_LINK_INVITE), msg));
    }

    private void sync(Room room) throws LocalServer.ApiError {
        JsonObject msg = payload(server, room.liveId);
        msg.add("seats", seats(room, null));
        groupMessage(server, room.liveId, linkType(room, MSG_LINK_SYNC), msg);
    }

    /** A room in the fields of the app's LiveInfoBean. */
    private JsonObject view(Room room, String viewer) {
        JsonObject v = new JsonObject();
        v.addProperty("live_id", room.liveId);
        v.addProperty("live_type", room.type);
        v.addProperty("status", room.status);
        v.add("matchmaker_info", operator(room.host));
        v.add("cover_user", st.brief(room.host, viewer));
        v.add("seats", seats(room, viewer));
        v.addProperty("audience_count", room.audience.size());
        if ((room.type == TYPE_EXCLUSIVE || room.type == TYPE_EXCLUSIVE_VOICE) && room.status == LIVING
                && !room.host.equals(viewer) && seatOf(room, viewer) < 0 && !invited(room, viewer)) {
            v.addProperty("limit_text", "专属房间仅限受邀嘉宾进入，申请后上麦才能相亲哦～");
        }
        if (room.host.equals(viewer)) {
            v.addProperty("forward_sn", room.forwardSn);
        }
        return v;
    }

    private JsonArray seats(Room room, String viewer) {
        JsonArray seats = new JsonArray();
        for (int i = 0; i < room.seats.length; i++) {
            Seat seat = room.seats[i];
            if (seat.uid == null) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("seat_id", i);
            s.add("user_info", st.brief(seat.uid, viewer));
            s.addProperty("muted", seat.muted);
            s.addProperty("stream", server.base() + "/live/" + room.liveId + "/" + seat.uid + ".flv");
            seats.add(s);
        }
        return seats;
    }

    /** A user as the room messages carry it (the app's UserOperatorPrivilegeBean). */
    private JsonObject operator(String uid) {
        JsonObject u = st.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        if (u != null) {
            for (String key : new String[]{"nickname", "avatar", "gender", "avatar_frame", "matchmaker_level"}) {
                if (u.has(key)) {
                    o.add(key, u.get(key).deepCopy());
                }
            }
            if (u.has("birthday")) {
                o.addProperty("age", Store.ageOf(u.get("birthday").getAsLong()));
            }
            if (u.has("enter_effect")) {
                JsonObject privilege = new JsonObject();
                privilege.add("enter_effect", GiftRoutes.gift(server, GiftRoutes.findGift(st, u.get("enter_effect").getAsString())));
                o.add("privilege", privilege);
            }
        }
        return o;
    }

    /** A room's message payload, the party's too: its live_id and a new msg_id. */
    static JsonObject payload(LocalServer s, String liveId) {
        JsonObject msg = new JsonObject();
        msg.addProperty("live_id", liveId);
        msg.addProperty("msg_id", s.store.now() * 1000 + (long) (Math.random() * 1000));
        return msg;
    }

    /** The IM custom message the app parses: {"type":N,"timestamp":..,"data":"<payload json>"}. */
    static JsonObject typed(long now, int type, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("timestamp", now);
        m.addProperty("data", data.toString());
        return m;
    }

    static void groupMessage(LocalServer s, String liveId, int type, JsonObject data) throws LocalServer.ApiError {
        s.im.sendGroupCustom(liveId, ROOM_SENDER, typed(s.store.now(), type, data));
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }
}
