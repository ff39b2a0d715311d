// Stands in for the backend's activity family (/xitang/v1/activity/*): the banners each page shows.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ActivityRoutes {

    private ActivityRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        // The banners of one page (source: the app's ActivityBannerSource ordinal); none for a page without any.
        s.route("/xitang/v1/activity/banner", c -> {
            String source = c.need("source");
            JsonObject banners = st.seed.getAsJsonObject("activity_banners");
            JsonObject out = new JsonObject();
            out.add("list", banners.has(source) ? banners.getAsJsonArray(source).deepCopy() : new JsonArray());
            return out;
        });
    }
}
