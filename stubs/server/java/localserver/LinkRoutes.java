// Stands in for the backend's 1v1 family (/platform/v1/message/link/*, call_heart, deduct_pre, linking feedback, im_hi):
// links between two users, per-minute charging of the caller, random match, greetings; the other party hears of each
// step through the server's custom IM messages.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one Link per call, keyed by a new store id, and moves it through its states. Apply creates
 * the link in ST_APPLY and rings the target; cancel, reject and accept each act only on a link
 * still in ST_APPLY. Connect sets ST_LINKING once both parties have reported, and from then on
 * deduct charges the source the link's price and credits the target half of it, until disconnect
 * sets ST_END. Each step reaches the other party through tell, which sends a cancel, a reject, or
 * the close addressed to the source as a stored custom message, and every other signal only to an
 * online app. The links and the match-waiting list are cleared whenever the store's seed object
 * changes, which the on wrapper checks before each route runs.
 */
final class LinkRoutes {

    static final int VOICE_PRICE = 60;
    static final int VIDEO_PRICE = 300;

    static final int ST_APPLY = 1;
    static final int ST_CANCEL = 3;
    static final int ST_REJECT = 4;
    static final int ST_ACCEPT = 8;
    static final int ST_LINKING = 9;
    static final int ST_END = 10;

    static final int ERR_NO_MONEY = 104;
    static final int ERR_MATCH_NO_MONEY = 129;
    static final int ERR_ENDED = 139;
    static final int ERR_HANDLED = 8102;
    static final int ERR_BUSY = 8204;
    static final int ERR_NO_LINK = 8101;

    static final int IM_APPLY = 161;
    static final int IM_CANCEL = 162;
    static final int IM_ACCEPT = 164;
    static final int IM_REJECT = 165;
    static final int IM_CONNECTED = 167;
    static final int IM_CLOSED = 168;
    static final int IM_INCOME = 188;
    static final int IM_MASK = 189;

    /** One call between the applier (source, who pays) and the target. */
    static final class Link {
        String id;
        String source;
        String target;
        boolean voice;
        boolean match;
        int status;
        long connectedAt;
        long charged;
        long beats;
        final Map<String, Boolean> connected = new HashMap<>();
        final Map<String, Boolean> masked = new HashMap<>();

        int price() {
            return voice ? VOICE_PRICE : VIDEO_PRICE;
        }

        String other(String uid) {
            return uid.equals(source) ? target : source;
        }

        boolean active() {
            return status == ST_APPLY || status == ST_ACCEPT || status == ST_LINKING;
        }
    }

    private final LocalServer server;
    private final Store st;
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Map<String, Boolean> waiting = new LinkedHashMap<>();
    private JsonObject seed;

