/*
 * Drives the customer screens end to end under Robolectric. Each test signs in, opens a screen,
 * and taps and types through inherited JobTest helpers. It then checks shown text, toasts and the
 * stored rows that row(table, column, value) returns as JSON. Screens started for a result get
 * their child's result through deliver, and followParcelled routes an intent through a Parcel
 * first. The @Before step drops EventBus's default instance so fragments left registered by an
 * earlier test get no events. Views are found by resource-id name, resolved to ids with
 * getIdentifier at run time.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.bean.ClientMsg;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.AddCaptainActivity;
import com.prisanor.FeiNuoAgent.view.activity.CaptainActivity;
import com.prisanor.FeiNuoAgent.view.activity.ColleagueActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerVisiableTimeActivity;
import com.prisanor.FeiNuoAgent.view.activity.HouseInfoActivity;
import com.prisanor.FeiNuoAgent.view.activity.InsureInfoDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.NewCustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.ReportCustomerActivity;
import com.prisanor.FeiNuoAgent.view.activity.VisitSituationInfoActivity;
import com.prisanor.FeiNuoAgent.view.activity.VisitingSituationActivity;
import com.prisanor.FeiNuoAgent.view.fragment.CustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.InsureInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.ProjectInfoFragment;
import com.zyyoona7.popup.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area K: the legacy customer module (customer list tab, 4-tab detail, captains, visit time). */
public class AreaKTest extends JobTest {

    /** MainActivity with the customer list tab its newInstance() builds. */
    private MainActivity customerTab() throws Exception {
        // Signs in as the user whose customers the tab should list;
        // reportedCustomerIsStoredWithItsVisitSituation reads this same number back to check the
        // report's uid.
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist before settle() runs
        // and before the list is read; the tab fills the activity's whole content area.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main.newInstance()).commitNow();
        settle();
        return main;
    }

