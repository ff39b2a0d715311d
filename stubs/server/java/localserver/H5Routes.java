// Stands in for the H5 host's pages (/sweet/*, /lover/*: small pages of this replacement that call the app's JS bridge) and for the wallet's WeChat binding.
package localserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

final class H5Routes {

    private H5Routes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.prefix("/sweet/", H5Routes::page);
        s.prefix("/lover/", H5Routes::page);
        s.route("/h5/bridge.js", H5Routes::page);
        // Binds the signed-in user's WeChat account (type 11) for withdrawals.
        s.route("/xitang/v1/wallet/bind_wechat", c -> {
            String uid = c.uid();
            if (c.intArg("type", 0) != 11) {
                throw LocalServer.ApiError.bad(3, "不支持的绑定类型");
            }
            String code = c.need("code");
            JsonObject user = st.requireUser(uid);
            user.addProperty("wechat_pay_bound", true);
            user.addProperty("wechat_pay_code", code);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
    }

    /** A page or script of resources/localserver/h5, by its path. */
    private static Object page(LocalServer.Call c) throws LocalServer.ApiError {
        String name = c.path.substring(1);
        if (name.contains("..")) {
            throw new LocalServer.ApiError(404, 5, "no such page: " + c.path);
        }
        try (InputStream in = H5Routes.class.getResourceAsStream("/localserver/h5/" + name)) {
            if (in == null) {
                throw new LocalServer.ApiError(404, 5, "no such page: " + c.path);
            }
            String type = name.endsWith(".js") ? "application/javascript; charset=utf-8" : "text/html; charset=utf-8";
            return new LocalServer.Raw(LocalServer.readAll(in), type);
        } catch (IOException e) {
            throw new LocalServer.ApiError(500, 13, String.valueOf(e));
        }
    }
}
