/*
 * Robolectric tests for the message centre, announcements, push routing and the consulting chat,
 * run against JobTest's test server. A push payload is built as JSON and handed to a newly created
 * PushIntentService. The resulting notification is found among those shown and opened by sending
 * its pending intent. onTop sets the running-task list the app reads from ActivityManager. The
 * waiting helpers advance both the main looper and the real clock, because the app's guards read
 * the wall clock while its posted work runs on the looper. Unread counts are computed from server
 * rows and compared with what the screens show.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.service.PushIntentService;
import com.prisanor.FeiNuoAgent.service.WebSocketService;
import com.prisanor.FeiNuoAgent.view.activity.AdvisoryCenterActivity;
import com.prisanor.FeiNuoAgent.view.activity.ChatConversationActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroMainActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CManageActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.TeamleaderActivity;
import com.prisanor.FeiNuoAgent.view.message.MessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area C: message centre, announcements, system messages, push, consulting chat. */
public class AreaCTest extends JobTest {

    @Test
    public void messageCentreHasTabsByRole() throws Exception {
        signIn("13800000001");
        MessageActivity centre = openMessageCentre();
        TabLayout tabs = (TabLayout) view(centre, "toolbar_tab");
        assertEquals(2, tabs.getTabCount());
        // User 1 sees two tabs and a first page of ten system messages. User 2 sees one tab and
        // two messages.
        assertEquals(10, list(centre, "rvMessage").getAdapter().getItemCount());

        signIn("13800000002");
        centre = launch(MessageActivity.class);
        assertEquals(1, ((TabLayout) view(centre, "toolbar_tab")).getTabCount());
        assertEquals(2, list(centre, "rvMessage").getAdapter().getItemCount());
    }

    @Test
    public void systemMessagesPageAndGoWhereTheirTypeSays() throws Exception {
        JSONObject user = signIn("13800000001");
        // unread counts user 1's message rows whose read flag is 0. It is 8 before the centre
        // opens and 0 once the first page has been shown.
        assertEquals(8, unread(user));
        MessageActivity centre = openMessageCentre();
        RecyclerView rv = list(centre, "rvMessage");
        // newest first; the page shown is read
        assertEquals("推介会消息", text(row(rv, 0), "tvType"));
        assertEquals("订单消息", text(row(rv, 1), "tvType"));
        assertEquals("系统消息", text(row(rv, 2), "tvType"));
        assertEquals(0, unread(user));

        // Rows are tapped out of order, and each check takes one intent off the queue, so it sees
        // only what the previous tap started. Row 2, a system message, starts nothing.
        tapRow(rv, 0);
        assertStarted(centre, IntroMainActivity.class);
        tapRow(rv, 4);
        assertEquals(1, assertStarted(centre, TeamleaderActivity.class).getIntExtra("taseingid", -1));
        tapRow(rv, 3);
        assertStarted(centre, CManageActivity.class);
        tapRow(rv, 2);
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
        // an order message opens its customer's detail
        tapRow(rv, 1);
        assertEquals(1, assertStarted(centre, com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity.class).getIntExtra("customerId", -1));

        // scrolled to the end, pulling up loads page 2: the two oldest
        rv.scrollToPosition(9);
        pull((View) rv.getParent(), -1500);
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void readingAnAnnouncementBringsTheUnreadCountDown() throws Exception {
        JSONObject user = signIn("13800000001");
        MessageActivity centre = openMessageCentre();
        // unreadNotices counts type-3 notices that have no read record for this user. The
        // announcement list must show exactly that many.
        int notices = unreadNotices(user);
        assertTrue(notices > 0);
        RecyclerView rv = list(centre, "rv");
        assertEquals(notices, rv.getAdapter().getItemCount());
        later();
        // Clicks the row's root child, not the item view itself, after later has let the tap guard
        // pass.
        row(rv, 0).findViewById(id("root")).performClick();
        settle();
        Activity detail = follow(centre, com.prisanor.FeiNuoAgent.view.activity.announcement.AnnouncementDetailsActivity.class);
        // Opening one announcement lowers both the server-side count and the count kept in
        // HomeRequestField by one.
        assertEquals(notices - 1, unreadNotices(user));
        assertEquals(notices - 1, HomeRequestField.getNumberOfAnnouncements(detail));
    }

    @Test
    public void pushedChatMessageRaisesTheRedDotAndItsNotificationOpensTheChat() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        assertEquals(View.GONE, view(main, "iv_advisory_red_dot").getVisibility());
        onTop(main);
        // A status-8 push carries a Base64-encoded JSON holding the sender's uid, picture and
        // name. The notification is then looked up by that name.
        push(new JSONObject().put("status", 8).put("content", b64(new JSONObject().put("uid", 1001).put("img", "").put("name", "陈女士").toString())));
        assertEquals(View.VISIBLE, view(main, "iv_advisory_red_dot").getVisibility());
        Notification n = waitForNotification("陈女士");
        // Sending the content intent stands in for a tap. The started screen is read from the
        // application's shadow rather than the activity's.
        n.contentIntent.send();
        settle();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChatConversationActivity.class.getName(), chat.getComponent().getClassName());

