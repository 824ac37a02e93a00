/*
 * Tests the partner, staff and ranking screens reached from the More tab. Each test opens a
 * screen, acts on its rows or forms, then checks toasts, the shown rows and the stored rows that
 * row and rows return as JSON. RecyclerView rows are found by laying the list out at a fixed 1080
 * by 6000 size and searching its children for a text, retrying after settle() while the list may
 * still be loading. Most toast checks follow quiet(), which lets both real time and main-looper
 * time pass. Child results go back through receiveResult, and lists reload by calling onResume
 * through reflection.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;
import com.prisanor.FeiNuoAgent.view.activity.AddClerkActivity;
import com.prisanor.FeiNuoAgent.view.activity.DetailsClerkAndManagerActivity;
import com.prisanor.FeiNuoAgent.view.activity.EditClerkAndManagerActivity;
import com.prisanor.FeiNuoAgent.view.activity.EmployeeManagementActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.AdviserActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.AuditedDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.MyTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.ProjectManageActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.RankingListActivity;
import com.prisanor.FeiNuoAgent.view.activity.more.InvitationCodeActivity;
import com.prisanor.FeiNuoAgent.view.fragment.RankingListFragment;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.CInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.SoProjectFragment;
import com.prisanor.FeiNuoAgent.view.activity.me.CManageActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.NotAuditedDetailActivity;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.AuditedFragment;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.NotAuditedFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area LM: partners (audit, approved partners and their projects, invitation code), staff and ranking. */
public class AreaLMTest extends JobTest {

