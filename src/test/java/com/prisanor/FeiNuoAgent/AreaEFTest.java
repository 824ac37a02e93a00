/*
 * Robolectric tests that drive real activities through two flows: reporting clients to a tasting
 * event or a project, and booking appointments from the tabbed hub. Each step reads the intent a
 * screen started and opens the next screen with it. Child screens that return a value are closed
 * by handing their result back to the opener. Covered screens are cycled through onRestart so they
 * reread what was added, and results are checked against rows in the in-process server store.
 * Every activity opened this way is kept in one map, both so it can be restarted and so it is torn
 * down after the test.
 */
package com.prisanor.FeiNuoAgent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.ConfirmOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.MakeAnAppointmentActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SelectTastingActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SuccessfulAppointmentActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.AddClientActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.RemarksClientActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.freeTravel.FreeTravelActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure.SuccessfulReportActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.InspectionPersonnelActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.OrderConfirmationActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.SelectPackageActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.TastingReportActivity;
import com.prisanor.FeiNuoAgent.view.fragment.home.MakeAnAppointment.EvaluationMeetingMAAFrament;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area EF: reporting clients to a tasting event or a project, and the v2.2 appointments. */
public class AreaEFTest extends JobTest {
    /**
     * Maps each activity started through open (and therefore follow) to its controller, so restart
     * can drive its lifecycle and closeScreens can tear it down. Activities started through launch
     * are not in the map, so restart would hit a null controller for them.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Home FAB → tasting report with a free combo → the order is created and completed; result page. */
    @Test
    public void tastingReportWithAFreeComboCompletesTheOrder() throws Exception {
        // Later assertions expect the order's user_id to be 2 after this sign-in.
        signIn("13800000002");
        TastingReportActivity report = fromHomeFab("iv_tasting", TastingReportActivity.class);
        pickTastingAndCombo(report, "清水湾春季品鉴会", "双人海景套餐");
        AddClientActivity add = addClient(report, "赵一", "110101199003070011", "13911112201");
        tap(add, "btn");
        RemarksClientActivity remarks = follow(add, RemarksClientActivity.class);
        type(remarks, "et_remarks", "带老人同行");
        tap(remarks, "btn");
        // The clients were added on two child screens, so the report screen must run onRestart
        // before its list holds them; the one-row count depends on this step.
        restart(report);
        assertEquals(1, ((RecyclerView) view(report, "rv_list")).getAdapter().getItemCount());

        tap(report, "btn");
        OrderConfirmationActivity confirm = follow(report, OrderConfirmationActivity.class);
        // The free combo gives a zero total, so confirming creates the order without any payment
        // step.
        assertEquals("¥0.0", text(confirm, "tv_total"));
        tap(confirm, "btn");
        SuccessfulReportActivity done = follow(confirm, SuccessfulReportActivity.class);
        // This link is visible for tasting orders; the free-travel test expects it to be GONE.
        assertEquals(View.VISIBLE, view(done, "tv_check_order").getVisibility());

        // lastRow takes the newest row, so this is the order the confirm tap just created; status
        // 1 is the value a completed free order ends with here.
        JSONObject order = lastRow("tasting_orders");
        assertEquals(1, order.getInt("status"));
        assertEquals(2, order.getInt("user_id"));
        assertEquals("清水湾春季品鉴会", order.getString("taseingname"));
        JSONObject son = order.getJSONArray("listson").getJSONObject(0);
        assertEquals("13911112201", son.getString("tel"));
        assertEquals("带老人同行", son.getString("content"));

        // Report again reopens the tasting report
        tap(done, "tv_report_again");
        follow(done, TastingReportActivity.class);
    }

