// Part of the backend stand-in: the endpoints of the app's areas B and D (home tab, project content;
// see README), answered from the store: projects, tasting events and their combos, slideshow,
// announcements (also read by the message centre), media, trends and comments.
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Builds the answers of the home tab and project pages from the store tables, registering one
 * handler per route on the server.
 */
class AreaB {

    static void register(final BackendServer s) {
        // 首页轮播图: a bare array, by rank; links are pages of this server.
        s.register("/newport/selectslideshow", req -> {
            JSONArray out = new JSONArray();
            // The row is copied before its link is prefixed, so the stored row keeps its relative
            // link and repeated requests do not prefix it again.
            for (JSONObject row : sorted(s.store.table("slideshow"), "rank", false)) {
                JSONObject r = new JSONObject(row.toString());
                if (!r.optString("link").isEmpty()) r.put("link", s.baseUrl() + r.getString("link"));
                out.put(r);
            }
            return BackendServer.okA(out);
        });

        // 公告列表 (type 3 = the agency side) with the user's read state, newest first.
        s.register("/notice/getnotice", req -> {
            // Without uid the read state is looked up for user 0; without type the agency notices
            // (3) are listed.
            int uid = req.num("uid", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : sorted(s.store.where("notices", "type", req.num("type", 3)), "addtime", true)) {
                JSONObject r = new JSONObject();
                r.put("id", n.getInt("id")).put("addtime", n.optString("addtime")).put("title", n.optString("title"));
                r.put("onread", isRead(s, uid, n.getInt("id")) ? 1 : 0);
                rows.add(r);
            }
            return BackendServer.okA(paged(rows, req.num("page", 1), req.num("pagesize", 15)));
        });

        // 公告详情: reading it marks it read for this user.
        s.register("/notice/getidnotice", req -> {
            int uid = req.num("uid", 0);
            JSONObject n = s.store.find("notices", "id", req.param("id"));
            if (n == null) return BackendServer.failA("201", "公告不存在");
            // The check and the insert run together under the store lock, so two requests from the
            // same user cannot both find the notice unread and add two read rows.
            synchronized (s.store) {
                if (!isRead(s, uid, n.getInt("id"))) {
                    s.store.insert("notice_reads", new JSONObject().put("uid", uid).put("notice_id", n.getInt("id")).put("addtime", now()));
                }
            }
            return BackendServer.okA(new JSONObject().put("content", n.optString("content")).put("onread", 1)
                    .put("addtime", n.optString("addtime")).put("title", n.optString("title")).put("name", n.optString("name")));
        });

        // 品鉴会列表: events still online, latest first; the link is a page of this server.
        s.register("/projectselect/selecttaseingagency", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : sorted(s.store.where("taseing", "status", 1), "begintime", true)) {
                // Copied for the same reason as the slideshow rows: the stored link must stay
                // relative.
                JSONObject r = new JSONObject(t.toString());
                r.put("link", s.baseUrl() + t.optString("link"));
                rows.add(r);
            }
            return BackendServer.okA(paged(rows, req.num("page", 1), req.num("pagesize", 10)));
        });

        // 自由行项目列表: online projects by rank.
        s.register("/projectselect/selectprojectagency", req ->
                BackendServer.okA(paged(sorted(s.store.where("projects", "stauts", 1), "rank", false),
                        req.num("page", 1), req.num("pagesize", 10))));

        // 项目详情 and its comments carry the ids in the path: one route per project (and comment type).
        for (JSONObject p : s.store.table("projects")) {
            // Routes are created only for projects present when register runs; a project added to
            // the store later gets no detail or comment route.
            final int pid = p.optInt("id");
            s.register("/project/projectdetile/" + pid, req -> projectDetail(s, pid));
            // Type 1 and type 2 each get their own path, and comments() keeps only rows of that
            // type.
            for (int msgType = 1; msgType <= 2; msgType++) {
                final int type = msgType;
                s.register("/message/typemassage/" + type + "/" + pid, req -> comments(s, pid, type));
            }
        }

        // 写评论
        s.register("/message/savemessage", req -> {
            // Content is trimmed first, so a comment of only spaces is refused as empty.
            String content = req.param("content") == null ? "" : req.param("content").trim();
            if (content.isEmpty()) return BackendServer.failA("201", "评论内容不能为空");
            if (s.store.find("users", "id", req.param("user_id")) == null) return BackendServer.failA("201", "用户不存在");
            if (s.store.find("projects", "id", req.param("project_id")) == null) return BackendServer.failA("201", "项目不存在");
            // Numeric ids default to 0 and the type to 1; is_jx starts at 0 for every new comment.
            JSONObject row = new JSONObject().put("user_id", req.num("user_id", 0)).put("project_id", req.num("project_id", 0))
                    .put("xm_id", req.num("xm_id", 0)).put("type", req.num("type", 1)).put("content", content)
                    .put("is_jx", 0).put("addtime", now());
            synchronized (s.store) {
                s.store.insert("comments", row);
            }
            s.log("comment saved on project " + row.get("project_id") + ": " + content);
            // The answer is the id read back from the row after the store inserted it.
            return BackendServer.okA(row.getInt("id"));
        });

        // 图片赏析, 户型, 视频: pages of one project's media.
        s.register("/newest/selectrendering", req -> BackendServer.okA(paged(media(s, "rendering", req, false), req.num("page", 1), req.num("pagesize", 20))));
        // Only the floor plans are ordered, by rank; renderings and videos keep the store's order.
        s.register("/newest/selecthousetype", req -> BackendServer.okA(paged(sorted(media(s, "housetype", req, false), "rank", false), req.num("page", 1), req.num("pagesize", 20))));
        s.register("/newest/selectvideo", req -> BackendServer.okA(paged(media(s, "video", req, true), req.num("page", 1), req.num("pagesize", 20))));

        // 区位配套: a bare array of the project's zones.
        s.register("/newest/selectzonebit", req -> BackendServer.okA(new JSONArray(s.store.where("zonebit", "projectid", req.num("projectid", 0)))));

        // 项目动态: each trend with its project, newest first.
        s.register("/trends/selecttrends", req -> {
            JSONObject project = s.store.find("projects", "id", req.num("project_id", 0));
            List<JSONObject> rows = new ArrayList<>();
            if (project != null) {
                for (JSONObject t : sorted(s.store.where("trends", "project_id", project.getInt("id")), "addtime", true)) {
                    // The type filter applies only when the request names a type; without one, all
                    // trends of the project are listed.
                    if (req.param("type") != null && t.optInt("type") != req.num("type", 0)) continue;
                    rows.add(new JSONObject().put("project", project).put("fthProjectTrends", t));
                }
            }
            return BackendServer.okA(paged(rows, req.num("page", 1), req.num("pagesize", 20)));
        });
    }

    private static String projectDetail(BackendServer s, int pid) throws Exception {
        JSONObject p = s.store.find("projects", "id", pid);
        // A project whose stauts is not 1 is answered with failure 201 instead of its details.
        if (p.optInt("stauts") != 1) return BackendServer.failA("201", "项目已下架");
        return BackendServer.okA(new JSONObject().put("fthProject", p)
                .put("list", split(p.optString("selling_points"))).put("listpicture", split(p.optString("picture"))));
    }

    /** The comments of a project, newest first, with the writer's name, phone and picture. */
    private static String comments(BackendServer s, int pid, int type) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject c : sorted(s.store.where("comments", "project_id", pid), "addtime", true)) {
            if (c.optInt("type") != type) continue;
            JSONObject u = s.store.find("users", "id", c.optInt("user_id"));
            // A comment whose writer is no longer in users still appears, with empty name, phone
            // and picture; count is always 0.
            out.put(new JSONObject().put("userimg", u == null ? "" : u.optString("img")).put("addtime", c.optString("addtime"))
                    .put("count", 0).put("usertel", u == null ? "" : u.optString("tel")).put("type", type)
                    .put("titlename", s.store.find("projects", "id", pid).optString("name")).put("content", c.optString("content"))
                    .put("is_jx", c.optInt("is_jx")).put("username", u == null ? "" : u.optString("name")));
        }
        return BackendServer.okA(out);
    }

    private static List<JSONObject> media(BackendServer s, String table, BackendServer.Request req, boolean byType) {
        List<JSONObject> rows = new ArrayList<>();
        // Rows are matched by the request's projectid; for videos (byType) the type must also
        // match, defaulting to 2.
        for (JSONObject m : s.store.where(table, "project_id", req.num("projectid", 0))) {
            if (!byType || m.optInt("type") == req.num("type", 2)) rows.add(m);
        }
        return rows;
    }

    private static boolean isRead(BackendServer s, int uid, int noticeId) {
        // Scans every read row of the user, so a notice counts as read once any row links this uid
        // to its id.
        for (JSONObject r : s.store.where("notice_reads", "uid", uid)) {
            if (r.optInt("notice_id") == noticeId) return true;
        }
        return false;
    }

    /** One page in the paging object the app's parsers read beside "list". */
    static JSONObject paged(List<JSONObject> rows, int page, int pagesize) throws Exception {
        // Ceiling division: 23 rows at pagesize 10 give (23 + 9) / 10 = 3 pages, so page 3 has
        // hasNextPage false and lastPage true. With no rows totalPage is 0, and page 1 is both
        // first and last.
        int totalPage = (rows.size() + pagesize - 1) / pagesize;
        return new JSONObject().put("list", BackendServer.page(rows, page, pagesize)).put("allRow", rows.size())
                .put("totalPage", totalPage).put("currentPage", page).put("pageSize", pagesize)
                .put("hasPreviousPage", page > 1).put("hasNextPage", page < totalPage)
                .put("firstPage", page == 1).put("lastPage", page >= totalPage);
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, final String field, final boolean descending) {
        // Sorts a copy, so the store's table order is left unchanged.
        List<JSONObject> out = new ArrayList<>(rows);
        Comparator<JSONObject> byField = Comparator.comparing(r -> r.optString(field));
        // The first row decides the comparison: numbers compare by value (rank 2 before 10),
        // anything else as text ("10" before "2"). An empty list keeps the text comparator.
        if (rows.size() > 0 && rows.get(0).opt(field) instanceof Number) byField = Comparator.comparingDouble(r -> r.optDouble(field));
        out.sort(descending ? byField.reversed() : byField);
        return out;
    }

    private static JSONArray split(String list) {
        JSONArray out = new JSONArray();
        // Blank items are dropped: "a, ,b" gives ["a","b"], and an empty string gives an empty
        // array.
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) out.put(item.trim());
        }
        return out;
    }

    private static String now() {
        // This zero-padded format sorts as text in time order, which lets sorted() order addtime
        // fields as strings.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