    /** Signs in and opens an entry of the More tab; returns the screen it started. */
    private <T extends Activity> T fromMoreTab(String tel, String entry, Class<T> expected) throws Exception {
        // Signs in, opens the main screen, switches to the mRadio2 tab and taps the entry, then
        // returns the screen that entry started.
        signIn(tel);
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, entry);
        return follow(main, expected);
    }

    /** The app's toasts are dropped within 2.4 s of the last one (wall clock): let that time pass. */
    private void quiet() throws InterruptedException {
        // The real sleep covers the wall-clock window, and idling the main looper for the same 2.5
        // s runs any main-thread work due in that span; 2500 ms is longer than the 2.4 s window.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /**
     * Returns the first attached fragment of the class, or fails with an AssertionError naming the
     * class.
     */
    private static <F extends Fragment> F fragment(Activity a, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View byId(View root, String idName) {
        // Fails with the missing id name here instead of a NullPointerException later.
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no view " + idName);
        return v;
    }

    private static String text(View root, String idName) {
        return ((TextView) byId(root, idName)).getText().toString();
    }

    /** The rows a RecyclerView (id recyclerView) under root shows. */
    private static List<View> rows(View root) {
        RecyclerView list = (RecyclerView) byId(root, "recyclerView");
        // A RecyclerView creates child rows only when measured and laid out, so an exact 1080 by
        // 6000 size makes every row that fits in 6000 px a child; rows below that height are not
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The row whose view idName shows the text (the list may still be loading), or null. */
    private View rowWith(View root, String idName, String text) {
        // The update clause runs settle() after each failed pass, so the list gets three looks
        // with pending work run between them; null means no pass matched.
        for (int tries = 0; tries < 3; tries++, settle()) {
            for (View row : rows(root)) {
                View v = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return row;
            }
        }
        return null;
    }

    /** The screen comes back to the front (its onResume runs). */
    private static void resume(Activity a) throws Exception {
        // getDeclaredMethod finds onResume only when the activity's own class declares it;
        // invoking it runs the method directly, without moving the activity through its lifecycle.
        java.lang.reflect.Method m = a.getClass().getDeclaredMethod("onResume");
        m.setAccessible(true);
        m.invoke(a);
    }

    private static List<String> treeNames(Activity a) {
        // Reads ClerkIdInfo entries from the tree's adapter, so the names of all entries are
        // collected whether or not they are drawn.
        ListView tree = (ListView) a.findViewById(a.getResources().getIdentifier("lv_tree", "id", a.getPackageName()));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tree.getAdapter().getCount(); i++) names.add(((ClerkIdInfo) tree.getAdapter().getItem(i)).getName());
        return names;
    }

    // ---------- partner applications: approved or refused ----------

    @Test
    public void headApprovesAnApplicationFromTheList_andThePartnerMaySignIn() throws Exception {
        CManageActivity manage = fromMoreTab("13800000001", "rl_partner", CManageActivity.class);
        View list = fragment(manage, NotAuditedFragment.class).getView();
        // The pending application is found by its phone; a null here fails at assertNotNull.
        View row = rowWith(list, "tvPhone", "13900000011");
        assertNotNull(row);
        assertEquals("北京安居置业", text(row, "tvName"));
        // Lets earlier toasts expire so the approval toast can show and be read.
        quiet();
        byId(row, "tvAdopt").performClick();
        settle();

        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // Approval stores dbstatus 1 on partner 1 and creates a user with usergroup 1 and superior
        // 0.
        assertEquals(1, row("partners", "id", 1).getInt("dbstatus"));
        JSONObject user = row("users", "tel", "13900000011");
        assertEquals(1, user.getInt("usergroup"));
        assertEquals(0, user.getInt("superior"));
        // Once approved, the application is gone from the pending list.
        assertNull(rowWith(list, "tvPhone", "13900000011"));
        // It is now among the approved partners.
        CManageActivity reopened = launch(CManageActivity.class);
        // A fresh CManageActivity lists the partner among the approved ones.
        assertNotNull(rowWith(fragment(reopened, AuditedFragment.class).getView(), "tvPhone", "13900000011"));
    }

    @Test
    public void refusedInTheDetail_staysListedAsRefused_andCannotBeHandledTwice() throws Exception {
        CManageActivity manage = fromMoreTab("13800000001", "rl_partner", CManageActivity.class);
        View list = fragment(manage, NotAuditedFragment.class).getView();
        rowWith(list, "tvPhone", "13900000012").performClick();
        NotAuditedDetailActivity detail = follow(manage, NotAuditedDetailActivity.class);
        assertEquals("钱合伙", text(detail, "tvName"));
        // A second screen on the same application, opened from the same intent before the refusal,
        // is used later for the duplicate case.
        NotAuditedDetailActivity again = launch(NotAuditedDetailActivity.class, detail.getIntent());

        quiet();
        tap(detail, "tvRefuse");
        assertEquals("审核拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Refusal stores dbstatus 3 and creates no user for that phone.
        assertEquals(3, row("partners", "id", 2).getInt("dbstatus"));
        assertNull(row("users", "tel", "13900000012"));

        // The same application, still open on another screen, is already handled.
        quiet();
        tap(again, "tvAdopt");
        // The second screen's approve is turned down: dbstatus stays 3 and the screen stays open.
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
        assertEquals(3, row("partners", "id", 2).getInt("dbstatus"));
        assertFalse(again.isFinishing());

        // Back on the list, it shows as refused: no buttons.
        fragment(manage, NotAuditedFragment.class).onResume();
        // After the list's fragment is resumed and settled, the refused row hides llState and
        // shows ivState instead of the buttons.
        settle();
        View refused = rowWith(list, "tvPhone", "13900000012");
        assertEquals(View.GONE, byId(refused, "llState").getVisibility());
        assertTrue(byId(refused, "ivState").isShown());
    }

    @Test
    public void anApplicantWhoIsAlreadyAUserIsNotApproved_andOthersApplicationsAreNotListed() throws Exception {
        CManageActivity manage = fromMoreTab("13800000001", "rl_partner", CManageActivity.class);
        View list = fragment(manage, NotAuditedFragment.class).getView();
        View row = rowWith(list, "tvPhone", "13800000003");
        // Another head's application (invited by user 3) is not in this list.
        assertNull(rowWith(list, "tvPhone", "13900000015"));
        quiet();
        byId(row, "tvAdopt").performClick();
        settle();
        // Approving a phone that already belongs to a user is refused, and partner 6 keeps
        // dbstatus 2.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(2, row("partners", "id", 6).getInt("dbstatus"));
    }

    // ---------- approved partners and the projects they see ----------

    @Test
    public void anApprovedPartnersInfoAndTheProjectsTheySee_visibilityFlips() throws Exception {
        CManageActivity manage = fromMoreTab("13800000001", "rl_partner", CManageActivity.class);
        View row = rowWith(fragment(manage, AuditedFragment.class).getView(), "tvPhone", "13900000013");
        assertEquals("孙合伙", text(row, "tvFzName"));
        row.performClick();
        AuditedDetailActivity detail = follow(manage, AuditedDetailActivity.class);
        assertEquals("北京华宇地产", text(fragment(detail, CInfoFragment.class).getView(), "tvCompanyName"));

        View projects = fragment(detail, SoProjectFragment.class).getView();
        // Projects on sale only (project 3 is off the shelf), all visible at first.
        View first = rowWith(projects, "tvProjectName", "海南清水湾");
        // A listed project starts as '可见'.
        assertEquals("可见", text(first, "tvState"));
        assertNull(rowWith(projects, "tvProjectName", "大理洱海苑"));
        // Tapping the state text flips it to '不可见' and stores type 2 on the partner_projects row
        // for partner 3 and project 1.
        byId(first, "tvState").performClick();
        settle();
        assertEquals("不可见", text(rowWith(projects, "tvProjectName", "海南清水湾"), "tvState"));
        JSONObject seen = null;
        // rows() is read again on each pass; if several rows matched both ids, the last one would
        // win.
        for (int i = 0; i < rows("partner_projects").length(); i++) {
            JSONObject r = rows("partner_projects").getJSONObject(i);
            if (r.getInt("partnerid") == 3 && r.getInt("projectid") == 1) seen = r;
        }
        assertEquals(2, seen.getInt("type"));
    }

    // ---------- the invitation poster ----------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitationPosterCarriesAQrCodeOfTheInvitationLink() throws Exception {
        // Storage permissions are granted first so the screen can write its QR image to external
        // storage; native graphics mode gives bitmaps real pixels, which the decode below needs.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        InvitationCodeActivity poster = fromMoreTab("13800000001", "rl_invitation", InvitationCodeActivity.class);
        assertEquals("13800000001", text(poster, "phone_number"));
        assertNotNull(((ImageView) view(poster, "iv_ewm")).getDrawable());

        File qr = new File(Environment.getExternalStorageDirectory(), "fth/imgs/qrCodeForRegistration.jpg");
        // The saved JPEG is decoded back to a bitmap whose pixels ZXing's QRCodeReader reads; the
        // text must be the server's base URL plus the invitation path, with code set to the
        // signed-in phone.
        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(qr.getPath());
        // One int per pixel, width times height in all, filled row by row with a stride of width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "/static/h5_tongnuo/?code=13800000001", link);

        quiet();
        tap(poster, "tv_download_image");
        // Downloading writes a second file, and a non-zero length shows that it was written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "fth/imgs/QrRegistration.jpg").length() > 0);
    }

    // ---------- staff: added, edited and deleted ----------

    @Test
    public void headAddsEditsAndDeletesAStaffMember() throws Exception {
        MyTeamActivity team = fromMoreTab("13800000001", "rl_team", MyTeamActivity.class);
        // Rows are searched from the content view, since the team list sits under the activity's
        // root rather than under a fragment.
        View first = rowWith(team.findViewById(android.R.id.content), "tvPhone", "13800000002");
        // A row spans the list's width.
        assertEquals(((View) first.getParent()).getWidth(), first.getWidth());
        // Deals as the 成交 tab lists them, as 我的客户 → team counts them.
        for (String tel : new String[]{"13800000002", "13800000003"}) {
            // Each of the two staff rows shows one deal in tvDealCount.
            assertEquals("成交 : 1 套", ((TextView) rowWith(team.findViewById(android.R.id.content), "tvPhone", tel).findViewById(R.id.tvDealCount)).getText().toString());
        }

        tap(team, "right_icon");
        // popup() returns the named view of the menu now showing; tvCustomerInfo opens the add
        // form.
        popup(team, "tvCustomerInfo").performClick();
        AdviserActivity add = follow(team, AdviserActivity.class);
        type(add, "etName", "周店员");
        type(add, "etPhone", "13700000021");
        quiet();
        tap(add, "right_icon_text");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject staff = row("users", "tel", "13700000021");
        // The added staff member is stored with superior 1 and usergroup 2.
        assertEquals(1, staff.getInt("superior"));
        assertEquals(2, staff.getInt("usergroup"));

        // Calling onResume reloads the list, so the new member's row can be found.
        resume(team);
        settle();
        View row = rowWith(team.findViewById(android.R.id.content), "tvPhone", "13700000021");
        // A long press opens the row menu, used here for editing and later for deleting.
        row.performLongClick();
        popup(team, "tvUpdate").performClick();
        AdviserActivity edit = follow(team, AdviserActivity.class);
        // The edit form opens filled with the stored name.
        assertEquals("周店员", text(edit, "etName"));
        type(edit, "etName", "周明");
        quiet();
        tap(edit, "right_icon_text");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周明", row("users", "tel", "13700000021").getString("name"));

        resume(team);
        settle();
        rowWith(team.findViewById(android.R.id.content), "tvPhone", "13700000021").performLongClick();
        quiet();
        popup(team, "tvDelete").performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion removes both the stored user and the list row.
        assertNull(row("users", "tel", "13700000021"));
        assertNull(rowWith(team.findViewById(android.R.id.content), "tvPhone", "13700000021"));
    }

    @Test
    public void aPhoneNumberAlreadyInUseIsRefused_andTheFormStaysOpen() throws Exception {
        signIn("13800000001");
        // The form is launched directly with the extras it reads for an add: type '添加店员' and an
        // empty id, name and phone.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AdviserActivity.class)
                .putExtra("type", "添加店员").putExtra("id", "").putExtra("name", "").putExtra("phone", "");
        AdviserActivity add = launch(AdviserActivity.class, intent);
        // User count before the add, so the refused add must leave it unchanged.
        int users = rows("users").length();
        type(add, "etName", "吴店员");
        // This phone already belongs to a user, so the save is refused.
        type(add, "etPhone", "13800000003");
        quiet();
        tap(add, "right_icon_text");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(users, rows("users").length());
    }

    // ---------- projects the staff see ----------

    @Test
    public void theHeadHidesAProjectFromTheStaff() throws Exception {
        MyTeamActivity team = fromMoreTab("13800000001", "rl_team", MyTeamActivity.class);
        tap(team, "right_icon");
        popup(team, "tvAnalysis").performClick();
        ProjectManageActivity manage = follow(team, ProjectManageActivity.class);
        View root = manage.findViewById(android.R.id.content);
        View row = rowWith(root, "tvProjectName", "西双版纳告庄");
        assertEquals("可见", text(row, "tvState"));
        byId(row, "tvState").performClick();
        settle();
        assertEquals("不可见", text(rowWith(root, "tvProjectName", "西双版纳告庄"), "tvState"));
        JSONObject hidden = null;
        for (int i = 0; i < rows("agency_projects").length(); i++) {
            JSONObject r = rows("agency_projects").getJSONObject(i);
            if (r.getInt("uid") == 1 && r.getInt("projectid") == 2) hidden = r;
        }
        // Hiding the project stores status 2 on the agency_projects row for uid 1 and project 2.
        assertEquals(2, hidden.getInt("status"));
    }

    // ---------- clerks and store managers ----------

    @Test
    public void headAddsAClerk_seesTheDetails_andMakesThemAStoreManager() throws Exception {
        EmployeeManagementActivity staff = fromMoreTab("13800000001", "rl_employee", EmployeeManagementActivity.class);
        assertTrue(treeNames(staff).containsAll(java.util.Arrays.asList("张店长", "李店员", "王顾问")));

        tap(staff, "tv_add_clerk");
        // The start intent is peeked, not taken, so follow can still launch the form, and the same
        // intent is paired with the form's result afterwards.
        Intent request = shadowOf(staff).peekNextStartedActivity();
        AddClerkActivity add = follow(staff, AddClerkActivity.class);
        type(add, "tv_name", "郑店员");
        type(add, "tv_phone_number", "13700000031");
        type(add, "tv_identity_number", "110101199003071234");
        tap(add, "tv_store_manager");
        android.app.Dialog pick = ShadowDialog.getLatestDialog();
        // Confirming the manager dialog without a pick sets 张店长 as the clerk's manager.
        pick.findViewById(add.getResources().getIdentifier("tv_ok", "id", add.getPackageName())).performClick();
        assertEquals("张店长", text(add, "tv_store_manager"));
        tap(add, "tv_ok");
        JSONObject clerk = row("users", "tel", "13700000031");
        // The new clerk is stored with usergroup 2, superior 1 and the typed identity.
        assertEquals(2, clerk.getInt("usergroup"));
        assertEquals(1, clerk.getInt("superior"));
        assertEquals("110101199003071234", clerk.getString("identity"));
        assertTrue(add.isFinishing());
        // Handing the form's result back makes the tree list the new clerk.
        shadowOf(staff).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        settle();
        List<String> names = treeNames(staff);
        assertTrue(names.contains("郑店员"));

        ((ListView) view(staff, "lv_tree")).performItemClick(null, names.indexOf("郑店员"), 0);
        // The tree entry was clicked with a null view and its index, which opens the clerk's
        // details.
        DetailsClerkAndManagerActivity details = follow(staff, DetailsClerkAndManagerActivity.class);
        assertEquals("店员", text(details, "tv_type"));
        assertEquals("张店长", text(details, "tv_store_manager"));
        tap(details, "btn_edit");
        // Peeked for the same reason as the add request above.
        request = shadowOf(details).peekNextStartedActivity();
        EditClerkAndManagerActivity edit = follow(details, EditClerkAndManagerActivity.class);
        tap(edit, "mRadio0");
        tap(edit, "btn");
        // Choosing mRadio0 and saving stores usergroup 3; the details show 店长 once the result is
        // delivered.
        assertEquals(3, row("users", "tel", "13700000031").getInt("usergroup"));
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        settle();
        assertEquals("店长", text(details, "tv_type"));
    }

    @Test
    public void aManagerWithClerksCannotBecomeAClerk() throws Exception {
        // 王顾问 (3) manages a clerk of their own, so stays a store manager.
        signIn("13800000003");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddClerkActivity.class);
        AddClerkActivity add = launch(AddClerkActivity.class, intent);
        type(add, "tv_name", "冯店员");
        type(add, "tv_phone_number", "13700000032");
        type(add, "tv_identity_number", "310101199104051238");
        tap(add, "tv_ok");
        // User 3 was signed in, so the clerk added gets superior 3 and user 3 now has a clerk.
        assertEquals(3, row("users", "tel", "13700000032").getInt("superior"));

        signIn("13800000001");
        intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailsClerkAndManagerActivity.class)
                .putExtra("clerkIdInfo", new ClerkIdInfo(3, 1, "王顾问"));
        // With user 1 signed in again, the details are launched for user 3 from a ClerkIdInfo
        // extra.
        DetailsClerkAndManagerActivity details = launch(DetailsClerkAndManagerActivity.class, intent);
        assertEquals("店长", text(details, "tv_type"));
        tap(details, "btn_edit");
        EditClerkAndManagerActivity edit = follow(details, EditClerkAndManagerActivity.class);
        // mRadio1 asks to make them a clerk; an ID number is typed so the form is complete.
        tap(edit, "mRadio1");
        type(edit, "tv_identity_number", "310101198805061239");
        quiet();
        tap(edit, "btn");
        // The change is refused because user 3 still has a clerk, and usergroup stays 3.
        assertEquals("该店长下还有店员，不能改为店员", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(3, row("users", "id", 3).getInt("usergroup"));
    }

    // ---------- sales ranking ----------

    @Test
    public void salesRankingByWeekMonthAndYear() throws Exception {
        RankingListActivity ranking = fromMoreTab("13800000001", "rl_ranking", RankingListActivity.class);
        List<RankingListFragment> pages = new ArrayList<>();
        // Every attached fragment is cast to RankingListFragment; three pages are expected, in
        // week, month and year order.
        for (Fragment f : ranking.getSupportFragmentManager().getFragments()) pages.add((RankingListFragment) f);
        assertEquals(3, pages.size());
        // This week: 李店员 2 sold; this month 王顾问 leads with 4; this year 张店长 with 5.
        List<View> week = rows(pages.get(0).getView());
        assertEquals("李店员", text(week.get(0), "tvName"));
        assertEquals("成交 : 2 套", text(week.get(0), "tvNum"));
        assertEquals("186㎡", text(week.get(0), "tvSize"));
        assertEquals("王顾问", text(week.get(1), "tvName"));
        assertEquals(2, week.size());
        List<View> month = rows(pages.get(1).getView());
        assertEquals("王顾问", text(month.get(0), "tvName"));
        assertEquals("成交 : 4 套", text(month.get(0), "tvNum"));
        assertEquals(2, month.size());
        List<View> year = rows(pages.get(2).getView());
        assertEquals("张店长", text(year.get(0), "tvName"));
        // tvRanking shows the position, counted from 1.
        assertEquals("1", text(year.get(0), "tvRanking"));
        assertEquals(3, year.size());
    }
}
