/*
 * Drives the app's launch, login, store-head application, privacy, session, push and main-screen
 * flows inside Robolectric, checking results against the screens and against rows the backend
 * keeps in its store. Each test launches activities through the inherited helpers and acts on
 * views by their id names. It then reads the next started activity, the latest dialog or toast,
 * the preferences reached through sp(), or server rows. Several tests rely on state an earlier
 * step in the same test wrote, such as the guide flag or the session keys, so the steps within a
 * test must keep their order.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisanor.FeiNuoAgent.config.LoginRequestField;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.SecretActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.GuideActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.HeadOfTheApplicationActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.HeadOfTheApplicationAecondPageActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.SplashActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.SubmitSuccessfully;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telvofen.dcloud.io.basis.utils.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area A: launch, login, session and push, and the main screen's three tabs. */
public class AreaATest extends JobTest {

    /**
     * Preferences of the Robolectric application; the tests read and write the same keys the
     * screens use, such as firstLogin, userId, userImei and isFromSplashActivity.
     */
    private SpUtil sp() {
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applicationFromTheManifestRunsItsOnCreate() {
        // The cast holds only when the manifest names MyApplication as the application; the checks
        // below then show its onCreate ran and filled the singleton and both helper fields.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertNotNull(app.finishManager);
        assertNotNull(app.firstCacheMapUtil);
    }

    // The splash routes by the guide flag and the stored session.
    @Test
    public void splashRoutesToGuideThenLoginThenMain() throws Exception {
        // First launch: no guide flag is stored yet, so the splash goes to the guide, and tapping
        // its button there stores the flag that is asserted afterwards.
        SplashActivity splash = launchSplash();
        assertEquals("v" + BuildConfig.VERSION_NAME, text(splash, "version_number"));
        GuideActivity guide = follow(splash, GuideActivity.class);
        tap(guide, "tv_experience");
        follow(guide, LoginActivity.class);
        assertTrue(LoginRequestField.getGuidePageStatus(RuntimeEnvironment.getApplication()));

        // Second launch: the guide flag is set but firstLogin is not, so it routes to login; once
        // firstLogin is true the third launch goes straight to the main screen.
        follow(launchSplash(), LoginActivity.class);
        sp().putBoolean("firstLogin", true);
        follow(launchSplash(), MainActivity.class);
    }

    // A newer forced version stops the launch at its update dialog.
    @Test
    public void forcedUpdateShowsItsDialog() throws Exception {
        // The version row is marked as a constraint with version_code 200, which must be above the
        // app's own code for the splash to treat it as forced; its id is kept so the finally block
        // removes it and later tests see no update.
        int id = server.store.insertJson("versions", "{\"is_constraint\":1,\"version_code\":200,\"version\":\"2.0.0\",\"route\":\"\",\"content\":\"修复若干问题\"}");
        try {
            SplashActivity splash = launchSplash();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("修复若干问题", ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            // No next activity means the splash did not route onward while the dialog is up.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.store.delete("versions", "id", id);
        }
    }

    /** The splash, past its update check and its two seconds. */
    private SplashActivity launchSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        // Idling the main looper for two seconds runs the routing the splash posts with a delay,
        // so callers can follow its next activity at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return splash;
    }

    // The code the server "sent" logs the user in; the session is stored as LoginActivity stores it.
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, "etPhone", "13800000002");
        tap(login, "tvSendCode");
        // The code is read back from the server's sms_codes row, so the test never depends on how
        // codes are made.
        String code = row("sms_codes", "tel", "13800000002").getString("code");
        assertTrue(text(login, "tvSendCode").endsWith("秒后可重发"));
        type(login, "etCode", code);
        tap(login, "tvLogin");
        follow(login, MainActivity.class);
        // The seed user with id 2 owns this phone; userId, userType and userImei must all match
        // that user's row.
        assertEquals(2, sp().getInt("userId", 0));
        assertEquals(2, sp().getInt("userType", 0));
        assertEquals(row("users", "id", 2).getString("imei"), sp().getString("userImei", ""));
        // The server deletes the code row once it has been used for a login.
        assertNull(row("sms_codes", "tel", "13800000002"));
    }

    @Test
    public void loginRefusesBadPhoneAndUnknownUser() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Seven digits fail the phone check, so no code is stored for this number.
        type(login, "etPhone", "1380000");
        tap(login, "tvSendCode");
        assertNull(row("sms_codes", "tel", "1380000"));

        login = launch(LoginActivity.class);
        // A well-formed number with no user behind it: the real code is sent and typed, yet login
        // starts no activity.
        type(login, "etPhone", "13900000009");
        tap(login, "tvSendCode");
        type(login, "etCode", row("sms_codes", "tel", "13900000009").getString("code"));
        tap(login, "tvLogin");
        assertNull(shadowOf(login).getNextStartedActivity());

        login = launch(LoginActivity.class);
        type(login, "etPhone", "13800000003");
        tap(login, "tvSendCode");
        String code = row("sms_codes", "tel", "13800000003").getString("code");
        // Picks a six-digit code sure to differ from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(login, "etCode", code.equals("000000") ? "111111" : "000000");
        tap(login, "tvLogin");
        assertNull(shadowOf(login).getNextStartedActivity());
        // firstLogin is read with default false, so this only fails if one of the three attempts
        // stored it as true.
        assertFalse(sp().getBoolean("firstLogin", false));
    }

    // The store-head application, from the login screen's link to the success page; one with a wrong code is not stored.
    @Test
    public void applyToBecomeStoreHead() throws Exception {
        // The wrong-code run comes first, while the phone still has no application row; the
        // right-code run after it must create the row read below.
        HeadOfTheApplicationAecondPageActivity wrong = apply(false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(row("applications", "tel", "13700000007"));
        follow(apply(true), SubmitSuccessfully.class);
        JSONObject application = row("applications", "tel", "13700000007");
        assertEquals("赵申请", application.getString("name"));
        assertEquals("示例置业", application.getString("company"));
        assertFalse(application.getString("shen").isEmpty());
    }

    /** Fills both pages and submits, with the code the server sent or another; returns the second page. */
    private HeadOfTheApplicationAecondPageActivity apply(boolean rightCode) throws Exception {
        HeadOfTheApplicationActivity first = launch(HeadOfTheApplicationActivity.class);
        type(first, "et_name", "赵申请");
        type(first, "et_phone", "13700000007");
        tap(first, "tv_send_code");
        String code = row("sms_codes", "tel", "13700000007").getString("code");
        // Same rule as in the login test: the real code, or one certain to differ from it.
        type(first, "et_code", rightCode ? code : code.equals("000000") ? "111111" : "000000");
        tap(first, "btn_next");
        HeadOfTheApplicationAecondPageActivity second = follow(first, HeadOfTheApplicationAecondPageActivity.class);
        type(second, "et_company_name", "示例置业");
        tap(second, "et_site");
        // The site field opens a picker three times in a row; each pass finds the ListView in the
        // newest dialog, clicks its first entry and idles the looper so the next level's dialog
        // exists before the loop looks for it.
        for (int level = 0; level < 3; level++) {
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            list.performItemClick(list.getChildAt(0), 0, 0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(text(second, "et_site").isEmpty());
        ((android.widget.CheckBox) view(second, "checkBox")).setChecked(true);
        // Submitting needs the agreement box ticked; the caller checks what follows, a toast or
        // the success page.
        tap(second, "btn_submit");
        return second;
    }

    // After the splash, the main screen asks for the privacy agreement once.
    @Test
    public void privacyAgreementShownOnceAfterSplash() throws Exception {
        // While this flag is true the main screen shows the agreement dialog on start.
        sp().putBoolean("isFromSplashActivity", true);
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agreement link opens SecretActivity without closing the dialog, so the same dialog's
        // agree button can still be pressed.
        dialog.findViewById(R.id.tv_deal).performClick();
        follow(main, SecretActivity.class);
        dialog.findViewById(R.id.btn_agree).performClick();
        // Read with default true, so this passes only if agreeing stored the flag as false, which
        // is what stops the dialog from showing again.
        assertFalse(sp().getBoolean("isFromSplashActivity", true));
        assertFalse(dialog.isShowing());
    }

    // A session taken over by another login is ended at the next check.
    @Test
    public void staleSessionIsSentBackToLogin() throws Exception {
        signIn("13800000003");
        // Overwrites the stored imei with one that cannot match the user's row, as if another
        // login had taken the session.
        sp().putString("userImei", "an-older-login");
        com.prisanor.FeiNuoAgent.service.TestService service = org.robolectric.Robolectric.setupService(com.prisanor.FeiNuoAgent.service.TestService.class);
        // The device reports the main screen on top, as it would while the app runs.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The shadow ActivityManager reports a single task with MainActivity on top, the state the
        // service's check looks for.
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        ((com.prisanor.FeiNuoAgent.service.TestService.MyBinder) service.onBind(new Intent())).release();
        // The check starts from the binder's release call; settle comes before reading the started
        // activity so the check's outcome has arrived.
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The session flag is cleared while the phone number stays stored.
        assertFalse(sp().getBoolean("firstLogin", true));
        assertEquals("13800000003", sp().getString("userTel", ""));
    }

    // The push service hands the client id after the main screen initializes it; the main screen binds it.
    @Test
    public void pushClientIdIsBoundToTheUser() throws Exception {
        signIn("13800000001");
        launch(MainActivity.class);
        // The gtid field starts with cid- only after the client id handed to the main screen has
        // been bound to user 1.
        assertTrue(row("users", "id", 1).getString("gtid").startsWith("cid-"));
    }

    // The main screen's three tabs.
    @Test
    public void mainScreenSwitchesItsThreeTabs() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(main, "viewPager");
        assertEquals(3, pager.getAdapter().getCount());
        // Each radio's index matches the pager page it selects.
        tap(main, "mRadio1");
        assertEquals(1, pager.getCurrentItem());
        tap(main, "mRadio2");
        assertEquals(2, pager.getCurrentItem());
        tap(main, "mRadio0");
        assertEquals(0, pager.getCurrentItem());

        // back twice within two seconds leaves the app; the first press only warns
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The second press follows the first at once, well inside the two-second window.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Depth-first search in child order, root included, for the first view of the type; returns
     * null when none is found. apply uses it to reach a dialog's ListView without knowing its id.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
