// Stands in for the Tencent IM cloud: per-user queues, C2C and group messages, conversations, unread counts, read receipts and user status.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Called under the store's lock, except {@link #poll}, which waits on the user's queue alone. */
public final class Im {

    static final int ELEM_TEXT = 1;
    static final int ELEM_CUSTOM = 2;
    static final int ELEM_IMAGE = 3;
    static final int ELEM_SOUND = 4;
    static final int MSG_STATUS_SEND_SUCC = 2;
    static final int USER_STATUS_UNLOGINED = 3;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_SIG = 70001;
    static final int ERR_NOT_IN_GROUP = 10007;

    static final class Msg {
        String id;
        long seq;
        String sender;
        String receiver;
        String group;
        long time;
        int elemType;
        JsonObject elem;
        String cloud;
        boolean needReceipt;
        boolean peerRead;
        final Set<String> deletedFor = new HashSet<>();

        boolean in(String uid, String peer) {
            return group == null && (sender.equals(uid) && receiver.equals(peer) || sender.equals(peer) && receiver.equals(uid));
        }
    }

    static final class Conv {
        String peer;
        int unread;
        boolean pinned;
        long lastSeq;
    }

    private final Store st;
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Msg> byId = new HashMap<>();
    private long seq;
    private final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private final Map<String, BlockingQueue<JsonObject>> queues = new ConcurrentHashMap<>();
    private final Set<String> everLoggedIn = new HashSet<>();
    private final Map<String, Set<String>> subscribers = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    Im(Store st) {
        this.st = st;
    }

    void reset() {
        synchronized (st) {
            messages.clear();
            byId.clear();
            seq = 0;
            convs.clear();
            queues.clear();
            everLoggedIn.clear();
            subscribers.clear();
            groups.clear();
        }
    }

    boolean online(String uid) {
        return uid != null && queues.containsKey(uid);
    }

    // --- sessions and status ---

    void login(String uid, String sig) throws LocalServer.ApiError {
        // Only an exact match with the sign the store issued for this uid is accepted, and that
        // sign never expires here, unlike a Tencent IM UserSig, which is a signature checked
        // against the app's key and rejected once its validity period has passed.
        if (sig == null || !sig.equals(st.imSigns.get(uid))) {
            throw LocalServer.ApiError.bad(ERR_SIG, "UserSig 无效");
        }
        boolean wasOnline = online(uid);
        queues.put(uid, new LinkedBlockingQueue<>());
        everLoggedIn.add(uid);
        if (!wasOnline) {
            notifyStatus(uid);
        }
    }

    void logout(String uid) {
        BlockingQueue<JsonObject> q = queues.remove(uid);
        if (q != null) {
            JsonObject bye = new JsonObject();
            bye.addProperty("kind", "logout");
            q.add(bye);
            notifyStatus(uid);
        }
    }

    /** The caller of an IM path: its uid, checked against the sign of its session. */
    String caller(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.need("uid");
        if (!online(uid) || !String.valueOf(c.str("sig")).equals(st.imSigns.get(uid))) {
            throw LocalServer.ApiError.bad(ERR_NOT_LOGGED_IN, "IM 未登录");
        }
        return uid;
    }

    JsonObject status(String uid) {
        JsonObject s = new JsonObject();
        s.addProperty("userID", uid);
        s.addProperty("statusType", online(uid) ? Store.ONLINE : everLoggedIn.contains(uid) ? Store.OFFLINE : USER_STATUS_UNLOGINED);
        return s;
    }

    void subscribe(String uid, JsonArray ids) {
        ids.forEach(id -> Store.set(subscribers, id.getAsString()).add(uid));
    }

    private void notifyStatus(String uid) {
        for (String sub : Store.set(subscribers, uid)) {
            JsonObject ev = event("status");
            ev.add("status", status(uid));
            push(sub, ev);
        }
    }

    // --- messages ---

    private static JsonObject event(String kind) {
        JsonObject ev = new JsonObject();
        ev.addProperty("kind", kind);
        return ev;
    }

