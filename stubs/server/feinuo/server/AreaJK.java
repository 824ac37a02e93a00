// Part of the backend stand-in: the endpoints of the app's area JK (see README), answered from the store.
// Tables: customers (uid = the agent who owns them), customer_projects (a customer's sign-up for a
// project; its id is the app's keyId / bm_id), trips (bm_id), follow_ups, marks (labels: pid 0 = class),
// analysis (cid), insurance (key_id), houses (key_id), captain_records, regions (the city picker's codes).
// Projects are area BD's (joined by id).
package feinuo.server;

import com.github.promeg.pinyinhelper.Pinyin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class AreaJK {

    private static final String[] STATUS = {"未到访", "已报名", "已到访", "已成交"};
    /** The legacy screens' sales status code (1 预约, 3 已到访, 4 未到访, 11 签合同) of each status, until one is set. */
    private static final String[] SALES = {"4", "1", "3", "11"};

    static void register(final BackendServer s) throws Exception {
        // All customers of the user (and of the staff under them), grouped A-Z; name= searches.
        s.register("/agency/getallcustomerlist", req -> BackendServer.okA(grouped(s, customersOf(s, req.num("uid", -1)), req.param("name"), null, req)));
        // The customer filter's result (from the More tab, type 4): the same shape, limited to the filter.
        s.register("/agency/get_customer_list_agency_screen", req -> BackendServer.okA(grouped(s, customersOf(s, req.num("uid", -1)), req.param("name"), req.param("pid"), req)));
        // The customer filter's result (type 2) and the legacy customer list: [{users:[{uid (customer), id (sign-up), user}]}].
        s.register("/customer/getnewcustomerlist", req -> {
            JSONArray users = new JSONArray();
            for (JSONObject c : customersOf(s, req.num("uid", -1))) {
                for (JSONObject link : links(s, c, req.param("pid"), req)) {
                    users.put(new JSONObject().put("uid", c.getInt("id")).put("id", link.getInt("id")).put("user", c.getString("name")));
                }
            }
            return BackendServer.okA(new JSONArray().put(new JSONObject().put("users", users)));
        });
        // The customer filter's project row: every online project, unpaged, each under fthProject.
        s.register("/project/selectnopageproject", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : s.store.where("projects", "stauts", 1)) {
                out.put(new JSONObject().put("fthProject", new JSONObject().put("id", p.getInt("id")).put("name", p.optString("name"))));
            }
            return BackendServer.okA(out);
        });
        // An agent's team: the users under uid, with their customer and deal counts.
        s.register("/agency/getagencyteam", req -> {
            JSONObject me = s.store.find("users", "id", req.num("uid", -1));
            if (me == null) return BackendServer.failA("201", "用户不存在");
            JSONArray team = new JSONArray();
            for (JSONObject u : s.store.where("users", "superior", me.getInt("id"))) {
                List<JSONObject> own = s.store.where("customers", "uid", u.getInt("id"));
                team.put(new JSONObject().put("id", u.getInt("id")).put("name", u.optString("name")).put("tel", u.optString("tel"))
                        .put("img", u.optString("img")).put("customer", own.size()).put("deal", AreaGH.deals(s.store, u.get("id"))).put("type", u.optInt("usergroup")));
            }
            return BackendServer.okA(new JSONObject().put("pname", me.optString("name")).put("ptel", me.optString("tel")).put("pimg", me.optString("img")).put("team", team));
        });
        // The customer detail's head: by sign-up id (pid) or, with pid 0, the customer's latest sign-up (taseingid).
        // The app's type is 0 for free travel and 1 for a tasting event; the table's type is 1 for free travel (as GoByYourselfActivity's list reads it).
        s.register("/agency/customerinfo", req -> {
            JSONObject link = req.num("pid", 0) > 0 ? s.store.find("customer_projects", "id", req.num("pid", 0)) : null;
            if (link == null) {
                List<JSONObject> all = s.store.where("customer_projects", "cid", req.num("taseingid", 0));
                link = all.isEmpty() ? null : all.get(all.size() - 1);
            }
            if (link == null) return BackendServer.failA("201", "该客户暂无报名项目");
            JSONObject c = s.store.find("customers", "id", link.getInt("cid"));
            return BackendServer.okA(new JSONObject().put("id", c.getInt("id")).put("paid", link.getInt("id")).put("projectStatus", link.optInt("status"))
                    .put("identity", c.optString("identity")).put("appreciation", link.optString("appreciation")).put("tel", c.optString("tel"))
                    .put("name", c.optString("name")).put("setmeal", link.optString("setmeal")).put("pname", projectName(s, link.optInt("pid")))
                    .put("pid", link.optInt("pid")).put("type", link.optInt("type") == 1 ? 0 : 1).put("addtime", link.optString("addtime"))
                    .put("statusString", STATUS[link.optInt("status")]));
        });
        // The customer's profile.
        s.register("/customer/getcustomerinfo", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("uid", -1));
            if (c == null) return BackendServer.failA("201", "客户不存在");
            List<String> selected = Arrays.asList(c.optString("select").split(","));
            JSONArray lable = new JSONArray();
            for (JSONObject cls : s.store.where("marks", "pid", 0)) {
                JSONArray label = new JSONArray();
                for (JSONObject m : s.store.where("marks", "pid", cls.getInt("id"))) {
                    if (selected.contains(String.valueOf(m.getInt("id")))) label.put(new JSONObject().put("labelid", m.getInt("id")).put("label", m.getString("name")));
                }
                if (label.length() > 0) lable.put(new JSONObject().put("class", cls.getString("name")).put("classid", cls.getInt("id")).put("label", label));
            }
            return BackendServer.okA(new JSONObject().put("id", c.getInt("id")).put("identity", c.optString("identity")).put("sex", c.optString("sex"))
                    .put("complete", c.optString("complete")).put("address", c.optString("address")).put("select", c.optString("select"))
                    .put("age", c.optInt("age")).put("tel", c.optString("tel")).put("name", c.optString("name")).put("note", c.optString("note"))
                    .put("power", c.optInt("power")).put("lable", lable));
        });
        // One of ID number, remark or labels of customer userid (from the profile or the detail).
        s.register("/customer/updatecustomerinfo", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("userid", -1));
            if (c == null) return BackendServer.failA("201", "客户不存在");
            synchronized (s.store) {
                if (req.param("identity") != null) {
                    for (JSONObject o : s.store.table("customers")) {
                        if (o != c && req.param("identity").equals(o.optString("identity"))) return BackendServer.failA("201", "该身份证号已被其他客户使用");
                    }
                    c.put("identity", req.param("identity"));
                }
                if (req.param("note") != null) c.put("note", req.param("note"));
                if (req.param("label") != null) c.put("select", req.param("label"));
            }
            s.log("customer " + c.getInt("id") + " updated by " + req.param("uid") + ": " + req.params);
            return BackendServer.okA("修改成功");
        });
        s.register("/customer/customer_info_show_or_hide", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("id", -1));
            if (c == null) return BackendServer.failA("201", "客户不存在");
            synchronized (s.store) {
                c.put("power", c.optInt("power") == 0 ? 1 : 0);
            }
            return BackendServer.okA(c.getInt("power"));
        });
        // The profile's address: the path ends with the customer id.
        synchronized (s.store) {
            for (JSONObject c : s.store.table("customers")) {
                final int cid = c.getInt("id");
                s.register("/customer/updatecustomeraddress/" + cid, req -> {
                    JSONObject row = s.store.find("customers", "id", cid);
                    synchronized (s.store) {
                        row.put("shen", req.param("shen")).put("shi", req.param("shi")).put("qu", req.param("qu"))
                                .put("address", place(s, req.param("shen")) + place(s, req.param("shi")) + place(s, req.param("qu")));
                    }
                    return BackendServer.okA("修改成功");
                });
            }
        }
        s.register("/customer/getonemark", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : s.store.table("marks")) out.put(new JSONObject().put("id", m.getInt("id")).put("name", m.getString("name")).put("pid", m.getInt("pid")));
            return BackendServer.okA(out);
        });
        // Follow-ups of customer uid on project pid, newest first; adding one.
        s.register("/customer/getfollowuplist", req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> rows = s.store.where("follow_ups", "cid", req.num("uid", -1));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject f = rows.get(i);
                if (f.optInt("pid") != req.num("pid", -1)) continue;
                JSONObject u = s.store.find("users", "id", f.optInt("user"));
                out.put(new JSONObject().put("addtime", f.optString("addtime")).put("pname", projectName(s, f.optInt("pid")))
                        .put("records", f.optString("records")).put("mode", f.optString("mode")).put("user", u == null ? "" : u.optString("name")));
            }
            return BackendServer.okA(out);
        });
        s.register("/customer/followrecord", req -> {
            if (s.store.find("customers", "id", req.num("user", -1)) == null) return BackendServer.failA("201", "客户不存在");
            s.store.insert("follow_ups", new JSONObject().put("cid", req.num("user", -1)).put("pid", req.num("pid", -1)).put("user", req.num("uid", -1))
                    .put("mode", req.param("mode")).put("records", req.param("records")).put("type", req.num("type", 2)).put("addtime", now()));
            return BackendServer.okA("添加成功");
        });
        // The customer's sign-ups: current ones (project) and failed ones (fail 1, history: the app heads them 报名失败); id = sign-up id.
        s.register("/customer/manage/get_cproject_adviser_230", req -> {
            JSONArray project = new JSONArray();
            JSONArray history = new JSONArray();
            for (JSONObject l : s.store.where("customer_projects", "cid", req.num("uid", -1))) {
                (l.optInt("fail") == 1 ? history : project).put(new JSONObject().put("id", l.getInt("id")).put("name", projectName(s, l.optInt("pid"))));
            }
            return BackendServer.okA(new JSONObject().put("project", project).put("history", history));
        });
        // Interest analysis of customer userid.
        s.register("/customer/getcustomeranalysis", req -> {
            JSONObject a = s.store.find("analysis", "cid", req.num("userid", -1));
            if (a == null) return BackendServer.failA("201", "暂无分析数据");
            return BackendServer.okA(a);
        });
        // The agents related to a sign-up: the owner (ascription 1) and the owner's superior.
        s.register("/agency/getrelevantteams", req -> {
            JSONObject link = s.store.find("customer_projects", "id", req.num("id", -1));
            JSONArray out = new JSONArray();
            if (link != null) {
                JSONObject owner = s.store.find("users", "id", s.store.find("customers", "id", link.getInt("cid")).optInt("uid"));
                JSONObject boss = s.store.find("users", "id", owner.optInt("superior"));
                for (JSONObject u : boss == null ? Arrays.asList(owner) : Arrays.asList(owner, boss)) {
                    out.put(new JSONObject().put("ascription", u == owner ? 1 : 0).put("name", u.optString("name")).put("tel", u.optString("tel"))
                            .put("pname", projectName(s, link.optInt("pid"))).put("img", u.optString("img")).put("type", role(u)));
                }
            }
            return BackendServer.okA(out);
        });
        // The trip of a sign-up (bm_id).
        s.register("/agency/projectfrontinfo", req -> {
            JSONObject t = trip(s, req.num("bm_id", -1));
            if (t == null) return BackendServer.failB(201, "暂无行程信息");
            return BackendServer.okB(new JSONObject().put("beizhu", t.optString("beizhu")).put("jz_address", t.optString("jz_addrss"))
                    .put("jz_time", t.optString("jz_time")).put("bm_id", t.getInt("bm_id")).put("dd_mode", t.optInt("dd_mode"))
                    .put("visit_time", t.optString("visit_time")).put("activity_time_state", t.optInt("activity_time_state")));
        });
        s.register("/trip/gettripinfo", req -> {
            JSONObject t = trip(s, req.num("bm_id", -1));
            if (t == null) return BackendServer.failB(201, "暂无行程信息");
            JSONObject link = s.store.find("customer_projects", "id", t.getInt("bm_id"));
            JSONObject c = s.store.find("customers", "id", link.getInt("cid"));
            return BackendServer.okB(new JSONObject(t.toString()).put("userName", c.optString("name")).put("userTel", c.optString("tel"))
                    .put("userIDCard", c.optString("identity")).put("ry_json", t.optJSONArray("ry_json") == null ? new JSONArray() : t.getJSONArray("ry_json")));
        });
        s.register("/agency/updatetripinfomation", req -> {
            JSONObject t = trip(s, req.num("bm_id", -1));
            if (t == null) return BackendServer.failB(201, "暂无行程信息");
            synchronized (s.store) {
                t.put("jz_addrss", req.param("jz_address"));
            }
            return BackendServer.okB("修改成功");
        });
        // One field (beizhu, jz_addrss, jz_time, dd_mode) or the whole visit situation (POST with ry_json).
        // The visit situation opened from the legacy report form: a customer not reported yet (bm_id 0) has no trip; the app keeps the form and reports with it.
        s.register("/trip/updatetripinfo", req -> {
            JSONObject t = trip(s, req.num("bm_id", -1));
            if (t == null && req.num("bm_id", -1) == 0) return BackendServer.okB("修改成功");
            if (t == null) return BackendServer.failB(201, "暂无行程信息");
            if (t.optInt("activity_time_state") == 1) return BackendServer.failB(201, "行程已开始，不能修改");
            synchronized (s.store) {
                for (String k : new String[]{"beizhu", "jz_addrss", "jz_time", "dd_mode"}) if (req.param(k) != null) t.put(k, req.param(k));
                for (String k : new String[]{"xh_num", "lr_num", "home_num", "df_num"}) if (req.param(k) != null) t.put(k, req.num(k, 0));
                if (req.param("ry_json") != null) t.put("ry_json", new JSONArray(req.param("ry_json")));
            }
            s.log("trip " + t.getInt("bm_id") + " updated by " + req.param("operator") + ": " + req.params);
            return BackendServer.okB("修改成功");
        });
        // The detail's after-visit tab and the legacy detail's house records: what was bought on a sign-up (id).
        s.register("/customer/getobjectdetail", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject h : s.store.where("houses", "key_id", req.num("id", -1))) {
                out.put(new JSONObject(h.toString()).put("projectname", projectName(s, h.optInt("projectid"))));
            }
            return BackendServer.okA(out);
        });
        // Insurance of a sign-up (key_id), and one policy.
        s.register("/insurance/insuranceinfolist", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject i : s.store.where("insurance", "key_id", req.num("key_id", -1))) out.put(new JSONObject().put("type", i.optString("type")).put("fthinsurance", i));
            return BackendServer.okA(out);
        });
        s.register("/insurance/insuranceinfodetail", req -> {
            JSONObject i = s.store.find("insurance", "id", req.num("id", -1));
            return i == null ? BackendServer.failA("201", "保单不存在") : BackendServer.okA(i);
        });
        // The legacy list of the user's own customers: the starred ones apart, all grouped A-Z.
        s.register("/customer/getcustomerlist", req -> {
            List<JSONObject> own = s.store.where("customers", "uid", req.num("uid", -1));
            JSONArray star = new JSONArray();
            for (JSONObject c : own) if (c.optInt("star") == 1) star.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name")));
            return BackendServer.okA(grouped(s, own, null, null, req).put("star", star));
        });
        // The legacy detail's customer (uid) with its sign-ups; star answers 0 when starred, 1 when not (as the screen reads it).
        s.register("/customer/getcustomerproject", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("uid", -1));
            if (c == null) return BackendServer.failA("201", "客户不存在");
            JSONArray project = new JSONArray();
            String follow = "";
            for (JSONObject f : s.store.where("follow_ups", "cid", c.getInt("id"))) follow = f.optString("addtime");
            for (JSONObject l : s.store.where("customer_projects", "cid", c.getInt("id"))) {
                JSONArray team = new JSONArray();
                JSONObject owner = s.store.find("users", "id", c.optInt("uid"));
                if (owner != null) team.put(new JSONObject().put("ascription", 1).put("name", owner.optString("name")).put("tel", owner.optString("tel"))
                        .put("pname", projectName(s, l.optInt("pid"))).put("img", owner.optString("img")).put("type", role(owner)));
                double hous = 0;
                for (JSONObject h : s.store.where("houses", "key_id", l.getInt("id"))) hous += h.optDouble("purchase_m");
                project.put(new JSONObject().put("id", l.getInt("id")).put("addtime", l.optString("addtime")).put("source", c.optString("source"))
                        .put("status", l.optInt("status")).put("pojectStatus", l.optString("pojectStatus", SALES[l.optInt("status")]))
                        .put("pname", projectName(s, l.optInt("pid"))).put("hous", hous == 0 ? "" : String.valueOf(hous)).put("pid", l.optInt("pid"))
                        .put("visitTime", l.optString("visit_time")).put("team", team));
            }
            return BackendServer.okA(new JSONObject().put("id", c.getInt("id")).put("sex", c.optString("sex")).put("address", c.optString("address"))
                    .put("age", c.optInt("age")).put("tel", c.optString("tel")).put("name", c.optString("name")).put("star", c.optInt("star") == 1 ? 0 : 1)
                    .put("follow", follow).put("usertel", c.optString("tel")).put("project", project));
        });
        // Star (type 1) or unstar (type 2) customer uid; only its own agent (pid) may.
        s.register("/customer/settype", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("uid", -1));
            if (c == null || c.optInt("uid") != req.num("pid", -1)) return BackendServer.failA("201", "只能给自己的客户设置星标");
            synchronized (s.store) {
                c.put("star", req.num("type", 2) == 1 ? 1 : 0);
            }
            return BackendServer.okA(req.num("type", 2) == 1 ? "设置星标成功" : "取消星标成功");
        });
        // Captain (team-leader) records of the user; status 1 = chosen for the trip travel_id, state 1 = on a trip (locked).
        s.register("/trip/getrecordlist", req -> BackendServer.okB(captains(s, req.num("provide_userid", -1), req.num("travel_id", -1))));
        s.register("/trip/getrecordlistfromme", req -> BackendServer.okB(captains(s, req.num("provide_userid", -1), -1)));
        s.register("/trip/addrecord", req -> {
            if (!req.param("tel").matches("1[3-9]\\d{9}")) return BackendServer.failB(201, "请输入正确的手机号");
            synchronized (s.store) {
                for (JSONObject r : s.store.where("captain_records", "provide_userid", req.num("uid", -1))) {
                    if (r.optString("tel").equals(req.param("tel"))) return BackendServer.failB(201, "该带队人员已存在");
                }
                s.store.insert("captain_records", new JSONObject().put("nickname", req.param("nickname")).put("tel", req.param("tel"))
                        .put("provide_userid", req.num("uid", -1)).put("trips", new JSONArray()));
            }
            return BackendServer.okB("添加成功");
        });
        s.register("/trip/editrecord", req -> {
            JSONObject r = s.store.find("captain_records", "id", req.num("id", -1));
            if (r == null) return BackendServer.failB(201, "带队人员不存在");
            synchronized (s.store) {
                r.put("nickname", req.param("nickname")).put("tel", req.param("tel"));
            }
            return BackendServer.okB("修改成功");
        });
        s.register("/trip/deleterecord", req -> {
            JSONObject r = s.store.find("captain_records", "id", req.num("id", -1));
            if (r == null) return BackendServer.failB(201, "带队人员不存在");
            if (r.getJSONArray("trips").length() > 0) return BackendServer.failB(201, "该带队人员已带队，不能删除");
            synchronized (s.store) {
                s.store.table("captain_records").remove(r);
            }
            return BackendServer.okB("删除成功");
        });
        // The records chosen for trip travel_id (ids, comma-joined; empty clears); the trip's lead_personnel follows.
        s.register("/trip/selectrecord", req -> {
            JSONObject t = trip(s, req.num("travel_id", -1));
            if (t == null) return BackendServer.failB(201, "暂无行程信息");
            List<String> ids = Arrays.asList(req.param("ids").split(","));
            StringBuilder names = new StringBuilder();
            synchronized (s.store) {
                for (JSONObject r : s.store.table("captain_records")) {
                    JSONArray kept = new JSONArray();
                    for (int i = 0; i < r.getJSONArray("trips").length(); i++) if (r.getJSONArray("trips").getInt(i) != t.getInt("bm_id")) kept.put(r.getJSONArray("trips").getInt(i));
                    if (ids.contains(String.valueOf(r.getInt("id")))) {
                        kept.put(t.getInt("bm_id"));
                        names.append(names.length() == 0 ? "" : ",").append(r.optString("nickname"));
                    }
                    r.put("trips", kept);
                }
                t.put("lead_personnel", names.toString());
            }
            return BackendServer.okB("保存成功");
        });
        // The visit-time change log of a sign-up (id), and changing its visit time or its sales status.
        s.register("/customer/customer_visit_time", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : s.store.where("visit_logs", "key_id", req.num("id", -1))) {
                JSONObject u = s.store.find("users", "id", v.optInt("uid"));
                out.put(new JSONObject().put("name", u == null ? "" : u.optString("name")).put("visit", v.optString("visit")).put("addtime", v.optString("addtime")));
            }
            return BackendServer.okA(out);
        });
        s.register("/customer/updatetime", req -> {
            JSONObject l = s.store.find("customer_projects", "id", req.num("id", -1));
            if (l == null) return BackendServer.failA("201", "报名信息不存在");
            synchronized (s.store) {
                if (req.param("visit") != null) {
                    if (l.optInt("status") == 3) return BackendServer.failA("201", "已成交，不能修改到访时间");
                    l.put("visit_time", req.param("visit"));
                    s.store.insert("visit_logs", new JSONObject().put("key_id", l.getInt("id")).put("uid", req.num("uid", -1)).put("visit", req.param("visit")).put("addtime", now()));
                }
                if (req.param("status") != null) l.put("pojectStatus", req.param("status"));
            }
            return BackendServer.okA("修改成功");
        });
        // The labels of class lv1: those customer userid has and those it has not.
        s.register("/customer/getaddstate", req -> {
            JSONObject c = s.store.find("customers", "id", req.num("userid", -1));
            if (c == null) return BackendServer.failA("201", "客户不存在");
            List<String> selected = Arrays.asList(c.optString("select").split(","));
            JSONArray select = new JSONArray();
            JSONArray unselected = new JSONArray();
            for (JSONObject m : s.store.where("marks", "pid", req.num("lv1", -1))) {
                (selected.contains(String.valueOf(m.getInt("id"))) ? select : unselected).put(new JSONObject().put("id", m.getInt("id")).put("label", m.getString("name")));
            }
            return BackendServer.okA(new JSONObject().put("select", select).put("unselected", unselected));
        });
    }

    /** The captain records of a user, marked for one trip. */
    private static JSONArray captains(BackendServer s, int uid, int travelId) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : s.store.where("captain_records", "provide_userid", uid)) {
            JSONArray trips = r.getJSONArray("trips");
            boolean chosen = false;
            for (int i = 0; i < trips.length(); i++) chosen |= trips.getInt(i) == travelId;
            out.put(new JSONObject().put("id", r.getInt("id")).put("nickname", r.optString("nickname")).put("tel", r.optString("tel"))
                    .put("status", chosen ? 1 : 0).put("state", trips.length() > 0 ? 1 : 0));
        }
        return out;
    }

    /** The customers of the user and of the users directly under them. */
    private static List<JSONObject> customersOf(BackendServer s, int uid) throws Exception {
        List<JSONObject> out = new ArrayList<>(s.store.where("customers", "uid", uid));
        for (JSONObject u : s.store.where("users", "superior", uid)) out.addAll(s.store.where("customers", "uid", u.getInt("id")));
        return out;
    }

    /** A customer's sign-ups matching the filter (pid, type = status, yy/df/cj date ranges). */
    private static List<JSONObject> links(BackendServer s, JSONObject c, String pid, BackendServer.Request req) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : s.store.where("customer_projects", "cid", c.getInt("id"))) {
            if (pid != null && !pid.isEmpty() && !pid.equals(String.valueOf(l.optInt("pid")))) continue;
            if (req.num("type", 0) > 0 && l.optInt("status") != req.num("type", 0)) continue;
            if (!within(l.optString("addtime"), req.param("yybegin"), req.param("yyend"))) continue;
            if (!within(l.optString("visit_time"), req.param("dfbegin"), req.param("dfend"))) continue;
            if (!within(l.optString("deal_time"), req.param("cjbegin"), req.param("cjend"))) continue;
            out.add(l);
        }
        return out;
    }

    private static boolean within(String day, String begin, String end) {
        if (begin == null || begin.isEmpty()) return true;
        return !day.isEmpty() && day.substring(0, 10).compareTo(begin) >= 0 && (end == null || end.isEmpty() || day.substring(0, 10).compareTo(end) <= 0);
    }

    /** {users:[...], sortUser:[{letter, list:[{id,name}]}]} of the customers whose name holds the search text. */
    private static JSONObject grouped(BackendServer s, List<JSONObject> customers, String name, String pid, BackendServer.Request req) throws Exception {
        boolean filtered = req.param("type") != null;
        Map<String, JSONArray> groups = new TreeMap<>();
        JSONArray users = new JSONArray();
        for (JSONObject c : customers) {
            if (name != null && !name.isEmpty() && !c.getString("name").contains(name)) continue;
            if (filtered && links(s, c, pid, req).isEmpty()) continue;
            String letter = Pinyin.toPinyin(c.getString("name").charAt(0)).substring(0, 1).toUpperCase();
            if (!letter.matches("[A-Z]")) letter = "#";
            if (!groups.containsKey(letter)) groups.put(letter, new JSONArray());
            groups.get(letter).put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name")));
            JSONObject owner = s.store.find("users", "id", c.optInt("uid"));
            users.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name")).put("img", c.optString("img")).put("tel", c.optString("tel"))
                    .put("source", c.optString("source")).put("channel", c.optString("channel")).put("superior_id", owner == null ? 0 : owner.optInt("superior")));
        }
        JSONArray sortUser = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) sortUser.put(new JSONObject().put("letter", g.getKey()).put("list", g.getValue()));
        return new JSONObject().put("users", users).put("sortUser", sortUser);
    }

    /** The trip of a sign-up, made on first use from the sign-up. */
    private static JSONObject trip(BackendServer s, int bmId) throws Exception {
        synchronized (s.store) {
            JSONObject t = s.store.find("trips", "bm_id", bmId);
            if (t != null || s.store.find("customer_projects", "id", bmId) == null) return t;
            return s.store.insert("trips", new JSONObject().put("bm_id", bmId).put("status", 0).put("beizhu", "").put("jz_addrss", "").put("jz_time", "")
                    .put("dd_mode", "").put("visit_time", "").put("activity_time_state", 0).put("xh_num", 0).put("lr_num", 0).put("home_num", 0)
                    .put("df_num", 1).put("lead_personnel", "").put("ry_json", new JSONArray()));
        }
    }

    /** A user's role as the team screens name it (AgentTeamHolder: 1 合伙人, 2 店员, 3 店长); shown after the name. */
    private static String role(JSONObject u) {
        String[] roles = {"", "合伙人", "店员", "店长"};
        int g = u.optInt("usergroup");
        return g > 0 && g < roles.length ? roles[g] : "";
    }

    private static String projectName(BackendServer s, int pid) {
        JSONObject p = s.store.find("projects", "id", pid);
        return p == null ? "" : p.optString("name");
    }

    /** A region's name from the city picker's code (empty when unknown). */
    private static String place(BackendServer s, String id) {
        JSONObject r = s.store.find("regions", "id", id);
        return r == null ? "" : r.optString("name");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
