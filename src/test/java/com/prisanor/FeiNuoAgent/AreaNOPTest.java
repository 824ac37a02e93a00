/*
 * Robolectric tests that drive the app's real activities against a backend store and check both
 * the views they render and the rows they write. Rows are inserted through server.store and read
 * back with the row and rows helpers. Each test signs a user in by phone, launches a screen and
 * taps views named by their id strings. It then either follows the started intent into the next
 * activity or hands a result intent back with receiveResult, as a real result would arrive. The
 * private helpers at the end resolve ids by name, lay screens out at a fixed size so lists bind
 * their rows, walk visible view trees to collect or find text, and wait out toast and click
 * throttling between actions.
 */
package com.prisanor.FeiNuoAgent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.view.activity.DynamicDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroAppointCustomerActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroCustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroMainActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroPublishMeetingActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroPublishMeetingLogActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroPublishMeetingStep2Activity;
import com.prisanor.FeiNuoAgent.view.activity.IntroPublishMeetingSuccessActivity;
import com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.SecretActivity;
import com.prisanor.FeiNuoAgent.view.activity.ShareProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.AccountManagementActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.BrowsHistoryActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.ChangePhoneActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.ImgLibraryActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.SettingActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.TuokeAppletActivity;
import com.prisanor.FeiNuoAgent.view.fragment.MoreFragment2_3_3;
import com.prisanor.FeiNuoAgent.view.activity.training.ScreeningTrainingActivity;
import com.prisanor.FeiNuoAgent.view.activity.training.TrainingActivity;
import com.prisanor.FeiNuoAgent.view.h5.H5MeetDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area NOP: the More tab and its tools (share images, prospecting, training, avatar), promotion meetings, settings and account. */
public class AreaNOPTest extends JobTest {

    /** The More tab shows the profile and figures, the consulting red dot, its entries; the avatar is picked from the library. */
    @Test
    public void moreTabProfileAvatarAndEntries() throws Exception {
        // The checks below count customers rows with uid 1 and read users row 1, so they assume
        // this phone signs in as user id 1.
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        View more = null;
        // The More tab's root view comes from whichever MoreFragment2_3_3 the fragment manager
        // holds after the tab tap. If none is attached, more stays null and the first in lookup
        // throws a NullPointerException.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment2_3_3) more = f.getView();
        }
        assertEquals("张店长", ((TextView) in(more, "tv_name")).getText().toString());
        int customers = 0;
        // The expected figure is the number of customers rows whose uid is 1. For example, three
        // such rows among five make tv_count read "3". The rows helper is called again on every
        // pass of the loop.
        for (int i = 0; i < rows("customers").length(); i++) if (rows("customers").getJSONObject(i).optInt("uid") == 1) customers++;
        assertEquals(String.valueOf(customers), ((TextView) in(more, "tv_count")).getText().toString());
        assertEquals(View.GONE, in(more, "iv_advisory_red_dot").getVisibility());
        // The dot is checked GONE before the unread flag is set. The flag is then stored, the
        // red-dot broadcast is sent, and settle runs before the dot is expected VISIBLE.
        HomeRequestField.setMessageRedDot(main, 1);
        main.sendBroadcast(new Intent(ImConstant.IM_BROADCAST_REDDOT_ACTION));
        settle();
        assertEquals(View.VISIBLE, in(more, "iv_advisory_red_dot").getVisibility());

