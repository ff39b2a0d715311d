// Stands in for the backend's config family (/xitang/v1/global_config/*): global config, page config, permissions, properties.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/global_config/config", c -> {
            JsonObject config = st.seed.getAsJsonObject("config").deepCopy();
            config.addProperty("timestamp", System.currentTimeMillis());
            return config;
        });
        s.route("/xitang/v1/global_config/page", c -> {
            JsonObject pages = st.seed.getAsJsonObject("pages");
            String name = c.need("en_name");
            if (!pages.has(name)) {
                throw new LocalServer.ApiError(404, 5, "没有相关配置");
            }
            return pages.get(name);
        });
        // The requested keys, each from the defaults overlaid by the caller's gender.
        s.route("/xitang/v1/global_config/permission", c -> {
            JsonObject perms = st.seed.getAsJsonObject("permissions");
            JsonObject byGender = perms.getAsJsonObject(String.valueOf(st.gender(c.optUid())));
            JsonObject value = new JsonObject();
            if (c.body.has("keys")) {
                for (JsonElement k : c.body.getAsJsonArray("keys")) {
                    String key = k.getAsString();
                    JsonElement v = byGender != null && byGender.has(key) ? byGender.get(key)
                            : perms.getAsJsonObject("default").get(key);
                    value.addProperty(key, v != null && v.getAsBoolean());
                }
            }
            JsonObject out = new JsonObject();
            out.add("value", value);
            return out;
        });
        s.route("/xitang/v1/global_config/property", c -> st.seed.getAsJsonObject("property"));
    }
}
