// Stands in for the backend's wallet family (/xitang/v1/wallet/*): the balance.
package localserver;

import com.google.gson.JsonObject;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/wallet/balance", c -> {
            String uid = c.uid();
            JsonObject out = st.wallet(uid).deepCopy();
            out.addProperty("uid", uid);
            return out;
        });
    }
}
