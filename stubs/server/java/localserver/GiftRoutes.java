// Stands in for the backend's gift family (/xitang/v1/gift/*): the panel, effect versions and files, the backpack, sending gifts and backpack items.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GiftRoutes {

    private GiftRoutes() {
    }

    static final int BALANCE_NOT_ENOUGH = 104;
    static final int EFFECT_VIDEO_H264 = 4;
    static final int BACKPACK_USER_CONSUME = 3;

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/gift/panel", c -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("gifts")) {
                gifts.add(gift(s, e.getAsJsonObject()));
            }
            JsonObject category = new JsonObject();
            category.addProperty("name", "礼物");
            category.add("gifts", gifts);
            JsonArray categories = new JsonArray();
            categories.add(category);
            JsonObject out = new JsonObject();
            out.add("categories", categories);
            return out;
        });
        s.route("/xitang/v1/gift/versions", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("gifts")) {
                JsonObject effect = effect(s, e.getAsJsonObject());
                if (effect != null) {
                    list.add(effect);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // No activity runs on this server: the banner is empty, which the panel hides.
        s.route("/xitang/v1/gift/activity", c -> new JsonObject());
        s.route("/xitang/v1/gift/backpack", c -> {
            JsonObject out = new JsonObject();
            out.add("items", backpack(st, c.uid()).deepCopy());
            return out;
        });
        s.route("/xitang/v1/gift/bind_check", c -> {
            c.uid();
            st.requireUser(c.need("target"));
            JsonObject out = new JsonObject();
            out.addProperty("type", 0);
            out.addProperty("content", "");
            return out;
        });
        // A gift costs its price times the count; the receiver gets it as income and contribution.
        s.route("/xitang/v1/gift/send", c -> {
            String uid = c.uid();
            String receiver = c.need("receiver");
            st.requireUser(receiver);
            JsonObject gift = findGift(st, c.need("gift_id"));
            if (gift == null) {
                throw LocalServer.ApiError.bad(3, "礼物不存在");
            }
            long count = Math.max(1, c.intArg("amount", 1));
            long cost = gift.get("price").getAsLong() * count;
            JsonObject w = st.wallet(uid);
            if (w.get("balance").getAsLong() < cost) {
                throw LocalServer.ApiError.bad(BALANCE_NOT_ENOUGH, "余额不足");
            }
            w.addProperty("balance", w.get("balance").getAsLong() - cost);
            credit(st, receiver, uid, cost);
            LiveRoutes.roomGift(s, uid, receiver, gift, count, cost, c.str("relate_id"));
            JsonObject out = sendResult(st, w);
            out.addProperty("relate_id", c.str("relate_id"));
            return out;
        });
        // One backpack item is used up; only a user-paid item charges the wallet its amount.
        s.route("/xitang/v1/gift/backpack_send", c -> {
            String uid = c.uid();
            String receiver = c.need("receiver");
            st.requireUser(receiver);
            String relateId = c.need("relate_id");
            JsonArray items = backpack(st, uid);
            JsonObject item = null;
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("relate_id").getAsString().equals(relateId)) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null || item.get("balance").getAsLong() <= 0) {
                throw LocalServer.ApiError.bad(3, "背包物品已用完");
            }
            JsonObject w = st.wallet(uid);
            long amount = item.get("amount").getAsLong();
            if (item.get("type").getAsInt() == BACKPACK_USER_CONSUME) {
                if (w.get("balance").getAsLong() < amount) {
                    throw LocalServer.ApiError.bad(BALANCE_NOT_ENOUGH, "余额不足");
                }
                w.addProperty("balance", w.get("balance").getAsLong() - amount);
            }
            item.addProperty("balance", item.get("balance").getAsLong() - 1);
            if (item.get("balance").getAsLong() == 0) {
                items.remove(item);
            }
            credit(st, receiver, uid, amount);
            JsonObject out = sendResult(st, w);
            out.addProperty("config_id", item.get("config_id").getAsString());
            return out;
        });
        // The effect zips: one folder named after the effect, holding its config and its frames.
        s.prefix("/gift_res/", c -> {
            String name = c.path.substring("/gift_res/".length());
            if (!name.endsWith(".zip")) {
                throw new LocalServer.ApiError(404, 5, "no such file: " + name);
            }
            return new LocalServer.Raw(effectZip(name.substring(0, name.length() - 4)), "application/zip");
        });
    }

    static JsonObject findGift(Store st, String giftId) {
        for (JsonElement e : st.seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(giftId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seed gift in the fields of the app's GiftBean. */
    static JsonObject gift(LocalServer s, JsonObject g) {
        JsonObject b = new JsonObject();
        b.addProperty("gift_id", g.get("id").getAsString());
        b.addProperty("gift_name", g.get("name").getAsString());
        b.addProperty("type", g.get("type").getAsInt());
        b.addProperty("currency", 1);
        b.addProperty("amount", g.get("price").getAsString());
        b.addProperty("icon", g.get("icon").getAsString());
        b.add("effect", effect(s, g));
        return b;
    }

    /** The GiftResBean of a gift with an effect, or null. */
    static JsonObject effect(LocalServer s, JsonObject g) {
        if (!g.has("effect")) {
            return null;
        }
        String bizId = g.getAsJsonObject("effect").get("biz_id").getAsString();
        JsonObject r = new JsonObject();
        r.addProperty("resource_id", bizId);
        r.addProperty("type", EFFECT_VIDEO_H264);
        r.addProperty("biz_id", bizId);
        r.addProperty("file_url", s.base() + "/gift_res/" + bizId + ".zip");
        r.addProperty("repeat", g.getAsJsonObject("effect").get("repeat").getAsInt());
        r.addProperty("checksum", md5(effectZip(bizId)));
        return r;
    }

    /** The user's backpack, taken from the seed the first time it is asked for. */
    static JsonArray backpack(Store st, String uid) {
        JsonObject w = st.wallet(uid);
        if (!w.has("backpack")) {
            JsonObject seeded = st.seed.getAsJsonObject("backpacks");
            w.add("backpack", seeded != null && seeded.has(uid) ? seeded.get(uid).deepCopy() : new JsonArray());
        }
        return w.getAsJsonArray("backpack");
    }

    static void credit(Store st, String receiver, String sender, long coins) {
        JsonObject r = st.wallet(receiver);
        r.addProperty("balance_p", r.get("balance_p").getAsLong() + coins);
        if (!r.has("contributions")) {
            r.add("contributions", new JsonObject());
        }
        JsonObject contributions = r.getAsJsonObject("contributions");
        long before = contributions.has(sender) ? contributions.get(sender).getAsLong() : 0L;
        contributions.addProperty(sender, before + coins);
    }

    static JsonObject sendResult(Store st, JsonObject w) {
        JsonObject out = new JsonObject();
        out.addProperty("sn", st.newId());
        out.addProperty("ts_id", st.newId());
        out.addProperty("balance", w.get("balance").getAsLong());
        out.addProperty("deduct_type", 0);
        return out;
    }

    static byte[] effectZip(String bizId) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(entry(bizId + "/config.json"));
            zip.write(("{\"name\":\"" + bizId + "\",\"frames\":24}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(entry(bizId + "/video.mp4"));
            zip.write(bizId.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Entries carry a fixed time, so the same effect always zips to the same bytes and checksum. */
    static ZipEntry entry(String name) {
        ZipEntry e = new ZipEntry(name);
        e.setTime(0L);
        return e;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