        // Each pair maps a row id on the More tab to the activity class its click must start.
        // getNextStartedActivity takes the intent off the queue, so each check sees only its own
        // click's start. pause runs between clicks so the next tap is not swallowed.
        String[][] entries = {{"rl_training", TrainingActivity.class.getName()}, {"rl_tuoke", TuokeAppletActivity.class.getName()},
                {"rl_setting", SettingActivity.class.getName()}, {"rl_share", ShareProjectActivity.class.getName()}};
        for (String[] e : entries) {
            in(more, e[0]).performClick();
            assertEquals(e[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            pause();
        }

        // The library intent is kept so that the library's result can be routed back to the main
        // activity with receiveResult, as a result from startActivityForResult would be.
        in(more, "iv_head").performClick();
        Intent toLibrary = shadowOf(main).getNextStartedActivity();
        ImgLibraryActivity library = launch(ImgLibraryActivity.class, toLibrary);
        layout(library);
        // layout must run before getChildAt(0), or the list has no bound child to click. The
        // women's list holds a single item, so that child is the picked avatar.
        RecyclerView women = (RecyclerView) view(library, "rvWoman");
        assertEquals(1, women.getAdapter().getItemCount());
        women.getChildAt(0).performClick();
        tap(library, "right_icon_text");
        // The library's result code and intent are passed on unchanged. The chosen avatar must
        // then end up both in users row 1 and in the local userImage preference.
        assertEquals(111, shadowOf(library).getResultCode());
        shadowOf(main).receiveResult(toLibrary, 111, shadowOf(library).getResultIntent());
        settle();
        String chosen = row("users", "id", 1).getString("img");
        assertTrue(chosen, chosen.endsWith("/static/avatar/woman-1.png"));
        assertEquals(chosen, SpUtil.getInstance(main).getString("userImage", ""));
    }

    /** The project's share images, one saved to storage. */
    @Test
    public void shareProjectImagesAndSaveOne() throws Exception {
        signIn("13800000002");
        // The project id set before launch decides which project's share images load. The two-item
        // list depends on this id, while the next test leaves it unset and gets none.
        HomeRequestField.setProjectId(RuntimeEnvironment.getApplication(), 1);
        // Storage permissions are granted up front so the save is not stopped by a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareProjectActivity.class).putExtra("jump", "自由行").putExtra("title", "分享项目");
        ShareProjectActivity share = launch(ShareProjectActivity.class, intent);
        assertEquals(2, ((RecyclerView) view(share, "rv")).getAdapter().getItemCount());
        tap(share, "btn_download");
        // The file is polled for up to 50 settle rounds instead of checked once, and the loop
        // stops as soon as it exists. The length check shows content was written, not just an
        // empty file created.
        File saved = new File(Environment.getExternalStorageDirectory(), "fth/imgs/qsw-1.gif");
        for (int i = 0; i < 50 && !saved.exists(); i++) settle();
        assertTrue(saved.exists());
        assertTrue(saved.length() > 0);
    }

    /** Share images before a project is chosen under 自由行: the list is empty, and 保存图片 asks for a picture. */
    @Test
    public void shareProjectWithNoPicturesAsksForOne() throws Exception {
        // Same launch as the previous test but without setProjectId, so with zero images the
        // download tap yields only the asking toast.
        signIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareProjectActivity.class).putExtra("jump", "自由行").putExtra("title", "分享项目");
        ShareProjectActivity share = launch(ShareProjectActivity.class, intent);
        assertEquals(0, ((RecyclerView) view(share, "rv")).getAdapter().getItemCount());
        tap(share, "btn_download");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    /** Today's visitors of the mini-program card, the earlier ones in the history; sharing needs WeChat. */
    @Test
    public void prospectingVisitorsAndHistory() throws Exception {
        signIn("13800000002");
        // The inserted visitor is stamped with today's date at 08:00 so it falls into today's
        // list. Earlier seeded visitors must be missing here and show up only in the history
        // screen.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.store.insertJson("browse_records", "{\"uid\":2,\"openid\":\"o-visitor-9\",\"nickname\":\"今天的访客\",\"img\":\"\",\"num\":1,\"addtime\":\"" + today + " 08:00:00\"}");
        TuokeAppletActivity tuoke = launch(TuokeAppletActivity.class);
        layout(tuoke);
        String shown = screen(tuoke);
        assertTrue(shown, shown.contains("今天的访客"));
        assertFalse(shown, shown.contains("陈女士"));
        pause();
        // The share button is expected only to toast that WeChat is missing, because no WeChat app
        // is installed where these tests run.
        tap(tuoke, "btn");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        tap(tuoke, "llRecord");
        BrowsHistoryActivity history = follow(tuoke, BrowsHistoryActivity.class);
        layout(history);
        shown = screen(history);
        // The history lists today's visitor together with the earlier seeded ones, while one other
        // seeded name must stay hidden from it.
        assertTrue(shown, shown.contains("陈女士") && shown.contains("吴女士") && shown.contains("今天的访客"));
        assertFalse(shown, shown.contains("郑先生"));
    }

    /** The training list, filtered by a project label, and an item read. */
    @Test
    public void trainingFilterAndRead() throws Exception {
        signIn("13800000002");
        TrainingActivity training = launch(TrainingActivity.class);
        // Four seeded trainings show before filtering. After the label is picked, three remain and
        // the invitation-script item drops out.
        assertEquals(4, ((RecyclerView) view(training, "rv")).getAdapter().getItemCount());
        tap(training, "tv_right");
        // The filter screen returns the chosen label names in the ids extra. Here one label gives
        // exactly its name, and the intent is fed back under the same code the library used.
        Intent toFilter = shadowOf(training).getNextStartedActivity();
        ScreeningTrainingActivity filter = launch(ScreeningTrainingActivity.class, toFilter);
        layout(filter);
        find(filter.getWindow().getDecorView(), "海南清水湾").performClick();
        tap(filter, "tv_right");
        assertEquals("海南清水湾", shadowOf(filter).getResultIntent().getStringExtra("ids"));
        shadowOf(training).receiveResult(toFilter, 111, shadowOf(filter).getResultIntent());
        settle();
        layout(training);
        String shown = screen(training);
        assertTrue(shown, shown.contains("清水湾项目销讲要点") && shown.contains("清水湾带看动线") && shown.contains("三分钟讲清项目卖点"));
        assertFalse(shown, shown.contains("客户邀约话术"));
        // The click goes to the row that holds the title, as a real tap on the list item would.
        // The started intent carries the training as a ProjectDynamicBean with its H5 body.
        rowOf(find(training.getWindow().getDecorView(), "清水湾项目销讲要点")).performClick();
        Intent read = shadowOf(training).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("<p>十二公里白沙滩，东线高速直达。</p>", ((ProjectDynamicBean) read.getSerializableExtra("projectDynamicBean")).getH5());
    }

    /** A filter that no training matches empties the list and shows the empty view. */
    @Test
    public void trainingFilterWithNoMatchEmptiesTheList() throws Exception {
        // The label is inserted before sign-in so it appears among the filter choices. Choosing it
        // must leave zero items and make rl_empty visible.
        server.store.insertJson("train_labels", "{\"name\":\"大理洱海\",\"type\":1}");
        signIn("13800000002");
        TrainingActivity training = launch(TrainingActivity.class);
        assertEquals(4, ((RecyclerView) view(training, "rv")).getAdapter().getItemCount());
        tap(training, "tv_right");
        Intent toFilter = shadowOf(training).getNextStartedActivity();
        ScreeningTrainingActivity filter = launch(ScreeningTrainingActivity.class, toFilter);
        layout(filter);
        find(filter.getWindow().getDecorView(), "大理洱海").performClick();
        tap(filter, "tv_right");
        shadowOf(training).receiveResult(toFilter, 111, shadowOf(filter).getResultIntent());
        settle();
        assertEquals(0, ((RecyclerView) view(training, "rv")).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(training, "rl_empty").getVisibility());
    }

    /** The store's meetings online, the H5 detail, and taking one offline (publisher only). */
    @Test
    public void meetingListDetailAndOffline() throws Exception {
        signIn("13800000001");
        // The inserted meeting belongs to user 1, has state 1 and a future deadline. insertJson
        // returns the new row id, which the expected URL and the state check after taking it
        // offline both use.
        int id = server.store.insertJson("intro_meetings", "{\"uid\":1,\"name\":\"三亚海棠湾推介会\",\"num\":\"10\",\"begin_time\":\"2029-09-02 09:00\",\"end_time\":\"2029-09-02 12:00\",\"deadline_time\":\"2029-09-01 18:00\",\"address\":\"北京\",\"model_id\":1,\"phone\":\"13800000001\",\"state\":1}");
        IntroMainActivity hub = launch(IntroMainActivity.class);
        layout(hub);
        View list = view(hub, "rcv_meet");
        String shown = screen(list);
        // Another seeded meeting must be absent from the online list; the publish log later lists
        // it as offline.
        assertTrue(shown, shown.contains("清水湾城市推介会") && shown.contains("三亚海棠湾推介会"));
        assertFalse(shown, shown.contains("春季洱海推介会"));
        View meeting = rowOf(find(list, "三亚海棠湾推介会"));
        meeting.performClick();
        Intent h5 = shadowOf(hub).getNextStartedActivity();
        assertEquals(H5MeetDetailActivity.class.getName(), h5.getComponent().getClassName());
        // The detail URL is the H5 meeting page with the meeting id and the signed-in uid as query
        // parameters.
        assertEquals("http://web.example/app/static/h5_tjh/?id=" + id + "&uid=1", h5.getStringExtra("url"));
        H5MeetDetailActivity detail = launch(H5MeetDetailActivity.class, h5);
        assertEquals("三亚海棠湾推介会", text(detail, "tv_title"));

        pause();
        // A long click on the same row opens the confirm popup. pause first lets the earlier
        // click's throttle window pass. Confirming must set the row's state to 0 and, after a
        // fresh layout, drop the meeting from the list.
        meeting.performLongClick();
        popup(hub, "tv_confirm").performClick();
        settle();
        assertEquals(0, row("intro_meetings", "id", id).getInt("state"));
        assertEquals("下线成功", ShadowToast.getTextOfLatestToast());
        layout(hub);
        assertFalse(screen(list).contains("三亚海棠湾推介会"));
    }

    /** A template chosen, the meeting published, its success page, the list and the publish log. */
    @Test
    public void publishMeetingAndSeeLog() throws Exception {
        signIn("13800000001");
        IntroMainActivity hub = launch(IntroMainActivity.class);
        tap(hub, "tv_tab_publish");
        IntroPublishMeetingActivity modules = follow(hub, IntroPublishMeetingActivity.class);
        layout(modules);
        RecyclerView grid = (RecyclerView) view(modules, "rcv_modules");
        assertEquals(2, grid.getAdapter().getItemCount());
        // The click lands on the second template's image, so the published meeting is expected to
        // carry model_id 2.
        grid.getChildAt(1).findViewById(id(modules, "iv_img")).performClick();
        IntroPublishMeetingStep2Activity step2 = follow(modules, IntroPublishMeetingStep2Activity.class);
        type(step2, "et_meet_name", "大理春季推介会");
        type(step2, "et_total_people", "12");
        // Times are typed straight into the fields, with the sign-up deadline before the start and
        // the start before the end.
        type(step2, "tv_sign_up_time", "2029-03-01 18:00");
        type(step2, "tv_meet_start_time", "2029-03-05 09:00");
        type(step2, "tv_meet_end_time", "2029-03-05 12:00");
        type(step2, "et_addr", "北京市海淀区中关村大街1号");
        type(step2, "et_phone", "13800000001");
        pause();
        tap(step2, "btn_publish");
        JSONObject m = row("intro_meetings", "name", "大理春季推介会");
        // The latest toast is the assertion message, so a refused publish fails with the app's own
        // reason shown.
        assertNotNull(ShadowToast.getTextOfLatestToast(), m);
        assertEquals(2, m.getInt("model_id"));
        assertEquals("12", m.getString("num"));
        IntroPublishMeetingSuccessActivity success = follow(step2, IntroPublishMeetingSuccessActivity.class);
        assertEquals("大理春季推介会", text(success, "tv_meet_name"));
        // After the success page closes, settle and a fresh layout are needed before rcv_meet
        // shows the new meeting.
        tap(success, "btn_finish");
        settle();
        layout(hub);
        assertTrue(screen(view(hub, "rcv_meet")).contains("大理春季推介会"));

        tap(hub, "tv_right");
        IntroPublishMeetingLogActivity log = follow(hub, IntroPublishMeetingLogActivity.class);
        layout(log);
        String shown = screen(log);
        // The log pairs each meeting with its status: the new one in progress and the seeded
        // earlier one offline.
        assertTrue(shown, shown.contains("大理春季推介会") && shown.contains("进行中"));
        assertTrue(shown, shown.contains("春季洱海推介会") && shown.contains("已下线"));
    }

    /** A clerk signs a customer up; the customer shows under the meeting, with a detail. */
    @Test
    public void signCustomerUpAndSeeDetail() throws Exception {
        signIn("13800000002");
        IntroMainActivity hub = launch(IntroMainActivity.class);
        // User 2 does not see the publish tab but can still use the appoint button.
        assertEquals(View.GONE, view(hub, "tv_tab_publish").getVisibility());
        IntroAppointCustomerActivity appoint = openAppoint(hub);
        pause();
        // The new sign-up row must link to meeting 1 and to uid 2, the signed-in clerk.
        appoint("清水湾城市推介会", "周女士", "2", "13911115555", appoint);
        assertEquals("约见成功", ShadowToast.getTextOfLatestToast());
        JSONObject signup = row("intro_signups", "phone", "13911115555");
        assertEquals(1, signup.getInt("meeting_id"));
        assertEquals(2, signup.getInt("uid"));

        tap(hub, "tv_tab_customer");
        layout(hub);
        View customers = view(hub, "rcv_customer");
        // Clicking the meeting row is expected to reveal its customers. Another layout pass binds
        // them before the name lookup, and a customer signed up for a different meeting must not
        // be among them.
        rowOf(find(customers, "清水湾城市推介会")).performClick();
        layout(hub);
        View customer = find(customers, "周女士");
        assertFalse(screen(customers).contains("钱女士"));
        rowOf(customer).performClick();
        IntroCustomerDetailActivity detail = follow(hub, IntroCustomerDetailActivity.class);
        assertEquals("周女士", text(detail, "tv_name"));
        assertEquals("13911115555", text(detail, "tv_phone"));
        assertEquals("2", text(detail, "tv_num"));
        assertEquals("清水湾城市推介会", text(detail, "tv_meet_name"));
    }

    /** Sign-up rules: only open meetings can be chosen; places and duplicate phones are refused. */
    @Test
    public void signUpRefusals() throws Exception {
        signIn("13800000003");
        // This meeting's deadline has passed, so it must not be offered, just as the offline
        // seeded meeting is not.
        server.store.insertJson("intro_meetings", "{\"uid\":1,\"name\":\"已截止推介会\",\"num\":\"10\",\"begin_time\":\"2029-01-02 09:00\",\"end_time\":\"2029-01-02 12:00\",\"deadline_time\":\"2020-01-01 18:00\",\"address\":\"北京\",\"model_id\":1,\"phone\":\"13800000001\",\"state\":1}");
        IntroMainActivity hub = launch(IntroMainActivity.class);
        IntroAppointCustomerActivity appoint = openAppoint(hub);
        layout(appoint);
        assertFalse(screen(appoint).contains("已截止推介会"));
        assertFalse(screen(appoint).contains("春季洱海推介会"));
        // The sign-up count is taken first so the test can show that neither refusal below adds a
        // row.
        int before = rows("intro_signups").length();
        pause();
        appoint("告庄雨林推介会", "冯先生", "2", "13911116666", appoint);
        // Two places are asked for while one is left, so the refusal toast gives the remaining
        // count. Next, a phone already signed up for that meeting is refused.
        assertEquals("名额不足，仅剩1人", ShadowToast.getTextOfLatestToast());
        pause();
        appoint("告庄雨林推介会", "钱女士", "1", "13911113333", appoint);
        assertEquals("该客户已报名", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows("intro_signups").length());
    }

    /** Hotline, agreement and logout (push unbound, session cleared, login screen). */
    @Test
    public void settingsHotlineAgreementLogout() throws Exception {
        signIn("13800000001");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, "rlOperationPhone");
        // The hotline dialog shows the number, and its confirm starts an ACTION_DIAL intent, which
        // opens the dialer with the number rather than placing the call.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("4000000000", ((TextView) call.findViewById(id(settings, "tv_txt"))).getText().toString());
        call.findViewById(id(settings, "tv_ok")).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        pause();
        tap(settings, "rl_secret");
        follow(settings, SecretActivity.class);
        pause();
        // Logout is confirmed through the same tv_ok id in its own dialog. Afterwards user 1's
        // gtid is empty, the login screen is started and userId reads as its -1 default. userTel
        // is kept and the settings screen finishes.
        tap(settings, "rlLoginOut");
        ShadowDialog.getLatestDialog().findViewById(id(settings, "tv_ok")).performClick();
        settle();
        assertEquals("", row("users", "id", 1).getString("gtid"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        SpUtil sp = SpUtil.getInstance(settings);
        assertEquals(-1, sp.getInt("userId", -1));
        assertEquals("13800000001", sp.getString("userTel", ""));
        assertTrue(settings.isFinishing());
    }

    /** The phone changed with the code sent to the new number; a wrong code or a taken number is refused. */
    @Test
    public void changePhoneWithCode() throws Exception {
        // A fresh user is inserted and signed in, so the tel change lands on a row whose id is
        // known here.
        int id = server.store.insertJson("users", "{\"tel\":\"13800000088\",\"name\":\"孔店员\",\"img\":\"\",\"imei\":\"seed-88\",\"usergroup\":3,\"superior\":1}");
        signIn("13800000088");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, "rlNumber");
        AccountManagementActivity account = follow(settings, AccountManagementActivity.class);
        assertEquals("13800000088", text(account, "tvPhoneNumber"));
        tap(account, "tvChangePhone");
        ChangePhoneActivity change = follow(account, ChangePhoneActivity.class);

        // First an existing user's number is tried. The code is sent and entered correctly, yet
        // the submit must be refused because the number is taken.
        type(change, "etNewPhone", "13800000001");
        tap(change, "tvSendCode");
        type(change, "etCode", code("13800000001"));
        pause();
        tap(change, "tvSubmit");
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());

        type(change, "etNewPhone", "13900009999");
        // Main-looper time moves 61 seconds before the second send, so any resend wait started by
        // the first send has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(change, "tvSendCode");
        String code = code("13900009999");
        // A wrong code is whichever of 000000 and 111111 differs from the real one. For example, a
        // real code of 000000 makes the test type 111111.
        type(change, "etCode", code.equals("000000") ? "111111" : "000000");
        pause();
        tap(change, "tvSubmit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused attempts must leave the stored tel unchanged.
        assertEquals("13800000088", row("users", "id", id).getString("tel"));

        type(change, "etCode", code);
        pause();
        tap(change, "tvSubmit");
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900009999", row("users", "id", id).getString("tel"));
        // On success the used code row for the new number is gone, and the local userTel matches
        // the new number.
        assertNull(row("sms_codes", "tel", "13900009999"));
        assertEquals("13900009999", SpUtil.getInstance(change).getString("userTel", ""));
        assertTrue(change.isFinishing());
    }

    /**
     * Taps the hub's appoint button and returns the activity that tap starts.
     */
    private IntroAppointCustomerActivity openAppoint(IntroMainActivity hub) {
        tap(hub, "btn_appoint");
        return follow(hub, IntroAppointCustomerActivity.class);
    }

    /** Chooses the meeting, fills the customer in and submits. */
    private void appoint(String meeting, String name, String num, String phone, IntroAppointCustomerActivity appoint) {
        // layout comes first so the meeting list has bound rows. The meeting is chosen through the
        // cb_check box inside the row that shows its name, not by clicking the row.
        layout(appoint);
        rowOf(find(appoint.getWindow().getDecorView(), meeting)).findViewById(id(appoint, "cb_check")).performClick();
        type(appoint, "et_name", name);
        type(appoint, "et_num", num);
        type(appoint, "et_phone", phone);
        tap(appoint, "btn_submit");
    }

    /**
     * Resolves the id name in the view's own package and looks it up under root. An unknown name
     * fails the test with that name instead of returning null.
     */
    private static View in(View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no view " + idName);
        return v;
    }

    /**
     * Reads the code stored for the number, failing with the number in the message if none was
     * sent.
     */
    private String code(String tel) throws Exception {
        JSONObject sms = row("sms_codes", "tel", tel);
        assertNotNull("no code sent to " + tel, sms);
        return sms.getString("code");
    }

    /**
     * Resolves ids for views outside the content view, such as dialog children. getIdentifier
     * returns 0 for an unknown name.
     */
    private static int id(Activity a, String idName) {
        return a.getResources().getIdentifier(idName, "id", a.getPackageName());
    }

    /** Lays the screen out as a phone would, so lists bind their rows. */
    private static void layout(Activity a) {
        // An exact 1080 by 6000 measure lets long lists bind many rows at once, so rows far down
        // are found without scrolling.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** Every text the screen shows. */
    private static String screen(Activity a) {
        return screen(a.getWindow().getDecorView());
    }

    /**
     * Texts are gathered depth-first and joined by List.toString, as in [A, B]. contains checks on
     * the result therefore match inside any single shown text.
     */
    private static String screen(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View v, List<String> out) {
        // A view that is not VISIBLE prunes its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible text view showing exactly this text. */
    private static TextView find(View root, String text) {
        // The failure message lists every visible text under root, showing what was there instead.
        TextView found = seek(root, text);
        if (found == null) throw new AssertionError("nothing shows " + text + " in " + screen(root));
        return found;
    }

    private static TextView seek(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must be equal, not just contained, and the first match in depth-first
        // order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = seek(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View rowOf(View v) {
        // Climbs the parents until the next one is a RecyclerView and returns the view just below
        // it, which is the item view. A view outside any RecyclerView ends in an exception once
        // the climb passes the root.
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }

    /** The app drops a toast within 2.4 s of the last one, and a second tap within its fast-click window. */
    private static void pause() throws InterruptedException {
        // Both waits are needed. A throttle read from the system clock sees only the real sleep,
        // while one built on delayed main-looper messages sees only the idleFor advance.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }
}
