// Stands in for the backend's party family (/xitang/v1/party/* and the party feed of /xitang/v1/feeds): the party
// groups of party.json with their members, roles, mic seats, applies and invites, silences, kicks and red packets,
// and the sticker pack of the face panel;
// each party is an IM group and its events go out as IM custom messages.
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

final class PartyRoutes {

    static final int FEED_TYPE_BANNER = 2;
    static final int FEED_TYPE_PARTY = 6;

    static final int ROLE_NORMAL = 0;
    static final int ROLE_ADMIN = 1;
    static final int ROLE_MASTER = 2;

    static final int PACKET_OK = 1;
    static final int PACKET_GOT = 2;
    static final int PACKET_EMPTY = 3;

    static final int KICK_FOR_A_WHILE = 1;
    static final int KICK_FOR_GOOD = 2;
    static final int BLACK_REMOVED = 2;

    static final int ERR_NO_PARTY = 4101;
    static final int ERR_KICKED = 4102;
    static final int ERR_BANNED = 4103;
    static final int ERR_SILENCED = 4104;
    static final int ERR_NOT_IN_PARTY = 4105;
    static final int ERR_NO_RIGHT = 4106;
    static final int ERR_SEAT_FULL = 4107;
    static final int ERR_ON_SEAT = 4108;
    static final int ERR_NO_TICKET = 4109;
    static final int ERR_NO_PACKET = 4110;
    static final int ERR_NO_NEWBIE_PARTY = 4111;
    static final int ERR_BALANCE = 104;

    static final int MSG_BARRAGE = 31;
    static final int MSG_LINK_SUCCESS = 34;
    static final int MSG_LINK_APPLY = 201;
    static final int MSG_LINK_INVITE = 203;
    static final int MSG_LINK_USER_REJECT = 205;
    static final int MSG_WELCOME = 450;
    static final int MSG_ENTER = 451;
    static final int MSG_KICK_OUT = 452;
    static final int MSG_EMOJI_BARRAGE = 453;
    static final int MSG_SELF_SILENCE = 455;
    static final int MSG_RED_PACKET = 471;

    static final class Packet {
        String id;
        String sender;
        String title;
        int count;
        final List<Long> left = new ArrayList<>();
        final Map<String, Long> got = new LinkedHashMap<>();
    }

    static final class Party {
        JsonObject info;
        String id;
        String owner;
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> present = new LinkedHashSet<>();
        final Set<String> silenced = new LinkedHashSet<>();
        final Map<String, Long> kicked = new LinkedHashMap<>();
        final Set<String> banned = new LinkedHashSet<>();
        final Set<String> applies = new LinkedHashSet<>();
        final Map<String, String> invites = new HashMap<>();
        final Map<String, Packet> packets = new LinkedHashMap<>();
        String[] seats;
        boolean[] muted;
    }

    private static final Map<LocalServer, PartyRoutes> INSTANCES = new WeakHashMap<>();

    private final LocalServer server;
    private final Store st;
    private final Map<String, Party> parties = new LinkedHashMap<>();
    private final Random random = new Random();
    private JsonObject data;
    private JsonObject seed;

