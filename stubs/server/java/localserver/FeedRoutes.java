// Stands in for the backend's feed family (/xitang/v1/feeds/*): the recommended-users feed and the related (suited) feed.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers two user-feed routes; each builds a list of user ids from the shared Store, sorts it,
 * and cuts it by offset and count (20 by default) into items that hold a type code and a brief
 * user, with next and more for the following page. The first filters users by gender, age,
 * blocking and tab; the second lists followed users who have a live_id.
 */
final class FeedRoutes {

    /** The type code of a user item in a feed list. */
    static final int FEED_TYPE_USER = 3;
    /** The type of a user item of the video tab, and that tab. */
    static final int FEED_TYPE_USER_1V1 = 5;
    static final int FEED_TAB_1V1 = 6;

    private FeedRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        // Users of the other gender within the age filter, neither side blocked; online first, then newest.
        s.route("/xitang/v1/feeds/user", c -> {
            String viewer = c.optUid();
            int myGender = st.gender(viewer);
            JsonObject filter = c.body.has("filter") ? c.body.getAsJsonObject("filter") : new JsonObject();
            int minAge = filter.has("min_age") ? filter.get("min_age").getAsInt() : 0;
            int maxAge = filter.has("max_age") && filter.get("max_age").getAsInt() > 0 ? filter.get("max_age").getAsInt() : 99;
            boolean videoTab = c.intArg("tab", 0) == FEED_TAB_1V1;
            List<String> hits = new ArrayList<>();
            for (String uid : st.users.keySet()) {
                JsonObject u = st.users.get(uid);
                int gender = st.gender(uid);
                int age = u.has("birthday") ? Store.ageOf(u.get("birthday").getAsLong()) : -1;
                if (uid.equals(viewer) || gender == Store.GENDER_UNSPECIFIED
                        || (myGender != Store.GENDER_UNSPECIFIED && gender == myGender)
                        || st.blocked(viewer, uid) || st.blocked(uid, viewer)
                        || age < minAge || age > maxAge || (videoTab && !u.has("video"))) {
                    continue;
                }
                hits.add(uid);
            }
            hits.sort(Comparator.comparing((String uid) -> !s.im.online(uid))
                    .thenComparing(uid -> -st.users.get(uid).get("created_at").getAsLong()));
            int offset = c.intArg("offset", 0);
            int count = c.intArg("count", 20);
            JsonArray feeds = new JsonArray();
            for (int i = offset; i < Math.min(hits.size(), offset + count); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("type", videoTab ? FEED_TYPE_USER_1V1 : FEED_TYPE_USER);
                item.add("user", st.brief(hits.get(i), viewer));
                feeds.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("feeds", feeds);
            out.addProperty("next", String.valueOf(offset + feeds.size()));
            out.addProperty("more", offset + feeds.size() < hits.size());
            return out;
        });
        // The users I follow who are on the mic (hosting a room now), friends first.
        s.route("/xitang/v1/feeds/related", c -> {
            String viewer = c.uid();
            List<String> hits = new ArrayList<>();
            for (String uid : Store.set(st.follows, viewer)) {
                if (st.user(uid).has("live_id") && !st.blocked(uid, viewer)) {
                    hits.add(uid);
                }
            }
            hits.sort(Comparator.comparing((String uid) -> !st.friends(viewer, uid)));
            int offset = c.intArg("offset", 0);
            int count = c.intArg("count", 20);
            JsonArray feeds = new JsonArray();
            for (int i = offset; i < Math.min(hits.size(), offset + count); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("type", FEED_TYPE_USER);
                item.add("user", st.brief(hits.get(i), viewer));
                feeds.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("feeds", feeds);
            out.addProperty("next", String.valueOf(offset + feeds.size()));
            out.addProperty("more", offset + feeds.size() < hits.size());
            return out;
        });
    }
}