        // the consulting list clears the dot
        tap(main, "rl_advisory");
        AdvisoryCenterActivity advisory = follow(main, AdvisoryCenterActivity.class);
        assertEquals(-1, HomeRequestField.getMessageRedDot(advisory));
    }

    /** The app closed from the recent screens (no task of its own): a chat notification still opens the chat. */
    @Test
    public void chatNotificationOpensTheChatWhenTheAppHasNoTask() throws Exception {
        signIn("13800000001");
        // No activity is launched and onTop is not called here before the push arrives.
        push(new JSONObject().put("status", 8).put("content", b64(new JSONObject().put("uid", 1001).put("img", "").put("name", "陈女士").toString())));
        openNotification("陈女士");
        assertNext(ChatConversationActivity.class);
    }

    @Test
    public void eachPushStatusGoesWhereTheCodeRoutesIt() throws Exception {
        JSONObject user = signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        onTop(main);
        push(new JSONObject().put("status", 6).put("title", "报名消息").put("content", "陈静报名了清水湾品鉴会"));
        openNotification("报名消息");
        // Status 6 opens the sign-up screen with type 2, and status 7 opens the deal screen with
        // type 1.
        assertEquals(2, assertNext(com.prisanor.FeiNuoAgent.view.activity.ActSignUpMsgActivity.class).getIntExtra("type", -1));
        push(new JSONObject().put("status", 7).put("title", "成交消息").put("content", "陈静已成交"));
        openNotification("成交消息");
        assertEquals(1, assertNext(com.prisanor.FeiNuoAgent.view.activity.ActDealDoneMsgActivity.class).getIntExtra("type", -1));

        // a new system message: the home bell's red dot, and a notification that opens the messages tab
        push(new JSONObject().put("status", 1).put("read_num", 3).put("silent", "true").put("content", "您有一条新消息"));
        assertEquals(View.VISIBLE, view(main, "redIcon").getVisibility());
        openNotification("您有一条新消息");
        assertEquals(1, assertNext(MessageActivity.class).getIntExtra("currentItem", -1));

        // signed in elsewhere: unbound and logged out
        push(new JSONObject().put("status", 5));
        assertEquals("", row("users", "id", user.getInt("id")).optString("gtid"));
        assertNext(com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity.class);
        assertEquals(-1, HomeRequestField.getUserId(main));
    }

    @Test
    public void consultingChatShowsHistoryPagesSendsAndReceives() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, "rl_advisory");
        AdvisoryCenterActivity advisory = follow(main, AdvisoryCenterActivity.class);
        RecyclerView conversations = list(advisory, "lv");
        assertEquals(2, conversations.getAdapter().getItemCount());
        assertEquals("陈女士", text(row(conversations, 0), "tv_name"));
        assertEquals("好的，谢谢", text(row(conversations, 0), "tv_content"));
        assertEquals(View.VISIBLE, row(conversations, 0).findViewById(id("iv_announcement_redIcon")).getVisibility());
        assertEquals(View.GONE, row(conversations, 1).findViewById(id("iv_announcement_redIcon")).getVisibility());

        // Must run before the chat opens, so its bindService finds the running socket service.
        bindableSocketService();
        later();
        row(conversations, 0).findViewById(id("root")).performClick();
        ChatConversationActivity chat = follow(advisory, ChatConversationActivity.class);
        onTop(chat);
        RecyclerView rv = list(chat, "lv");
        // the newest three, oldest first: the customer's project card, our answer, the customer's thanks
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("三亚海棠湾", text(row(rv, 0), "tv_project_name"));
        assertEquals("收到，稍后给您报价", text(row(rv, 1), "tv_content"));
        // Opening the conversation marks message 5 as read in the store.
        assertEquals(1, row("chat_messages", "id", 5).getInt("read"));

        // Pulling down loads the two older messages, giving 5, with the oldest now at row 0.
        pull(view(chat, "provisions_swiprefresh"), 1500);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("你好，想了解一下三亚的项目", text(row(rv, 0), "tv_content"));

        type(chat, "et_content", "周末可以看房吗");
        tap(chat, "tv_send");
        // The last stored row is the one just sent. Its content is stored Base64-encoded and
        // addressed to uid 1001, the list grows to 6 and the input is cleared.
        JSONObject sent = rows("chat_messages").getJSONObject(rows("chat_messages").length() - 1);
        assertEquals(b64("周末可以看房吗"), sent.getString("content"));
        assertEquals(1001, sent.getInt("receiver_uid"));
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("", text(chat, "et_content"));

        // the customer answers from the customer app: it arrives through the socket
        waitFor(() -> feinuo.server.ChatSocket.openSockets(1) > 0);
        customerSends(server, 1001, 1, "那就周六上午吧");
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("那就周六上午吧", text(row(rv, 6), "tv_content"));
    }

    @Test
    public void chatRefusesBlankText() throws Exception {
        signIn("13800000001");
        Intent open = new Intent(app(), ChatConversationActivity.class)
                .putExtra("advisoryInfoBean", new com.prisanor.FeiNuoAgent.bean.AdvisoryInfoBean(1002, "", "刘先生", "", "", false));
        org.robolectric.android.controller.ActivityController<ChatConversationActivity> c = Robolectric.buildActivity(ChatConversationActivity.class, open).setup();
        settle();
        ChatConversationActivity chat = c.get();
        RecyclerView rv = list(chat, "lv");
        assertEquals(2, rv.getAdapter().getItemCount());
        int stored = rows("chat_messages").length();
        type(chat, "et_content", "   ");
        tap(chat, "tv_send");
        assertEquals("请输入发送内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(stored, rows("chat_messages").length());
        assertEquals(2, rv.getAdapter().getItemCount());
        // a closed chat hears no more screen, network or chat broadcasts
        c.pause().stop().destroy();
        for (String action : new String[]{Intent.ACTION_USER_PRESENT, android.net.ConnectivityManager.CONNECTIVITY_ACTION, com.prisanor.FeiNuoAgent.bean.ImConstant.IM_BROADCAST_CHATCONVERSATION_ACTION}) {
            for (android.content.BroadcastReceiver r : shadowOf(app()).getReceiversForIntent(new Intent(action))) {
                // After destroy, no receiver for these three actions may be an inner class of
                // ChatConversationActivity, ScreenListener or NotWorkListener. The regex keys on
                // the "$" in inner-class names.
                assertFalse(action, r.getClass().getName().matches(".*(ChatConversationActivity|ScreenListener|NotWorkListener)\\$.*"));
            }
        }
    }

    // ---- helpers ----

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Lets the fast-click and toast windows pass. */
    private void later() throws Exception {
        // 2.5 s of looper time covers both the fast-tap window and the toast window of about 2.4
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // the guards read the wall clock, which the looper's idling doesn't move
        personPause();
    }

    /** The system's task list: this activity is on top (the app asks ActivityManager). */
    private void onTop(Activity a) {
        // A single task whose top and base activity are both the given activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(a, a.getClass());
        task.baseActivity = task.topActivity;
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Hands a transparent message to the app's push service, as the push SDK does. */
    private void push(JSONObject payload) {
        // Each push gets a new service instance created through onCreate, then fed the payload's
        // bytes. settle runs whatever the service posted.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onReceiveMessageData(app(), new GTTransmitMessage(payload.toString().getBytes()));
        settle();
    }

    private Notification waitForNotification(String text) {
        // Polls for up to five seconds of wall time, idling the looper and sleeping 20 ms between
        // checks. It throws with the text if no such notification appears.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            android.service.notification.StatusBarNotification shown = shownNotification(text);
            if (shown != null) return shown.getNotification();
            sleep();
        }
        throw new AssertionError("no notification " + text);
    }

    /** Taps the notification (its pending intent reaches NotificationReceiver). */
    private void openNotification(String text) throws Exception {
        waitForNotification(text).contentIntent.send();
        settle();
    }

    private Intent assertNext(Class<?> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What the system does for the chat screen's bindService: connects it to a running WebSocketService. */
    private void bindableSocketService() {
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
        // Registers the binder from onBind(null) as the answer to a bindService for
        // WebSocketService.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), WebSocketService.class), service.onBind(null));
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition that is already true
            // returns at once without idling.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the polling loops need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private int unreadNotices(JSONObject user) throws Exception {
        int n = 0;
        for (int i = 0; i < rows("notices").length(); i++) {
            JSONObject notice = rows("notices").getJSONObject(i);
            // Only type-3 notices count here, matching the announcement list the test compares
            // against.
            if (notice.getInt("type") == 3 && !readNotice(user.getInt("id"), notice.getInt("id"))) n++;
        }
        return n;
    }

    private boolean readNotice(int uid, int notice) throws Exception {
        for (int i = 0; i < rows("notice_reads").length(); i++) {
            JSONObject r = rows("notice_reads").getJSONObject(i);
            if (r.getInt("uid") == uid && r.getInt("notice_id") == notice) return true;
        }
        return false;
    }

    private MessageActivity openMessageCentre() {
        MainActivity main = launch(MainActivity.class);
        tap(main, "message");
        MessageActivity centre = follow(main, MessageActivity.class);
        // One second of looper time lets the centre's delayed work run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return centre;
    }

    private int unread(JSONObject user) throws Exception {
        int n = 0;
        for (int i = 0; i < rows("messages").length(); i++) {
            JSONObject m = rows("messages").getJSONObject(i);
            if (m.getInt("uid") == user.getInt("id") && m.getInt("read") == 0) n++;
        }
        return n;
    }

    private RecyclerView list(Activity a, String id) {
        RecyclerView rv = (RecyclerView) view(a, id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Lays out at a fixed 20000 px height, so every row that fits gets a holder before the
        // adapter or a row is read.
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // A position that was not laid out fails the test with its index instead of returning
        // null.
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    private String text(View v, String id) {
        // The id is resolved against the view's own context and resources.
        return ((TextView) v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()))).getText().toString();
    }

    private void tapRow(RecyclerView rv, int i) {
        // Only the looper is advanced here, by 1.5 s. No real time passes before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        row(rv, i).performClick();
        settle();
    }

    private Intent assertStarted(Activity from, Class<?> cls) {
        // Reads from the activity's shadow, so only starts made through this activity are seen,
        // unlike assertNext, which reads the application's.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