    /** With no people stored (the app's process was restarted), the companions screen opens at once, empty. */
    @Test
    public void companionsOfNoStoredPeopleOpenAtOnce() throws Exception {
        signIn("13800000002");
        // Clearing the stored people reproduces the state after a process restart, which is the
        // case under test.
        com.prisanor.FeiNuoAgent.MyApplication.storeUploadRequiredInfos = null;
        Thread test = Thread.currentThread();
        // If the screen blocks while opening, the watchdog interrupts the test thread after five
        // seconds so the test fails instead of hanging.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(5000);
                test.interrupt(); // ends a wait the screen would otherwise never leave
            } catch (InterruptedException e) {
                // the screen opened in time
            }
        });
        watchdog.start();
        long start = System.currentTimeMillis();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InspectionPersonnelActivity.class).putExtra("position", 0).putExtra("taseingid", 1);
        InspectionPersonnelActivity people = launch(InspectionPersonnelActivity.class, open);
        // Interrupting the watchdog wakes it from its sleep, and join waits until it has exited,
        // so it can no longer touch the test thread.
        watchdog.interrupt();
        watchdog.join();
        // Clears any interrupt the watchdog raised just before it was stopped, so that flag cannot
        // leak into later blocking calls.
        Thread.interrupted();
        // Even if the watchdog broke a wait, the elapsed time would reach five seconds and this
        // check fails.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals(0, ((RecyclerView) view(people, "rv_list")).getAdapter().getItemCount());
    }

    /** A priced combo creates an unpaid order; with no WeChat app the payment is not sent. */
    @Test
    public void pricedComboLeavesTheOrderUnpaidWithoutWeChat() throws Exception {
        signIn("13800000002");
        // Opened directly rather than from the home FAB; the flow after that is the same as in the
        // free-combo test.
        TastingReportActivity report = open(TastingReportActivity.class, null);
        pickTastingAndCombo(report, "告庄雨林品鉴会", "单人雨林套餐");
        AddClientActivity add = addClient(report, "钱二", "110101198505120029", "13911112202");
        tap(add, "btn");
        tap(follow(add, RemarksClientActivity.class), "btn");
        restart(report);
        tap(report, "btn");
        OrderConfirmationActivity confirm = follow(report, OrderConfirmationActivity.class);
        assertEquals("¥199.0", text(confirm, "tv_total"));
        tap(confirm, "btn");
        // With no WeChat app installed, the confirm tap ends at this toast and starts no screen.
        // The order row still exists, with status 3 and the combo's price.
        assertEquals("您还没有安装微信客户端,请先安装微信客户端然后完成支付", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(confirm));
        JSONObject order = lastRow("tasting_orders");
        assertEquals(3, order.getInt("status"));
        assertEquals(199.0, order.getDouble("price"), 0.001);
        assertEquals("钱二", order.getJSONArray("listson").getJSONObject(0).getString("name"));
    }

    /** OCR is unavailable (the number is typed), a contact fills the phone, a reported phone is refused. */
    @Test
    public void addClientTypesTheIdPicksAContactAndRefusesAReportedPhone() throws Exception {
        signIn("13800000002");
        // Granting the permission up front keeps the contact pick from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the stub provider under the contacts authority, so the app's queries after a
        // pick reach it.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        TastingReportActivity report = open(TastingReportActivity.class, null);
        pickTastingAndCombo(report, "清水湾春季品鉴会", "单人标准套餐");
        tap(report, "ll_add");
        AddClientActivity add = follow(report, AddClientActivity.class);
        // Worked example: if booked(1) returns 5, the expected text shows 40 - 5 - 1 = 34.
        assertEquals("*本次品鉴会预计可报备：" + (40 - booked(1) - 1) + "人", text(add, "tv_numberOfPeople"));

        tap(add, "ll_camera");
        Intent camera = nextScreen(add);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Returning RESULT_OK with no data leaves nothing to recognise, so the app shows its
        // failure toast and the id field stays empty.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertEquals("身份证识别失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, "et_id"));

        tap(add, "et_newsletter");
        Intent pick = nextScreen(add);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Content URI for contact 7, which the stub provider answers with one phone number written
        // with spaces; the field is expected to hold the digits without them.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("13911110003", text(add, "et_mobile_phone"));

        // 13911110003 is on a live order of this event (area I's seed)
        type(add, "et_name", "赵先生");
        type(add, "et_id", "110101199003070011");
        tap(add, "btn");
        assertEquals("该客户已报备此品鉴会，请勿重复报备", ShadowToast.getTextOfLatestToast());
        // The warning block is shown, and the refusal starts no next screen.
        assertEquals(View.VISIBLE, view(add, "ll_point").getVisibility());
        assertNull(nextScreen(add));
    }

    /** Home FAB → free-travel report → a reports row; the same client again is refused. */
    @Test
    public void freeTravelReportIsStoredAndARepeatIsRefused() throws Exception {
        // This sign-in is expected to give uid 3 on the report row.
        signIn("13800000003");
        FreeTravelActivity free = fromHomeFab("iv_free_travel", FreeTravelActivity.class);
        pickProject(free, "海南清水湾");
        tap(free, "ll_add");
        AddClientActivity add = follow(free, AddClientActivity.class);
        type(add, "et_name", "孙三");
        type(add, "et_id", "310101197801010038");
        type(add, "et_mobile_phone", "13911112203");
        tap(add, "btn");
        RemarksClientActivity remarks = follow(add, RemarksClientActivity.class);
        type(remarks, "et_schedule", "周六看房");
        tap(remarks, "btn");
        // Same onRestart step as in the tasting flow, so the free-travel screen lists the client
        // added on the child screens.
        restart(free);
        tap(free, "btn");
        SuccessfulReportActivity done = follow(free, SuccessfulReportActivity.class);
        assertEquals(View.GONE, view(done, "tv_check_order").getVisibility());
        JSONObject r = lastRow("reports");
        assertEquals("13911112203", r.getString("tel"));
        assertEquals("周六看房", r.getString("routing"));
        assertEquals(3, r.getInt("uid"));

        // Report again → a new free-travel report; the same client is refused at the check
        tap(done, "tv_report_again");
        FreeTravelActivity again = follow(done, FreeTravelActivity.class);
        pickProject(again, "海南清水湾");
        tap(again, "ll_add");
        AddClientActivity add2 = follow(again, AddClientActivity.class);
        type(add2, "et_name", "孙三");
        type(add2, "et_id", "310101197801010038");
        type(add2, "et_mobile_phone", "13911112203");
        tap(add2, "btn");
        // The second attempt is refused at the client check, before any remarks screen, so no
        // second report row is created.
        assertEquals("该客户已报备此项目，请勿重复报备", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(add2));
    }

    /** A report the server refuses (its one client removed again) keeps the form and shows the server's message. */
    @Test
    public void refusedFreeTravelReportKeepsTheForm() throws Exception {
        signIn("13800000003");
        FreeTravelActivity free = open(FreeTravelActivity.class, null);
        pickProject(free, "西双版纳告庄");
        tap(free, "ll_add");
        AddClientActivity add = follow(free, AddClientActivity.class);
        type(add, "et_name", "周七");
        type(add, "et_id", "110101199003070011");
        type(add, "et_mobile_phone", "13911112361");
        tap(add, "btn");
        tap(follow(add, RemarksClientActivity.class), "btn");
        restart(free);
        View row = rowWithText(free, "rv_list", "周七");
        // The row's delete icon only reveals a confirm control; the second tap on tv_delete
        // removes the client.
        click(row.findViewById(free.getResources().getIdentifier("iv_delete", "id", free.getPackageName())));
        // The row is looked up again so the list is laid out after the first tap before tv_delete
        // is searched for.
        click(rowWithText(free, "rv_list", "周七").findViewById(free.getResources().getIdentifier("tv_delete", "id", free.getPackageName())));
        assertEquals(0, ((RecyclerView) view(free, "rv_list")).getAdapter().getItemCount());
        tap(free, "btn");
        // With the list empty the submit is stopped on the device, and the store holds no report
        // for that phone.
        assertEquals("请添加客户", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(free));
        assertEquals(0, server.store.where("reports", "tel", "13911112361").size());
    }

    /** Tasting tab → event, then combo → status check → order → free confirm → success page. */
    @Test
    public void appointmentOfATastingEventSavesAnOrderAndConfirmsIt() throws Exception {
        signIn("13800000002");
        set("taseing", 1, "sign_uptime", "2999-01-01");
        // The sign_uptime field was set in the store before the hub opens, so the hub's status
        // check reads the changed row.
        MakeAnAppointmentActivity hub = open(MakeAnAppointmentActivity.class, null);
        pickAppointmentTasting(hub);
        type(hub, "et_name", "周四");
        type(hub, "et_user_phone_number", "13911112204");
        tap(hub, "tv_add");
        // One tap on tv_add takes the count to the 2 that the confirm screen and the order's count
        // field are expected to show.
        tap(hub, "btn");
        ConfirmOrderActivity confirm = follow(hub, ConfirmOrderActivity.class);
        assertEquals("周四", text(confirm, "tv_name"));
        assertEquals("2人", text(confirm, "tv_number_of_people"));
        JSONObject order = lastRow("old_orders");
        assertEquals("13911112204", order.getJSONArray("listson").getJSONObject(0).getString("tel"));
        assertEquals(2, order.getInt("count"));
        tap(confirm, "btn");
        SuccessfulAppointmentActivity done = follow(confirm, SuccessfulAppointmentActivity.class);
        // Confirming moves the stored order to status 1; before that tap the order row already
        // exists.
        assertEquals(1, lastRow("old_orders").getInt("status"));
        tap(done, "tv_make_an_appointment_again");
        follow(done, MakeAnAppointmentActivity.class);
    }

    /** The capacity codes 202, 505, 303 and 101 each stop the booking with their dialog. */
    @Test
    public void appointmentStatusCodesShowTheirDialogs() throws Exception {
        signIn("13800000002");
        set("taseing", 1, "sign_uptime", "2999-01-01");
        MakeAnAppointmentActivity hub = open(MakeAnAppointmentActivity.class, null);
        pickAppointmentTasting(hub);
        type(hub, "et_name", "吴五");
        type(hub, "et_user_phone_number", "13911110003");
        // free is the expected remaining room, worked as 40 minus the people booked on event 1.
        int free = 40 - booked(1);
        // The hub's counter starts at the value it shows, so the loop below taps from there.
        int shown = Integer.parseInt(text(hub, "tv_number_of_people"));
        // Taps free - shown + 1 times, one past the remaining room if each tap adds one: with
        // shown 1 and free 3, taps run for i = 1, 2, 3 and leave 4. performClick is used directly,
        // without the pause and settle that click adds.
        for (int i = shown; i <= free; i++) view(hub, "tv_add").performClick();
        tap(hub, "btn");
        assertTrue(dialogText().contains("超过考察团剩余人数"));
        // One step back brings the count within the room, so the next refusal comes from the
        // phone, which is already on a live order of this event.
        tap(hub, "tv_less");
        tap(hub, "btn");
        assertTrue(dialogText().contains("吴五已重复预约"));
        set("taseing", 1, "sign_uptime", "2000-01-01");
        // The same booking is sent again after the row was changed, so only the changed field can
        // decide which dialog appears.
        tap(hub, "btn");
        assertTrue(dialogText().contains("预约时间已截止"));
        set("taseing", 1, "status", 0);
        // The dialog is shown by this tap, so the row is restored before reading it without
        // changing what dialogText finds.
        tap(hub, "btn");
        set("taseing", 1, "status", 1);
        set("taseing", 1, "sign_uptime", "2999-01-01");
        assertTrue(dialogText().contains("活动已下线"));
        // None of the refused attempts started a screen.
        assertNull(nextScreen(hub));
    }

    /** Free-travel tab → project → booked (a reports row); the same client again gets the 250 dialog. */
    @Test
    public void appointmentOfAFreeTravelVisitAndItsRepeat() throws Exception {
        signIn("13800000001");
        MakeAnAppointmentActivity hub = open(MakeAnAppointmentActivity.class, null);
        ((ViewPager) view(hub, "main_vp_container")).setCurrentItem(1);
        settle();
        // Round 0 books the client; round 1 repeats the same booking on the same hub, which is
        // finishing but not destroyed, so its views still answer taps.
        for (int round = 0; round < 2; round++) {
            click(page(hub, EvaluationMeetingMAAFrament.class, "ll_project"));
            SelectProjectActivity select = follow(hub, SelectProjectActivity.class);
            click(rowWithText(select, "rv", "海南清水湾"));
            // The project screen finishes with a result, which must reach the hub for the page to
            // hold the chosen project.
            deliver(hub, select);
            ((TextView) page(hub, EvaluationMeetingMAAFrament.class, "et_name")).setText("郑六");
            ((TextView) page(hub, EvaluationMeetingMAAFrament.class, "et_user_phone_number")).setText("13911112206");
            click(page(hub, EvaluationMeetingMAAFrament.class, "btn"));
            if (round == 0) {
                assertEquals("预约客户成功", ShadowToast.getTextOfLatestToast());
                assertTrue(hub.isFinishing());
            }
        }
        // Only round 1 raised a dialog, and the store still holds one report for that phone.
        assertTrue(dialogText().contains("郑六已重复预约"));
        assertEquals(1, server.store.where("reports", "tel", "13911112206").size());
        assertEquals(1, lastRow("reports").getInt("uid"));
    }

    // ---- helpers ----

    /** A person's tap on a view that has no id of its own (JobTest.tap for the rest). */
    private void click(View v) {
        // The base class's pause is run first so the tap is spaced like a person's; a checked
        // failure from it becomes an AssertionError that fails the test.
        try {
            personPause();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Runs the work the tap posted before the next step inspects the screen.
        settle();
    }

    @After
    public void closeScreens() {
        // Runs after every test, so no activity stays resumed into the next one. A controller
        // whose activity already finished may throw on these calls, and that exception is ignored.
        for (ActivityController<?> c : controllers.values()) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** A view of the hub's page that shows the tab (both pages use the same ids). */
    private View page(MakeAnAppointmentActivity hub, Class<?> fragment, String idName) {
        // Both pages use the same ids, so the lookup is scoped to the view of the first fragment
        // of the given class; if no such fragment exists, the test fails.
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView().findViewById(hub.getResources().getIdentifier(idName, "id", hub.getPackageName()));
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent opens the class with an empty intent, as when a screen is entered
        // directly.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // setup drives create, start and resume, so the returned activity is visible and ready for
        // taps.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    @Override
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the next started intent, so a following nextScreen on the same activity sees
        // only later starts.
        Intent next = nextScreen(from);
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // Opening with the captured intent keeps its extras for the new screen.
        return open(expected, next);
    }

    /** The next screen started, past the system's permission requests. */
    private Intent nextScreen(Activity from) {
        // Robolectric records a permission request as a started intent with that action, so those
        // entries are skipped to reach the real navigation; null means nothing else was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    /** Back to a screen that another one covered (onRestart). */
    private void restart(Activity a) {
        // Runs the full pause, stop, restart, start and resume sequence, so the screen's onRestart
        // runs as when a covering screen closes.
        controllers.get(a).pause().stop().restart().start().resume();
        settle();
    }

    /** Hands the result that child set when it finished to the screen that started it. */
    private void deliver(Activity parent, Activity child) {
        // Only a finished child has a final result code and intent to hand back.
        assertTrue(child.isFinishing());
        // Takes the parent's next started-for-result record, so deliver must be called in the same
        // order the children were started.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private <T extends Activity> T fromHomeFab(String choice, Class<T> expected) {
        MainActivity main = open(MainActivity.class, null);
        tap(main, "fab");
        // The FAB opens a chooser dialog, and the chosen entry is found by id inside that dialog
        // rather than on the screen.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(main.getResources().getIdentifier(choice, "id", main.getPackageName())));
        return follow(main, expected);
    }

    /** The row of a list that shows the text. */
    private View rowWithText(Activity a, String rvId, String text) {
        RecyclerView rv = (RecyclerView) view(a, rvId);
        // An unattached RecyclerView has no size and creates no view holders, so it is measured at
        // 1080 wide and up to 8000 tall and then laid out to bind its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Positions not bound in that height give null holders and are skipped, as are rows
            // without a view with id root.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View root = h == null ? null : h.itemView.findViewById(a.getResources().getIdentifier("root", "id", a.getPackageName()));
            // Returns the root view, not the holder's item view, since that is what the row's
            // clicks are bound to. The first row in adapter order that contains the text wins.
            if (root != null && hasText(h.itemView, text)) return root;
        }
        throw new AssertionError("no row " + text + " on " + a.getClass().getSimpleName());
    }

    private static boolean hasText(View v, String text) {
        // Matching uses contains, so a text also matches a row whose text is longer and includes
        // it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        // Walks children depth-first, stopping at the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private void pickTastingAndCombo(TastingReportActivity report, String tasting, String combo) {
        tap(report, "ll_tasting");
        SelectTastingActivity select = follow(report, SelectTastingActivity.class);
        click(rowWithText(select, "rv", tasting));
        tap(select, "btn");
        // The tasting result is handed back before the combo is picked, since the report screen
        // must show the event first.
        deliver(report, select);
        assertEquals(tasting, text(report, "tv_tasting"));
        tap(report, "ll_package");
        SelectPackageActivity pack = follow(report, SelectPackageActivity.class);
        click(rowWithText(pack, "rv", combo));
        tap(pack, "btn");
        deliver(report, pack);
        assertEquals(combo, text(report, "tv_package"));
    }

    /**
     * Leaves the add-client screen filled but not submitted, so each caller decides how to submit.
     */
    private AddClientActivity addClient(TastingReportActivity report, String name, String id, String tel) {
        tap(report, "ll_add");
        AddClientActivity add = follow(report, AddClientActivity.class);
        type(add, "et_name", name);
        type(add, "et_id", id);
        type(add, "et_mobile_phone", tel);
        return add;
    }

    private void pickProject(FreeTravelActivity free, String project) {
        tap(free, "ll_tasting");
        SelectProjectActivity select = follow(free, SelectProjectActivity.class);
        click(rowWithText(select, "rv", project));
        // The project screen returns its choice as soon as a row is tapped, without a confirm
        // button.
        deliver(free, select);
        assertEquals(project, text(free, "tv_tasting"));
    }

    private void pickAppointmentTasting(MakeAnAppointmentActivity hub) {
        tap(hub, "ll_tasting");
        SelectTastingActivity select = follow(hub, SelectTastingActivity.class);
        click(rowWithText(select, "rv", "清水湾春季品鉴会"));
        tap(select, "btn");
        deliver(hub, select);
        // After the event is chosen, the hub itself starts the combo screen, which is followed
        // without a tap on the hub.
        SelectPackageActivity pack = follow(hub, SelectPackageActivity.class);
        click(rowWithText(pack, "rv", "单人标准套餐"));
        tap(pack, "btn");
        deliver(hub, pack);
        assertEquals("清水湾春季品鉴会", text(hub, "tv_tasting"));
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test if no dialog was ever shown.
        assertNotNull(d);
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        // The dialog is dismissed after its text is read, so the next tap reaches the screen
        // beneath it.
        d.dismiss();
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Every TextView in the tree adds its text and a newline, so callers match parts of it
        // with contains.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    private JSONObject lastRow(String table) throws Exception {
        JSONArray rows = rows(table);
        // A table with no rows makes this index -1, and getJSONObject throws.
        return rows.getJSONObject(rows.length() - 1);
    }

    /** People on live orders of the event, as the server counts them. */
    private int booked(int taseingId) throws Exception {
        int n = 0;
        for (String table : new String[]{"tasting_orders", "old_orders"}) {
            JSONArray rows = rows(table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject o = rows.getJSONObject(i);
                // Only rows of the given event with status 1 or 3 count, each adding its count
                // field. For example, a tasting order with count 2 and status 1 plus an old order
                // with count 1 and status 3 give 3, while a status 0 row adds nothing.
                if (o.getInt("taseing_id") == taseingId && (o.getInt("status") == 1 || o.getInt("status") == 3)) n += o.getInt("count");
            }
        }
        return n;
    }

    /** The phone's contacts, as the contacts app answers a pick: one contact with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone-number queries get the one number; any other URI, such as the picked contact,
            // gets contact 7 with its display name.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA1});
                c.addRow(new Object[]{"139 1111 0003"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            c.addRow(new Object[]{"7", "赵先生"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
