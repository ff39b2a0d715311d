// Stands in for the backend's relation family (/xitang/v1/friends/*, account relation): follow, fans, friends.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

final class RelationRoutes {

    static final int ERR_SELF = 1101;
    static final int ERR_BLOCKED = 1102;
    static final int ERR_NOT_FAN = 1103;
    /** relation_status of a listed user, the app's RelationStatus ordinals: a fan I follow back is Reverse. */
    static final int RELATION_FOLLOW = 1;
    static final int RELATION_FANS = 2;
    static final int RELATION_FRIENDS = 3;
    static final int RELATION_REVERSE = 4;

    private RelationRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/account/relation", c -> {
            String uid = c.need("identity");
            st.requireUser(uid);
            JsonObject out = new JsonObject();
            out.addProperty("friends", st.friendsOf(uid).size());
            out.addProperty("follow", Store.set(st.follows, uid).size());
            out.addProperty("fans", st.fansOf(uid).size());
            return out;
        });
        s.route("/xitang/v1/friends/star", c -> {
            String uid = c.uid();
            follow(st, uid, c.need("target"));
            return new JsonObject();
        });
        // Following back someone who follows me makes us friends.
        s.route("/xitang/v1/friends/back_star", c -> {
            String uid = c.uid();
            String target = c.need("target");
            if (!st.followsUser(target, uid)) {
                throw LocalServer.ApiError.bad(ERR_NOT_FAN, "对方未关注你");
            }
            follow(st, uid, target);
            return new JsonObject();
        });
        s.route("/xitang/v1/friends/cancel_follow", c -> {
            String uid = c.uid();
            JsonArray ids = c.body.has("identities") ? c.body.getAsJsonArray("identities") : new JsonArray();
            for (JsonElement id : ids) {
                Store.set(st.follows, uid).remove(id.getAsString());
            }
            return new JsonObject();
        });
        s.route("/xitang/v1/friends/list", c -> page(c, st, st.friendsOf(c.uid()), uid -> RELATION_FRIENDS));
        s.route("/xitang/v1/friends/follows", c -> {
            String me = c.uid();
            return page(c, st, new ArrayList<>(Store.set(st.follows, me)),
                    uid -> st.followsUser(uid, me) ? RELATION_FRIENDS : RELATION_FOLLOW);
        });
        s.route("/xitang/v1/friends/fans", c -> {
            String me = c.uid();
            return page(c, st, st.fansOf(me), uid -> st.followsUser(me, uid) ? RELATION_REVERSE : RELATION_FANS);
        });
    }

    static void follow(Store st, String uid, String target) throws LocalServer.ApiError {
        st.requireUser(target);
        if (uid.equals(target)) {
            throw LocalServer.ApiError.bad(ERR_SELF, "不能关注自己");
        }
        if (st.blocked(target, uid) || st.blocked(uid, target)) {
            throw LocalServer.ApiError.bad(ERR_BLOCKED, "你们之间存在拉黑关系，无法关注");
        }
        Store.set(st.follows, uid).add(target);
    }

    /** A page of users, the latest relation first: {members, next, more}. */
    static JsonObject page(LocalServer.Call c, Store st, List<String> uids, ToIntFunction<String> relation)
            throws LocalServer.ApiError {
        String viewer = c.uid();
        List<String> list = new ArrayList<>(uids);
        Collections.reverse(list);
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 10);
        JsonArray members = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + count); i++) {
            JsonObject member = st.brief(list.get(i), viewer);
            member.addProperty("relation_status", relation.applyAsInt(list.get(i)));
            members.add(member);
        }
        JsonObject out = new JsonObject();
        out.add("members", members);
        out.addProperty("next", String.valueOf(offset + members.size()));
        out.addProperty("more", offset + members.size() < list.size());
        return out;
    }
}
