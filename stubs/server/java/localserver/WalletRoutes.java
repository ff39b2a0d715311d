// Stands in for the backend's wallet family (/xitang/v1/wallet/*): the balance, recharge packs, orders and their confirmation, discount cards, first-charge status.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletRoutes {

    private WalletRoutes() {
    }

    /** Coins a yuan buys on a custom amount, and the least custom amount in yuan. */
    static final long COINS_PER_YUAN = 10;
    static final long MIN_CUSTOM_YUAN = 18;
    static final String PAY_WECHAT = "50";
    static final String PAY_ALIPAY = "51";
    /** The wallet's own fields; the rest of a wallet object is server-side state. */
    static final String[] WALLET_FIELDS = {"balance", "balance_p", "frozen"};

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/xitang/v1/wallet/balance", c -> {
            String uid = c.uid();
            JsonObject w = st.wallet(uid);
            JsonObject out = new JsonObject();
            for (String key : WALLET_FIELDS) {
                out.add(key, w.get(key));
            }
            out.addProperty("uid", uid);
            return out;
        });
        s.route("/xitang/v1/wallet/charge_packs", c -> {
            c.uid();
            JsonArray packets = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("recharge_packs")) {
                packets.add(packet(e.getAsJsonObject()));
            }
            JsonObject hlb = new JsonObject();
            hlb.addProperty("enabled", false);
            JsonObject out = new JsonObject();
            out.add("packets", packets);
            out.add("banner", new JsonArray());
            out.add("hlb_wechat_pay", hlb);
            return out;
        });
        s.route("/xitang/v1/wallet/charge_pre_check", c -> {
            c.uid();
            JsonObject out = new JsonObject();
            out.addProperty("tip", "");
            out.addProperty("ban", false);
            return out;
        });
        // An order for a pack (its price must match) or for a custom amount of at least 18 yuan.
        s.route("/xitang/v1/wallet/charge_order", c -> {
            String uid = c.uid();
            String type = c.need("source");
            if (!PAY_WECHAT.equals(type) && !PAY_ALIPAY.equals(type)) {
                throw LocalServer.ApiError.bad(3, "不支持的支付方式");
            }
            long rmb = Long.parseLong(c.need("rmb"));
            String packId = c.str("pack_id");
            long coins;
            if (packId == null || packId.isEmpty()) {
                if (rmb < MIN_CUSTOM_YUAN) {
                    throw LocalServer.ApiError.bad(3, "最低充值" + MIN_CUSTOM_YUAN + "元");
                }
                coins = rmb * COINS_PER_YUAN;
            } else {
                JsonObject pack = findPack(st, packId);
                if (pack == null || pack.get("price").getAsLong() != rmb * 100) {
                    throw LocalServer.ApiError.bad(3, "充值套餐不存在");
                }
                coins = pack.get("coins").getAsLong();
            }
            String orderId = st.newId();
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid);
            order.addProperty("coins", coins);
            order.addProperty("rmb", rmb);
            order.addProperty("confirmed", false);
            orders(st, uid).add(orderId, order);

            JsonObject chargeOrder = new JsonObject();
            chargeOrder.addProperty("order_id", orderId);
            chargeOrder.addProperty("cdo", PAY_ALIPAY.equals(type) ? alipayOrder(orderId, rmb) : wechatOrder(st, orderId));
            JsonObject out = new JsonObject();
            out.add("charge_order", chargeOrder);
            return out;
        });
        // The app confirms an order its payment answered as paid; the coins are credited once.
        s.route("/xitang/v1/wallet/charge_confirm", c -> {
            String uid = c.uid();
            JsonObject order = orders(st, uid).getAsJsonObject(c.need("order_id"));
            if (order == null) {
                throw LocalServer.ApiError.bad(3, "订单不存在");
            }
            if (order.get("confirmed").getAsBoolean()) {
                throw LocalServer.ApiError.bad(3, "订单已确认");
            }
            order.addProperty("confirmed", true);
            JsonObject w = st.wallet(uid);
            w.addProperty("balance", w.get("balance").getAsLong() + order.get("coins").getAsLong());
            w.addProperty("charged", true);
            return new JsonObject();
        });
        s.route("/xitang/v1/wallet/discount_card", c -> {
            JsonObject w = st.wallet(c.uid());
            JsonObject out = new JsonObject();
            out.addProperty("im_voucher", w.has("im_voucher") ? w.get("im_voucher").getAsLong() : 0L);
            out.addProperty("video_card", w.has("video_card") ? w.get("video_card").getAsLong() : 0L);
            return out;
        });
        // The first-charge offer stays open until an order of the user is confirmed.
        s.route("/xitang/v1/account/my_status", c -> {
            JsonObject w = st.wallet(c.uid());
            JsonObject out = new JsonObject();
            out.addProperty("is_first_charge", !w.has("charged"));
            out.addProperty("result_image", s.base() + "/img/first_charge_result.png");
            out.addProperty("type_one_result_image", s.base() + "/img/first_charge_result_1.png");
            return out;
        });
    }

    /** A seed pack in the fields of the app's ChargePacketBean (prices in the seed are in fen). */
    static JsonObject packet(JsonObject pack) {
        JsonObject p = new JsonObject();
        long coins = pack.get("coins").getAsLong();
        p.addProperty("pack_id", pack.get("id").getAsString());
        p.addProperty("pack_name", coins + "金币");
        p.addProperty("amount", String.valueOf(coins));
        p.addProperty("rmb", pack.get("price").getAsLong() / 100);
        p.addProperty("platform", "5");
        return p;
    }

    /** A pack of the recharge screen, or one of the two packs of the first-charge offer. */
    static JsonObject findPack(Store st, String packId) {
        for (String list : new String[]{"recharge_packs", "first_charge_packs"}) {
            for (JsonElement e : st.seed.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(packId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject orders(Store st, String uid) {
        JsonObject w = st.wallet(uid);
        if (!w.has("orders")) {
            w.add("orders", new JsonObject());
        }
        return w.getAsJsonObject("orders");
    }

    /** The order string Alipay's payV2 takes. */
    static String alipayOrder(String orderId, long rmb) {
        return "out_trade_no=" + orderId + "&total_amount=" + rmb + ".00&subject=coins";
    }

    /** The fields WeChat's PayReq takes. */
    static String wechatOrder(Store st, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "local");
        o.addProperty("partnerid", "local");
        o.addProperty("prepayid", orderId);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", st.newId());
        o.addProperty("timestamp", String.valueOf(st.now()));
        // Signed over its fields sorted by name, as WeChat checks a pay request.
        StringBuilder plain = new StringBuilder();
        new java.util.TreeSet<>(o.keySet()).forEach(k -> plain.append(k).append('=').append(o.get(k).getAsString()).append('&'));
        o.addProperty("sign", PartnerAppRoutes.md5(plain.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase());
        return o.toString();
    }
}
