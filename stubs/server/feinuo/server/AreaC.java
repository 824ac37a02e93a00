// Part of the backend stand-in: the endpoints of the app's area C (see README), answered from the store.
// Messages (system messages, read/unread per row), the unread counters, and the consulting chat:
// conversations (an agent and a customer of the customer app) and their messages, whose text
// travels Base64-encoded as the app encodes it; a saved message is pushed to the receiver's socket.
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AreaC {

    static void register(BackendServer s) {
        // 系统消息, newest first; the rows of the page are read from now on.
        s.register("/push/getmessagelist", req -> {
            List<JSONObject> mine = newestFirst(s.store.where("messages", "uid", req.param("uid")));
            JSONArray page = BackendServer.page(mine, req.num("page", 1), req.num("pagesize", 10));
            JSONArray out = new JSONArray();
            synchronized (s.store) {
                for (int i = 0; i < page.length(); i++) {
                    JSONObject m = page.getJSONObject(i).put("read", 1);
                    out.put(new JSONObject().put("id", m.get("id")).put("content", m.get("content")).put("addtime", m.get("addtime"))
                            .put("type", m.get("type")).put("toid", m.get("toid")));
                }
            }
            return BackendServer.okB(new JSONObject().put("list", out));
        });
        s.register("/push/numbergetnewread", req -> BackendServer.okB(unreadMessages(s, req.param("uid"))));
        s.register("/push/numberannouncement", req -> BackendServer.okB(unreadNotices(s, req.param("uid"))));
        s.register("/push/numberofcornersupdated", req -> BackendServer.okB(unreadMessages(s, req.param("uid")) + unreadNotices(s, req.param("uid"))));

        // 客户咨询: the agent's conversations, the latest first.
        s.register("/chat/msg/getmsglist", req -> {
            String uid = req.param("uid");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : s.store.where("chat_conversations", "uid", uid)) {
                String toid = c.optString("toid");
                List<JSONObject> msgs = conversation(s, uid, toid);
                JSONObject last = msgs.isEmpty() ? null : msgs.get(0);
                int unread = 0;
                for (JSONObject m : msgs) if (String.valueOf(m.opt("uid")).equals(toid) && m.optInt("read") == 0) unread++;
                out.add(new JSONObject().put("toid", c.get("toid")).put("name", c.get("name")).put("img", c.get("img"))
                        .put("last_msg", last == null ? "" : last.get("content"))
                        .put("last_msg_type", last == null ? 1 : last.get("type"))
                        .put("last_msg_time", last == null ? "" : last.get("addtime"))
                        // 1: the customer's latest messages are unread (the list shows its red dot)
                        .put("read_state", unread > 0 ? 1 : 0));
            }
            out.sort((a, b) -> b.optString("last_msg_time").compareTo(a.optString("last_msg_time")));
            return BackendServer.okB(new JSONArray(out));
        });
        // History, newest first: with miniid (the oldest message the app holds) the page before it,
        // else the numbered page. What the customer sent becomes read.
        s.register("/chat/msg/gethistorymsg", req -> {
            String uid = req.param("uid");
            String other = req.param("receiver_uid");
            int page = req.num("page", 1);
            int pagesize = req.num("pagesize", 10);
            int miniid = req.num("miniid", 0);
            List<JSONObject> msgs = conversation(s, uid, other);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : msgs) if (miniid <= 0 || m.optInt("id") < miniid) rows.add(m);
            JSONArray list = miniid > 0 ? BackendServer.page(rows, 1, pagesize) : BackendServer.page(rows, page, pagesize);
            synchronized (s.store) {
                for (JSONObject m : msgs) if (String.valueOf(m.opt("uid")).equals(other)) m.put("read", 1);
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < list.length(); i++) out.put(message(s, list.getJSONObject(i)));
            int totalPage = (msgs.size() + pagesize - 1) / pagesize;
            return BackendServer.okB(new JSONObject().put("list", out).put("allRow", msgs.size()).put("totalPage", totalPage)
                    .put("currentPage", page).put("pageSize", pagesize).put("hasPreviousPage", page > 1)
                    .put("hasNextPage", page < totalPage).put("firstPage", page == 1).put("lastPage", page >= totalPage));
        });
        // Sends a message (content Base64 text), in a conversation the two of them have.
        s.register("/chat/msg/save", req -> {
            String uid = req.param("uid");
            String other = req.param("receiver_uid");
            if (partners(s, uid, other) == null) return BackendServer.failB(500, "会话不存在");
            String content = req.param("content");
            if (content == null || content.isEmpty()) return BackendServer.failB(500, "请输入发送内容");
            JSONObject m;
            synchronized (s.store) {
                m = s.store.insert("chat_messages", new JSONObject().put("uid", Integer.parseInt(uid)).put("receiver_uid", Integer.parseInt(other))
                        .put("content", content).put("type", 1).put("addtime", now()).put("read", 0));
            }
            JSONObject sent = message(s, m);
            int delivered = ChatSocket.push(other, new JSONObject(sent.toString()).put("nickname", sender(s, uid).optString("name")).toString());
            s.log("chat " + uid + " -> " + other + ": " + new String(java.util.Base64.getDecoder().decode(content), "UTF-8")
                    + " (socket " + (delivered > 0 ? "delivered" : "not connected") + ")");
            return BackendServer.okB(sent);
        });
    }

    static int unreadMessages(BackendServer s, String uid) {
        int n = 0;
        for (JSONObject m : s.store.where("messages", "uid", uid)) if (m.optInt("read") == 0) n++;
        return n;
    }

    /** Announcements (notices of type 3, as the app lists them) the user has not opened; area BD keeps who read which. */
    static int unreadNotices(BackendServer s, String uid) {
        int n = 0;
        for (JSONObject notice : s.store.where("notices", "type", 3)) {
            boolean read = false;
            for (JSONObject r : s.store.where("notice_reads", "uid", uid)) read |= r.optInt("notice_id") == notice.optInt("id");
            if (!read) n++;
        }
        return n;
    }

    /** The conversation row between an agent and a customer, whichever of the two is asking. */
    static JSONObject partners(BackendServer s, String a, String b) {
        for (JSONObject c : s.store.where("chat_conversations", "uid", a)) if (c.optString("toid").equals(b)) return c;
        for (JSONObject c : s.store.where("chat_conversations", "uid", b)) if (c.optString("toid").equals(a)) return c;
        return null;
    }

    /** The messages between the two, newest first. */
    static List<JSONObject> conversation(BackendServer s, String a, String b) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.store.table("chat_messages")) {
            String from = String.valueOf(m.opt("uid"));
            String to = String.valueOf(m.opt("receiver_uid"));
            if (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a)) out.add(m);
        }
        return newestFirst(out);
    }

    /** A message as the app reads it: sender, Base64 content, time, the sender's picture, type. */
    static JSONObject message(BackendServer s, JSONObject m) throws Exception {
        return new JSONObject().put("id", m.get("id")).put("uid", m.get("uid")).put("content", m.get("content"))
                .put("addtime", m.get("addtime")).put("type", m.get("type")).put("img", sender(s, String.valueOf(m.get("uid"))).optString("img"));
    }

    /** An agent (users) or a customer (the conversation row names them). */
    static JSONObject sender(BackendServer s, String uid) {
        JSONObject user = s.store.find("users", "id", uid);
        if (user != null) return user;
        JSONObject c = s.store.find("chat_conversations", "toid", uid);
        return c == null ? new JSONObject() : c;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int t = b.optString("addtime").compareTo(a.optString("addtime"));
            return t != 0 ? t : b.optInt("id") - a.optInt("id");
        });
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
