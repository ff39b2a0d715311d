// Stands in for the Tencent IM cloud's client protocol: the paths the IM stand-in (com.tencent.imsdk.v2) calls.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Maps the IM paths onto the server's shared Im object, reading each argument from the call and
 * answering with an empty object or what the Im method returns. Login and poll take the uid from
 * the body, while the other handlers identify the user through im.caller. Poll alone is registered
 * with routeUnlocked and waits up to POLL_WAIT_MS; if that wait is interrupted, poll re-sets the
 * interrupt flag and answers an empty event list.
 */
final class ImRoutes {

    static final long POLL_WAIT_MS = 1000;

    private ImRoutes() {
    }

    static void register(LocalServer s) {
        Im im = s.im;
        s.route("/im/login", c -> {
            im.login(c.need("uid"), c.str("sig"));
            return new JsonObject();
        });
        s.route("/im/logout", c -> {
            im.logout(im.caller(c));
            return new JsonObject();
        });
        s.routeUnlocked("/im/poll", c -> {
            JsonArray events = new JsonArray();
            try {
                im.poll(c.need("uid"), c.str("sig"), POLL_WAIT_MS).forEach(events::add);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            JsonObject out = new JsonObject();
            out.add("events", events);
            return out;
        });
        s.route("/im/send", c -> im.send(im.caller(c), c.str("to"), c.str("group"), c.str("msgID"),
                c.intArg("elemType", Im.ELEM_TEXT), c.body.has("elem") ? c.body.getAsJsonObject("elem") : null,
                c.str("cloudCustomData"), Boolean.parseBoolean(c.str("needReadReceipt"))));
        s.route("/im/history", c -> {
            JsonObject out = new JsonObject();
            out.add("messages", im.history(im.caller(c), c.str("peer"), c.str("group"), c.intArg("count", 20),
                    c.intArg("beforeSeq", 0)));
            return out;
        });
        s.route("/im/conversations", c -> im.conversations(im.caller(c), c.intArg("nextSeq", 0), c.intArg("count", 100)));
        s.route("/im/conversation/pin", c -> {
            im.pin(im.caller(c), c.need("conversationID"), Boolean.parseBoolean(c.str("pinned")));
            return new JsonObject();
        });
        s.route("/im/conversation/delete", c -> {
            im.deleteConversation(im.caller(c), c.need("conversationID"));
            return new JsonObject();
        });
        s.route("/im/read", c -> {
            im.read(im.caller(c), c.str("peer"));
            return new JsonObject();
        });
        s.route("/im/messages/delete", c -> {
            im.deleteMessages(im.caller(c), c.body.has("msgIDs") ? c.body.getAsJsonArray("msgIDs") : new JsonArray());
            return new JsonObject();
        });
        s.route("/im/history/clear", c -> {
            im.clear(im.caller(c), c.need("peer"));
            return new JsonObject();
        });
        s.route("/im/status", c -> {
            im.caller(c);
            JsonArray list = new JsonArray();
            if (c.body.has("userIDs")) {
                c.body.getAsJsonArray("userIDs").forEach(id -> list.add(im.status(id.getAsString())));
            }
            JsonObject out = new JsonObject();
            out.add("statuses", list);
            return out;
        });
        s.route("/im/status/subscribe", c -> {
            im.subscribe(im.caller(c), c.body.has("userIDs") ? c.body.getAsJsonArray("userIDs") : new JsonArray());
            return new JsonObject();
        });
        s.route("/im/group/join", c -> {
            im.join(im.caller(c), c.need("groupID"));
            return new JsonObject();
        });
        s.route("/im/group/quit", c -> {
            im.quit(im.caller(c), c.need("groupID"));
            return new JsonObject();
        });
    }
}
