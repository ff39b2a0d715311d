// Stands in for the backend's config family (/xitang/v1/global_config/*): global config, page config, permissions, properties.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConfigRoutes {

    static final int ERR_LATEST_VERSION = 3001;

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
        // The app's latest release, with where its package is downloaded and the package's md5; until one
        // is out after the app's own, the app is the latest.
        s.route("/xitang/v1/app/upgrade", c -> {
            if (!st.seed.has("release")) {
                throw LocalServer.ApiError.bad(ERR_LATEST_VERSION, "已是最新版本");
            }
            JsonObject release = st.seed.getAsJsonObject("release").deepCopy();
            String file = release.remove("file").getAsString();
            release.addProperty("url", s.base() + "/download/" + file);
            release.addProperty("md5", PartnerAppRoutes.md5(PartnerAppRoutes.file(file)));
            return release;
        });
        // The server's own path: a release is out, its package one of the download folder's.
        s.route("/test/release", c -> {
            st.seed.add("release", c.body.deepCopy());
            return new JsonObject();
        });
    }
}
