// Part of the backend stand-in: the endpoints of the app's area LM (see README), answered from the store.
// Partners (合伙人): applications in "partners" (dbstatus 2 waiting, 3 refused, 1 approved; uid is
// the user whose invitation code they gave), the projects each approved partner sees in
// "partner_projects", the projects the store's staff see in "agency_projects". Staff, clerks and
// store managers are app users (rows of "users", superior = who manages them). Sales for the
// ranking are in "ranking".
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AreaLM {

    static void register(BackendServer s) {
        // Seeded sales are dated relative to the day the server starts.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        synchronized (s.store) {
            for (JSONObject r : s.store.table("ranking")) {
                if (r.has("daysago")) {
                    try {
                        r.put("addtime", day.format(new Date(System.currentTimeMillis() - r.getLong("daysago") * 86400000L)));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        /* ---------- partners ---------- */
        s.register("/agency/getbacklonglist", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : s.store.where("partners", "uid", req.param("uid"))) {
                if (p.optInt("dbstatus") != 1) rows.add(partner(s, p).put("paid", p.getInt("id")));
            }
            return BackendServer.okA(new JSONObject().put("list", BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10))));
        });
        s.register("/agency/getcompletelist", req -> {
            List<JSONObject> rows = new ArrayList<>();
            String keywords = req.param("usertel") == null ? "" : req.param("usertel");
            for (JSONObject p : s.store.where("partners", "uid", req.param("uid"))) {
                if (p.optInt("dbstatus") == 1 && (p.optString("usertel").contains(keywords) || p.optString("username").contains(keywords))) {
                    rows.add(partner(s, p).put("status", p.optInt("status", 1)).put("reason", p.optString("reason")));
                }
            }
            return BackendServer.okA(new JSONObject().put("list", BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10))));
        });
        s.register("/agency/agentaudit", req -> {
            synchronized (s.store) {
                JSONObject p = s.store.find("partners", "id", req.param("acid"));
                if (p == null) return BackendServer.failA("201", "申请不存在");
                if (p.optInt("dbstatus") != 2) return BackendServer.failA("202", "该申请已处理");
                if (s.store.find("users", "tel", p.optString("usertel")) != null) return BackendServer.failA("203", "该手机号已注册");
                p.put("dbstatus", 1).put("status", 1);
                // An approved partner signs in with the phone number applied with, as a store head of their own.
                JSONObject inviter = s.store.find("users", "id", p.get("uid"));
                s.store.insert("users", new JSONObject().put("tel", p.optString("usertel")).put("name", p.optString("username"))
                        .put("img", p.optString("img")).put("imei", "").put("provinceid", inviter.optInt("provinceid"))
                        .put("cityid", inviter.optInt("cityid")).put("areaid", inviter.optInt("areaid")).put("usergroup", 1)
                        .put("superior", 0).put("code", "").put("reason", "").put("company", p.optString("company")));
                s.log("partner " + p.getInt("id") + " approved: " + p.optString("usertel") + " may now sign in");
                return ok("审核通过", "");
            }
        });
        s.register("/agency/refbpm", req -> {
            synchronized (s.store) {
                JSONObject p = s.store.find("partners", "id", req.param("acid"));
                if (p == null) return BackendServer.failA("201", "申请不存在");
                if (p.optInt("dbstatus") != 2) return BackendServer.failA("202", "该申请已处理");
                if (!req.param("uid").equals(p.optString("uid"))) return BackendServer.failA("204", "无权审核该申请");
                p.put("dbstatus", 3).put("reason", req.param("note"));
                return ok("拒绝成功", "");
            }
        });
        // The partner id comes as "type" (SoProjectFragment passes the partner's id).
        s.register("/agency/selectcoloneltypeproject", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : visibility(s, "partner_projects", "partnerid", req.param("type"), "type")) {
                out.put(new JSONObject().put("projectname", v.getString("projectname")).put("type", v.getInt("type")).put("colonelid", v.getInt("id")));
            }
            return BackendServer.okA(out);
        });
        s.register("/agency/updatetypecolonel", req -> setState(s, "partner_projects", req.param("rid"), "type", req.param("type")));

        /* ---------- projects the store's staff see ---------- */
        s.register("/agency/getprojectmanagelist", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : visibility(s, "agency_projects", "uid", req.param("uid"), "status")) {
                out.put(new JSONObject().put("projectname", v.getString("projectname")).put("status", v.getInt("status")).put("agencyid", v.getInt("id")));
            }
            return BackendServer.okA(out);
        });
        s.register("/agency/updatestatusagency", req -> setState(s, "agency_projects", req.param("id"), "status", req.param("status")));

        /* ---------- staff ---------- */
        s.register("/user/getteamlist", req -> {
            JSONArray team = new JSONArray();
            for (JSONObject u : s.store.where("users", "superior", req.param("uid"))) {
                team.put(new JSONObject().put("id", u.getInt("id")).put("tel", u.optString("tel")).put("name", u.optString("name"))
                        .put("img", u.optString("img")).put("type", u.optInt("usergroup")).put("deal", AreaGH.deals(s.store, u.get("id")))
                        .put("customer", s.store.where("customers", "uid", u.get("id")).size()));
            }
            return BackendServer.okA(new JSONObject().put("team", team));
        });
        s.register("/user/addstaff", req -> {
            synchronized (s.store) {
                if (s.store.find("users", "tel", req.param("tel")) != null) return BackendServer.failA("201", "该手机号已注册");
                JSONObject owner = s.store.find("users", "id", req.param("uid"));
                if (owner == null) return BackendServer.failA("202", "用户不存在");
                s.store.insert("users", staff(owner, req.param("name"), req.param("tel"), 2, ""));
                return ok("添加成功", "");
            }
        });
        s.register("/user/updatestaff", req -> {
            synchronized (s.store) {
                JSONObject u = s.store.find("users", "id", req.param("uid"));
                if (u == null) return BackendServer.failA("202", "店员不存在");
                JSONObject other = s.store.find("users", "tel", req.param("tel"));
                if (other != null && other != u) return BackendServer.failA("201", "该手机号已注册");
                u.put("name", req.param("name")).put("tel", req.param("tel"));
                return ok("修改成功", "");
            }
        });
        s.register("/user/deletestaff", req -> {
            synchronized (s.store) {
                JSONObject u = s.store.find("users", "id", req.param("uid"));
                if (u == null) return BackendServer.failA("202", "店员不存在");
                if (!s.store.where("users", "superior", u.get("id")).isEmpty()) return BackendServer.failA("203", "该员工下还有店员，不能删除");
                s.store.table("users").remove(u);
                return ok("删除成功", "");
            }
        });

        /* ---------- clerks and store managers (types: 1 店长, 0 店员) ---------- */
        s.register("/staff/manage/get_clerk_list_232", req -> {
            JSONObject me = s.store.find("users", "id", req.param("uid"));
            JSONArray shopowner = new JSONArray();
            JSONArray team = new JSONArray();
            for (JSONObject u : s.store.where("users", "superior", me.get("id"))) {
                if (u.optInt("usergroup") == 3) {
                    JSONArray his = new JSONArray();
                    for (JSONObject c : s.store.where("users", "superior", u.get("id"))) his.put(node(c));
                    shopowner.put(node(u).put("team", his));
                } else {
                    team.put(node(u));
                }
            }
            return BackendServer.okA(node(me).put("shopowner", shopowner).put("team", team));
        });
        s.register("/staff/manage/get_clerk_info_232", req -> {
            JSONObject u = s.store.find("users", "id", req.param("uid"));
            if (u == null) return BackendServer.failA("202", "员工不存在");
            JSONObject boss = s.store.find("users", "id", u.opt("superior"));
            return BackendServer.okA(new JSONObject().put("id", u.getInt("id")).put("name", u.optString("name")).put("tel", u.optString("tel"))
                    .put("identity", u.optString("identity")).put("type", u.optInt("usergroup") == 3 ? 1 : 0)
                    .put("pid", u.optInt("superior")).put("pname", boss == null ? "" : boss.optString("name"))
                    .put("store", u.optString("store")).put("sid", u.optInt("sid")));
        });
        // Who a clerk can belong to: the user and the store managers under them.
        s.register("/staff/manage/get_shopowner_list", req -> {
            JSONObject me = s.store.find("users", "id", req.param("id"));
            JSONArray out = new JSONArray().put(new JSONObject().put("id", me.getInt("id")).put("name", me.optString("name")));
            for (JSONObject u : s.store.where("users", "superior", me.get("id"))) {
                if (u.optInt("usergroup") == 3) out.put(new JSONObject().put("id", u.getInt("id")).put("name", u.optString("name")));
            }
            return BackendServer.okA(out);
        });
        s.register("/staff/manage/save_clerk_232", req -> {
            synchronized (s.store) {
                if (s.store.find("users", "tel", req.param("tel")) != null) return BackendServer.failA("201", "该手机号已注册");
                JSONObject owner = s.store.find("users", "id", req.param("uid"));
                if (owner == null) return BackendServer.failA("202", "所属店长不存在");
                s.store.insert("users", staff(owner, req.param("name"), req.param("tel"), "1".equals(req.param("type")) ? 3 : 2, req.param("identity")));
                return ok("添加成功", new JSONObject());
            }
        });
        s.register("/staff/manage/update_clerk_232", req -> {
            synchronized (s.store) {
                JSONObject u = s.store.find("users", "id", req.param("id"));
                if (u == null) return BackendServer.failA("202", "员工不存在");
                boolean toClerk = "0".equals(req.param("type"));
                if (toClerk && !s.store.where("users", "superior", u.get("id")).isEmpty()) {
                    return BackendServer.failA("203", "该店长下还有店员，不能改为店员");
                }
                u.put("usergroup", toClerk ? 2 : 3).put("superior", Integer.parseInt(req.param("uid"))).put("identity", req.param("identity"));
                return ok("修改成功", new JSONObject());
            }
        });

        /* ---------- ranking: 1 this week, 2 this month, 3 this year (the last 7, 30, 365 days) ---------- */
        s.register("/user/getrankinglist", req -> {
            int days = "1".equals(req.param("status")) ? 7 : "2".equals(req.param("status")) ? 30 : 365;
            String from = day.format(new Date(System.currentTimeMillis() - (days - 1) * 86400000L));
            Map<Object, int[]> sums = new LinkedHashMap<>();
            for (JSONObject r : s.store.table("ranking")) {
                if (r.optString("addtime").compareTo(from) < 0 || s.store.find("users", "id", r.get("uid")) == null) continue;
                int[] sum = sums.computeIfAbsent(r.get("uid"), k -> new int[2]);
                sum[0] += r.optInt("num");
                sum[1] += r.optInt("size");
            }
            List<Map.Entry<Object, int[]>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort((a, b) -> b.getValue()[0] != a.getValue()[0] ? b.getValue()[0] - a.getValue()[0] : b.getValue()[1] - a.getValue()[1]);
            JSONArray out = new JSONArray();
            for (Map.Entry<Object, int[]> e : ranked) {
                JSONObject u = s.store.find("users", "id", e.getKey());
                out.put(new JSONObject().put("name", u.optString("name")).put("img", u.optString("img"))
                        .put("num", e.getValue()[0]).put("size", e.getValue()[1] + "㎡"));
            }
            return BackendServer.okA(out);
        });
    }

    /** Envelope A, success, with the message the screen shows. */
    private static String ok(String errdes, Object retvalue) throws Exception {
        return new JSONObject().put("code", "200").put("errdes", errdes).put("retvalue", retvalue).toString();
    }

    /** An application as the lists read it; pusername is the name of the inviting user. */
    private static JSONObject partner(BackendServer s, JSONObject p) throws Exception {
        JSONObject inviter = s.store.find("users", "id", p.get("uid"));
        return new JSONObject().put("id", p.getInt("id")).put("addtime", p.optString("addtime")).put("username", p.optString("username"))
                .put("address", p.optString("address")).put("company", p.optString("company")).put("img", p.optString("img"))
                .put("usertel", p.optString("usertel")).put("dbstatus", p.optInt("dbstatus"))
                .put("pusername", inviter == null ? "" : inviter.optString("name"));
    }

    /**
     * One row per project on sale (area BD's "projects") for the owner, each a row of the table holding its
     * state (1 visible, 2 not); a project the owner has no row for yet is visible and gets its row.
     */
    private static List<JSONObject> visibility(BackendServer s, String table, String ownerField, String owner, String stateField) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        synchronized (s.store) {
            for (JSONObject project : s.store.table("projects")) {
                if (project.optInt("stauts", 1) == 0) continue; // off the shelf
                JSONObject row = null;
                for (JSONObject r : s.store.where(table, ownerField, owner)) {
                    if (String.valueOf(project.get("id")).equals(String.valueOf(r.get("projectid")))) row = r;
                }
                if (row == null) {
                    row = s.store.insert(table, new JSONObject().put(ownerField, Integer.parseInt(owner)).put("projectid", project.get("id")).put(stateField, 1));
                }
                out.add(new JSONObject().put("id", row.getInt("id")).put(stateField, row.getInt(stateField))
                        .put("projectname", project.optString("projectname", project.optString("name"))));
            }
        }
        return out;
    }

    private static String setState(BackendServer s, String table, String id, String field, String state) throws Exception {
        synchronized (s.store) {
            JSONObject row = s.store.find(table, "id", id);
            if (row == null) return BackendServer.failA("201", "项目不存在");
            if (!"1".equals(state) && !"2".equals(state)) return BackendServer.failA("202", "状态错误");
            row.put(field, Integer.parseInt(state));
            return ok("设置成功", "");
        }
    }

    /** A new staff member: a user under the owner, in the owner's area, who signs in with the phone number. */
    private static JSONObject staff(JSONObject owner, String name, String tel, int usergroup, String identity) throws Exception {
        return new JSONObject().put("tel", tel).put("name", name).put("img", "").put("imei", "")
                .put("provinceid", owner.optInt("provinceid")).put("cityid", owner.optInt("cityid")).put("areaid", owner.optInt("areaid"))
                .put("usergroup", usergroup).put("superior", owner.getInt("id")).put("code", "").put("reason", "").put("identity", identity);
    }

    /** A person in the staff tree (type is the user group: 1 head, 2 clerk, 3 store manager). */
    private static JSONObject node(JSONObject u) throws Exception {
        return new JSONObject().put("id", u.getInt("id")).put("tel", u.optString("tel")).put("name", u.optString("name"))
                .put("img", u.optString("img")).put("type", u.optInt("usergroup"));
    }
}
