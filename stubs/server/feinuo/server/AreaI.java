// Part of the backend stand-in: the endpoints of the app's area I (see README), answered from the store.
// Area I: orders and payment. Tables: tasting_orders (v2.3.3 tasting orders), old_orders (v2.2 orders,
// ids from 1001 so both kinds share the order screens' id space), leader_orders (team-leader orders).
// Status: 3 awaiting payment, 1 paid, 4 refunded, 2 cancelled (by the user or when the time to pay ran out).
// Nothing here marks a paid order by itself except a free one (pay0_call_back): a payment provider's
// notification would; with none here, an order paid through WeChat stays unpaid.
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class AreaI {
    /** Minutes a new order may stay unpaid. */
    static final int PAY_MINUTES = 30;

    static void register(BackendServer s) {
        // 品鉴会订单 list: status (first load) or type (more, search) 3/1/4, paged, optional name or phone.
        s.register("/orders/getorderlist_233", req -> {
            int cid = req.num("cid", -1);
            int status = req.param("status") != null ? req.num("status", 3) : req.num("type", 3);
            String name = req.param("name");
            List<JSONObject> rows = new ArrayList<>();
            synchronized (s.store) {
                for (JSONObject o : tastingOrders(s)) {
                    prepare(o);
                    if (!visible(s, o, cid) || o.getInt("status") != status) continue;
                    if (name != null && !name.isEmpty() && !matchesCustomer(o, name)) continue;
                    rows.add(listItem(o));
                }
            }
            JSONArray list = BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10));
            return BackendServer.okA(new JSONObject().put("list", list).put("total", rows.size()));
        });
        s.register("/orders/orderdetail_233", req -> {
            JSONObject o = tastingOrder(s, req.num("orderid", -1));
            if (o == null) return BackendServer.failA("500", "订单不存在");
            synchronized (s.store) {
                prepare(o);
                return BackendServer.okA(new JSONObject()
                        .put("listson", o.getJSONArray("listson"))
                        .put("status", o.getInt("status"))
                        .put("begintime", o.optString("begintime"))
                        .put("endtime", o.optString("endtime"))
                        .put("comboname", o.optString("comboname"))
                        .put("comboprice", o.optDouble("comboprice", 0))
                        .put("count", o.optInt("count"))
                        .put("diff", diff(o))
                        .put("ordercode", o.getString("ordercode"))
                        .put("pay_time", o.optString("pay_time"))
                        .put("price", o.optDouble("price", 0))
                        .put("refund_price_total", o.optDouble("refund_price_total", 0))
                        .put("taseingname", o.optString("taseingname"))
                        .put("payment_method", o.optInt("payment_method", 1)));
            }
        });
        s.register("/orders/cancelorder_233", req -> cancel(s, tastingOrder(s, req.num("id", -1))));
        // The WeChat prepay order for an unpaid tasting order (the fields PayReq takes).
        s.register("/newtaseingorder/newtaseingorderpayment", req -> prepay(s, tastingOrder(s, req.num("id", -1))));
        // A free order (price 0) is paid without a payment provider.
        s.register("/projectbpm/pay0_call_back", req -> {
            JSONObject o = tastingOrder(s, req.num("id", -1));
            if (o == null) return BackendServer.failA("500", "订单不存在");
            synchronized (s.store) {
                prepare(o);
                if (o.getInt("status") != 3) return BackendServer.failA("500", "订单已失效");
                if (o.optDouble("price", 0) > 0) return BackendServer.failA("500", "该订单需要支付");
                o.put("status", 1).put("pay_time", now());
            }
            s.log("free order " + o.getString("ordercode") + " paid (price 0)");
            return BackendServer.okA("");
        });
        // Payment state as the server knows it: 200 paid, 300 not paid.
        s.register("/orders/tastingorder", req -> state(s, tastingOrder(s, req.num("id", -1))));

        // 带队人员订单 (team-leader orders), bought by the store head.
        s.register("/orders/getleaderscontributionorderlist", req -> leaderList(s, req, null));
        s.register("/orders/getleaderscontributonsearchorderlist", req -> leaderList(s, req, req.param("nameuser")));
        s.register("/orders/getleadersorderdetail", req -> {
            JSONObject o = s.store.find("leader_orders", "id", req.num("orderid", -1));
            if (o == null) return BackendServer.failA("500", "订单不存在");
            synchronized (s.store) {
                prepare(o);
                return BackendServer.okA(leaderItem(o));
            }
        });
        s.register("/orders/cancelleadersorder", req -> cancel(s, s.store.find("leader_orders", "id", req.num("id", -1))));
        s.register("/orders/leaderspay", req -> prepay(s, s.store.find("leader_orders", "id", req.num("oid", -1))));
        s.register("/orders/leadersorder", req -> state(s, s.store.find("leader_orders", "id", req.num("oid", -1))));
    }

    /** Tasting orders of both versions, newest first. */
    private static List<JSONObject> tastingOrders(BackendServer s) {
        List<JSONObject> all = new ArrayList<>(s.store.table("tasting_orders"));
        all.addAll(s.store.table("old_orders"));
        all.sort((a, b) -> {
            int byTime = b.optString("create_time").compareTo(a.optString("create_time"));
            return byTime != 0 ? byTime : b.optInt("id") - a.optInt("id");
        });
        return all;
    }

    private static JSONObject tastingOrder(BackendServer s, int id) {
        JSONObject o = s.store.find("tasting_orders", "id", id);
        return o != null ? o : s.store.find("old_orders", "id", id);
    }

    /** Fills what a new row may leave out (code, creation and pay-by time) and cancels it once the time to pay is over. */
    private static void prepare(JSONObject o) throws Exception {
        if (o.optString("create_time").isEmpty()) o.put("create_time", now());
        if (o.optString("pay_failed_time").isEmpty()) {
            Date created = format().parse(o.getString("create_time"));
            o.put("pay_failed_time", format().format(new Date(created.getTime() + PAY_MINUTES * 60000L)));
        }
        if (o.optString("ordercode").isEmpty()) {
            o.put("ordercode", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", o.optInt("id")));
        }
        if (o.optInt("status") == 3 && diff(o) <= 0) o.put("status", 2);
    }

    /** Milliseconds left to pay an unpaid order, else 0. */
    private static long diff(JSONObject o) throws Exception {
        if (o.optInt("status") != 3) return 0;
        return Math.max(0, format().parse(o.getString("pay_failed_time")).getTime() - System.currentTimeMillis());
    }

    /** A user sees the orders they placed and, as a superior, those of their staff. */
    private static boolean visible(BackendServer s, JSONObject o, int cid) {
        if (o.optInt("user_id") == cid) return true;
        JSONObject user = s.store.find("users", "id", o.optInt("user_id"));
        return user != null && user.optInt("superior") == cid;
    }

    private static boolean matchesCustomer(JSONObject o, String text) {
        JSONArray sons = o.optJSONArray("listson");
        for (int i = 0; sons != null && i < sons.length(); i++) {
            JSONObject son = sons.optJSONObject(i);
            if (son.optString("name").contains(text) || son.optString("tel").contains(text)) return true;
        }
        return false;
    }

    private static JSONObject listItem(JSONObject o) throws Exception {
        JSONArray sons = o.optJSONArray("listson");
        String customer = sons != null && sons.length() > 0 ? sons.getJSONObject(0).optString("name") : "";
        return new JSONObject()
                .put("orderid", o.getInt("id"))
                .put("ordercode", o.getString("ordercode"))
                .put("ordername", customer)
                .put("ordercount", o.optInt("count"))
                .put("orderprice", o.optDouble("price", 0))
                .put("status", o.getInt("status"))
                .put("pay_failed_time", o.getString("pay_failed_time"))
                .put("diff", diff(o))
                .put("refund_price", o.optDouble("refund_price_total", 0));
    }

    /** The store head's team-leader orders of one state (type), paged; searched by a leader's name or phone. */
    private static String leaderList(BackendServer s, BackendServer.Request req, String name) throws Exception {
        int cid = req.num("cid", -1);
        int type = req.num("type", 3);
        List<JSONObject> rows = new ArrayList<>();
        synchronized (s.store) {
            List<JSONObject> all = new ArrayList<>(s.store.table("leader_orders"));
            all.sort((a, b) -> b.optInt("id") - a.optInt("id"));
            for (JSONObject o : all) {
                prepare(o);
                if (o.optInt("user_id") != cid || o.getInt("status") != type) continue;
                if (name != null && !name.isEmpty() && !matchesLeader(s, o, name)) continue;
                rows.add(leaderItem(o));
            }
        }
        JSONArray list = BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10));
        return BackendServer.okA(new JSONObject().put("list", list).put("total", rows.size()));
    }

    private static boolean matchesLeader(BackendServer s, JSONObject o, String text) {
        if (o.optString("username").contains(text)) return true;
        for (String id : String.valueOf(o.opt("lead_userid")).split(",")) {
            JSONObject lead = s.store.find("users", "id", id);
            if (lead != null && lead.optString("tel").contains(text)) return true;
        }
        return false;
    }

    private static JSONObject leaderItem(JSONObject o) throws Exception {
        return new JSONObject()
                .put("orderid", o.getInt("id"))
                .put("ordercode", o.getString("ordercode"))
                .put("content", o.optString("content"))
                .put("taseingname", o.optString("taseingname"))
                .put("taseingbegintime", o.optString("taseingbegintime"))
                .put("taseingendtime", o.optString("taseingendtime"))
                .put("leadname", o.optString("leadname"))
                .put("username", o.optString("username"))
                .put("leadprice", o.optDouble("leadprice", 0))
                .put("price", o.optDouble("price", 0))
                .put("count", o.optInt("count"))
                .put("status", o.getInt("status"))
                .put("pay_failed_time", o.getString("pay_failed_time"))
                .put("diff", diff(o))
                .put("refund_price", o.optDouble("refund_price", 0))
                .put("refund_time", o.optString("refund_time"))
                .put("refund_type", o.optInt("refund_type"));
    }

    /** Cancels an order that is still awaiting payment. */
    private static String cancel(BackendServer s, JSONObject o) throws Exception {
        if (o == null) return BackendServer.failA("500", "订单不存在");
        synchronized (s.store) {
            prepare(o);
            if (o.getInt("status") != 3) return BackendServer.failA("500", "订单已支付或已失效，无法取消");
            o.put("status", 2);
        }
        s.log("order " + o.getString("ordercode") + " cancelled");
        return BackendServer.okA("");
    }

    /** A WeChat prepay order for an unpaid order; the payment itself is confirmed only by the provider. */
    private static String prepay(BackendServer s, JSONObject o) throws Exception {
        if (o == null) return BackendServer.failA("500", "订单不存在");
        JSONObject pay;
        synchronized (s.store) {
            prepare(o);
            if (o.getInt("status") != 3) return BackendServer.failA("500", "订单已支付或已失效");
            // WeChat Pay's unified order call is not used for this prepay id. It is a name-based
            // UUID of the order code, so every call for one order gives the same id, where WeChat
            // would issue its own. The fixed appid and the sign "unsigned" below differ from
            // WeChat Pay the same way.
            String prepayid = "wx" + UUID.nameUUIDFromBytes(o.getString("ordercode").getBytes("UTF-8")).toString().replace("-", "");
            pay = new JSONObject()
                    .put("appid", "YOUR_WX_APP_ID")
                    .put("partnerid", "stand-in")
                    .put("prepayid", prepayid)
                    .put("package", "Sign=WXPay")
                    .put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("sign", "unsigned");
            o.put("prepayid", prepayid);
        }
        s.log("prepay " + pay.getString("prepayid") + " for order " + o.getString("ordercode") + ", " + o.optDouble("price", 0) + " yuan");
        return BackendServer.okA(pay);
    }

    /** 200 when the order is paid, 300 when it is not. */
    private static String state(BackendServer s, JSONObject o) throws Exception {
        if (o == null) return BackendServer.failA("500", "订单不存在");
        synchronized (s.store) {
            prepare(o);
            return o.getInt("status") == 1 ? BackendServer.okA("") : BackendServer.failA("300", "订单未支付");
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    private static String now() {
        return format().format(new Date());
    }
}
