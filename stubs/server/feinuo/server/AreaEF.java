// Part of the backend stand-in: the endpoints of the app's area EF (see README), answered from the store.
// Reporting clients to a tasting event (an order in area I's "tasting_orders") or to a project
// (free travel, rows of "reports"), and the v2.2 appointments (area I's "old_orders", "reports").
// Tasting events ("taseing"), their combos ("taseing_combo") and projects are area BD's rows, read here.
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AreaEF {
    static final String TASEINGS = "taseing";
    static final String COMBOS = "taseing_combo";
    static final String PROJECTS = "projects";
    static final String ORDERS = "tasting_orders";
    static final String OLD_ORDERS = "old_orders";
    static final String REPORTS = "reports";

    static void register(BackendServer s) {
        // 品鉴会剩余名额 (set_one_cap = people per group)
        s.register("/newtaseingorder/selecttaseingcount", req -> {
            JSONObject t = s.store.find(TASEINGS, "id", req.param("taseingid"));
            if (t == null || t.optInt("status", 1) == 0) return BackendServer.failA("101", "活动已下线");
            return BackendServer.okA(new JSONObject().put("set_one_cap", t.optInt("set_one_cap", 5))
                    .put("remaincount", t.optInt("headcount") - booked(s, t.getInt("id"))));
        });
        // 该手机号是否已报备此品鉴会
        s.register("/newtaseingorder/selecttaseingtelexists", req -> {
            JSONObject o = orderWithTel(s, req.num("taseingid", 0), req.param("tel"));
            if (o != null) return BackendServer.failA("300", "该客户已报备此品鉴会，请勿重复报备");
            return BackendServer.okA("可以报备");
        });
        // 品鉴会的套餐 (all combos of an event share its payment method: 1 per person, 2 per group)
        s.register("/tasting/selecttaseingcombonew", req -> {
            JSONObject t = s.store.find(TASEINGS, "id", req.param("taseingid"));
            if (t == null || t.optInt("status", 1) == 0) return BackendServer.failA("101", "活动已下线");
            return BackendServer.okA(new JSONObject().put("payment_method", t.optInt("payment_method", 1))
                    .put("listcombo", new JSONArray(s.store.where(COMBOS, "tasteing_id", t.getInt("id")))));
        });
        // 品鉴会报备下单: type 1 = nothing to pay (completed), type 2 = WeChat Pay (the order awaits payment)
        s.register("/newtaseingorder/newsavetaseingorder", req -> {
            JSONObject t = s.store.find(TASEINGS, "id", req.param("taseing_id"));
            JSONObject c = s.store.find(COMBOS, "id", req.param("combo_id"));
            if (t == null || t.optInt("status", 1) == 0) return BackendServer.failA("101", "很遗憾，预约的活动已下线");
            if (c == null || c.getInt("tasteing_id") != t.getInt("id")) return BackendServer.failA("300", "请选择套餐");
            JSONArray groups = new JSONArray(req.param("data"));
            if (groups.length() == 0) return BackendServer.failA("300", "请添加客户");
            int count = 0;
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                if (orderWithTel(s, t.getInt("id"), g.optString("tel")) != null) {
                    return BackendServer.failA("300", "客户" + g.optString("name") + "已报备此品鉴会，请勿重复报备");
                }
                count += g.optInt("count", 1);
            }
            synchronized (s.store) {
                if (count > t.optInt("headcount") - booked(s, t.getInt("id"))) return BackendServer.failA("202", "报备人数超过品鉴会剩余名额");
                double unit = c.optDouble("price", 0);
                int method = t.optInt("payment_method", 1);
                JSONArray listson = new JSONArray();
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject g = groups.getJSONObject(i);
                    listson.put(new JSONObject().put("name", g.optString("name")).put("tel", g.optString("tel"))
                            .put("identity", g.optString("identity")).put("routing", g.optString("routing")).put("content", g.optString("content"))
                            .put("soncount", g.optInt("count", 1)).put("sonprice", method == 1 ? unit * g.optInt("count", 1) : unit)
                            .put("refund_price", "").put("refund_time", "").put("refund_type", 0)
                            .put("escort_json", g.optJSONArray("escort_json") == null ? "[]" : g.getJSONArray("escort_json").toString()));
                }
                double price = method == 1 ? unit * count : unit * groups.length();
                String now = now();
                JSONObject order = s.store.insert(ORDERS, new JSONObject()
                        .put("user_id", req.num("user_id", 0)).put("superior_id", req.num("superior_id", 0))
                        .put("taseing_id", t.getInt("id")).put("combo_id", c.getInt("id"))
                        .put("taseingname", t.optString("name")).put("comboname", c.optString("name")).put("comboprice", unit)
                        .put("payment_method", method).put("begintime", t.optString("begintime")).put("endtime", t.optString("endtime"))
                        .put("count", count).put("price", price).put("status", price > 0 ? 3 : 1).put("type", req.param("type"))
                        .put("order_type", req.param("order_type")).put("create_time", now)
                        .put("pay_failed_time", price > 0 ? later(30) : "").put("pay_time", price > 0 ? "" : now)
                        .put("refund_price_total", 0.0).put("listson", listson));
                order.put("ordercode", "PJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", order.getInt("id")));
                s.log("tasting order " + order.getInt("id") + " saved: " + count + " people, price " + price + (price > 0 ? ", awaiting WeChat Pay" : ", nothing to pay"));
                JSONObject answer = new JSONObject().put("orderid", order.getInt("id")).put("type", price > 0 ? 2 : 1);
                if (price > 0) answer.put("paymap", paymap(order.getInt("id")));
                return BackendServer.okA(answer);
            }
        });
        // v2.2 预约品鉴会: 101 下线, 303 截止, 202 人数超过剩余, 505 重复预约
        s.register("/tasting/selecttaseingstatus", req -> {
            JSONObject t = s.store.find(TASEINGS, "id", req.param("taseing_id"));
            if (t == null || t.optInt("status", 1) == 0) return BackendServer.failA("101", "活动已下线");
            if (passed(t.optString("sign_uptime"))) return BackendServer.failA("303", "预约时间已截止");
            if (req.num("count", 0) > t.optInt("headcount") - booked(s, t.getInt("id"))) return BackendServer.failA("202", "人数超过剩余名额");
            if (orderWithTel(s, t.getInt("id"), req.param("tel")) != null) return BackendServer.failA("505", "重复预约");
            return BackendServer.okA("可以预约");
        });
        // v2.2 预约品鉴会下单 (an old order, paid on ConfirmOrderActivity)
        s.register("/order/saveorder", req -> {
            JSONObject t = s.store.find(TASEINGS, "id", req.param("taseing_id"));
            JSONObject c = s.store.find(COMBOS, "id", req.param("combo_id"));
            if (t == null || c == null) return BackendServer.failA("101", "活动已下线");
            int count = req.num("count", 1);
            double price = c.optDouble("price", 0) * count;
            JSONObject order;
            synchronized (s.store) {
                order = s.store.insert(OLD_ORDERS, new JSONObject()
                        .put("user_id", req.num("user_id", 0)).put("superior_id", req.num("superior_id", 0))
                        .put("taseing_id", t.getInt("id")).put("combo_id", c.getInt("id"))
                        .put("taseingname", t.optString("name")).put("comboname", c.optString("name")).put("comboprice", c.optDouble("price", 0))
                        .put("payment_method", 1).put("begintime", t.optString("begintime")).put("endtime", t.optString("endtime"))
                        .put("count", count).put("price", price).put("status", 3).put("type", req.param("type"))
                        .put("create_time", now()).put("pay_failed_time", later(30)).put("pay_time", "").put("refund_price_total", 0.0)
                        .put("listson", new JSONArray().put(new JSONObject().put("name", req.param("name")).put("tel", req.param("tel"))
                                .put("identity", "").put("soncount", count).put("sonprice", price).put("refund_price", "")
                                .put("refund_time", "").put("refund_type", 0).put("escort_json", "[]"))));
                order.put("ordercode", "YY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", order.getInt("id")));
            }
            s.log("appointment order " + order.getInt("id") + " saved for " + req.param("name") + ", price " + price);
            return BackendServer.okA(new JSONObject().put("id", order.getInt("id")).put("username", req.param("name")).put("tel", req.param("tel"))
                    .put("name", t.optString("name")).put("projectname", t.optString("name")).put("count", count).put("price", price)
                    .put("begintime", t.optString("begintime")).put("endtime", t.optString("endtime"))
                    .put("combo", new JSONObject().put("id", c.getInt("id")).put("name", c.optString("name"))
                            .put("tasteing_id", t.getInt("id")).put("price", c.optDouble("price", 0)).put("addtime", c.optString("addtime"))));
        });
        // 可报名的项目 (is_singup=1: online projects)
        s.register("/projectselect/selectprojectsingup", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : s.store.table(PROJECTS)) {
                if (req.num("is_singup", 0) != 1 || p.optInt("stauts", 1) == 1) {
                    rows.add(new JSONObject().put("id", p.getInt("id")).put("name", p.optString("name")));
                }
            }
            return BackendServer.okA(new JSONObject().put("list", BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10))));
        });
        // 该手机号是否已报备此项目
        s.register("/projectbpm/is_rep_sign", req -> {
            if (report(s, req.num("pid", 0), req.param("tel")) != null) return BackendServer.failA("300", "该客户已报备此项目，请勿重复报备");
            return BackendServer.okA("可以报备");
        });
        // 自由行报备: 250 names the clients already reported to the project
        s.register("/projectbpm/set_user_apply_chief_233", req -> {
            JSONObject p = s.store.find(PROJECTS, "id", req.param("pid"));
            if (p == null) return BackendServer.failA("300", "请选择项目");
            JSONArray groups = new JSONArray(req.param("data"));
            if (groups.length() == 0) return BackendServer.failA("300", "请添加客户");
            synchronized (s.store) {
                List<String> repeated = new ArrayList<>();
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject g = groups.getJSONObject(i);
                    if (report(s, p.getInt("id"), g.optString("tel")) != null) repeated.add(g.optString("name"));
                }
                if (!repeated.isEmpty()) {
                    return new JSONObject().put("code", "250").put("errdes", "重复报备").put("retvalue", String.join("、", repeated)).toString();
                }
                JSONArray ids = new JSONArray();
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject g = groups.getJSONObject(i);
                    ids.put(s.store.insert(REPORTS, new JSONObject().put("type", 1).put("pid", p.getInt("id")).put("projectname", p.optString("name"))
                            .put("uid", req.num("uid", 0)).put("channel", req.param("channel")).put("name", g.optString("name"))
                            .put("tel", g.optString("tel")).put("identity", g.optString("identity")).put("routing", g.optString("routing"))
                            .put("content", g.optString("content")).put("count", g.optInt("count", 1))
                            .put("escort_json", g.optJSONArray("escort_json") == null ? "[]" : g.getJSONArray("escort_json").toString())
                            .put("addtime", now())).getInt("id"));
                }
                s.log("free-travel report to " + p.optString("name") + ": " + groups.length() + " group(s)");
                return BackendServer.okA(new JSONObject().put("applyid", ids));
            }
        });
        // v2.2 预约自由行: 250 = the client is already booked to the project
        s.register("/customer/addcustomer", req -> {
            JSONObject p = s.store.find(PROJECTS, "id", req.param("pid"));
            if (p == null) return BackendServer.failA("300", "请选择项目");
            synchronized (s.store) {
                if (report(s, p.getInt("id"), req.param("tel")) != null) return BackendServer.failA("250", "重复预约");
                s.store.insert(REPORTS, new JSONObject().put("type", 2).put("pid", p.getInt("id")).put("projectname", p.optString("name"))
                        .put("uid", req.num("uid", 0)).put("channel", req.param("channel")).put("name", req.param("name"))
                        .put("tel", req.param("tel")).put("identity", "").put("routing", "").put("content", "")
                        .put("count", req.num("num", 1)).put("escort_json", "[]").put("addtime", now()));
            }
            s.log("free-travel appointment to " + p.optString("name") + " for " + req.param("name"));
            return BackendServer.okA("预约成功");
        });
    }

    /** People already booked on a tasting event: its unpaid and paid orders (cancelled and refunded ones free their places). */
    static int booked(BackendServer s, int taseingId) {
        int n = 0;
        for (JSONObject o : live(s, taseingId)) n += o.optInt("count");
        return n;
    }

    static List<JSONObject> live(BackendServer s, int taseingId) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(s.store.where(ORDERS, "taseing_id", taseingId));
        all.addAll(s.store.where(OLD_ORDERS, "taseing_id", taseingId));
        for (JSONObject o : all) {
            if (o.optInt("status") == 1 || o.optInt("status") == 3) out.add(o);
        }
        return out;
    }

    /** The live order of the tasting event that has this client (as a group's investigator). */
    static JSONObject orderWithTel(BackendServer s, int taseingId, String tel) {
        for (JSONObject o : live(s, taseingId)) {
            JSONArray sons = o.optJSONArray("listson");
            for (int i = 0; sons != null && i < sons.length(); i++) {
                if (sons.optJSONObject(i).optString("tel").equals(tel)) return o;
            }
        }
        return null;
    }

    static JSONObject report(BackendServer s, int pid, String tel) {
        for (JSONObject r : s.store.where(REPORTS, "pid", pid)) {
            if (r.optString("tel").equals(tel)) return r;
        }
        return null;
    }

    /** WeChat Pay's app parameters for a prepay of the order (no WeChat app here: it stays unpaid). */
    static JSONObject paymap(int orderId) throws Exception {
        // Makes up the prepay id, nonce and sign here from the current second and the order id,
        // and calls no WeChat service. In WeChat Pay the prepay id comes from its unified-order
        // request, and the sign is computed over these parameters with the merchant key. An app
        // that hands this map to the WeChat SDK therefore gets no payment, and the order keeps its
        // unpaid status 3.
        long ts = System.currentTimeMillis() / 1000;
        return new JSONObject().put("appid", "wx-feinuo-agent").put("partnerid", "1500000001").put("prepayid", "wx" + ts + orderId)
                .put("package", "Sign=WXPay").put("noncestr", Long.toHexString(ts * 31 + orderId)).put("timestamp", String.valueOf(ts))
                .put("sign", Integer.toHexString(("order" + orderId + ts).hashCode()).toUpperCase());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String later(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** Whether a deadline ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", the whole day) has passed; none set means open. */
    static boolean passed(String deadline) {
        if (deadline == null || deadline.isEmpty()) return false;
        try {
            String f = deadline.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            long end = new SimpleDateFormat(f).parse(deadline).getTime() + (deadline.length() > 10 ? 0 : 86400000L);
            return end < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
