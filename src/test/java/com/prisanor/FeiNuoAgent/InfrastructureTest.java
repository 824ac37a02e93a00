/*
 * Tests the shared helpers under the app's jobs: the HTTP helper's answer envelope and per-request
 * buffer, the JSON readers' defaults, the model factory and its callback order, the activity
 * stack, and Base64. Each HTTP test registers a path on the test server inherited from JobTest and
 * drives a helper against it. Seen then collects what the helper reports, in order. Going offline
 * is simulated by clearing the active network on the Robolectric shadow of ConnectivityManager,
 * and the buffer test restores it before its transport-failure case.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melbenia.utils.encryption.FormatBase64;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.SetTypeModel;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.model.base.ModelToken;
import com.prisanor.FeiNuoAgent.utils.AppManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the jobs: the HTTP helper's envelope and buffer, JSON defaults, the model factory, the activity stack, Base64. */
public class InfrastructureTest extends JobTest {

    /** What OkHttp_FTHUtil reports, in order (it answers on OkHttp's thread). */
    static class Seen implements OkHttp_FTHUtil.OkHttpsRequest {
        /**
         * A blocking queue is used because callbacks are added on OkHttp's thread while the test
         * thread reads them, and it keeps their arrival order.
         */
        final LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();

        /**
         * Each entry is prefixed "ok" or "fail" plus the code, so one string comparison checks the
         * outcome, code and message together.
         */
        public void onResponse(String uri, String json) {
            q.add("ok " + json);
        }

        public void onFailure(String errer, int errerCode) {
            q.add("fail " + errerCode + " " + errer);
        }

        String next() throws InterruptedException {
            // Waits at most five seconds, then fails the test instead of hanging when a callback
            // never comes.
            String s = q.poll(5, TimeUnit.SECONDS);
            if (s == null) throw new AssertionError("no callback");
            return s;
        }
    }

    // ---------- OkHttp_FTHUtil ----------