    /**
     * Reads each ClientMsg from the adapter rather than from drawn rows, so entries off screen are
     * included; names keep any '*' prefix the list gives them.
     */
    private List<String> names(Activity a) {
        ListView list = (ListView) view(a, "listView01");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((ClientMsg) list.getAdapter().getItem(i)).getName());
        return out;
    }

    /** The tab lists the user's own customers, starred first; a row opens the 4-tab detail, whose star is toggled on the server. */
    @Test
    public void customerTabOpensDetailAndStars() throws Exception {
        MainActivity main = customerTab();
        List<String> names = names(main);
        // The starred customer appears as '*陈静' as well as under her plain name, which the next
        // check also requires.
        assertTrue(names.contains("*陈静"));
        // 王强 must be absent, since the tab lists only the signed-in user's own customers.
        assertTrue(names.contains("Amy") && names.contains("陈静") && !names.contains("王强"));

        ListView list = (ListView) view(main, "listView01");
        // indexOf matches exactly, so it finds the plain '陈静' entry, not the '*' one; getView
        // builds that row off screen so its 'rl' child can be clicked.
        View row = list.getAdapter().getView(names.indexOf("陈静"), null, list);
        row.findViewById(main.getResources().getIdentifier("rl", "id", main.getPackageName())).performClick();
        CustomerDetailActivity detail = follow(main, CustomerDetailActivity.class);
        assertEquals("陈静", text(detail, "tvCustomerName"));
        assertEquals("预约时间:2024-03-01 10:00:00", text(detail, "tvTime"));
        assertEquals("最后跟进时间:2024-03-02 11:00:00", text(detail, "tvCustomerTime"));

        // The first tap stores star 0 and the second stores 1 again, so each tap flips the stored
        // value.
        tap(detail, "ivStar");
        assertEquals(0, row("customers", "id", 1).getInt("star"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        tap(detail, "ivStar");
        assertEquals(1, row("customers", "id", 1).getInt("star"));
    }

    /** The report form, and the visit situation from it: the tab's menu opens the report form; a bad ID number is refused; one room is asked for in the visit form; the customer is stored. */
    @Test
    public void reportedCustomerIsStoredWithItsVisitSituation() throws Exception {
        // Clears the static bean so nothing an earlier test set is carried into the form.
        MyApplication.bean = null;
        ReportCustomerActivity report = reportFromTheTabMenu();
        tap(report, "llProjectName");
        // The project picker opens as a dialog; clicking 'tv' in its row 0 chooses the first
        // project, whose name the stored report's projectname is later checked against.
        click((RecyclerView) ShadowDialog.getLatestDialog().findViewById(id(report, "recyclerView")), 0, "tv");
        type(report, "etCustomerName", "刘洋");
        // 17 digits, one short of 18, so the first submit below is refused with the ID-number
        // toast before anything is stored.
        type(report, "etNumberId", "11010119900307001");
        type(report, "etPhone", "13911115501");
        tap(report, "rlAddress");
        // The region picker shows three levels in turn; taking row 0 at each level builds the
        // address from the three first entries, joined without separators into tvAddress.
        for (int level = 0; level < 3; level++) pickInDialog(0);
        assertEquals("北京市北京市东城区", text(report, "tvAddress"));
        tap(report, "tvSubmit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // The same digits plus one more make 18, which the final submit accepts.
        type(report, "etNumberId", "110101199003070011");

        tap(report, "rlVisiting");
        VisitSituationInfoActivity info = follow(report, VisitSituationInfoActivity.class);
        tap(info, "ll_edit");
        VisitingSituationActivity counts = follow(info, VisitingSituationActivity.class);
        // One tap on ivAdd2 raises the room count from 0 to 1; the other counts stay at 0, as the
        // summary checked below shows.
        tap(counts, "ivAdd2");
        tap(counts, "tvSubmit");
        // counts has finished with its result; handing it to info fills tv_chamber, and tapping
        // iv_back then passes info's result on to the report form in the same way.
        deliver(info, counts);
        assertEquals("1间", text(info, "tv_chamber"));
        tap(info, "iv_back");
        deliver(report, info);
        assertEquals("到访人数  0人      需要房间  1间\n小孩人数  0人      老人人数  0人", text(report, "tvVisiting"));

        Thread.sleep(1100);
        tap(report, "tvSubmit");
        assertEquals("预约客户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        // The report is looked up by its phone; its uid must equal the signed-in user's id, which
        // ties the report to its sender.
        JSONObject stored = row("reports", "tel", "13911115501");
        assertEquals("刘洋", stored.getString("name"));
        assertEquals(text(report, "tvProjectName"), stored.getString("projectname"));
        assertEquals(row("users", "tel", "13800000001").getInt("id"), stored.getInt("uid"));
    }

    /** From the trip tab, the visit situation gets a companion (a bad phone is refused first); the trip stores it and the list shows it. */
    @Test
    public void visitSituationAddsACompanionToTheTrip() throws Exception {
        // Cleared for the same reason as in the report test, so no bean from an earlier test
        // reaches the trip screens.
        MyApplication.bean = null;
        CustomerDetailActivity detail = tripTab();
        tap(detail, "rlSituation");
        VisitSituationInfoActivity info = follow(detail, VisitSituationInfoActivity.class);
        assertEquals("3人", text(info, "tv_number_of_visitors"));
        // Companion count before the add, so the check below needs exactly one more rather than a
        // fixed total.
        int before = row("trips", "bm_id", 1).getJSONArray("ry_json").length();

        tap(info, "ll_add");
        // The companion form is started from a parcelled copy of the intent, so its extras are new
        // objects, not the ones the visit screen holds.
        ColleagueActivity add = followParcelled(info, ColleagueActivity.class);
        type(add, "etName", "刘同");
        type(add, "etCardNumber", "110101198001010015");
        // Ten digits, one short of a mobile number, so the first submit is refused with the phone
        // toast.
        type(add, "etPhoneNumber", "1391111550");
        tap(add, "rlRelation");
        // Confirming the relation dialog without a pick keeps its default choice, which the stored
        // companion's type shows as '夫妻'.
        ShadowDialog.getLatestDialog().findViewById(id(add, "tv_ok")).performClick();
        tap(add, "tvSubmit");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        type(add, "etPhoneNumber", "13911115502");
        tap(add, "tvSubmit");
        assertEquals("添加同行人员成功", ShadowToast.getTextOfLatestToast());
        JSONArray stored = row("trips", "bm_id", 1).getJSONArray("ry_json");
        assertEquals(before + 1, stored.length());
        // The new companion sits at index before, the old length, so it is appended and earlier
        // entries keep their places.
        assertEquals("刘同", stored.getJSONObject(before).getString("name"));
        assertEquals("夫妻", stored.getJSONObject(before).getString("type"));
        // After the form's result is handed back, the visit screen's companion list shows one more
        // row than before.
        deliver(info, add);
        assertEquals(before + 1, ((RecyclerView) view(info, "rv_peer_personnel")).getAdapter().getItemCount());
    }

    /** The customer tab's menu (its popup), 预约客户. */
    private ReportCustomerActivity reportFromTheTabMenu() throws Exception {
        MainActivity main = customerTab();
        tap(main, "iv_more");
        // The tab fragment is found by type; if several fragments were CustomerFragment, the last
        // one would win, since the loop keeps overwriting tab.
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CustomerFragment) tab = f;
        ((EasyPopup) ReflectionHelpers.getField(tab, "mEasyPop")).findViewById(id(main, "tv_publish_log")).performClick();
        return follow(main, ReportCustomerActivity.class);
    }

    /**
     * Resolves an id name in the activity's own package; the one-argument id below uses the fixed
     * app package instead.
     */
    private int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Taps the view childId in row n of a list (as its holder binds it). */
    private void click(RecyclerView rv, int n, String childId) {
        // Creates and binds a holder directly instead of using laid-out children, so any row n can
        // be clicked whether or not it would be on screen.
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(n));
        ad.bindViewHolder(h, n);
        h.itemView.findViewById(rv.getResources().getIdentifier(childId, "id", rv.getContext().getPackageName())).performClick();
        settle();
    }

    /** Row n of the list in the showing dialog (the region picker). */
    private void pickInDialog(int n) {
        // The first ListView met in a depth-first walk of the latest dialog's window is taken as
        // the level now showing.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // performItemClick needs a view, so one is built from the adapter; both the position and
        // the id passed are n.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        settle();
    }

    /**
     * Depth-first search that returns the first view of the type, root included, or null when
     * there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the next screen from a parcelled copy of its intent, as the system hands its extras over (the "bean" becomes a copy). */
    private <T extends Activity> T followParcelled(Activity from, Class<T> cls) {
        // Takes the next intent the screen started off Robolectric's queue, so a later call sees
        // the one after it.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        android.os.Parcel p = android.os.Parcel.obtain();
        next.writeToParcel(p, 0);
        // Writing left the position at the end of the data; rewinding to 0 is needed before the
        // intent can be read back.
        p.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(p);
        // The copy is read in full before the parcel is recycled.
        p.recycle();
        // Checks that the started screen is the expected class before launching it from the copy.
        assertEquals(cls.getName(), copy.getComponent().getClassName());
        return launch(cls, copy);
    }

    /** Hands the result that child set when it finished to the screen that started it. */
    private void deliver(Activity parent, Activity child) {
        // The child must already be finishing, so its result code and data are final.
        assertTrue(child.isFinishing());
        // Pairs the request intent that parent started for a result with the child's code and
        // data, as the system does when the child returns.
        android.content.Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** From the detail's trip tab, a captain is added and chosen for the trip; the trip shows them. */
    @Test
    public void captainsAreAddedAndChosenForTheTrip() throws Exception {
        CustomerDetailActivity detail = tripTab();
        tap(detail, "rlCaptain");
        CaptainActivity captains = follow(detail, CaptainActivity.class);
        // The seeded trip's captain list starts with two entries, and the add below should make
        // three.
        assertEquals(2, ((RecyclerView) view(captains, "recyclerView")).getAdapter().getItemCount());

        tap(captains, "tvAddCaptain");
        AddCaptainActivity add = follow(captains, AddCaptainActivity.class);
        type(add, "etCaptainName", "周领队");
        // Ten digits, so this first submit is refused with the phone toast.
        type(add, "etCaptainPhone", "1390000003");
        tap(add, "tvSubmit");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        type(add, "etCaptainPhone", "13900000033");
        tap(add, "tvSubmit");
        // The new captain is stored in captain_records before any trip choice is made.
        assertEquals("周领队", row("captain_records", "tel", "13900000033").getString("nickname"));

        // Back on the list (reloaded on resume), the new one is ticked and saved for the trip.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(captains, "onResume");
        settle();
        RecyclerView rv = (RecyclerView) view(captains, "recyclerView");
        RecyclerView.Adapter ad = rv.getAdapter();
        assertEquals(3, ad.getItemCount());
        // Row 2, the third, is the new captain; its rlSelect is clicked through a freshly bound
        // holder.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(2));
        ad.bindViewHolder(h, 2);
        h.itemView.findViewById(captains.getResources().getIdentifier("rlSelect", "id", captains.getPackageName())).performClick();
        // The title's right-hand text saves the choice: the trip's lead_personnel takes the new
        // captain's name, and the captain's trips list gets trip 1 as its first entry.
        tap(captains, "right_icon_text");
        assertEquals("周领队", row("trips", "bm_id", 1).getString("lead_personnel"));
        assertEquals(1, row("captain_records", "tel", "13900000033").getJSONArray("trips").getInt(0));
    }

    /** 陈静's 4-tab detail, as her customer-list row starts it, turned to its trip tab. */
    private CustomerDetailActivity tripTab() throws Exception {
        // Launches the detail straight from an intent carrying the extras her row passes, skipping
        // the list.
        signIn("13800000001");
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        in.putExtra("customerId", 1).putExtra("customerName", "陈静").putExtra("flag", "1");
        CustomerDetailActivity detail = launch(CustomerDetailActivity.class, in);
        ((ViewPager) view(detail, "vp")).setCurrentItem(2);
        // The ViewPager has moved to index 2, the third tab; settle lets that page's fragment come
        // up before it is used.
        settle();
        return detail;
    }

    /** The detail's tab fragments register on the static default EventBus until destroyed; an earlier test's stay there. */
    @Before
    public void freshEventBus() throws Exception {
        // Nulling the static defaultInstance makes the next EventBus.getDefault() build a new bus,
        // so subscribers left over from earlier tests receive nothing.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The 4-tab detail of 陈静, opened from her row on the customer tab. */
    private CustomerDetailActivity chenJing() throws Exception {
        MainActivity main = customerTab();
        ListView list = (ListView) view(main, "listView01");
        // Scans from row 0 to the first row whose name equals '陈静' exactly, so the '*陈静' entry is
        // passed over.
        int i = 0;
        while (!"陈静".equals(((ClientMsg) list.getAdapter().getItem(i)).getName())) i++;
        list.getAdapter().getView(i, null, list).findViewById(id("rl")).performClick();
        return follow(main, CustomerDetailActivity.class);
    }

    /**
     * Looks names up in the fixed app package through the application's resources, for views that
     * do not belong to an activity.
     */
    private int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.prisanor.FeiNuoAgent");
    }

    /**
     * Returns the first attached fragment of the class; the AssertionError names the class that is
     * missing.
     */
    private <F extends Fragment> F page(CustomerDetailActivity detail, Class<F> cls) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Overload for views inside fragments or rows; it returns the TextView itself, so callers add
     * getText().
     */
    private TextView text(View root, String idName) {
        return (TextView) root.findViewById(id(idName));
    }

    /** Row n of a RecyclerView, bound as the list binds it. */
    private View row(RecyclerView rv, int n) {
        // Creates and binds a fresh holder for row n, independent of which rows are laid out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(n));
        rv.getAdapter().bindViewHolder(h, n);
        return h.itemView;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly,
     * else null; here it finds a dialog button by its label.
     */
    private View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The project tab's visit time opens its change log; a date picked there is saved, logged and shown back on the tab. */
    @Test
    public void visitTimeIsChangedFromTheProjectTab() throws Exception {
        CustomerDetailActivity detail = chenJing();
        View info = page(detail, ProjectInfoFragment.class).getView();
        // '暂无到访时间' shows while no visit time is stored.
        assertEquals("暂无到访时间", text(info, "tvTime").getText().toString());
        personPause();
        info.findViewById(id("rlTime")).performClick();
        CustomerVisiableTimeActivity times = follow(detail, CustomerVisiableTimeActivity.class);
        // The change log starts empty, and one entry is expected after the change.
        assertEquals(0, ((RecyclerView) view(times, "rcv_times")).getAdapter().getItemCount());

        tap(times, "btn_change");
        // Confirms the date dialog without changing it, so the date saved is today's.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        // today is formatted by the app's own Mutils helper, so the stored value, the log text and
        // the tab text are all compared in that format.
        String today = Mutils.getDateToString(System.currentTimeMillis());
        assertEquals(today, row("customer_projects", "id", 1).getString("visit_time"));
        assertEquals(1, row("visit_logs", "key_id", 1).getInt("uid"));
        RecyclerView log = (RecyclerView) view(times, "rcv_times");
        assertEquals(1, log.getAdapter().getItemCount());
        assertEquals("更改到访时间为：" + today, text(row(log, 0), "tv_content").getText().toString());

        tap(times, "view_back_icon");
        // Leaving the log brings the project tab back showing the new date.
        assertEquals(today, text(info, "tvTime").getText().toString());
    }

    /** With the bought project chosen on the detail, the project tab's house row opens its purchase records. */
    @Test
    public void houseInfoOpensFromTheProjectTab() throws Exception {
        CustomerDetailActivity detail = chenJing();
        View info = page(detail, ProjectInfoFragment.class).getView();
        // '暂无房屋信息' shows until a project with a purchase is chosen.
        assertEquals("暂无房屋信息", text(info, "tvRoom").getText().toString());
        tap(detail, "llProject");
        RecyclerView projects = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(id("recyclerView"));
        // Row 1 of the project dialog, the second project, is the bought one; choosing it fills
        // tvRoom with its area.
        row(projects, 1).findViewById(id("tv")).performClick();
        settle();
        assertEquals("98.5㎡", text(info, "tvRoom").getText().toString());

        personPause();
        info.findViewById(id("rlRoom")).performClick();
        HouseInfoActivity house = follow(detail, HouseInfoActivity.class);
        RecyclerView rv = (RecyclerView) view(house, "recyclerView");
        // Two purchase records; row 1 carries the room, price, state and loan being checked.
        assertEquals(2, rv.getAdapter().getItemCount());
        View bought = row(rv, 1);
        assertEquals("3-1-502", text(bought, "tvRoomNumber").getText().toString());
        assertEquals("1280000.0元", text(bought, "tvAllPrice").getText().toString());
        assertEquals("已认购·已签约", text(bought, "tvNumber").getText().toString());
        assertEquals("无借款", text(bought, "tvLoan").getText().toString());
    }

    /** The detail's insurance tab lists the shown sign-up's policies; a policy opens its detail. */
    @Test
    public void insuranceTabOpensPolicyDetail() throws Exception {
        CustomerDetailActivity detail = chenJing();
        ((ViewPager) view(detail, "vp")).setCurrentItem(3);
        // ViewPager index 3, the fourth tab, is the insurance tab; settle lets its list load.
        settle();
        RecyclerView rv = (RecyclerView) page(detail, InsureInfoFragment.class).getView().findViewById(id("recyclerView"));
        assertEquals(1, rv.getAdapter().getItemCount());
        View policy = row(rv, 0);
        assertEquals("PA2024030100001", text(policy, "tvNumber").getText().toString());

        personPause();
        // The bound row's own click listener opens the policy detail.
        policy.performClick();
        InsureInfoDetailActivity d = follow(detail, InsureInfoDetailActivity.class);
        assertEquals("陈静", text(d, "tvName"));
        assertEquals("110105197901010025", text(d, "tvNumberId"));
        assertEquals("2024-03-12", text(d, "tvExpirationDate"));
        assertEquals("平安保险", text(d, "tvCompany"));
    }

    /** The older detail (an orphan, launched with the customerId and keyId it reads) shows the sign-up; a bad ID number is refused, a good one saved. */
    @Test
    public void olderDetailSavesIdNumber() throws Exception {
        signIn("13800000001");
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewCustomerDetailActivity.class);
        // Launched directly with the two extras it reads: customerId 1 and keyId 2.
        NewCustomerDetailActivity d = launch(NewCustomerDetailActivity.class, in.putExtra("customerId", 1).putExtra("keyId", 2));
        assertEquals("陈静", text(d, "tvCustomerName"));
        assertEquals("自由行", text(d, "tvActivityName"));
        // '暂无身份证号' shows while no identity is stored.
        assertEquals("暂无身份证号", text(d, "tvCardNumber"));

        tap(d, "rlNumber");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(id("etIdNumber"))).setText("110105194912310021");
        dialog.findViewById(id("tv_ok")).performClick();
        // Both values tried are 18 characters and differ only in the last one, so this refusal
        // turns on that final character, not on length.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        personPause();
        ((TextView) dialog.findViewById(id("etIdNumber"))).setText("11010519491231002X");
        dialog.findViewById(id("tv_ok")).performClick();
        settle();
        // The accepted number is stored as the customer's identity and shown after the '身份证号:'
        // prefix.
        assertEquals("11010519491231002X", row("customers", "id", 1).getString("identity"));
        assertEquals("身份证号:11010519491231002X", text(d, "tvCardNumber"));
    }
}
