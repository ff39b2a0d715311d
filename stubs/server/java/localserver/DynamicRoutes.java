// Stands in for the backend's dynamics family (/xitang/v1/feed/*): the dynamic feed, publishing, likes, comments and topics.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Registers the dynamic routes on the local server; each handler reads and changes the dynamics
 * held in the shared Store, each dynamic a JSON object with its own likes array and one flat
 * comments array, in which a reply points through parent at the top comment of its thread. Lookups
 * by id throw an ApiError when nothing matches, and page and comments cut their results by the
 * offset and count arguments (20 by default), reporting next and more. Likes, comments and replies
 * from other users, and deletions that remove other users' activity, are sent to the dynamic's
 * owner as IM custom messages from the interaction account through notice.
 */
final class DynamicRoutes {

    /** Feed item types of a dynamic with pictures and of one with a video. */
    static final int FEED_TYPE_IMAGE = 7;
    static final int FEED_TYPE_VIDEO = 8;
    static final int ERR_NO_DYNAMIC = 1201;
    static final int ERR_NOT_OWNER = 1202;
    static final int ERR_EMPTY = 1203;
    static final int ERR_NO_COMMENT = 1204;
    static final int MAX_IMAGES = 9;
    static final int RECENTLY_LIKED = 10;
    /** The account of the interaction notices and their types: a like, a comment, a reply, a comment and a dynamic deleted. */
    static final String INTERACT_ACCOUNT = "364";
    static final int NOTICE_LIKE = 151;
    static final int NOTICE_COMMENT = 153;
    static final int NOTICE_REPLY = 154;
    static final int NOTICE_COMMENT_DELETED = 155;
    static final int NOTICE_DYNAMIC_DELETED = 156;

