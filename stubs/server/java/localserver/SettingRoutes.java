// Stands in for the backend's settings and verification family: preferences, chat and price settings, greetings and the profile's photo wall, contact details, changing the bound mobile, face and real-name verification, and the account state before logoff.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class SettingRoutes {

    static final int GREET_TEXT = 1;
    static final int GREET_GALLERY = 3;
    static final int GREET_VIDEO = 4;
    static final int GREET_AUDIO = 5;
    static final int ERR_NOT_VERIFIED = 1201;
    static final int ERR_REAL_NAME = 1202;
    static final int ERR_FACE_ORDER = 1203;
    static final int ERR_NO_AVATAR = 1204;
    static final String[] PRICES = {"免费", "10金币", "20金币", "50金币"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private final LocalServer server;
    private final Store st;
    /** uid to its settings: preference, chat config and price levels, each a JSON object. */
    private final Map<String, JsonObject> settings = new HashMap<>();
    /** uid to its text and audio greetings. */
    private final Map<String, JsonArray> greets = new HashMap<>();
    /** uids that proved the SMS code of their old mobile, and open face-verification orders. */
    private final Set<String> unbound = new HashSet<>();
    private final Map<String, String> faceOrders = new HashMap<>();
    private JsonObject seed;

    private SettingRoutes(LocalServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LocalServer s) {
        SettingRoutes r = new SettingRoutes(s);
        // GET answers the stored flags (all on by default); POST keeps the ones sent.
        r.on("/xitang/v1/account/preference", c -> r.merge(c, "preference"));
        r.on("/platform/v1/message/chat_config/get", c -> r.part(c.uid(), "chat_config"));
        r.on("/platform/v1/message/chat_config/set", c -> r.merge(c, "chat_config"));
        r.on("/platform/v1/message/price_config/v3/get", c -> r.priceConfig(c.uid()));
        r.on("/platform/v1/message/price_config/v3/set", c -> {
            r.merge(c, "price");
            return r.priceConfig(c.uid());
        });
        r.on("/platform/v1/message/multi_custom_greets", c -> {
            JsonObject out = new JsonObject();
            out.add("text", r.greetsOf(c.uid(), GREET_TEXT));
            out.add("audio", r.greetsOf(c.uid(), GREET_AUDIO));
            return out;
        });
        r.on("/platform/v1/message/update_greet", r::updateGreet);
        r.on("/platform/v1/message/delete_greet", c -> {
            String uid = c.uid();
            String id = c.need("identity");
            JsonArray list = r.greets.computeIfAbsent(uid, k -> new JsonArray());
            list.remove(r.find(list, id));
            JsonObject profile = r.st.requireUser(uid);
            if (profile.has("show_wall")) {
                JsonArray wall = profile.getAsJsonArray("show_wall");
                wall.remove(r.find(wall, id));
            }
            if (profile.has("show_video") && id.equals(r.st.str(profile.getAsJsonObject("show_video"), "greet_id"))) {
                profile.remove("show_video");
            }
            return new JsonObject();
        });
        r.on("/xitang/v1/account/contact_code", c -> {
            r.st.newSmsCode(c.need("mobile"));
            return new JsonObject();
        });
        // QQ and WeChat are kept as sent; a contact phone needs the code sent to it.
        r.on("/xitang/v1/account/update_contact", c -> {
            String uid = c.uid();
            JsonObject chat = r.chatSetting(uid);
            for (String key : new String[]{"qq", "wechat"}) {
                if (c.str(key) != null) {
                    chat.addProperty(key, c.str(key));
                }
            }
            if (c.str("mobile") != null) {
                r.checkCode(c.str("mobile"), c.str("code"));
                chat.addProperty("mobile", c.str("mobile"));
            }
            return r.st.detail(uid, uid);
        });
        r.on("/xitang/v1/auth/mobile", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("mobile", r.mobileOf(c.uid()));
            return out;
        });
        r.on("/xitang/v1/auth/unbind/code", c -> {
            r.st.newSmsCode(r.mobileOf(c.uid()));
            return new JsonObject();
        });
        r.on("/xitang/v1/auth/unbind/code/verify", c -> {
            String uid = c.uid();
            r.checkCode(r.mobileOf(uid), c.str("code"));
            r.unbound.add(uid);
            return new JsonObject();
        });
        r.on("/xitang/v1/auth/rebind/code", c -> {
            String mobile = c.need("mobile");
            if (r.st.uidOfMobile.containsKey(mobile)) {
                throw LocalServer.ApiError.bad(AccountRoutes.ERR_MOBILE, "该手机号已绑定其他账号");
            }
            r.st.newSmsCode(mobile);
            return new JsonObject();
        });
        r.on("/xitang/v1/auth/update/mobile", c -> {
            String uid = c.uid();
            String mobile = c.need("mobile");
            if (!r.unbound.contains(uid)) {
                throw LocalServer.ApiError.bad(AccountRoutes.ERR_CODE_WRONG, "请先验证原手机号");
            }
            r.checkCode(mobile, c.str("code"));
            r.st.uidOfMobile.remove(r.mobileOf(uid));
            r.st.uidOfMobile.put(mobile, uid);
            r.unbound.remove(uid);
            return r.st.detail(uid, uid);
        });
        // A face-verification order for the signed-in user; it needs an avatar to compare with.
        r.on("/xitang/v1/auth/tencent_face", c -> {
            String uid = c.uid();
            if (r.st.str(r.st.requireUser(uid), "avatar") == null) {
                throw LocalServer.ApiError.bad(ERR_NO_AVATAR, "请先上传头像");
            }
            String order = r.st.newId();
            r.faceOrders.put(order, uid);
            JsonObject out = new JsonObject();
            out.addProperty("nonce", r.st.newId());
            out.addProperty("order_id", order);
            out.addProperty("face_id", r.st.newId());
            out.addProperty("sign", r.st.newId());
            out.addProperty("version", "1.0.0");
            return out;
        });
        // The face SDK passed the order: the user is a verified real person.
        r.on("/xitang/v1/auth/face_id", c -> {
            String uid = c.uid();
            if (!uid.equals(r.faceOrders.remove(c.need("order_id")))) {
                throw LocalServer.ApiError.bad(ERR_FACE_ORDER, "认证订单无效");
            }
            JsonObject profile = r.st.requireUser(uid);
            profile.addProperty("people_verified", true);
            // The face check proves the owner: it lifts a ban.
            if (profile.get("status").getAsInt() == ProfileRoutes.STATUS_BANNED) {
                profile.addProperty("status", Store.STATUS_NORMAL);
            }
            return r.st.detail(uid, uid);
        });
        // Real name after real person; the ID number is checked by its length, birth date and check digit.
        r.on("/xitang/v1/auth/real_name", c -> {
            String uid = c.uid();
            JsonObject profile = r.st.requireUser(uid);
            if (!profile.has("people_verified") || !profile.get("people_verified").getAsBoolean()) {
                throw LocalServer.ApiError.bad(ERR_NOT_VERIFIED, "请先完成真人认证");
            }
            String name = c.str("real_name");
            String id = c.str("id_number");
            if (name == null || name.trim().isEmpty() || !validIdNumber(id)) {
                throw LocalServer.ApiError.bad(ERR_REAL_NAME, "姓名或身份证号有误");
            }
            profile.addProperty("name_verified", true);
            profile.addProperty("id_verified", true);
            profile.addProperty("real_name", name.trim());
            profile.addProperty("id_number", id);
            return r.st.detail(uid, uid);
        });
        r.on("/xitang/v1/account/before_cancel", c -> {
            String uid = c.uid();
            JsonObject wallet = r.st.wallet(uid);
            JsonObject out = new JsonObject();
            out.addProperty("uid", uid);
            out.add("status", r.st.requireUser(uid).get("status"));
            out.add("coins", wallet.get("balance"));
            out.add("diamonds", wallet.get("balance_p"));
            out.addProperty("backpack", 0);
            return out;
        });
    }

    /** Every route starts from a clean slate once the server went back to its seed. */
    private void on(String path, LocalServer.Route route) {
        server.route(path, c -> {
            if (seed != st.seed) {
                seed = st.seed;
                settings.clear();
                greets.clear();
                unbound.clear();
                faceOrders.clear();
            }
            return route.handle(c);
        });
    }

    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /** The mobile the account signs in with. */
    private String mobileOf(String uid) {
        for (Map.Entry<String, String> e : st.uidOfMobile.entrySet()) {
            if (e.getValue().equals(uid)) {
                return e.getKey();
            }
        }
        return null;
    }

    private void checkCode(String mobile, String code) throws LocalServer.ApiError {
        Store.Sms sms = mobile == null ? null : st.sms.get(mobile);
        if (sms == null || !sms.code.equals(code) || st.now() - sms.sentAt > AccountRoutes.CODE_TTL_SECONDS) {
            throw LocalServer.ApiError.bad(AccountRoutes.ERR_CODE_WRONG, "验证码错误或已过期");
        }
        st.sms.remove(mobile);
    }

    private JsonObject part(String uid, String name) {
        JsonObject all = settings.computeIfAbsent(uid, k -> new JsonObject());
        if (!all.has(name)) {
            all.add(name, new JsonObject());
        }
        return all.getAsJsonObject(name);
    }

    private JsonObject merge(LocalServer.Call c, String name) throws LocalServer.ApiError {
        JsonObject part = part(c.uid(), name);
        if (c.method.equals("POST")) {
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                part.add(e.getKey(), e.getValue());
            }
        }
        JsonObject out = part.deepCopy();
        if (name.equals("preference")) {
            for (String key : new String[]{"suggest_feed", "gift_confirm"}) {
                if (!out.has(key)) {
                    out.addProperty(key, true);
                }
            }
        }
        return out;
    }

    private JsonObject chatSetting(String uid) throws LocalServer.ApiError {
        JsonObject profile = st.requireUser(uid);
        if (!profile.has("chat_setting")) {
            profile.add("chat_setting", new JsonObject());
        }
        return profile.getAsJsonObject("chat_setting");
    }

    /** Four price levels of each kind, the chosen one checked (level 1, free, until one is set). */
    private JsonObject priceConfig(String uid) {
        JsonObject price = part(uid, "price");
        JsonObject out = new JsonObject();
        for (String kind : new String[]{"video", "audio", "text"}) {
            int chosen = price.has(kind + "_level") ? price.get(kind + "_level").getAsInt() : 1;
            JsonArray levels = new JsonArray();
            for (int level = 1; level <= PRICES.length; level++) {
                JsonObject item = new JsonObject();
                item.addProperty("level", level);
                item.addProperty("content", PRICES[level - 1]);
                item.addProperty("desc", kind.equals("text") ? "每条" : "每分钟");
                item.addProperty("checked", level == chosen);
                item.addProperty("unlocked", true);
                levels.add(item);
            }
            out.add(kind + "_cfg", levels);
        }
        out.addProperty("no_stranger_msg", price.has("no_stranger_msg") && price.get("no_stranger_msg").getAsBoolean());
        return out;
    }

    private JsonArray greetsOf(String uid, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : greets.computeIfAbsent(uid, k -> new JsonArray())) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonElement find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(st.str(e.getAsJsonObject(), "greet_id"))) {
                return e;
            }
        }
        return null;
    }

    /**
     * A text or audio greeting goes to the greeting list; a photo to the profile's wall and a
     * video to its show_video. A greet_id that is sent replaces that item.
     */
    private JsonObject updateGreet(LocalServer.Call c) throws LocalServer.ApiError {
        String uid = c.uid();
        int type = c.intArg("type", 0);
        String id = c.str("greet_id") != null ? c.str("greet_id") : st.newId();
        JsonObject item = new JsonObject();
        item.addProperty("greet_id", id);
        item.addProperty("type", type);
        item.addProperty("status", 0);
        item.addProperty("pass", false);
        for (String key : new String[]{"content", "audio", "video"}) {
            if (c.body.has(key)) {
                item.add(key, c.body.get(key));
            }
        }
        JsonObject profile = st.requireUser(uid);
        if (type == GREET_GALLERY) {
            if (!profile.has("show_wall")) {
                profile.add("show_wall", new JsonArray());
            }
            replace(profile.getAsJsonArray("show_wall"), id, item);
        } else if (type == GREET_VIDEO) {
            profile.add("show_video", item);
        } else if (type == GREET_TEXT || type == GREET_AUDIO) {
            if (c.str("content") == null && !c.body.has("audio")) {
                throw LocalServer.ApiError.bad(3, "内容不能为空");
            }
            replace(greets.computeIfAbsent(uid, k -> new JsonArray()), id, item);
        } else {
            throw LocalServer.ApiError.bad(3, "unknown greet type");
        }
        return item;
    }

    private void replace(JsonArray list, String id, JsonObject item) {
        JsonElement old = find(list, id);
        if (old == null) {
            list.add(item);
        } else {
            list.set(list.asList().indexOf(old), item);
        }
    }
}
