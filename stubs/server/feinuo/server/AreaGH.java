// Part of the backend stand-in: the endpoints of the app's area GH (see README), answered from the store.
// G: the Activities tab (teams open for sign-up, their customers, self-travel customers, deals and
// the sign-up/deal notices); H: team leaders bought for a tasting team (candidates, trip packages,
// leader orders). Tables owned here: team_signups, deals, act_msgs, lead_combos, lead_notes; a team's leaders
// are those of its paid leader_orders. Read from other areas: users (A), taseing and projects (BD),
// customers and customer_projects (JK); leader_orders (I) gets its rows from the order endpoints here.
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AreaGH {
    /** Tables of other areas this one joins by id. */
    static final String TASEING = "taseing";
    static final String CUSTOMERS = "customers";

    static void register(BackendServer s) {
        Store st = s.store;

        // Tasting teams, with their sign-up state, a page at a time (envelope A, bare array).
        s.register("/customer/manage/get_apply_teseing", req -> {
            List<JSONObject> events = new ArrayList<>(st.table(TASEING));
            Collections.reverse(events);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : events) {
                if (e.optInt("status") == 1) out.add(new JSONObject().put("id", e.getInt("id")).put("name", e.optString("name"))
                        .put("time", e.optString("begintime") + " 至 " + e.optString("endtime")).put("type", state(e)));
            }
            return BackendServer.okA(BackendServer.page(out, req.num("page", 1), req.num("pagesize", 10)));
        });

        // Unread count and list of the sign-up (type 2) and deal (type 1) notices; reading the list marks them read.
        s.register("/deal/msg/getreadnum", req -> {
            int n = 0;
            for (JSONObject m : msgs(st, req)) if (m.optInt("read") == 0) n++;
            return BackendServer.okB(n);
        });
        s.register("/deal/msg/getmsg", req -> {
            List<JSONObject> list = msgs(st, req);
            Collections.reverse(list);
            synchronized (st) {
                for (JSONObject m : list) m.put("read", 1);
            }
            return BackendServer.okB(new JSONArray(list));
        });

        // The customers signed up to one team; type 0 all, 1 mine, 2 my staff's, 3 through my channels.
        s.register("/customer/manage/get_customer_agency_appreciation", req -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject r : st.where("team_signups", "taseingid", req.param("aid"))) {
                records.add(new JSONObject(st.find("customer_projects", "id", r.opt("keyid")).toString()).put("addtime", r.optString("addtime")));
            }
            JSONArray out = new JSONArray();
            for (JSONObject r : scoped(st, records, req)) {
                out.put(new JSONObject().put("id", r.getInt("id")).put("uid", r.getInt("cid"))
                        .put("user", customer(st, r).optString("name")).put("addtiem", r.optString("addtime")));
            }
            return BackendServer.okA(out);
        });

        // The customers going on their own (free travel, customer_projects type 1) in the same scopes, grouped by the day they signed up.
        s.register("/customer/manage/get_customer_agency", req -> {
            Map<String, JSONArray> days = new LinkedHashMap<>();
            List<JSONObject> rows = scoped(st, st.where("customer_projects", "type", 1), req);
            Collections.reverse(rows);
            for (JSONObject r : rows) {
                String day = r.optString("addtime").split(" ")[0];
                if (!days.containsKey(day)) days.put(day, new JSONArray());
                JSONObject project = st.find("projects", "id", r.opt("pid"));
                days.get(day).put(new JSONObject().put("id", r.getInt("id")).put("uid", r.getInt("cid"))
                        .put("user", customer(st, r).optString("name")).put("project", project == null ? "" : project.optString("name")));
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, JSONArray> d : days.entrySet()) out.put(new JSONObject().put("addtiem", d.getKey()).put("users", d.getValue()));
            return BackendServer.okA(out);
        });

        // The deals of the user and of the user's staff, newest first, and one deal's detail.
        s.register("/deal/msg/getdeallist", req -> {
            List<JSONObject> rows = scoped(st, st.table("deals"), req.param("uid"), 0);
            Collections.reverse(rows);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : rows) out.add(deal(st, r));
            return BackendServer.okB(new JSONObject().put("list", BackendServer.page(out, req.num("page", 1), req.num("pagesize", 10)))
                    .put("total", out.size()));
        });
        s.register("/deal/msg/getiddeal", req -> {
            JSONObject r = st.find("deals", "id", req.param("id"));
            if (r == null || scoped(st, Collections.singletonList(r), req.param("uid"), 0).isEmpty()) {
                return BackendServer.failB(400, "该成交记录不存在");
            }
            return BackendServer.okB(deal(st, r));
        });

        // The team's state and the user's direct staff not yet registered as its leaders.
        s.register("/orderlead/selectagencysubordinate", req -> {
            JSONObject e = st.find(TASEING, "id", req.param("taseingid"));
            if (e == null || e.optInt("status") != 1) return BackendServer.failA("101", "该活动已下线");
            JSONArray users = new JSONArray();
            for (JSONObject u : st.where("users", "superior", req.param("userid"))) {
                if (!registered(st, e.getInt("id"), u.getInt("id"))) {
                    users.put(new JSONObject().put("name", u.optString("name")).put("userid", u.getInt("id")));
                }
            }
            return BackendServer.okA(new JSONObject().put("type", state(e)).put("listuser", users));
        });
        // The leaders registered (paid for) on the team by this user.
        s.register("/orderlead/selectregistredleadstaff", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : paid(st, req.param("taseingid"))) {
                if (!String.valueOf(o.opt("user_id")).equals(req.param("userid"))) continue;
                for (String id : String.valueOf(o.opt("lead_userid")).split(",")) {
                    JSONObject u = st.find("users", "id", id);
                    out.put(new JSONObject().put("id", o.getInt("id")).put("userid", u.getInt("id")).put("name", u.optString("name"))
                            .put("tel", u.optString("tel")).put("type", u.optInt("usergroup")));
                }
            }
            return BackendServer.okA(out);
        });
        // The team's detail with its per-order leader cap, its trip packages and its leaders' notes (行程说明).
        s.register("/tasting/selecttaseingdetile", req -> {
            JSONObject e = st.find(TASEING, "id", req.param("id"));
            if (e == null) return BackendServer.failA("101", "该活动已下线");
            JSONObject project = st.find("projects", "id", e.opt("project_id"));
            JSONObject out = new JSONObject(e.toString()).put("projectname", project == null ? "" : project.optString("name"))
                    .put("listcombo", new JSONArray(st.where("lead_combos", "tasteing_id", e.getInt("id"))));
            if (!out.has("set_one_cap")) out.put("set_one_cap", -1);
            for (JSONObject n : st.where("lead_notes", "tasteing_id", e.getInt("id"))) out.put("leadstaffcontent", n.optString("content"));
            if (!e.optString("link").isEmpty()) out.put("link", s.baseUrl() + e.optString("link"));
            return BackendServer.okA(out);
        });
        // The trip packages a leader can be bought.
        s.register("/orderlead/selectleadstaff", req -> BackendServer.okA(new JSONArray(st.where("lead_combos", "tasteing_id", req.param("taseingid")))));
        // A leader order; paid ones wait for WeChat (status 3), free ones are complete at once.
        s.register("/orderlead/saveorderleadstaff", req -> saveOrder(s, req, false));
        s.register("/orderlead/saveorderleadstaffzero", req -> saveOrder(s, req, true));
    }

    /** The team's sign-up state text: open until the sign-up deadline, then closed, then over. */
    static String state(JSONObject e) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (now.compareTo(e.optString("sign_uptime") + " 23:59:59") <= 0) return "报名中";
        if (now.compareTo(e.optString("endtime") + " 23:59:59") <= 0) return "报名已截止";
        return "已结束";
    }

    static List<JSONObject> msgs(Store st, BackendServer.Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : st.where("act_msgs", "uid", req.param("uid"))) {
            if (String.valueOf(m.opt("type")).equals(req.param("type"))) out.add(m);
        }
        return out;
    }

    static List<JSONObject> scoped(Store st, List<JSONObject> rows, BackendServer.Request req) {
        return scoped(st, rows, req.param("uid"), req.num("type", 0));
    }

    /**
     * The rows (with the agent in "uid", or in "userid" for deals) the user may see: 1 the user's own, 2 the user's
     * direct staff's, 3 the user's own that came through a channel (source 渠道), 0 all of them.
     */
    static List<JSONObject> scoped(Store st, List<JSONObject> rows, String uid, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            Object agentId = r.has("cid") ? r.opt("uid") : r.opt("userid");
            JSONObject agent = st.find("users", "id", agentId);
            boolean mine = String.valueOf(agentId).equals(uid);
            boolean channel = mine && r.has("cid") && "渠道".equals(customer(st, r).optString("source"));
            boolean staff = agent != null && String.valueOf(agent.opt("superior")).equals(uid);
            if (type == 0 ? (mine || staff) : type == 1 ? mine : type == 2 ? staff : channel) out.add(r);
        }
        return out;
    }

    /** The customer of a customer-project record (JK). */
    static JSONObject customer(Store st, JSONObject record) {
        return st.find(CUSTOMERS, "id", record.opt("cid"));
    }

    static JSONObject deal(Store st, JSONObject r) throws Exception {
        JSONObject out = new JSONObject(r.toString());
        JSONObject project = st.find("projects", "id", r.opt("projectid"));
        JSONObject agent = st.find("users", "id", r.opt("userid"));
        return out.put("project_name", project == null ? "" : project.optString("name")).put("nickname", st.find(CUSTOMERS, "id", r.opt("customerid")).optString("name"))
                .put("ascription_nickname", agent == null ? "" : agent.optString("name"));
    }

    /** A person's deals (成交, one 套 each): their rows of the 成交 tab's deals. */
    static int deals(Store st, Object userid) {
        return st.where("deals", "userid", userid).size();
    }

    /** The paid leader orders of a team. */
    static List<JSONObject> paid(Store st, Object taseingid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.where("leader_orders", "taseing_id", taseingid)) if (o.optInt("status") == 1) out.add(o);
        return out;
    }

    /** Whether this leader is registered (paid for) on this team. */
    static boolean registered(Store st, int taseingid, int userid) {
        for (JSONObject o : paid(st, taseingid)) {
            for (String id : String.valueOf(o.opt("lead_userid")).split(",")) if (id.equals(String.valueOf(userid))) return true;
        }
        return false;
    }

    /** Refuses an offline team (101), a closed sign-up (303) or more leaders than the team's cap (202); else adds the order and its leaders. */
    static String saveOrder(BackendServer s, BackendServer.Request req, boolean free) throws Exception {
        Store st = s.store;
        JSONObject e = st.find(TASEING, "id", req.param("taseingid"));
        JSONObject combo = st.find("lead_combos", "id", req.param("comboid"));
        if (e == null || e.optInt("status") != 1 || combo == null || combo.optInt("tasteing_id") != e.getInt("id")) return BackendServer.failA("101", "该活动已下线");
        if (!"报名中".equals(state(e))) return BackendServer.failA("303", "报名已截止");
        String[] leaders = req.param("lead_userid").split(",");
        int buyer = Integer.parseInt(req.param("user_id"));
        int cap = e.optInt("set_one_cap", -1);
        synchronized (st) {
            int already = 0;
            for (JSONObject o : paid(st, e.getInt("id"))) if (o.optInt("user_id") == buyer) already += String.valueOf(o.opt("lead_userid")).split(",").length;
            if (cap != -1 && already + leaders.length > cap) return BackendServer.failA("202", "带队人员超出可报名人数，剩余" + Math.max(0, cap - already) + "人");
            StringBuilder names = new StringBuilder();
            for (String id : leaders) {
                JSONObject u = st.find("users", "id", id);
                if (u == null || u.optInt("superior") != buyer) return BackendServer.failA("400", "只能选择您的直属员工");
                if (registered(st, e.getInt("id"), u.getInt("id"))) return BackendServer.failA("400", u.optString("name") + "已报名该团");
                names.append(names.length() == 0 ? "" : ",").append(u.optString("name"));
            }
            double price = combo.getDouble("price") * leaders.length;
            if (free != (price == 0)) return BackendServer.failA("400", "订单金额有误");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JSONObject order = st.insert("leader_orders", new JSONObject().put("user_id", buyer).put("lead_userid", req.param("lead_userid"))
                    .put("taseing_id", e.getInt("id")).put("combo_id", combo.getInt("id")).put("type", req.num("type", 0))
                    .put("number", leaders.length).put("taseingname", e.optString("name")).put("taseingbegintime", e.optString("begintime"))
                    .put("taseingendtime", e.optString("endtime")).put("content", combo.optString("name")).put("leadname", combo.optString("name"))
                    .put("username", names.toString()).put("leadprice", combo.getDouble("price")).put("count", req.num("count", 0))
                    .put("price", price).put("status", free ? 1 : 3).put("create_time", now)
                    .put("pay_failed_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60000L)))
                    .put("pay_time", free ? now : "").put("refund_price", 0.0).put("refund_time", "").put("refund_type", 0));
            order.put("ordercode", String.format("DD%s%04d", now.replaceAll("[^0-9]", "").substring(0, 8), order.getInt("id")));
            s.log("leader order " + order.getInt("id") + " " + order.getString("ordercode") + ": " + names + " for team " + e.getInt("id") + ", ¥" + price + (free ? " (free, complete)" : " (waiting for WeChat Pay)"));
            JSONObject pay = new JSONObject().put("orderid", order.getInt("id"));
            if (!free) {
                // WeChat Pay's app payment takes a merchant id, a prepay id from WeChat's own
                // order call and a sign computed over these fields; here they are fixed or made-up
                // values, so the WeChat app will not take them as a real payment.
                pay.put("appid", "YOUR_WX_APP_ID").put("partnerid", "stand-in").put("prepayid", "prepay-" + order.getString("ordercode"))
                        .put("package", "Sign=WXPay").put("noncestr", Long.toHexString(System.nanoTime()))
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "unsigned");
            }
            return BackendServer.okA(pay);
        }
    }
}