    private DynamicRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        // All dynamics, newest first; topic_id or target narrows them to one topic or one poster.
        s.route("/xitang/v1/feed/dynamics", c -> {
            String topic = c.str("topic_id");
            String target = c.str("target");
            return page(st, c, d -> (topic == null || topic.isEmpty() || topic.equals(st.str(d, "topic_id")))
                    && (target == null || target.isEmpty() || target.equals(st.str(d, "uid"))));
        });
        s.route("/xitang/v1/feed/user_dynamics", c -> {
            String target = c.need("target");
            return page(st, c, d -> target.equals(st.str(d, "uid")));
        });
        // One dynamic with the users who liked it last.
        s.route("/xitang/v1/feed/dynamic/detail", c -> {
            String viewer = c.optUid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            JsonObject out = new JsonObject();
            out.add("feed", item(st, d, viewer));
            JsonArray liked = new JsonArray();
            JsonArray likes = d.getAsJsonArray("likes");
            for (int i = likes.size() - 1; i >= 0 && liked.size() < RECENTLY_LIKED; i--) {
                liked.add(st.brief(likes.get(i).getAsString(), viewer));
            }
            out.add("recently_liked", liked);
            return out;
        });
        // Text with up to nine pictures or one video, optionally under a topic.
        s.route("/xitang/v1/feed/dynamic/publish", c -> {
            String uid = c.uid();
            String content = c.str("content") == null ? "" : c.str("content").trim();
            JsonArray images = c.body.has("images") ? c.body.getAsJsonArray("images") : new JsonArray();
            JsonObject video = c.body.has("video") && c.body.get("video").isJsonObject() ? c.body.getAsJsonObject("video") : null;
            if (content.isEmpty() && images.size() == 0 && video == null) {
                throw LocalServer.ApiError.bad(ERR_EMPTY, "动态内容不能为空");
            }
            if (images.size() > MAX_IMAGES) {
                throw LocalServer.ApiError.bad(3, "最多上传9张图片");
            }
            if (video != null && images.size() > 0) {
                throw LocalServer.ApiError.bad(3, "图片和视频不能同时发布");
            }
            String topic = c.str("topic_id");
            if (topic != null && !topic.isEmpty() && topic(st, topic) == null) {
                throw LocalServer.ApiError.bad(3, "话题不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", st.newId());
            d.addProperty("uid", uid);
            d.addProperty("content", content);
            d.add("images", images.deepCopy());
            if (video != null) {
                d.add("video", video.deepCopy());
            }
            if (topic != null && !topic.isEmpty()) {
                d.addProperty("topic_id", topic);
            }
            if (c.str("location") != null) {
                d.addProperty("location", c.str("location"));
            }
            d.addProperty("created_at", st.now());
            d.add("likes", new JsonArray());
            d.add("comments", new JsonArray());
            st.dynamics.add(d);
            return item(st, d, uid);
        });
        s.route("/xitang/v1/feed/dynamic/delete", c -> {
            String uid = c.uid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            if (!uid.equals(st.str(d, "uid"))) {
                throw LocalServer.ApiError.bad(ERR_NOT_OWNER, "只能删除自己的动态");
            }
            st.dynamics.remove(d);
            boolean noticed = false;
            for (JsonElement e : d.getAsJsonArray("likes")) {
                noticed |= !uid.equals(e.getAsString());
            }
            for (JsonElement e : d.getAsJsonArray("comments")) {
                noticed |= !uid.equals(st.str(e.getAsJsonObject(), "uid"));
            }
            if (noticed) {
                notice(s, NOTICE_DYNAMIC_DELETED, uid, d, null);
            }
            return new JsonObject();
        });
        s.route("/xitang/v1/feed/like", c -> like(s, c, true));
        s.route("/xitang/v1/feed/cancel_like", c -> like(s, c, false));
        // Top-level comments, oldest first, each with its reply count.
        s.route("/xitang/v1/feed/comments", c -> {
            String viewer = c.optUid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            List<JsonObject> roots = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("comments")) {
                if (!e.getAsJsonObject().has("parent")) {
                    roots.add(e.getAsJsonObject());
                }
            }
            return comments(st, c, d, roots, viewer);
        });
        s.route("/xitang/v1/feed/comment/replies", c -> {
            String viewer = c.optUid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            String root = c.need("comment_id");
            comment(d, root);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("comments")) {
                if (root.equals(st.str(e.getAsJsonObject(), "parent"))) {
                    replies.add(e.getAsJsonObject());
                }
            }
            return comments(st, c, d, replies, viewer);
        });
        // A comment, or with comment_id a reply under that comment's thread to reply_uid.
        s.route("/xitang/v1/feed/comment", c -> {
            String uid = c.uid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) {
                throw LocalServer.ApiError.bad(ERR_EMPTY, "评论内容不能为空");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", st.newId());
            m.addProperty("uid", uid);
            m.addProperty("text", content);
            m.addProperty("created_at", st.now());
            String replyTo = c.str("comment_id");
            if (replyTo != null && !replyTo.isEmpty()) {
                JsonObject target = comment(d, replyTo);
                m.addProperty("parent", target.has("parent") ? st.str(target, "parent") : replyTo);
                String quote = c.str("reply_uid");
                m.addProperty("quote_uid", quote == null || quote.isEmpty() ? st.str(target, "uid") : quote);
            }
            m.add("likes", new JsonArray());
            d.getAsJsonArray("comments").add(m);
            if (!uid.equals(st.str(d, "uid"))) {
                notice(s, m.has("parent") ? NOTICE_REPLY : NOTICE_COMMENT, uid, d, m);
            }
            return commentJson(st, d, m, uid);
        });
        // The author of a comment, or of the dynamic, may delete it; a comment goes with its replies.
        s.route("/xitang/v1/feed/comment/delete", c -> {
            String uid = c.uid();
            JsonObject d = dynamic(st, c.need("feed_id"));
            String id = c.need("comment_id");
            JsonObject m = comment(d, id);
            if (!uid.equals(st.str(m, "uid")) && !uid.equals(st.str(d, "uid"))) {
                throw LocalServer.ApiError.bad(ERR_NOT_OWNER, "只能删除自己的评论");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                if (!id.equals(st.str(o, "id")) && !id.equals(st.str(o, "parent"))) {
                    kept.add(o);
                } else if (!st.str(o, "uid").equals(st.str(d, "uid"))) {
                    notice(s, NOTICE_COMMENT_DELETED, st.str(o, "uid"), d, o);
                }
            }
            d.add("comments", kept);
            JsonObject out = new JsonObject();
            out.addProperty("comment_id", id);
            out.addProperty("total", kept.size());
            return out;
        });
        s.route("/xitang/v1/feed/comment/like", c -> likeComment(st, c, true));
        s.route("/xitang/v1/feed/comment/cancel_like", c -> likeComment(st, c, false));
        // Topics, each with the number of users who posted under it.
        s.route("/xitang/v1/feed/topics", c -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("topics")) {
                topics.add(topicJson(st, e.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("topics", topics);
            return out;
        });
        s.route("/xitang/v1/feed/topic", c -> {
            JsonObject t = topic(st, c.need("topic_id"));
            if (t == null) {
                throw LocalServer.ApiError.bad(3, "话题不存在");
            }
            return topicJson(st, t);
        });
    }

    static JsonObject page(Store st, LocalServer.Call c, Predicate<JsonObject> filter) {
        String viewer = c.optUid();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : st.dynamics) {
            String poster = st.str(d, "uid");
            if (filter.test(d) && st.user(poster) != null && !st.blocked(viewer, poster) && !st.blocked(poster, viewer)) {
                hits.add(d);
            }
        }
        hits.sort(Comparator.comparing((JsonObject d) -> -d.get("created_at").getAsLong()));
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 20);
        JsonArray feeds = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + count); i++) {
            feeds.add(item(st, hits.get(i), viewer));
        }
        JsonObject out = new JsonObject();
        out.add("feeds", feeds);
        out.addProperty("next", String.valueOf(offset + feeds.size()));
        out.addProperty("more", offset + feeds.size() < hits.size());
        return out;
    }

    static JsonObject dynamic(Store st, String id) throws LocalServer.ApiError {
        for (JsonObject d : st.dynamics) {
            if (id.equals(st.str(d, "id"))) {
                return d;
            }
        }
        throw LocalServer.ApiError.bad(ERR_NO_DYNAMIC, "动态不存在或已删除");
    }

    static JsonObject comment(JsonObject d, String id) throws LocalServer.ApiError {
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonElement mid = e.getAsJsonObject().get("id");
            if (mid != null && id.equals(mid.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw LocalServer.ApiError.bad(ERR_NO_COMMENT, "评论不存在或已删除");
    }

    static JsonObject topic(Store st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("topics")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject topicJson(Store st, JsonObject t) {
        Set<String> posters = new LinkedHashSet<>();
        String id = t.get("id").getAsString();
        for (JsonObject d : st.dynamics) {
            if (id.equals(st.str(d, "topic_id"))) {
                posters.add(st.str(d, "uid"));
            }
        }
        JsonObject out = t.deepCopy();
        out.addProperty("users", posters.size());
        return out;
    }

    /** A dynamic as a feed item: type, feed_id, timestamp and the image or video part. */
    static JsonObject item(Store st, JsonObject d, String viewer) {
        JsonObject body = new JsonObject();
        body.add("poster", st.brief(st.str(d, "uid"), viewer));
        body.addProperty("content", st.str(d, "content"));
        String topic = st.str(d, "topic_id");
        if (topic != null && topic(st, topic) != null) {
            body.addProperty("topic_id", topic);
            body.addProperty("topic", topic(st, topic).get("title").getAsString());
        }
        body.addProperty("location", st.str(d, "location"));
        JsonArray likes = d.getAsJsonArray("likes");
        body.addProperty("likes", likes.size());
        body.addProperty("liked", viewer != null && likes.contains(new JsonPrimitive(viewer)));
        body.addProperty("comments", d.getAsJsonArray("comments").size());
        boolean isVideo = d.has("video");
        if (isVideo) {
            body.add("item", d.getAsJsonObject("video").deepCopy());
        } else {
            body.add("images", d.getAsJsonArray("images").deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", isVideo ? FEED_TYPE_VIDEO : FEED_TYPE_IMAGE);
        out.addProperty("feed_id", st.str(d, "id"));
        out.addProperty("timestamp", d.get("created_at").getAsLong());
        out.add(isVideo ? "video" : "image", body);
        return out;
    }

    static JsonObject comments(Store st, LocalServer.Call c, JsonObject d, List<JsonObject> list, String viewer) {
        int offset = c.intArg("offset", 0);
        int count = c.intArg("count", 20);
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + count); i++) {
            out.add(commentJson(st, d, list.get(i), viewer));
        }
        JsonObject page = new JsonObject();
        page.add("comments", out);
        page.addProperty("total", d.getAsJsonArray("comments").size());
        page.addProperty("next", String.valueOf(offset + out.size()));
        page.addProperty("more", offset + out.size() < list.size());
        return page;
    }

    static JsonObject commentJson(Store st, JsonObject d, JsonObject m, String viewer) {
        String id = st.str(m, "id");
        int replies = 0;
        for (JsonElement e : d.getAsJsonArray("comments")) {
            if (id.equals(st.str(e.getAsJsonObject(), "parent"))) {
                replies++;
            }
        }
        JsonArray likes = m.has("likes") ? m.getAsJsonArray("likes") : new JsonArray();
        JsonObject out = new JsonObject();
        out.addProperty("comment_id", id);
        out.addProperty("relate_id", st.str(d, "id"));
        out.addProperty("content", st.str(m, "text"));
        out.add("user_info", st.brief(st.str(m, "uid"), viewer));
        if (m.has("quote_uid") && st.user(st.str(m, "quote_uid")) != null) {
            out.add("quote_user", st.brief(st.str(m, "quote_uid"), viewer));
        }
        out.addProperty("added_at", m.get("created_at").getAsLong());
        out.addProperty("likes", likes.size());
        out.addProperty("liked", viewer != null && likes.contains(new JsonPrimitive(viewer)));
        out.addProperty("replies_total", replies);
        return out;
    }

    static JsonObject like(LocalServer s, LocalServer.Call c, boolean like) throws LocalServer.ApiError {
        String uid = c.uid();
        JsonObject d = dynamic(s.store, c.need("feed_id"));
        int before = d.getAsJsonArray("likes").size();
        JsonObject out = new JsonObject();
        out.addProperty("count", toggle(d, uid, like));
        if (out.get("count").getAsInt() > before && !uid.equals(s.store.str(d, "uid"))) {
            notice(s, NOTICE_LIKE, uid, d, null);
        }
        return out;
    }

    /**
     * An interaction notice to the dynamic's owner, built and sent as the server's test path sends
     * one (MessageRoutes /test/im/custom): who did it, the dynamic with its first picture and, for a
     * comment or a reply, its text and id (a 155 carries only the id that names the deleted comment).
     */
    static void notice(LocalServer s, int type, String by, JsonObject d, JsonObject m) throws LocalServer.ApiError {
        Store st = s.store;
        String owner = st.str(d, "uid");
        JsonObject data = new JsonObject();
        data.add("operate_by", st.brief(by, owner));
        data.addProperty("feed_id", st.str(d, "id"));
        JsonArray images = d.getAsJsonArray("images");
        if (images.size() > 0) {
            JsonObject image = new JsonObject();
            image.add("origin", images.get(0).deepCopy());
            data.add("feed_image", image);
        }
        if (m != null) {
            if (type != NOTICE_COMMENT_DELETED) {
                data.addProperty("text", st.str(m, "text"));
            }
            data.addProperty("comment_id", st.str(m, "id"));
            data.addProperty("unique_id", st.str(m, "id"));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("timestamp", st.now());
        payload.add("data", data);
        s.im.sendCustom(INTERACT_ACCOUNT, owner, payload);
    }

    static JsonObject likeComment(Store st, LocalServer.Call c, boolean like) throws LocalServer.ApiError {
        String uid = c.uid();
        JsonObject m = comment(dynamic(st, c.need("feed_id")), c.need("comment_id"));
        JsonObject out = new JsonObject();
        out.addProperty("count", toggle(m, uid, like));
        return out;
    }

    /** Adds or removes uid in the object's likes; a second like or unlike changes nothing. */
    static int toggle(JsonObject o, String uid, boolean like) {
        if (!o.has("likes")) {
            o.add("likes", new JsonArray());
        }
        JsonArray likes = o.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(uid);
        if (like && !likes.contains(me)) {
            likes.add(me);
        } else if (!like) {
            likes.remove(me);
        }
        return likes.size();
    }
}
