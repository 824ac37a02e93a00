package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import feinuo.server.BackendServer;
import telvofen.dcloud.io.basis.utils.SpUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric against the backend stand-in, with the steps a
 * person takes (tap, type), a bounded wait for the network, and a look at what the server stored.
 */
@RunWith(AppTestRunner.class)
public abstract class JobTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.startForApp();
        // A test starts as a person does, a while after the app's start: the app's toast and
        // click guards (static, so they outlive one test's application here) let the next pass.
        personPause();
    }

    /** The time a person takes between two taps: the app's fast-click and toast guards let the next one pass. */
    protected static void personPause() throws Exception {
        java.lang.reflect.Field click = com.prisanor.FeiNuoAgent.utils.FastClickUtil.class.getDeclaredField("lastClick");
        click.setAccessible(true);
        click.setLong(null, 0L);
        java.lang.reflect.Field toast = telvofen.dcloud.io.basis.utils.ToastUtils.class.getDeclaredField("time");
        toast.setAccessible(true);
        toast.setLong(null, 0L);
    }

    /** The session LoginActivity stores after a login, for the seeded user with this phone. */
    protected JSONObject signIn(String tel) throws Exception {
        JSONObject user = row("users", "tel", tel);
        SpUtil sp = SpUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        sp.putInt("userId", user.getInt("id"));
        sp.putString("userImage", user.optString("img"));
        sp.putString("userName", user.optString("name"));
        sp.putString("userTel", tel);
        sp.putInt("provinceId", user.optInt("provinceid"));
        sp.putInt("cityId", user.optInt("cityid"));
        sp.putInt("areaId", user.optInt("areaid"));
        sp.putString("userImei", user.optString("imei"));
        sp.putInt("userType", user.getInt("usergroup"));
        sp.putBoolean("firstLogin", true);
        return user;
    }

    /** Changes a row of the server's store (the server's org.json is another class loader's). */
    protected void set(String table, int id, String field, Object value) throws Exception {
        synchronized (server.store) {
            Object row = server.store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(server.store, table, "id", id);
            row.getClass().getMethod("put", String.class, Object.class).invoke(row, field, value);
        }
    }

    /** A row of the server's store, read through this side's org.json. */
    protected JSONObject row(String table, String field, Object value) throws Exception {
        JSONArray rows = rows(table);
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).optString(field))) return rows.getJSONObject(i);
        }
        return null;
    }

    protected JSONArray rows(String table) throws Exception {
        return new JSONArray(server.store.json(table));
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that this one started last (as the system would), and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /** Lets network answers arrive: idles the main looper until the server has been quiet for a while (5 s at most). */
    protected void settle() {
        long end = System.currentTimeMillis() + 5000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with real time, so its delayed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            int now = server.served();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over the view: down, moves, up (negative pulls up). */
    protected void pull(View v, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        if (v instanceof android.support.v4.widget.SwipeRefreshLayout && ((android.support.v4.widget.SwipeRefreshLayout) v).isRefreshing()) {
            // the spinner calls the listener when its animation ends, which this host doesn't draw
            try {
                java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
                f.setAccessible(true);
                ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    protected View view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    protected void tap(Activity a, String idName) {
        try {
            personPause();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        view(a, idName).performClick();
        settle();
    }

    protected void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    protected String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    /** A request from another phone's app to the backend stand-in (a form POST); returns the answer, which must come with status 200. */
    public static String post(BackendServer server, String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The customer's app saves a chat message for an agent; returns the server's answer. */
    public static String customerSends(BackendServer server, int from, int to, String text) throws Exception {
        return post(server, "/chat/msg/save", "uid=" + from + "&receiver_uid=" + to + "&content=" + java.net.URLEncoder.encode(b64(text), "UTF-8"));
    }

    /** Chat contents travel Base64-encoded. */
    public static String b64(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The shown notification whose title or text is this text, or null. */
    public static android.service.notification.StatusBarNotification shownNotification(String text) {
        android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification shown : nm.getActiveNotifications()) {
            android.os.Bundle extras = shown.getNotification().extras;
            if (text.equals(String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TITLE))) || text.equals(String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) return shown;
        }
        return null;
    }

    /** The root views of the app's windows (activities, dialogs, popups), oldest first. */
    @SuppressWarnings("unchecked")
    public static java.util.List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        return (java.util.List<View>) f.get(global);
    }

    /** A view of the topmost popup window that has it (EasyPopup menus show in their own windows). */
    protected static View popup(Activity a, String idName) throws Exception {
        java.util.List<View> windows = windows();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no popup with " + idName);
    }
}
