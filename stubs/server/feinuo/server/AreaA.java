// Part of the backend stand-in: area A of the app, launch, login, session and push binding,
// answered from the store (tables users, versions, sms_codes, applications, uploads).
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AreaA {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The code issued to the phone, when it is the one given; null for a wrong or unsent code. The caller uses it up. */
    static JSONObject issuedCode(BackendServer s, String tel, String given) throws Exception {
        JSONObject sms = s.store.find("sms_codes", "tel", tel);
        return sms != null && sms.getString("code").equals(given) ? sms : null;
    }

    static void register(BackendServer s) {
        // The update check reads a bare array whose first element is the newest version.
        s.register("/version/typeversion/1/6/1", req -> {
            synchronized (s.store) {
                List<JSONObject> versions = new ArrayList<>(s.store.table("versions"));
                versions.sort((a, b) -> b.optInt("version_code") - a.optInt("version_code"));
                return new JSONArray(versions).toString();
            }
        });
        // Issues a code for the phone; the "SMS" is the log line.
        s.register("/login/sendcode", req -> {
            String tel = req.param("tel");
            if (tel == null || !tel.matches("1[3-9]\\d{9}")) return BackendServer.failA("300", "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (s.store) {
                s.store.table("sms_codes").removeAll(s.store.where("sms_codes", "tel", tel));
                s.store.insert("sms_codes", new JSONObject().put("tel", tel).put("code", code));
            }
            s.log("SMS to " + tel + ": verification code " + code);
            return new JSONObject().put("code", "200").put("errdes", "验证码已发送").put("retvalue", "").toString();
        });
        // Checks the issued code, then starts a new session: a new imei makes any other device's session stale.
        s.register("/login/login", req -> {
            String tel = req.param("tel");
            synchronized (s.store) {
                JSONObject sms = issuedCode(s, tel, req.param("yzm"));
                if (sms == null) return BackendServer.failA("300", "验证码错误");
                JSONObject user = s.store.find("users", "tel", tel);
                if (user == null) return BackendServer.failA("300", "该手机号未注册");
                s.store.table("sms_codes").remove(sms);
                user.put("imei", "imei-" + Integer.toHexString(RANDOM.nextInt()));
                return BackendServer.okA(user);
            }
        });
        s.register("/login/singlelogin", req -> {
            JSONObject user = s.store.find("users", "id", req.param("uid"));
            if (user != null && user.optString("imei").equals(req.param("imei"))) return BackendServer.okA("");
            return BackendServer.failA("300", "账号已在其他手机登录");
        });
        // A store-head application, stored only with the code issued to its phone (as login checks it); the app does not read the answer.
        s.register("/login/apply_chief_224", req -> {
            synchronized (s.store) {
                JSONObject sms = issuedCode(s, req.param("tel"), req.param("yzm"));
                if (sms == null) return BackendServer.failA("300", "验证码错误");
                s.store.table("sms_codes").remove(sms);
                s.log("store-head application " + s.store.insert("applications", new JSONObject(req.params)).getInt("id") + " from " + req.param("tel"));
            }
            return BackendServer.okA("");
        });
        // The licence photo: kept by size and name, answered with its address.
        s.register("/qiniu/upload", req -> {
            JSONObject upload;
            synchronized (s.store) {
                upload = s.store.insert("uploads", new JSONObject().put("size", req.body.length));
            }
            return new JSONObject().put("url", s.baseUrl() + "/uploads/" + upload.getInt("id") + ".jpg").toString();
        });
        // Binds (or, with an empty id, unbinds) the push client id of a user.
        s.register("/push/bindinggt", req -> {
            JSONObject user = s.store.find("users", "id", req.param("uid"));
            if (user == null) return BackendServer.failB(300, "用户不存在");
            synchronized (s.store) {
                user.put("gtid", req.param("gtid") == null ? "" : req.param("gtid"));
            }
            return BackendServer.okB("");
        });
    }
}