    private LinkRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        LinkRoutes r = new LinkRoutes(s);
        String p = "/platform/v1/message/";
        r.on(p + "link/apply", r::apply);
        r.on(p + "link/cancel", r::cancel);
        r.on(p + "link/reject", r::reject);
        r.on(p + "link/accept", r::accept);
        r.on(p + "link/connect", r::connect);
        r.on(p + "link/deduct", r::deduct);
        r.on(p + "link/disconnect", r::disconnect);
        r.on(p + "link/get", r::get);
        r.on(p + "link/trans_mask", r::mask);
        r.on(p + "call_heart/beat", r::beat);
        r.on(p + "link/match_apply", r::matchApply);
        r.on(p + "link/match_cancel", c -> {
            r.waiting.remove(c.uid());
            return new JsonObject();
        });
        r.on(p + "link/match_fake_info", r::fakeInfo);
        // Whether the caller waits in the video or the voice quick match.
        r.on(p + "link/match_info", c -> {
            Boolean voice = r.waiting.get(c.uid());
            JsonObject out = new JsonObject();
            out.addProperty("video_match", Boolean.FALSE.equals(voice));
            out.addProperty("voice_match", Boolean.TRUE.equals(voice));
            return out;
        });
        r.on(p + "link/hitch_check", r::hitchCheck);
        r.on(p + "im_hi", r::sayHi);
        r.on(p + "deduct_pre/info", r::preInfo);
        r.on(p + "linking/feedback/opts", c -> r.feedbackOpts());
        r.on(p + "linking/feedback/submit", c -> {
            r.link(c.need("link_id"), c.uid());
            int score = c.intArg("score", 0);
            if (score < 1) {
                throw LocalServer.ApiError.bad(3, "评分无效");
            }
            return new JsonObject();
        });
    }

    /** Every route starts from a clean slate once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            if (seed != st.seed) {
                seed = st.seed;
                links.clear();
                waiting.clear();
            }
            return route.handle(c);
        });
    }

    // --- state ---

    private Link link(String id, String uid) throws LocalServer.ApiError {
        Link l = links.get(id);
        if (l == null || !(uid.equals(l.source) || uid.equals(l.target))) {
            throw LocalServer.ApiError.bad(ERR_NO_LINK, "连线不存在");
        }
        return l;
    }

    private boolean busy(String uid) {
        for (Link l : links.values()) {
            if (l.active() && (uid.equals(l.source) || uid.equals(l.target))) {
                return true;
            }
        }
        return false;
    }

    private long balance(String uid) {
        return st.wallet(uid).get("balance").getAsLong();
    }

    private Link newLink(String source, String target, boolean voice, boolean match) {
        Link l = new Link();
        l.id = st.newId();
        l.source = source;
        l.target = target;
        l.voice = voice;
        l.match = match;
        l.status = ST_APPLY;
        links.put(l.id, l);
        return l;
    }

    // --- what the app reads ---

    /** The callee's income per minute; the call screens add its unit, the match page shows it with the unit. */
    private static void prices(JsonObject o, String incomeUnit) {
        o.addProperty("voice_price", VOICE_PRICE);
        o.addProperty("video_price", VIDEO_PRICE);
        o.addProperty("voice_income", VOICE_PRICE / 2 + incomeUnit);
        o.addProperty("video_income", VIDEO_PRICE / 2 + incomeUnit);
        o.addProperty("price_color", "#FF4388");
    }

    private JsonObject ticket(Link l) {
        JsonObject t = new JsonObject();
        t.addProperty("ticket_id", l.id);
        prices(t, "");
        return t;
    }

    /**
     * Sends one link message from one party to the other: operate_by is the sender, receiver the one it goes to.
     * The chat shows a call's end (cancel, reject, and the close once: the caller's copy); the other signals go to the
     * online app only.
     */
    private void tell(int type, String from, String to, JsonObject data) throws LocalServer.ApiError {
        data.add("operate_by", st.brief(from, to));
        data.add("receiver", st.brief(to, to));
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("timestamp", st.now());
        payload.addProperty("data", data.toString());
        if (type == IM_CANCEL || type == IM_REJECT || type == IM_CLOSED && to.equals(st.str(data, "source_id"))) {
            server.im.sendCustom(from, to, payload);
        } else {
            server.im.sendOnline(from, to, payload);
        }
    }

    private JsonObject ticketMsg(Link l) {
        JsonObject m = ticket(l);
        m.addProperty("source_sn", "sn_" + l.source);
        m.addProperty("target_sn", "sn_" + l.target);
        m.addProperty("source_id", l.source);
        m.addProperty("is_voice", l.voice);
        return m;
    }

    // --- routes ---

    private Object apply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String target = c.need("target");
        st.requireUser(target);
        if (uid.equals(target)) {
            throw LocalServer.ApiError.bad(3, "不能呼叫自己");
        }
        if (st.blocked(target, uid) || st.blocked(uid, target)) {
            throw LocalServer.ApiError.bad(RelationRoutes.ERR_BLOCKED, "对方暂时无法接听");
        }
        boolean voice = Boolean.parseBoolean(c.str("is_voice"));
        if (balance(uid) < (voice ? VOICE_PRICE : VIDEO_PRICE)) {
            throw LocalServer.ApiError.bad(ERR_NO_MONEY, "余额不足，请先充值");
        }
        if (busy(target) || busy(uid)) {
            throw LocalServer.ApiError.bad(ERR_BUSY, "对方正在通话中，请稍后再试");
        }
        Link l = newLink(uid, target, voice, false);
        offer(l);
        return ticket(l);
    }

    /** Rings the target: IM 161 with the ticket and its prices. */
    private void offer(Link l) throws LocalServer.ApiError {
        JsonObject m = ticket(l);
        m.addProperty("is_voice", l.voice);
        m.addProperty("is_match", l.match);
        m.addProperty("is_auto", false);
        tell(IM_APPLY, l.source, l.target, m);
    }

    private Object cancel(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("ticket_id"), uid);
        if (!uid.equals(l.source) || l.status != ST_APPLY) {
            throw LocalServer.ApiError.bad(ERR_HANDLED, "通话已处理");
        }
        l.status = ST_CANCEL;
        JsonObject m = ticketMsg(l);
        m.addProperty("reason", c.intArg("reason", 1));
        tell(IM_CANCEL, uid, l.target, m);
        return new JsonObject();
    }

    private Object reject(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("ticket_id"), uid);
        if (!uid.equals(l.target) || l.status != ST_APPLY) {
            throw LocalServer.ApiError.bad(ERR_HANDLED, "通话已处理");
        }
        l.status = ST_REJECT;
        JsonObject m = ticketMsg(l);
        m.addProperty("reason", c.intArg("reason", 2));
        tell(IM_REJECT, uid, l.source, m);
        return new JsonObject();
    }

    /** The target answers: both sides get IM 164 from the target and enter the room named by the target's uid. */
    private Object accept(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("ticket_id"), uid);
        if (!uid.equals(l.target) || l.status != ST_APPLY) {
            throw LocalServer.ApiError.bad(ERR_HANDLED, "通话已处理");
        }
        l.status = ST_ACCEPT;
        tell(IM_ACCEPT, uid, l.source, ticketMsg(l));
        tell(IM_ACCEPT, uid, uid, ticketMsg(l));
        JsonObject out = new JsonObject();
        out.addProperty("ticket_id", l.id);
        out.addProperty("room_id", l.target);
        out.addProperty("source_sn", "sn_" + l.source);
        out.addProperty("target_sn", "sn_" + l.target);
        return out;
    }

    private JsonObject info(Link l) {
        JsonObject out = new JsonObject();
        out.addProperty("link_id", l.id);
        out.addProperty("status", l.status);
        return out;
    }

    /** Each side reports its room entered; once both have, the link runs and each side gets IM 167. */
    private Object connect(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("ticket_id"), uid);
        if (l.status != ST_ACCEPT && l.status != ST_LINKING) {
            throw LocalServer.ApiError.bad(ERR_ENDED, "通话已结束");
        }
        l.connected.put(uid, true);
        l.masked.put(uid, Boolean.parseBoolean(c.str("is_masked")));
        if (l.status == ST_ACCEPT && l.connected.size() == 2) {
            l.status = ST_LINKING;
            l.connectedAt = st.now();
            for (String self : new String[]{l.source, l.target}) {
                JsonObject m = new JsonObject();
                m.addProperty("link_id", l.id);
                m.addProperty("is_masked", l.masked.get(l.other(self)));
                tell(IM_CONNECTED, l.other(self), self, m);
            }
        }
        return info(l);
    }

    /**
     * Charges the caller one minute at the link's price and credits the target half of it as income; a video
     * link's first minute takes one of the caller's video cards, if any, instead of coins.
     * When the rest will not pay the next minute, deadline gives the seconds left and tip_time the
     * second of the call at which the app prompts a recharge.
     */
    private Object deduct(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("link_id"), uid);
        if (l.status != ST_LINKING) {
            throw LocalServer.ApiError.bad(ERR_ENDED, "通话已结束");
        }
        if (!uid.equals(l.source)) {
            throw LocalServer.ApiError.bad(3, "只有呼叫方付费");
        }
        int price = l.price();
        JsonObject wallet = st.wallet(uid);
        long balance = wallet.get("balance").getAsLong();
        long cards = wallet.has("video_card") ? wallet.get("video_card").getAsLong() : 0L;
        boolean card = !l.voice && l.charged == 0 && cards > 0;
        long cost = card ? 0 : price;
        if (balance < cost) {
            throw LocalServer.ApiError.bad(ERR_NO_MONEY, "余额不足");
        }
        wallet.addProperty("balance", balance - cost);
        if (card) {
            wallet.addProperty("video_card", cards - 1);
        }
        l.charged += price;
        JsonObject income = st.wallet(l.target);
        income.addProperty("balance_p", income.get("balance_p").getAsLong() + price / 2);
        JsonObject tip = new JsonObject();
        tip.addProperty("link_id", l.id);
        tip.addProperty("tip", "本次通话收益" + l.charged / 2 + "积分");
        tell(IM_INCOME, uid, l.target, tip);
        JsonObject out = new JsonObject();
        out.addProperty("sn", st.newId());
        out.addProperty("ts_id", l.id);
        out.addProperty("amount", cost);
        out.addProperty("use_card", card);
        if (!card && balance - price < price) {
            out.addProperty("deadline", 60);
            out.addProperty("tip_time", st.now() - l.connectedAt + 1);
        }
        return out;
    }

    /** Either side hangs up: the link ends and both get IM 168 with who called and how, the duration and what the target earned. */
    private Object disconnect(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("link_id"), uid);
        if (l.status != ST_ACCEPT && l.status != ST_LINKING) {
            throw LocalServer.ApiError.bad(ERR_ENDED, "通话已结束");
        }
        long dur = l.connectedAt > 0 ? st.now() - l.connectedAt : 0;
        l.status = ST_END;
        for (String self : new String[]{l.source, l.target}) {
            JsonObject m = ticketMsg(l);
            m.addProperty("link_id", l.id);
            m.addProperty("gift_amount", "0");
            m.addProperty("tip_amount", String.valueOf(l.charged / 2));
            m.addProperty("dur", dur);
            tell(IM_CLOSED, l.other(self), self, m);
        }
        return new JsonObject();
    }

    /** The link's state, with the invite it came from (who calls, the prices). */
    private Object get(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("link_id"), uid);
        JsonObject out = info(l);
        out.add("ticket_id", ticket(l).get("ticket_id"));
        prices(out, "");
        JsonObject source = st.requireUser(l.source);
        out.addProperty("source_id", l.source);
        out.addProperty("source_name", st.str(source, "nickname"));
        out.addProperty("source_avatar", st.str(source, "avatar"));
        out.addProperty("source_gender", st.gender(l.source));
        out.addProperty("is_voice", l.voice);
        return out;
    }

    private Object mask(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        Link l = link(c.need("link_id"), uid);
        if (l.status != ST_LINKING) {
            throw LocalServer.ApiError.bad(ERR_ENDED, "通话已结束");
        }
        boolean masked = Boolean.parseBoolean(c.str("is_masked"));
        l.masked.put(uid, masked);
        JsonObject m = new JsonObject();
        m.addProperty("link_id", l.id);
        m.addProperty("is_masked", masked);
        tell(IM_MASK, uid, l.other(uid), m);
        return new JsonObject();
    }

    private Object beat(LocalServer.Call c) throws LocalServer.ApiError {
        Link l = link(c.need("link_id"), c.uid());
        if (l.status != ST_LINKING) {
            throw LocalServer.ApiError.bad(ERR_ENDED, "通话已结束");
        }
        l.beats++;
        return new JsonObject();
    }

    /**
     * A page of random match: a caller who cannot pay a minute is refused with 129; otherwise the
     * first free online user of the other gender is rung with a match call (IM 161), or the caller
     * waits and asks again after frequency seconds.
     */
    private Object matchApply(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        boolean voice = Boolean.parseBoolean(c.str("is_voice"));
        if (balance(uid) < (voice ? VOICE_PRICE : VIDEO_PRICE)) {
            throw LocalServer.ApiError.bad(ERR_MATCH_NO_MONEY, "余额不足，充值后再匹配吧");
        }
        JsonObject out = new JsonObject();
        prices(out, "钻石");
        out.addProperty("frequency", 5);
        out.addProperty("search_after", String.valueOf(c.intArg("times", 1)));
        waiting.put(uid, voice);
        if (busy(uid)) {
            return out;
        }
        for (String other : st.users.keySet()) {
            if (!other.equals(uid) && server.im.online(other) && st.gender(other) != st.gender(uid) && !busy(other)
                    && !st.blocked(other, uid) && !st.blocked(uid, other)) {
                Link l = newLink(uid, other, voice, true);
                offer(l);
                waiting.remove(uid);
                JsonObject target = new JsonObject();
                target.addProperty("nickname", st.str(st.users.get(other), "nickname"));
                target.addProperty("avatar", st.str(st.users.get(other), "avatar"));
                out.add("target", target);
                break;
            }
        }
        return out;
    }

    private Object fakeInfo(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        JsonArray targets = new JsonArray();
        for (JsonObject u : st.users.values()) {
            if (!uid.equals(st.str(u, "uid")) && st.str(u, "avatar") != null && targets.size() < 10) {
                JsonObject t = new JsonObject();
                t.addProperty("avatar", st.str(u, "avatar"));
                t.addProperty("nickname", st.str(u, "nickname"));
                targets.add(t);
            }
        }
        JsonObject out = new JsonObject();
        out.add("targets", targets);
        return out;
    }

    /** A greeting may go at once (empty content) unless the two have chatted: then the app asks first. */
    private Object hitchCheck(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String target = c.need("target");
        st.requireUser(target);
        if (st.blocked(target, uid) || st.blocked(uid, target)) {
            throw LocalServer.ApiError.bad(RelationRoutes.ERR_BLOCKED, "你们之间存在拉黑关系");
        }
        JsonObject out = new JsonObject();
        if (server.im.history(uid, target, null, 1, 0).size() > 0) {
            out.addProperty("content", "你们已经聊过了，还要再打个招呼吗？");
            out.addProperty("button", "发送");
        }
        return out;
    }

    /** Sends the greeting as a text message from the caller to the target. */
    private Object sayHi(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String target = c.need("target");
        st.requireUser(target);
        if (uid.equals(target)) {
            throw LocalServer.ApiError.bad(3, "不能和自己打招呼");
        }
        if (st.blocked(target, uid) || st.blocked(uid, target)) {
            throw LocalServer.ApiError.bad(RelationRoutes.ERR_BLOCKED, "你们之间存在拉黑关系");
        }
        JsonObject elem = new JsonObject();
        elem.addProperty("text", "你好，很高兴认识你~");
        server.im.send(uid, target, null, null, Im.ELEM_TEXT, elem, null, false);
        return new JsonObject();
    }

    /** What a call to the target costs the caller, and whether the pair's intimacy reaches the config's (property_39) for calls. */
    private Object preInfo(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        String target = c.need("target");
        st.requireUser(target);
        boolean unlock = server.messages.sweet(uid, target) >= st.seed.getAsJsonObject("config").get("property_39").getAsFloat();
        JsonObject out = new JsonObject();
        out.addProperty("voice_tip", VOICE_PRICE + "金币/分钟");
        out.addProperty("video_tip", VIDEO_PRICE + "金币/分钟");
        out.addProperty("voice_unlock", unlock);
        out.addProperty("video_unlock", unlock);
        out.addProperty("is_lick", false);
        return out;
    }

    private JsonObject feedbackOpts() {
        JsonObject out = new JsonObject();
        out.add("keyword_bad", words("画面卡顿", "态度不好", "声音不清晰"));
        out.add("keyword_good", words("颜值高", "聊得开心", "很有礼貌"));
        out.add("keyword_audio_bad", words("声音卡顿", "态度不好"));
        out.add("keyword_audio_good", words("声音好听", "聊得开心"));
        return out;
    }

    private static JsonArray words(String... list) {
        JsonArray a = new JsonArray();
        for (String w : list) {
            a.add(w);
        }
        return a;
    }
}