    private PartyRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        PartyRoutes r = new PartyRoutes(s);
        INSTANCES.put(s, r);
        String p = "/xitang/v1/party/";
        r.on("/xitang/v1/feeds", r::feeds);
        r.on(p + "newbie", c -> {
            for (Party party : r.parties.values()) {
                if (party.info.get("newbie").getAsBoolean() && !r.excluded(party, c.uid())) {
                    return r.group(party);
                }
            }
            throw LocalServer.ApiError.bad(ERR_NO_NEWBIE_PARTY, "暂无新人派对");
        });
        r.on(p + "biaoqing/list", c -> {
            JsonObject out = new JsonObject();
            out.add("data", r.data.getAsJsonArray("biaoqing").deepCopy());
            return out;
        });
        r.on(p + "enter", r::enter);
        r.on(p + "info", c -> r.joined(r.party(c), c.uid()));
        r.on(p + "exit", r::exit);
        r.on(p + "chat/send", r::chat);
        r.on(p + "chat/welcome", r::welcome);
        r.on(p + "chat/delete", c -> {
            r.requireRole(r.party(c), c.uid(), ROLE_ADMIN);
            return new JsonObject();
        });
        r.on(p + "red_packet/send", r::sendPacket);
        r.on(p + "red_packet/open", r::openPacket);
        r.on(p + "red_packet/info", c -> r.packetInfo(r.packet(r.party(c), c), c.uid()));
        r.on(p + "member/list", r::members);
        r.on(p + "member/info", c -> {
            Party party = r.party(c);
            return r.member(party, c.need("uid"), c.uid());
        });
        r.on(p + "member/silence", r::silence);
        r.on(p + "member/kick", r::kick);
        r.on(p + "black/list", r::blackList);
        r.on(p + "black/update", r::blackUpdate);
        r.on(p + "link/apply", r::apply);
        r.on(p + "link/accept_apply", r::acceptApply);
        r.on(p + "link/reject_apply", c -> {
            Party party = r.party(c);
            r.requireRole(party, c.uid(), ROLE_ADMIN);
            party.applies.remove(c.need("uid"));
            return new JsonObject();
        });
        r.on(p + "link/invite", r::invite);
        r.on(p + "link/accept", r::accept);
        r.on(p + "link/refuse", r::refuse);
        r.on(p + "link/mute", r::mute);
    }

    /** Every route starts from the parties of party.json once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            reseed();
            return route.handle(c);
        });
    }

    private void reseed() {
        if (seed == st.seed) {
            return;
        }
        seed = st.seed;
        parties.clear();
        try (InputStream in = PartyRoutes.class.getResourceAsStream("/localserver/party.json")) {
            String text = new String(LocalServer.readAll(in), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("{base}", server.base())).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("localserver/party.json is not on the classpath", e);
        }
        int seats = data.get("seats").getAsInt();
        for (JsonElement e : data.getAsJsonArray("parties")) {
            Party party = new Party();
            party.info = e.getAsJsonObject();
            party.id = party.info.get("group_id").getAsString();
            party.owner = party.info.get("owner").getAsString();
            party.info.getAsJsonArray("admins").forEach(a -> party.admins.add(a.getAsString()));
            party.info.getAsJsonArray("members").forEach(m -> party.members.add(m.getAsString()));
            party.seats = new String[seats];
            party.muted = new boolean[seats];
            parties.put(party.id, party);
        }
    }

    // --- the list and the way in ---

    /** The party feed: the banner first, then the parties, the fullest first. */
    private JsonObject feeds(LocalServer.Call c) throws LocalServer.ApiError {
        if (c.intArg("type", 0) != FEED_TYPE_PARTY) {
            throw LocalServer.ApiError.bad(3, "unknown feed type");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonObject banner = new JsonObject();
        banner.addProperty("type", FEED_TYPE_BANNER);
        JsonObject elements = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(data.get("banner").deepCopy());
        elements.add("elements", list);
        banner.add("banner", elements);
        items.add(banner);
        List<Party> open = new ArrayList<>(parties.values());
        open.sort((a, b) -> Integer.compare(b.present.size(), a.present.size()));
        for (Party party : open) {
            JsonObject item = new JsonObject();
            item.addProperty("type", FEED_TYPE_PARTY);
            item.add("chat_group", group(party));
            items.add(item);
        }
        int offset = c.intArg("next", 0);
        int count = c.intArg("count", 20);
        JsonArray feeds = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + count); i++) {
            feeds.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("feeds", feeds);
        out.addProperty("next", String.valueOf(offset + feeds.size()));
        out.addProperty("more", offset + feeds.size() < items.size());
        return out;
    }

    /** Lets the user in unless kicked or banned; the party learns of a newcomer by the enter message. */
    private JsonObject enter(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        if (party.banned.contains(uid)) {
            throw LocalServer.ApiError.bad(ERR_BANNED, "你已被禁止参与该派对");
        }
        if (excluded(party, uid)) {
            throw LocalServer.ApiError.bad(ERR_KICKED, "你已被踢出派对，请稍后再来");
        }
        party.kicked.remove(uid);
        party.members.add(uid);
        if (party.present.add(uid)) {
            JsonObject msg = LiveRoutes.payload(server, party.id);
            msg.addProperty("text", "进入了派对");
            msg.add("operate_by", operator(uid));
            LiveRoutes.groupMessage(server, party.id, MSG_ENTER, msg);
        }
        return joined(party, uid);
    }

    private JsonObject exit(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        leave(party(c), uid);
        return new JsonObject();
    }

    private void leave(Party party, String uid) {
        party.present.remove(uid);
        party.applies.remove(uid);
        int seat = seatOf(party, uid);
        if (seat >= 0) {
            party.seats[seat] = null;
            party.muted[seat] = false;
        }
        try {
            server.im.quit(uid, party.id);
        } catch (LocalServer.ApiError ignored) {
            // not in the group any more
        }
    }

    // --- chat ---

    /** A line, or with emoji a sticker of the face panel. */
    private JsonObject chat(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        if (party.silenced.contains(uid)) {
            throw LocalServer.ApiError.bad(ERR_SILENCED, "你已被禁言");
        }
        String emoji = c.str("emoji");
        String text = emoji == null ? c.need("text").trim() : "";
        if (emoji == null && text.isEmpty()) {
            throw LocalServer.ApiError.bad(3, "消息不能为空");
        }
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("text", text);
        if (emoji != null) {
            msg.addProperty("emoji", emoji);
        }
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, emoji == null ? MSG_BARRAGE : MSG_EMOJI_BARRAGE, msg);
        JsonObject out = new JsonObject();
        out.add("msg_id", msg.get("msg_id"));
        return out;
    }

    private JsonObject welcome(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        String newcomer = c.need("uid");
        st.requireUser(newcomer);
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("text", "欢迎 " + st.user(newcomer).get("nickname").getAsString() + " 来到派对");
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_WELCOME, msg);
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return out;
    }

    // --- red packets ---

    /** A member hands out coins in count shares of random size; the party sees the packet message. */
    private JsonObject sendPacket(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        long amount = c.intArg("amount", 0);
        int count = c.intArg("count", 0);
        if (count <= 0 || amount < count) {
            throw LocalServer.ApiError.bad(3, "红包金额不能少于个数");
        }
        JsonObject wallet = st.wallet(uid);
        if (wallet.get("balance").getAsLong() < amount) {
            throw LocalServer.ApiError.bad(ERR_BALANCE, "余额不足");
        }
        wallet.addProperty("balance", wallet.get("balance").getAsLong() - amount);
        Packet packet = new Packet();
        packet.id = st.newId();
        packet.sender = uid;
        packet.title = c.str("title") == null ? "大吉大利，恭喜发财" : c.str("title");
        packet.count = count;
        long rest = amount;
        for (int i = count; i > 1; i--) {
            // each share at least 1, at most twice the mean of what is left
            long share = 1 + (long) (random.nextDouble() * Math.max(0, 2 * rest / i - 1));
            packet.left.add(share);
            rest -= share;
        }
        packet.left.add(rest);
        party.packets.put(packet.id, packet);
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("package_id", packet.id);
        msg.addProperty("title", packet.title);
        msg.addProperty("text", "发了一个红包");
        msg.addProperty("status", PACKET_OK);
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_RED_PACKET, msg);
        JsonObject out = new JsonObject();
        out.addProperty("package_id", packet.id);
        return out;
    }

    /** The next share goes to the member who opens the packet first; each member gets one at most. */
    private JsonObject openPacket(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        Packet packet = packet(party, c);
        if (!packet.got.containsKey(uid) && !packet.left.isEmpty()) {
            long share = packet.left.remove(0);
            packet.got.put(uid, share);
            JsonObject wallet = st.wallet(uid);
            wallet.addProperty("balance", wallet.get("balance").getAsLong() + share);
        }
        return packetInfo(packet, uid);
    }

    private JsonObject packetInfo(Packet packet, String viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("status", packet.got.containsKey(viewer) ? PACKET_GOT : packet.left.isEmpty() ? PACKET_EMPTY : PACKET_OK);
        out.addProperty("my_amount", packet.got.getOrDefault(viewer, 0L));
        out.addProperty("count", packet.count);
        long best = packet.left.isEmpty() ? packet.got.values().stream().mapToLong(Long::longValue).max().orElse(0) : -1;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : packet.got.entrySet()) {
            JsonObject row = new JsonObject();
            row.add("user", st.brief(e.getKey(), viewer));
            row.addProperty("amount", e.getValue());
            row.addProperty("max", e.getValue() == best);
            list.add(row);
        }
        out.add("list", list);
        return out;
    }

    private Packet packet(Party party, LocalServer.Call c) throws LocalServer.ApiError {
        Packet packet = party.packets.get(c.need("packet_id"));
        if (packet == null) {
            throw LocalServer.ApiError.bad(ERR_NO_PACKET, "红包不存在");
        }
        return packet;
    }

    // --- members, silence, kicks ---

    /** The members, the owner and the admins first, those in the party now before the others. */
    private JsonObject members(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        List<String> order = new ArrayList<>(party.members);
        order.sort((a, b) -> role(party, a) != role(party, b) ? role(party, b) - role(party, a)
                : Boolean.compare(party.present.contains(b), party.present.contains(a)));
        JsonArray list = new JsonArray();
        for (String member : order) {
            list.add(member(party, member, uid));
        }
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    private JsonObject member(Party party, String uid, String viewer) throws LocalServer.ApiError {
        st.requireUser(uid);
        JsonObject row = new JsonObject();
        row.add("data", st.brief(uid, viewer));
        row.addProperty("role", role(party, uid));
        row.addProperty("is_seat", seatOf(party, uid) >= 0);
        row.addProperty("online_status", party.present.contains(uid) ? Store.ONLINE : Store.OFFLINE);
        return row;
    }

    private JsonObject silence(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        String target = c.need("uid");
        requireAbove(party, uid, target);
        boolean silence = Boolean.parseBoolean(c.need("silence"));
        if (silence) {
            party.silenced.add(target);
        } else {
            party.silenced.remove(target);
        }
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("text", st.user(target).get("nickname").getAsString() + (silence ? " 已被禁言" : " 已被解除禁言"));
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_SELF_SILENCE, msg);
        return new JsonObject();
    }

    /** Type 1 keeps the user out for kick_seconds, type 2 for good (the black list); either way out of the party now. */
    private JsonObject kick(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        String target = c.need("uid");
        requireAbove(party, uid, target);
        int type = c.intArg("type", KICK_FOR_A_WHILE);
        if (type == KICK_FOR_GOOD) {
            party.banned.add(target);
            party.members.remove(target);
        } else if (type == KICK_FOR_A_WHILE) {
            party.kicked.put(target, st.now() + data.get("kick_seconds").getAsLong());
        } else {
            throw LocalServer.ApiError.bad(3, "unknown kick type");
        }
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("uid", target);
        msg.addProperty("text", st.user(target).get("nickname").getAsString() + " 被请出了派对");
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_KICK_OUT, msg);
        leave(party, target);
        return new JsonObject();
    }

    private JsonObject blackList(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        requireRole(party, uid, ROLE_ADMIN);
        List<String> all = new ArrayList<>(party.banned);
        for (String kicked : party.kicked.keySet()) {
            if (excluded(party, kicked) && !all.contains(kicked)) {
                all.add(kicked);
            }
        }
        int offset = c.intArg("next", 0);
        int count = c.intArg("count", 20);
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) {
            list.add(st.brief(all.get(i), uid));
        }
        JsonObject out = new JsonObject();
        out.add("data", list);
        out.addProperty("next", String.valueOf(offset + list.size()));
        out.addProperty("more", offset + list.size() < all.size());
        return out;
    }

    private JsonObject blackUpdate(LocalServer.Call c) throws LocalServer.ApiError {
        Party party = party(c);
        requireRole(party, c.uid(), ROLE_ADMIN);
        if (c.intArg("status", 0) != BLACK_REMOVED) {
            throw LocalServer.ApiError.bad(3, "unknown status");
        }
        String target = c.need("uid");
        party.banned.remove(target);
        party.kicked.remove(target);
        return new JsonObject();
    }

    // --- the mic ---

    private JsonObject apply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        if (seatOf(party, uid) >= 0) {
            throw LocalServer.ApiError.bad(ERR_ON_SEAT, "你已在麦上");
        }
        party.applies.add(uid);
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("text", "申请上麦");
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_LINK_APPLY, msg);
        return new JsonObject();
    }

    private JsonObject acceptApply(LocalServer.Call c) throws LocalServer.ApiError {
        Party party = party(c);
        requireRole(party, c.uid(), ROLE_ADMIN);
        String target = c.need("uid");
        if (!party.applies.remove(target)) {
            throw LocalServer.ApiError.bad(ERR_NO_TICKET, "该用户没有申请上麦");
        }
        seat(party, target);
        return new JsonObject();
    }

    /** Asks a member in the party to the mic: the invitee alone gets the invite, with the inviter's role as its source. */
    private JsonObject invite(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        requireRole(party, uid, ROLE_ADMIN);
        String target = c.need("uid");
        if (!party.present.contains(target)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_PARTY, "对方已不在派对中");
        }
        if (seatOf(party, target) >= 0) {
            throw LocalServer.ApiError.bad(ERR_ON_SEAT, "对方已在麦上");
        }
        String ticket = st.newId();
        party.invites.put(ticket, target);
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("ticket_id", ticket);
        msg.addProperty("source", role(party, uid));
        msg.addProperty("text", "邀请你上麦");
        msg.add("operate_by", operator(uid));
        server.im.sendOnline(uid, target, LiveRoutes.typed(st.now(), MSG_LINK_INVITE, msg));
        JsonObject out = new JsonObject();
        out.addProperty("guest_id", target);
        return out;
    }

    private String ticket(Party party, LocalServer.Call c, String uid) throws LocalServer.ApiError {
        String ticket = c.need("ticket_id");
        if (!uid.equals(party.invites.get(ticket))) {
            throw LocalServer.ApiError.bad(ERR_NO_TICKET, "邀请已失效");
        }
        party.invites.remove(ticket);
        return ticket;
    }

    private JsonObject accept(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = present(c, uid);
        ticket(party, c, uid);
        seat(party, uid);
        return joined(party, uid);
    }

    private JsonObject refuse(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        ticket(party, c, uid);
        JsonObject msg = LiveRoutes.payload(server, party.id);
        msg.addProperty("text", "拒绝了上麦邀请");
        msg.add("operate_by", operator(uid));
        LiveRoutes.groupMessage(server, party.id, MSG_LINK_USER_REJECT, msg);
        return new JsonObject();
    }

    private JsonObject mute(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Party party = party(c);
        int seat = seatOf(party, uid);
        if (seat < 0) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_PARTY, "你不在麦上");
        }
        party.muted[seat] = Boolean.parseBoolean(c.need("mute"));
        return new JsonObject();
    }

    /** The first free seat to the user; the party sees the link message. */
    private void seat(Party party, String uid) throws LocalServer.ApiError {
        if (seatOf(party, uid) >= 0) {
            throw LocalServer.ApiError.bad(ERR_ON_SEAT, "已在麦上");
        }
        for (int i = 0; i < party.seats.length; i++) {
            if (party.seats[i] == null) {
                party.seats[i] = uid;
                party.muted[i] = false;
                JsonObject msg = LiveRoutes.payload(server, party.id);
                msg.add("operate_by", operator(uid));
                msg.addProperty("text", st.str(msg.getAsJsonObject("operate_by"), "nickname") + " 上麦了");
                LiveRoutes.groupMessage(server, party.id, MSG_LINK_SUCCESS, msg);
                return;
            }
        }
        throw LocalServer.ApiError.bad(ERR_SEAT_FULL, "麦位已满");
    }

    // --- views and checks ---

    private Party party(LocalServer.Call c) throws LocalServer.ApiError {
        Party party = parties.get(c.need("group_id"));
        if (party == null) {
            throw LocalServer.ApiError.bad(ERR_NO_PARTY, "派对不存在");
        }
        return party;
    }

    /** Whether uid is in the party of groupId now, as a room's sticker asks. */
    static boolean isPresent(LocalServer s, String groupId, String uid) {
        PartyRoutes r = INSTANCES.get(s);
        if (r == null) {
            return false;
        }
        r.reseed();
        Party party = r.parties.get(groupId);
        return party != null && party.present.contains(uid);
    }

    private Party present(LocalServer.Call c, String uid) throws LocalServer.ApiError {
        Party party = party(c);
        if (!party.present.contains(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_PARTY, "你已不在派对中");
        }
        return party;
    }

    /** Kicked for a while and the while not over. */
    private boolean excluded(Party party, String uid) {
        Long until = party.kicked.get(uid);
        return party.banned.contains(uid) || until != null && until > st.now();
    }

    private int role(Party party, String uid) {
        return party.owner.equals(uid) ? ROLE_MASTER : party.admins.contains(uid) ? ROLE_ADMIN : ROLE_NORMAL;
    }

    private void requireRole(Party party, String uid, int role) throws LocalServer.ApiError {
        if (role(party, uid) < role) {
            throw LocalServer.ApiError.bad(ERR_NO_RIGHT, "没有操作权限");
        }
    }

    /** The owner manages everyone, an admin the plain members. */
    private void requireAbove(Party party, String uid, String target) throws LocalServer.ApiError {
        st.requireUser(target);
        if (role(party, uid) == ROLE_NORMAL || role(party, uid) <= role(party, target)) {
            throw LocalServer.ApiError.bad(ERR_NO_RIGHT, "没有操作权限");
        }
    }

    private int seatOf(Party party, String uid) {
        for (int i = 0; i < party.seats.length; i++) {
            if (uid.equals(party.seats[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The group as the list cards and the room read it (the app's ChatGroupInfoBean). */
    private JsonObject group(Party party) {
        JsonObject g = new JsonObject();
        for (String key : new String[]{"group_id", "name", "group_background", "icon", "announcement", "owner"}) {
            g.add(key, party.info.get(key).deepCopy());
        }
        g.add("group_name", party.info.get("name").deepCopy());
        g.addProperty("guests_number", party.present.size());
        g.addProperty("red_packet", party.packets.values().stream().anyMatch(p -> !p.left.isEmpty()));
        JsonArray avatars = new JsonArray();
        for (String uid : party.present.isEmpty() ? party.members : party.present) {
            if (avatars.size() < 3 && st.user(uid) != null && st.user(uid).has("avatar")) {
                avatars.add(st.user(uid).get("avatar").deepCopy());
            }
        }
        g.add("member_avatar", avatars);
        return g;
    }

    /** What a member sees on entering (the app's JoinedChatBean): the group, the role, every seat, the silence. */
    private JsonObject joined(Party party, String uid) {
        JsonObject out = new JsonObject();
        out.add("chat_group", group(party));
        out.addProperty("role", role(party, uid));
        JsonArray seats = new JsonArray();
        for (int i = 0; i < party.seats.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("seat_id", i);
            if (party.seats[i] != null) {
                s.add("user_info", st.brief(party.seats[i], uid));
            }
            s.addProperty("muted", party.muted[i]);
            seats.add(s);
        }
        out.add("seats", seats);
        out.addProperty("is_silence", party.silenced.contains(uid));
        return out;
    }

    /** A user as the party messages carry it (the app's UserOperatorPrivilegeBean). */
    private JsonObject operator(String uid) {
        JsonObject u = st.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        for (String key : new String[]{"nickname", "avatar", "gender", "avatar_frame"}) {
            if (u != null && u.has(key)) {
                o.add(key, u.get(key).deepCopy());
            }
        }
        return o;
    }
}