    private void push(String uid, JsonObject ev) {
        BlockingQueue<JsonObject> q = queues.get(uid);
        if (q != null) {
            q.add(ev);
        }
    }

    /** Waits up to waitMs for the user's events; an empty list when none came. */
    List<JsonObject> poll(String uid, String sig, long waitMs) throws LocalServer.ApiError, InterruptedException {
        BlockingQueue<JsonObject> q = queues.get(uid);
        if (q == null || sig == null || !sig.equals(st.imSigns.get(uid))) {
            throw LocalServer.ApiError.bad(ERR_NOT_LOGGED_IN, "IM 未登录");
        }
        List<JsonObject> out = new ArrayList<>();
        JsonObject first = q.poll(waitMs, TimeUnit.MILLISECONDS);
        if (first != null) {
            out.add(first);
            q.drainTo(out);
        }
        return out;
    }

    /**
     * Stores a message and delivers it: to the receiver's queue and conversation (C2C) or to every
     * member of the group. Image and sound elements name an uploaded file by its key.
     */
    JsonObject send(String from, String to, String group, String msgId, int elemType, JsonObject elem,
                    String cloud, boolean needReceipt) throws LocalServer.ApiError {
        if (group == null) {
            st.requireUser(to);
        } else if (!Store.set(groups, group).contains(from)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_GROUP, "不在群组中");
        }
        Msg m = message(msgId == null || msgId.isEmpty() ? st.newId() : msgId, from, to, elemType, elem);
        m.group = group;
        m.cloud = cloud;
        m.needReceipt = needReceipt;
        if (elemType == ELEM_IMAGE || elemType == ELEM_SOUND) {
            describeFile(m);
        }
        messages.add(m);
        byId.put(m.id, m);
        if (group != null) {
            for (String member : Store.set(groups, group)) {
                if (!member.equals(from)) {
                    pushMessage(member, m);
                }
            }
        } else {
            touch(from, to, m, false);
            touch(to, from, m, true);
            pushMessage(to, m);
        }
        return view(m, from);
    }

    /** A custom message the server's own actions cause (calls, room events), C2C from one user to another. */
    public JsonObject sendCustom(String from, String to, JsonObject payload) throws LocalServer.ApiError {
        JsonObject elem = new JsonObject();
        elem.addProperty("data", payload.toString());
        return send(from, to, null, null, ELEM_CUSTOM, elem, null, false);
    }

    /** A custom message only an online receiver gets (Tencent's onlineUserOnly): kept in no history or conversation. */
    void sendOnline(String from, String to, JsonObject payload) throws LocalServer.ApiError {
        st.requireUser(to);
        JsonObject elem = new JsonObject();
        elem.addProperty("data", payload.toString());
        pushMessage(to, message(st.newId(), from, to, ELEM_CUSTOM, elem));
    }

    /** A new message with the next sequence number, sent now. */
    private Msg message(String id, String from, String to, int elemType, JsonObject elem) {
        Msg m = new Msg();
        m.id = id;
        m.seq = ++seq;
        m.sender = from;
        m.receiver = to;
        m.time = st.now();
        m.elemType = elemType;
        m.elem = elem == null ? new JsonObject() : elem.deepCopy();
        return m;
    }

    /** A custom message to every member of a group (a live room's events). */
    public JsonObject sendGroupCustom(String group, String from, JsonObject payload) throws LocalServer.ApiError {
        Store.set(groups, group).add(from);
        JsonObject elem = new JsonObject();
        elem.addProperty("data", payload.toString());
        return send(from, null, group, null, ELEM_CUSTOM, elem, null, false);
    }

    private void describeFile(Msg m) throws LocalServer.ApiError {
        String key = st.str(m.elem, "key");
        byte[] bytes = key == null ? null : st.files.get(key);
        if (bytes == null) {
            throw LocalServer.ApiError.bad(3, "file not uploaded: " + key);
        }
        String url = st.fileUrl(key);
        if (m.elemType == ELEM_SOUND) {
            m.elem.addProperty("url", url);
            m.elem.addProperty("uuid", key.substring(key.lastIndexOf('/') + 1));
            m.elem.addProperty("size", bytes.length);
            return;
        }
        int w = 0;
        int h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (IOException ignored) {
            // not an image the JDK reads: its size stays unknown (0)
        }
        JsonArray images = new JsonArray();
        // All three entries (types 0, 1 and 2, the original, thumbnail and large image in Tencent
        // IM's numbering) carry the original's URL, width, height and byte size in this stub,
        // whereas Tencent IM serves scaled-down thumbnail and large versions with their own sizes.
        for (int type = 0; type < 3; type++) {
            JsonObject image = new JsonObject();
            image.addProperty("type", type);
            image.addProperty("uuid", key + "#" + type);
            image.addProperty("url", url);
            image.addProperty("width", w);
            image.addProperty("height", h);
            image.addProperty("size", bytes.length);
            images.add(image);
        }
        m.elem.add("images", images);
    }

    private Conv conv(String uid, String peer) {
        return convs.computeIfAbsent(uid, k -> new LinkedHashMap<>()).get(peer);
    }

    private void touch(String uid, String peer, Msg m, boolean incoming) {
        Map<String, Conv> mine = convs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Conv c = mine.get(peer);
        boolean isNew = c == null;
        if (isNew) {
            c = new Conv();
            c.peer = peer;
            mine.put(peer, c);
        }
        c.lastSeq = m.seq;
        if (incoming) {
            c.unread++;
        }
        convEvent(uid, c, isNew);
    }

    private void convEvent(String uid, Conv c, boolean isNew) {
        JsonObject ev = event("conversation");
        ev.addProperty("new", isNew);
        ev.add("conversation", convView(uid, c));
        push(uid, ev);
    }

    private void pushMessage(String uid, Msg m) {
        JsonObject ev = event("message");
        ev.add("message", view(m, uid));
        push(uid, ev);
    }

    JsonObject view(Msg m, String viewer) {
        JsonObject v = new JsonObject();
        v.addProperty("msgID", m.id);
        v.addProperty("seq", m.seq);
        v.addProperty("sender", m.sender);
        if (m.group == null) {
            v.addProperty("userID", m.sender.equals(viewer) ? m.receiver : m.sender);
        } else {
            v.addProperty("groupID", m.group);
        }
        JsonObject sender = st.user(m.sender);
        if (sender != null) {
            v.addProperty("nickName", st.str(sender, "nickname"));
            v.addProperty("faceUrl", st.str(sender, "avatar"));
        }
        v.addProperty("timestamp", m.time);
        v.addProperty("elemType", m.elemType);
        v.add("elem", m.elem);
        v.addProperty("cloudCustomData", m.cloud);
        v.addProperty("isSelf", m.sender.equals(viewer));
        v.addProperty("isPeerRead", m.peerRead);
        v.addProperty("needReadReceipt", m.needReceipt);
        // The status is always 2 (sent) in this stub, while Tencent IM's message status also
        // reports sending, failed and deleted messages.
        v.addProperty("status", MSG_STATUS_SEND_SUCC);
        return v;
    }

    private Msg last(String uid, String peer) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.in(uid, peer) && !m.deletedFor.contains(uid)) {
                return m;
            }
        }
        return null;
    }

    JsonObject convView(String uid, Conv c) {
        JsonObject v = new JsonObject();
        v.addProperty("conversationID", "c2c_" + c.peer);
        // The type is always 1 (C2C) because only one-to-one chats get a conversation here, and
        // group messages never touch convs, unlike Tencent IM, whose conversation list also holds
        // group conversations of type 2.
        v.addProperty("type", 1);
        v.addProperty("userID", c.peer);
        JsonObject peer = st.user(c.peer);
        String alias = st.aliases.getOrDefault(uid, Map.of()).get(c.peer);
        v.addProperty("showName", alias != null ? alias : peer == null ? c.peer : st.str(peer, "nickname"));
        v.addProperty("faceUrl", peer == null ? null : st.str(peer, "avatar"));
        v.addProperty("unreadCount", c.unread);
        v.addProperty("isPinned", c.pinned);
        Msg last = last(uid, c.peer);
        v.addProperty("orderKey", last == null ? 0 : last.seq);
        if (last != null) {
            v.add("lastMessage", view(last, uid));
        }
        return v;
    }

    // --- history and conversations ---

    /** Messages of a C2C chat or a group, newest first, older than beforeSeq when it is above 0. */
    JsonArray history(String uid, String peer, String group, int count, long beforeSeq) {
        JsonArray out = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Msg m = messages.get(i);
            boolean mine = group != null ? group.equals(m.group) : m.in(uid, peer);
            if (mine && !m.deletedFor.contains(uid) && (beforeSeq <= 0 || m.seq < beforeSeq)) {
                out.add(view(m, uid));
            }
        }
        return out;
    }

    /** Pinned first, then the latest message first; nextSeq is the index the next page starts at. */
    JsonObject conversations(String uid, int nextSeq, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (Conv c : convs.computeIfAbsent(uid, k -> new LinkedHashMap<>()).values()) {
            all.add(convView(uid, c));
        }
        all.sort(Comparator.comparing((JsonObject v) -> !v.get("isPinned").getAsBoolean())
                .thenComparing(v -> -v.get("orderKey").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = nextSeq; i < Math.min(all.size(), nextSeq + count); i++) {
            page.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("conversations", page);
        out.addProperty("nextSeq", nextSeq + page.size());
        out.addProperty("finished", nextSeq + page.size() >= all.size());
        return out;
    }

    private String peerOf(String conversationID) throws LocalServer.ApiError {
        if (conversationID == null || !conversationID.startsWith("c2c_")) {
            throw LocalServer.ApiError.bad(3, "no such conversation: " + conversationID);
        }
        return conversationID.substring(4);
    }

    void pin(String uid, String conversationID, boolean pinned) throws LocalServer.ApiError {
        Conv c = conv(uid, peerOf(conversationID));
        if (c == null) {
            throw LocalServer.ApiError.bad(3, "no such conversation: " + conversationID);
        }
        c.pinned = pinned;
        convEvent(uid, c, false);
    }

    /** Drops the conversation and, for this user, its messages. */
    void deleteConversation(String uid, String conversationID) throws LocalServer.ApiError {
        String peer = peerOf(conversationID);
        convs.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(peer);
        clear(uid, peer);
    }

    void clear(String uid, String peer) {
        for (Msg m : messages) {
            if (m.in(uid, peer)) {
                m.deletedFor.add(uid);
            }
        }
    }

    void deleteMessages(String uid, JsonArray ids) {
        ids.forEach(id -> {
            Msg m = byId.get(id.getAsString());
            if (m != null) {
                m.deletedFor.add(uid);
            }
        });
    }

    /**
     * Marks the chat with peer read (every C2C chat when peer is null): its unread count drops to
     * 0, the peer's messages become peer-read and the peer gets a read receipt.
     */
    void read(String uid, String peer) {
        Map<String, Conv> mine = convs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        for (Conv c : new ArrayList<>(mine.values())) {
            if (peer != null && !peer.equals(c.peer)) {
                continue;
            }
            boolean changed = c.unread > 0;
            c.unread = 0;
            for (Msg m : messages) {
                if (m.group == null && m.sender.equals(c.peer) && m.receiver.equals(uid) && !m.peerRead) {
                    m.peerRead = true;
                    changed = true;
                }
            }
            if (changed) {
                JsonObject ev = event("receipt");
                JsonObject receipt = new JsonObject();
                receipt.addProperty("userID", uid);
                receipt.addProperty("timestamp", st.now());
                ev.add("receipt", receipt);
                push(c.peer, ev);
                convEvent(uid, c, false);
            }
        }
    }

    // --- groups ---

    void join(String uid, String group) {
        Store.set(groups, group).add(uid);
    }

    void quit(String uid, String group) throws LocalServer.ApiError {
        if (!Store.set(groups, group).remove(uid)) {
            throw LocalServer.ApiError.bad(ERR_NOT_IN_GROUP, "不在群组中");
        }
    }
}
