// Stands in for the backend's user search (/xitang/v1/account/search): users by id or by a part of the nickname.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/account/search", c -> {
            String viewer = c.uid();
            String keyword = c.need("keyword").trim();
            List<String> found = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : st.users.entrySet()) {
                String nickname = st.str(e.getValue(), "nickname");
                if (e.getKey().equals(keyword) || (nickname != null && nickname.contains(keyword))) {
                    found.add(e.getKey());
                }
            }
            int offset = c.intArg("offset", 0);
            int count = c.intArg("count", 20);
            JsonArray users = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + count); i++) {
                JsonObject user = st.brief(found.get(i), viewer);
                // In a user's single group means among the user's fans.
                user.addProperty("joined", st.followsUser(viewer, found.get(i)));
                users.add(user);
            }
            JsonObject out = new JsonObject();
            out.add("users", users);
            out.addProperty("next", String.valueOf(offset + users.size()));
            out.addProperty("more", offset + users.size() < found.size());
            return out;
        });
    }
}
