// Stands in for the backend's login and account family (/xitang/v1/auth/*, account cancel): SMS codes, sessions, logout.
package localserver;

import com.google.gson.JsonObject;

final class AccountRoutes {

    static final int ERR_CODE_WRONG = 1001;
    static final int ERR_MOBILE = 1003;
    static final int ERR_ONE_KEY_UNAVAILABLE = 2101;
    static final long CODE_TTL_SECONDS = 300;

    private AccountRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/auth/code", c -> {
            st.newSmsCode(mobile(c));
            return new JsonObject();
        });
        // A code is good once, for five minutes; an unknown phone gets a new account.
        s.route("/xitang/v1/auth/code/login", c -> {
            String mobile = mobile(c);
            Store.Sms sms = st.sms.get(mobile);
            if (sms == null || !sms.code.equals(c.str("code")) || st.now() - sms.sentAt > CODE_TTL_SECONDS) {
                throw LocalServer.ApiError.bad(ERR_CODE_WRONG, "验证码错误或已过期");
            }
            st.sms.remove(mobile);
            String uid = st.uidOfMobile.get(mobile);
            boolean isNew = uid == null;
            if (isNew) {
                uid = st.newUser(mobile);
            }
            st.newSession(uid);
            JsonObject d = st.detail(uid, uid);
            d.addProperty("is_new", isNew);
            return d;
        });
        // The stored token's session goes on: its token and IM sign stay the same. A banned account
        // is told so, with its real name and ID number masked; a verified real person may appeal by a
        // new face check.
        s.route("/xitang/v1/auth/fast_login", c -> {
            String uid = c.uid();
            JsonObject d = st.detail(uid, uid);
            JsonObject u = st.requireUser(uid);
            if (u.get("status").getAsInt() == ProfileRoutes.STATUS_BANNED) {
                JsonObject ban = new JsonObject();
                ban.addProperty("ban_cert", u.has("people_verified") && u.get("people_verified").getAsBoolean());
                if (u.has("real_name")) {
                    ban.addProperty("name_verify", st.str(u, "real_name").charAt(0) + "**");
                    String id = st.str(u, "id_number");
                    ban.addProperty("id_card", id.substring(0, 3) + "***********" + id.substring(14));
                }
                d.add("ban_info", ban);
            }
            return d;
        });
        // One-key login needs the carrier's service, which this machine does not have.
        s.route("/xitang/v1/auth/easy_login", c -> {
            throw LocalServer.ApiError.bad(ERR_ONE_KEY_UNAVAILABLE, "一键登录不可用，请使用手机号登录");
        });
        s.route("/xitang/v1/auth/logout", c -> {
            String uid = c.uid();
            st.endSession(uid);
            s.im.logout(uid);
            return new JsonObject();
        });
        s.route("/xitang/v1/account/cancel", c -> {
            String uid = c.uid();
            st.requireUser(uid).addProperty("status", Store.STATUS_NORMAL);
            return st.detail(uid, uid);
        });
        // The SMS as the user reads it on the phone: the server's own path, not one the app calls.
        s.route("/test/sms", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("code", st.smsCode(c.need("mobile")));
            return out;
        });
    }

    private static String mobile(LocalServer.Call c) throws LocalServer.ApiError {
        String mobile = c.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw LocalServer.ApiError.bad(ERR_MOBILE, "手机号格式不正确");
        }
        return mobile;
    }
}