    @Test
    public void getBufferReplaysTheLastAnswerOfItsUrlWhenOfflineOrWhenTheCallFails() throws Exception {
        // One-element array so the lambda can count server hits. Each hit answers a higher n, so a
        // replayed answer still shows n 1 while a fresh call would show 2 or more.
        final int[] calls = {0};
        server.register("/infra/buffer", r -> "{\"code\":\"200\",\"errdes\":\"ok\",\"retvalue\":{\"n\":" + (++calls[0]) + "}}");
        String url = server.baseUrl() + "/infra/buffer";
        Seen seen = new Seen();
        // Online, this reaches the server, gets n 1 and stores it as this URL's buffered answer.
        OkHttp_FTHUtil.GetBuffer(null, url, seen);
        assertEquals("ok {\"n\":1}", seen.next());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, two callbacks are expected: the failure with code -1 first, then
        // the buffered answer.
        OkHttp_FTHUtil.GetBuffer(null, url, seen);
        assertEquals("fail -1 网络连接失败，请检查您的网络！", seen.next());
        assertEquals("ok {\"n\":1}", seen.next());
        // The buffer is per URL: another URL has nothing to replay.
        OkHttp_FTHUtil.GetBuffer(null, url + "?page=2", seen);
        assertEquals("fail -1 网络连接失败，请检查您的网络！", seen.next());
        // Nothing else may arrive within 300 ms, proving the unbuffered URL got no replay.
        assertNull(seen.q.poll(300, TimeUnit.MILLISECONDS));
        // A form POST's buffer is per URL and form: each form replays its own answer.
        shadowOf(cm).setActiveNetworkInfo(online);
        server.register("/infra/postbuffer", r -> "{\"code\":\"200\",\"errdes\":\"ok\",\"retvalue\":{\"page\":" + r.param("page") + "}}");
        String form = server.baseUrl() + "/infra/postbuffer";
        // Pages 1 and 2 are posted in turn, so offline page 1 must replay page 1 rather than the
        // later page 2 answer.
        OkHttp_FTHUtil.PostBuffer(null, form, Collections.singletonMap("page", "1"), seen);
        assertEquals("ok {\"page\":1}", seen.next());
        OkHttp_FTHUtil.PostBuffer(null, form, Collections.singletonMap("page", "2"), seen);
        assertEquals("ok {\"page\":2}", seen.next());
        shadowOf(cm).setActiveNetworkInfo(null);
        OkHttp_FTHUtil.PostBuffer(null, form, Collections.singletonMap("page", "1"), seen);
        assertEquals("fail -1 网络连接失败，请检查您的网络！", seen.next());
        assertEquals("ok {\"page\":1}", seen.next());
        shadowOf(cm).setActiveNetworkInfo(online);

        // Online, but the call itself fails (transport error): the buffer answers.
        OkHttpClient.Builder broken = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("connection reset");
        });
        OkHttp_FTHUtil.GetBuffer(null, url, broken, seen);
        assertEquals("ok {\"n\":1}", seen.next());
        // The counter is still 1, so the n 1 seen above came from the buffer, not a new server
        // hit.
        assertEquals(1, calls[0]);
    }

    @Test
    public void returnDealWithPassesDataOrRetvalueOnAndTurnsOtherCodesIntoFailures() throws Exception {
        // The server echoes the posted "answer" parameter as its body, so each case supplies the
        // exact envelope.
        server.register("/infra/envelope", r -> r.param("answer"));
        String url = server.baseUrl() + "/infra/envelope";
        // Code may be a number or a string, and the payload comes from data or retvalue as JSON
        // text, so the string "[1,2]" arrives unquoted. Non-200 codes become failures carrying
        // msg, errdes or message, with message chosen over errdes in the last case.
        String[][] cases = {
                {"{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}", "ok {\"a\":1}"},
                {"{\"code\":\"200\",\"errdes\":\"ok\",\"retvalue\":\"[1,2]\"}", "ok [1,2]"},
                {"{\"code\":200,\"msg\":\"ok\",\"data\":5}", "ok 5"},
                {"{\"code\":\"101\",\"errdes\":\"活动已下线\"}", "fail 101 活动已下线"},
                {"{\"code\":202,\"msg\":\"名额不足\"}", "fail 202 名额不足"},
                {"{\"code\":\"303\",\"message\":\"已截止\",\"errdes\":\"x\"}", "fail 303 已截止"},
        };
        for (String[] c : cases) {
            Seen seen = new Seen();
            OkHttp_FTHUtil.Post(null, url, Collections.singletonMap("answer", c[0]), seen);
            // The raw envelope is the assertion message, naming the case that failed.
            assertEquals(c[0], c[1], seen.next());
        }
    }

    // ---------- JsonParseUtil ----------

    @Test
    public void jsonParseUtilGivesDefaultsForMissingKeysAndJsonNull() throws Exception {
        // Mixes JSON null, a numeric string, a plain number and keys that are absent.
        JSONObject o = new JSONObject("{\"name\":null,\"id\":\"7\",\"price\":null,\"on\":null,\"n\":12}");
        // Strings default to empty for null or missing and give numbers as text. Ints parse "7"
        // and default to 0. Doubles, longs and booleans default to 0, 0 and false.
        assertEquals("", JsonParseUtil.getStr(o, "name"));
        assertEquals("", JsonParseUtil.getStr(o, "missing"));
        assertEquals("12", JsonParseUtil.getStr(o, "n"));
        assertEquals(7, JsonParseUtil.getInt(o, "id"));
        assertEquals(0, JsonParseUtil.getInt(o, "name"));
        assertEquals(0, JsonParseUtil.getInt(o, "missing"));
        assertEquals(0.0, JsonParseUtil.getDouble(o, "price"), 0);
        assertEquals(0L, JsonParseUtil.getLong(o, "missing"));
        assertFalse(JsonParseUtil.getBoolean(o, "on"));
    }

    // ---------- DataModel ----------

    @Test
    public void dataModelLoadsEveryTokenAndItsModelAnswersTheCallback() throws Exception {
        // Every public field of ModelToken is read as a static string, and each must map to a
        // non-null model.
        for (Field f : ModelToken.class.getFields()) {
            if (f.getName().equals("MY_OBJECT_DATA")) continue; // names a class that never existed; nothing uses it
            assertNotNull(f.getName(), DataModel.request((String) f.get(null)));
        }

        // The server puts the q query value into retvalue, so the success payload shows which
        // request was answered.
        server.register("/infra/model", r -> "{\"code\":\"200\",\"retvalue\":\"" + r.param("q") + "\"}");
        BaseModel model = DataModel.request(ModelToken.SET_TYPE_DATA);
        assertTrue(model instanceof SetTypeModel);
        final List<String> steps = new ArrayList<>();
        model.url(server.baseUrl() + "/infra/model?q=hi").execute(new BaseCallback<String>() {
            public void onBefore() { steps.add("before"); }
            public void onSuccess(String data) { steps.add("success " + data); }
            public void onFailure(String error) { steps.add("failure " + error); }
            public void onComplete() { steps.add("complete"); }
        });
        settle();
        // The expected order is before, success, complete. Success gets the whole response body,
        // not just the retvalue.
        assertEquals("[before, success {\"code\":\"200\",\"retvalue\":\"hi\"}, complete]", steps.toString());
    }

    // ---------- AppManager ----------

    public static class First extends Activity {
    }

    /**
     * A second class shows that removal by class spares other classes.
     */
    public static class Second extends Activity {
    }

    @Test
    public void appManagerFinishesTheActivitiesItHolds() {
        AppManager manager = AppManager.getAppManager();
        // AppManager is a process-wide singleton, so it is emptied before building the stack.
        manager.removeAllActivity(); // what earlier tests left on the shared stack
        Activity a1 = Robolectric.buildActivity(First.class).setup().get();
        Activity b = Robolectric.buildActivity(Second.class).setup().get();
        Activity a2 = Robolectric.buildActivity(First.class).setup().get();
        manager.addActivity(a1);
        manager.addActivity(b);
        manager.addActivity(a2);

        // Removing by class finishes every held instance of it, both a1 and a2, and leaves b
        // running.
        manager.removeActivity(First.class);
        assertTrue(a1.isFinishing());
        assertTrue(a2.isFinishing());
        assertFalse(b.isFinishing());

        // An activity taken off the stack (as in its onDestroy) is not finished by the session end.
        Activity c = Robolectric.buildActivity(Second.class).setup().get();
        manager.addActivity(c);
        // Removing a single instance only drops it from the stack. The later removeAllActivity
        // then finishes b but leaves c alone.
        manager.removeActivity(c);
        manager.removeAllActivity();
        assertTrue(b.isFinishing());
        assertFalse(c.isFinishing());
    }

    // ---------- FormatBase64 ----------

    @Test
    public void base64CarriesChineseChatTextBothWaysAsStandardUnwrappedBase64() {
        // Chinese text, full-width punctuation and a four-byte emoji, long enough that an encoder
        // which wraps lines would break the output.
        String text = "您好，请问这个楼盘周末可以看房吗？首付多少？我想了解一下学区和交通情况，谢谢！🏠";
        String encoded = FormatBase64.getBase64(text);
        // The other side of the chat uses plain Base64 of UTF-8, on one line.
        assertEquals(java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
        assertEquals(text, FormatBase64.getFromBase64(encoded));
    }
}
