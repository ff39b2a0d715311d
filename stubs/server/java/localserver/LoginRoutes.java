// Stands in for the backend's registration extras: personality tags, invite codes, the risk report, and applying for logoff.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class LoginRoutes {

    static final int ERR_INVITE_CODE = 1007;
    static final String[] CHARACTERS = {"温柔", "开朗", "幽默", "体贴", "稳重", "上进", "善良", "独立", "细心",
            "阳光", "文艺", "顾家", "浪漫", "孝顺", "靠谱", "爱笑", "直率", "安静"};

    private LoginRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        // Every tag, marked when the profile's character list holds it.
        s.route("/xitang/v1/account/character", c -> {
            JsonObject profile = st.requireUser(c.uid());
            Set<String> own = new HashSet<>();
            JsonObject character = profile.has("character") ? profile.getAsJsonObject("character") : null;
            if (character != null && character.has("character")) {
                for (JsonElement e : character.getAsJsonArray("character")) {
                    own.add(e.getAsString());
                }
            }
            JsonArray list = new JsonArray();
            for (String key : CHARACTERS) {
                JsonObject item = new JsonObject();
                item.addProperty("key", key);
                item.addProperty("selected", own.contains(key));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("character", list);
            return out;
        });
        // An invite code is the inviting user's uid; it becomes the broker of the signed-in user.
        s.route("/xitang/v1/account/bind_broker", c -> {
            String uid = c.uid();
            String code = c.need("invite_code").trim();
            if (code.equals(uid) || st.user(code) == null) {
                throw LocalServer.ApiError.bad(ERR_INVITE_CODE, "邀请码无效");
            }
            st.requireUser(uid).addProperty("broker_id", Long.parseLong(code));
            return new JsonObject();
        });
        s.route("/xitang/v1/risk/report", c -> {
            c.uid();
            c.need("risk_report_type");
            return new JsonObject();
        });
        // The account's own phone and an SMS code sent to it; the account then waits out its logoff.
        s.route("/xitang/v1/account/delete", c -> {
            String uid = c.uid();
            String mobile = c.need("mobile");
            Store.Sms sms = st.sms.get(mobile);
            if (!uid.equals(st.uidOfMobile.get(mobile)) || sms == null || !sms.code.equals(c.str("code"))
                    || st.now() - sms.sentAt > AccountRoutes.CODE_TTL_SECONDS) {
                throw LocalServer.ApiError.bad(AccountRoutes.ERR_CODE_WRONG, "验证码错误或已过期");
            }
            st.sms.remove(mobile);
            st.requireUser(uid).addProperty("status", Store.STATUS_LOGGING_OFF);
            return new JsonObject();
        });
    }
}
