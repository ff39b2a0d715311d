// Stands in for the backend's share family (/xitang/v1/share/*): the card a share shows and the report of a share made.
package localserver;

import com.google.gson.JsonObject;

final class ShareRoutes {

    /** Share types: WeChat friend, WeChat moments, inside the app. */
    static final int TYPE_WEDDING = 2;

    private ShareRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        // The card of the signed-in user's invitation, or of the room they share.
        s.route("/xitang/v1/share/content", c -> {
            String uid = c.uid();
            JsonObject u = st.requireUser(uid);
            String liveId = c.str("live_id");
            String nickname = st.str(u, "nickname") == null ? "" : st.str(u, "nickname");
            JsonObject out = new JsonObject();
            out.addProperty("title", liveId == null ? nickname + "邀请你一起来交友" : nickname + "正在直播，快来围观");
            out.addProperty("sub_title", st.str(u, "signature"));
            out.addProperty("photo", st.str(u, "avatar"));
            String link = s.base() + "/h5/share?uid=" + uid + (liveId == null ? "" : "&live_id=" + liveId);
            out.addProperty("schema", c.intArg("type", 0) == TYPE_WEDDING ? "appscheme://app.example/goto/profile?uid=" + uid : link);
            return out;
        });
        // Counts the user's shares; the answer is the count so far.
        s.route("/xitang/v1/share/live", c -> {
            String uid = c.uid();
            JsonObject u = st.requireUser(uid);
            int count = u.has("share_count") ? u.get("share_count").getAsInt() + 1 : 1;
            u.addProperty("share_count", count);
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return out;
        });
    }
}
