// Part of the backend stand-in: the endpoints of the app's area NOP (see README), answered from the store.
// Extension images (share pictures of a project or event) in "extension_images", the pictures
// themselves served as small GIFs under /static; mini-program visitors in "browse_records"; training
// in "train_labels" and "trainings"; the avatar library in "img_library"; promotion meetings
// (推介会) in "intro_models", "intro_meetings" (state 1 online, 0 taken offline; published by a
// store head, seen by the head and the staff under him) and their sign-ups in "intro_signups".
// The profile reads "users" (A), "customers" (JK) and "deals" (GH); a phone change checks A's
// "sms_codes".
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class AreaNOP {
    /** The link the meeting's H5 page is shared under (the app's IntroUrls.shareUrl). */
    private static final String SHARE_LINK = "http://web.example/app/static/h5_tjh/?id=";

    /** A 1x1 GIF with no colour table: every byte is below 0x80, so it passes through the text body unchanged. */
    private static final String GIF = "GIF89a\u0001\u0000\u0001\u0000\u0000\u0000\u0000,\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0000\u0002\u0002D\u0001\u0000;";

    static void register(BackendServer s) {
        /* ---------- pictures ---------- */
        synchronized (s.store) {
            for (JSONObject r : s.store.table("extension_images")) s.register(r.optString("url"), req -> GIF);
            for (JSONObject r : s.store.table("img_library")) s.register(r.optString("address"), req -> GIF);
            for (JSONObject r : s.store.table("intro_models")) s.register(r.optString("img"), req -> GIF);
        }

        /* ---------- share images of a project or an event ---------- */
        s.register("/extensionimg/get_project_img_list/1", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : s.store.where("extension_images", "project_id", req.param("project_id"))) {
                if (String.valueOf(r.optInt("type")).equals(req.param("type"))) {
                    out.put(new JSONObject().put("size", r.optInt("size")).put("url", s.baseUrl() + r.optString("url")));
                }
            }
            return BackendServer.okA(out);
        });
        s.register("/extensionimg/getactivityimg", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : s.store.where("extension_images", "activity_id", req.param("activity_id"))) {
                if (String.valueOf(r.optInt("type")).equals(req.param("type"))) out.put(new JSONObject().put("url", s.baseUrl() + r.optString("url")));
            }
            return BackendServer.okA(out);
        });

        /* ---------- visitors of the user's mini-program card: today's and earlier ones ---------- */
        s.register("/user/browserecord", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JSONObject> rows = s.store.where("browse_records", "uid", req.param("uid"));
            rows.sort((a, b) -> b.optString("addtime").compareTo(a.optString("addtime")));
            JSONArray now = new JSONArray();
            JSONArray history = new JSONArray();
            for (JSONObject r : rows) (r.optString("addtime").startsWith(today) ? now : history).put(r);
            return BackendServer.okA(new JSONObject().put("history", history).put("now", now));
        });

        /* ---------- training: labels, and the list filtered by project names (id) and labels (type) ---------- */
        s.register("/platform/get_train_label", req -> BackendServer.okB(new JSONArray(s.store.table("train_labels"))));
        s.register("/platform/get_train_label_list", req -> {
            List<String> projects = names(req.param("id"));
            List<String> labels = names(req.param("type"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.store.table("trainings")) {
                if (!projects.isEmpty() && !projects.contains(t.optString("pname"))) continue;
                if (!labels.isEmpty() && Collections.disjoint(labels, names(t.optString("label")))) continue;
                rows.add(t);
            }
            int page = req.num("page", 1);
            int size = req.num("pagesize", 15);
            int pages = (rows.size() + size - 1) / size;
            return BackendServer.okB(new JSONObject().put("allRow", rows.size()).put("totalPage", pages).put("currentPage", page)
                    .put("pageSize", size).put("hasPreviousPage", page > 1).put("hasNextPage", page < pages)
                    .put("lastPage", page >= pages).put("firstPage", page == 1).put("list", BackendServer.page(rows, page, size)));
        });

        /* ---------- avatar library, profile and avatar ---------- */
        s.register("/user/imglibrary", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : s.store.table("img_library")) out.put(new JSONObject(r.toString()).put("address", s.baseUrl() + r.optString("address")));
            return BackendServer.okB(out);
        });
        // count: the user's customers; sum: the total price of the user's deals.
        s.register("/user/getuserinfo", req -> {
            JSONObject user = s.store.find("users", "id", req.param("id"));
            if (user == null) return BackendServer.failA("300", "用户不存在");
            double sum = 0;
            for (JSONObject d : s.store.where("deals", "userid", req.param("id"))) sum += d.optDouble("price", 0);
            JSONObject u = new JSONObject();
            for (String k : new String[]{"id", "tel", "img", "name", "provinceid", "cityid", "areaid", "imei"}) u.put(k, user.opt(k));
            return BackendServer.okB(new JSONObject().put("count", s.store.where("customers", "uid", req.param("id")).size()).put("sum", sum).put("user", u));
        });
        s.register("/user/updateimgurl", req -> {
            JSONObject user = s.store.find("users", "id", req.param("uid"));
            if (user == null) return BackendServer.failA("300", "用户不存在");
            if (req.param("imgurl") == null || req.param("imgurl").isEmpty()) return BackendServer.failA("301", "请选择头像");
            synchronized (s.store) {
                user.put("img", req.param("imgurl"));
            }
            return BackendServer.okA("");
        });

        /* ---------- new phone number, with the code sent to it ---------- */
        s.register("/user/updatephone", req -> {
            String tel = req.param("tel");
            synchronized (s.store) {
                JSONObject user = s.store.find("users", "id", req.param("id"));
                if (user == null) return BackendServer.failA("300", "用户不存在");
                JSONObject sms = AreaA.issuedCode(s, tel, req.param("yzm"));
                if (sms == null) return BackendServer.failA("301", "验证码错误");
                JSONObject other = s.store.find("users", "tel", tel);
                if (other != null && other != user) return BackendServer.failA("302", "该手机号已被注册");
                s.store.table("sms_codes").remove(sms);
                user.put("tel", tel);
            }
            s.log("phone of user " + req.param("id") + " is now " + tel);
            return BackendServer.okA("");
        });

        /* ---------- meetings of the user's store ---------- */
        s.register("/introduction/meeting/getappmeeting", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : meetings(s, req.param("uid"))) if (m.optInt("state") == 1) rows.add(meeting(s, m));
            return BackendServer.okB(BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10)));
        });
        // Takes a meeting offline; only its publisher may.
        s.register("/introduction/meeting/updstate", req -> {
            synchronized (s.store) {
                JSONObject m = s.store.find("intro_meetings", "id", req.param("id"));
                if (m == null) return BackendServer.failB(300, "推介会不存在");
                if (!String.valueOf(m.opt("uid")).equals(req.param("uid"))) return BackendServer.failB(301, "只有发布人可以下线");
                m.put("state", 0);
            }
            return BackendServer.okB("");
        });

        /* ---------- templates, publishing and the publish log ---------- */
        s.register("/introduction/model/getmodel", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : s.store.table("intro_models")) out.put(new JSONObject(r.toString()).put("img", s.baseUrl() + r.optString("img")));
            return BackendServer.okB(out);
        });
        s.register("/introduction/meeting/savemeeting", req -> {
            JSONObject user = s.store.find("users", "id", req.param("uid"));
            if (user == null || user.optInt("usergroup") != 1) return BackendServer.failB(300, "只有店长可以发布推介会");
            if (s.store.find("intro_models", "id", req.param("model_id")) == null) return BackendServer.failB(301, "请选择模板");
            JSONObject m = new JSONObject().put("uid", user.getInt("id"));
            for (String k : new String[]{"name", "num", "begin_time", "end_time", "deadline_time", "address", "phone"}) m.put(k, req.param(k));
            m.put("model_id", req.num("model_id", 0)).put("state", 1).put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            synchronized (s.store) {
                s.store.insert("intro_meetings", m);
            }
            s.log("meeting published: " + m);
            return BackendServer.okB(SHARE_LINK + m.getInt("id"));
        });
        s.register("/introduction/meeting/getmeetingrecord", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : s.store.where("intro_meetings", "uid", req.param("uid"))) {
                String state = m.optInt("state") == 0 ? "已下线" : m.optString("end_time").compareTo(now) < 0 ? "已结束" : "进行中";
                rows.add(new JSONObject(m.toString()).put("state", state));
            }
            rows.sort((a, b) -> b.optInt("id") - a.optInt("id"));
            return BackendServer.okB(BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10)));
        });

        /* ---------- sign-ups: the meetings still open, signing up, the lists and a detail ---------- */
        s.register("/introduction/meeting/getappmeetinglist", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JSONArray out = new JSONArray();
            for (JSONObject m : meetings(s, req.param("uid"))) {
                if (m.optInt("state") == 1 && m.optString("deadline_time").compareTo(now) > 0) out.put(new JSONObject().put("id", m.getInt("id")).put("name", m.optString("name")));
            }
            return BackendServer.okB(out);
        });
        s.register("/introduction/user/saveuser", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            synchronized (s.store) {
                JSONObject m = s.store.find("intro_meetings", "id", req.param("meeting_id"));
                if (m == null || !meetings(s, req.param("uid")).contains(m)) return BackendServer.failB(300, "推介会不存在");
                if (m.optInt("state") != 1) return BackendServer.failB(301, "推介会已下线");
                if (m.optString("deadline_time").compareTo(now) <= 0) return BackendServer.failB(302, "报名已截止");
                int taken = 0;
                for (JSONObject u : s.store.where("intro_signups", "meeting_id", m.getInt("id"))) {
                    if (u.optString("phone").equals(req.param("phone"))) return BackendServer.failB(303, "该客户已报名");
                    taken += u.optInt("num");
                }
                int left = Integer.parseInt(m.optString("num")) - taken;
                if (req.num("num", 0) > left) return BackendServer.failB(304, "名额不足，仅剩" + left + "人");
                s.store.insert("intro_signups", new JSONObject().put("meeting_id", m.getInt("id")).put("uid", req.num("uid", 0))
                        .put("nickname", req.param("nickname")).put("num", req.num("num", 0)).put("phone", req.param("phone")).put("addtime", now));
            }
            return BackendServer.okB("");
        });
        // Each meeting with its sign-ups: the publisher sees all of them, the others their own.
        s.register("/introduction/user/getuserlist", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : meetings(s, req.param("uid"))) {
                JSONArray users = new JSONArray();
                for (JSONObject u : s.store.where("intro_signups", "meeting_id", m.getInt("id"))) {
                    if (sees(m, u, req.param("uid"))) users.put(new JSONObject().put("id", u.getInt("id")).put("nickname", u.optString("nickname")).put("phone", u.optString("phone")));
                }
                if (users.length() > 0) rows.add(new JSONObject().put("id", m.getInt("id")).put("name", m.optString("name")).put("users", users));
            }
            return BackendServer.okB(BackendServer.page(rows, req.num("page", 1), req.num("pagesize", 10)));
        });
        s.register("/introduction/user/getiduser", req -> {
            JSONObject u = s.store.find("intro_signups", "id", req.param("id"));
            JSONObject m = u == null ? null : s.store.find("intro_meetings", "id", u.opt("meeting_id"));
            if (m == null || !sees(m, u, req.param("uid"))) return BackendServer.failB(300, "客户不存在");
            return BackendServer.okB(new JSONObject().put("name", u.optString("nickname")).put("tel", u.optString("phone"))
                    .put("num", String.valueOf(u.optInt("num"))).put("meet_name", m.optString("name")).put("time", u.optString("addtime")));
        });
    }

    /** The comma-separated names of a filter, none when empty. */
    private static List<String> names(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String n : joined.split(",")) if (!n.isEmpty()) out.add(n);
        return out;
    }

    /** The meetings of the user's store: published by the user or by the head above the user; newest first. */
    private static List<JSONObject> meetings(BackendServer s, String uid) {
        JSONObject user = s.store.find("users", "id", uid);
        List<JSONObject> out = new ArrayList<>();
        if (user == null) return out;
        String head = user.optInt("superior") == 0 ? uid : String.valueOf(user.optInt("superior"));
        out.addAll(s.store.where("intro_meetings", "uid", head));
        out.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        return out;
    }

    private static boolean sees(JSONObject meeting, JSONObject signup, String uid) {
        return String.valueOf(meeting.opt("uid")).equals(uid) || String.valueOf(signup.opt("uid")).equals(uid);
    }

    /** A meeting as the list reads it: its template picture and what a share shows. */
    private static JSONObject meeting(BackendServer s, JSONObject m) throws Exception {
        JSONObject model = s.store.find("intro_models", "id", m.opt("model_id"));
        return new JSONObject().put("id", m.getInt("id")).put("name", m.optString("name"))
                .put("img", model == null ? "" : s.baseUrl() + model.optString("img"))
                .put("deadline_time", m.optString("deadline_time")).put("begin_time", m.optString("begin_time")).put("end_time", m.optString("end_time"))
                .put("share_link", SHARE_LINK + m.getInt("id")).put("share_title", m.optString("name"))
                .put("share_content", m.optString("begin_time") + " " + m.optString("address"));
    }
}
