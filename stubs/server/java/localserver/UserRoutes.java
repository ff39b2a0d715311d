// Stands in for the backend's user family (/xitang/v1/account/*): user detail, profile update, recommended nickname.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserRoutes {

    static final int ERR_NICKNAME = 1006;

    private UserRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/account/detail", c -> st.detail(c.need("identity"), c.optUid()));
        // Top-level keys replace the profile's; nested objects (chat_setting, selection) merge key by key.
        s.route("/xitang/v1/account/update", c -> {
            String uid = c.uid();
            JsonObject profile = st.requireUser(uid);
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                String key = e.getKey();
                JsonElement v = e.getValue();
                if (key.equals("uid") || key.equals("status") || key.equals("secret")) {
                    continue;
                }
                if (key.equals("nickname") && v.getAsString().trim().isEmpty()) {
                    throw LocalServer.ApiError.bad(ERR_NICKNAME, "昵称不能为空");
                }
                if (key.equals("avatar") && !v.getAsString().startsWith("http")) {
                    v = new com.google.gson.JsonPrimitive(st.fileUrl(v.getAsString()));
                }
                if (v.isJsonObject() && profile.has(key) && profile.get(key).isJsonObject()) {
                    for (Map.Entry<String, JsonElement> inner : v.getAsJsonObject().entrySet()) {
                        profile.getAsJsonObject(key).add(inner.getKey(), inner.getValue());
                    }
                } else {
                    profile.add(key, v);
                }
            }
            return st.detail(uid, uid);
        });
        // A seed name for the asked gender that no user has taken yet.
        s.route("/xitang/v1/account/recommend_nickname", c -> {
            int gender = c.intArg("gender", Store.GENDER_UNSPECIFIED);
            List<String> free = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("nicknames")) {
                JsonObject n = e.getAsJsonObject();
                String name = n.get("name").getAsString();
                boolean taken = st.users.values().stream().anyMatch(u -> name.equals(st.str(u, "nickname")));
                if (!taken && (gender == Store.GENDER_UNSPECIFIED || n.get("gender").getAsInt() == gender)) {
                    free.add(name);
                }
            }
            if (free.isEmpty()) {
                throw new LocalServer.ApiError(404, 5, "暂无推荐昵称");
            }
            JsonObject out = new JsonObject();
            out.addProperty("nickname", free.get((int) (Math.random() * free.size())));
            return out;
        });
    }
}
