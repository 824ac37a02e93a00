/*
 * Drives the customer screens under Robolectric: each test signs in by phone number, opens a
 * screen from the More tab or by an explicit intent, and taps and types by view id name with the
 * helpers inherited from JobTest. Assertions compare what the screens show with what the store
 * holds, read back through row and rows after each change. The private helpers read lists through
 * their adapters. names takes the ClientMsg items of the A-Z ListView, and rowsText binds every
 * recycler position afresh, so rows the list never laid out still count. Screens that return a
 * result hand it back through receiveResult, followed by settle.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.bean.ClientMsg;
import com.prisanor.FeiNuoAgent.view.activity.AddRecordActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustSwitchProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerAnalysisActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerFilterActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerInfoActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.ProjectFollowActivity;
import com.prisanor.FeiNuoAgent.view.activity.RelevantTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.RemarksActivity;
import com.prisanor.FeiNuoAgent.view.activity.TripInfoActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.AgentTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CustomerActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.SignUpInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area JK: the customers and the legacy customer module (K). */
public class AreaJKTest extends JobTest {

    /**
     * Reads names from the adapter items rather than the row views, so the result follows the
     * adapter's current filtered order; the cast assumes every item is a ClientMsg.
     */
    private List<String> names(Activity a) {
        ListView list = (ListView) view(a, "listView01");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((ClientMsg) list.getAdapter().getItem(i)).getName());
        return out;
    }

    /** Taps row i of the A-Z list (its row view carries the click). */
    private void tapRow(Activity a, int i) {
        ListView list = (ListView) view(a, "listView01");
        // getView is called with a null convertView, so a fresh row is built outside the list. The
        // click goes to its child with id rl, the view that carries the listener, and settle then
        // lets the started screen be followed.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(a.getResources().getIdentifier("rl", "id", a.getPackageName())).performClick();
        settle();
    }

    /** The texts of every row of a recycler list (each row bound afresh). */
    @SuppressWarnings("unchecked")
    private String rowsText(Activity a, String idName) {
        RecyclerView rv = (RecyclerView) view(a, idName);
        RecyclerView.Adapter ad = rv.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // The holder is created and bound through the adapter directly, so each position is
            // bound whether or not the list has laid it out. The view type is read per position,
            // so adapters with several row kinds get the right layout.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            texts(h.itemView, out);
            // '|' closes each row, so a pattern with [^|]* stays within one row, as in
            // teamMembersAndTheirCustomers.
            out.append('|');
        }
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        // Only visible TextViews add their text, each followed by a space. A ViewGroup is walked
        // whatever its visibility, so the visible text inside a hidden group is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Signs in with the store head's number and reaches the customer list through the More tab
     * (mRadio2) and its rl_customer entry.
     */
    private CustomerActivity myCustomers() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, "rl_customer");
        return follow(main, CustomerActivity.class);
    }

    /**
     * customerId chooses the customer and keyId the record the hub opens on. detail(1, 1) and
     * detail(1, 2) show the same customer with two different trips, as tripRemarkFromTheFrontTab
     * relies on.
     */
    private New2CustomerDetailActivity detail(int customerId, int keyId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), New2CustomerDetailActivity.class);
        i.putExtra("customerId", customerId);
        i.putExtra("keyId", keyId);
        return launch(New2CustomerDetailActivity.class, i);
    }

    @Test
    public void myCustomersFromTheMoreTabSearchAndOpen() throws Exception {
        CustomerActivity list = myCustomers();
        // the store head's own customers and those of the staff under them, A-Z
        assertEquals("[Amy, 陈静, 王强, 赵敏]", names(list).toString());
        // Typing 王 narrows the adapter to the one matching name, so 王强 sits at position 0 for
        // tapRow.
        type(list, "et_share", "王");
        assertEquals("[王强]", names(list).toString());
        tapRow(list, 0);
        New2CustomerDetailActivity detail = follow(list, New2CustomerDetailActivity.class);
        assertEquals("王强", text(detail, "tvName"));
        assertEquals("已到访", text(detail, "tvState"));
        // the filter lists the online projects after its own 全部
        tap(list, "ivScreen");
        CustomerFilterActivity filter = follow(list, CustomerFilterActivity.class);
        // The count of 3 is the filter's 全部 plus two online projects.
        assertEquals(3, ((RecyclerView) view(filter, "rl_projects")).getAdapter().getItemCount());
    }

    @Test
    public void filterResetThenQueryListsEveryCustomer() throws Exception {
        CustomerActivity list = myCustomers();
        tap(list, "ivScreen");
        CustomerFilterActivity filter = follow(list, CustomerFilterActivity.class);
        RecyclerView projects = (RecyclerView) view(filter, "rl_projects");
        // The list is measured and laid out by hand, 1080 wide and at most 2000 high, because
        // findViewHolderForAdapterPosition only finds holders that have been laid out. Position 1
        // is the first project after 全部.
        projects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        projects.layout(0, 0, 1080, projects.getMeasuredHeight());
        projects.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 重置 puts the filter back on 全部, so 查询 lists every customer again
        tap(filter, "btn_reset");
        tap(filter, "btn_query");
        CustomerActivity result = follow(filter, CustomerActivity.class);
        assertEquals("[Amy, 陈静, 王强, 赵敏]", names(result).toString());
    }

    @Test
    public void teamMembersAndTheirCustomers() throws Exception {
        CustomerActivity list = myCustomers();
        tap(list, "ivTeam");
        AgentTeamActivity team = follow(list, AgentTeamActivity.class);
        String rows = rowsText(team, "recyclerView");
        // each counts the deals the 成交 tab lists for them, as 店员管理 does
        assertTrue(rows, rows.matches("(?s).*李店员 [^|]*成交 : 1 套.*") && rows.matches("(?s).*王顾问 [^|]*成交 : 1 套.*"));
    }

    @Test
    public void detailHubShowsTheSignUpAndItsInfo() throws Exception {
        signIn("13800000001");
        New2CustomerDetailActivity d = detail(1, 1);
        assertEquals("陈静", text(d, "tvName"));
        assertEquals("海南清水湾", text(d, "tvProjectName"));
        assertEquals("已报名", text(d, "tvState"));
        tap(d, "rlState");
        SignUpInfoActivity info = follow(d, SignUpInfoActivity.class);
        assertEquals("已报名", text(info, "tvProjectState"));
        assertEquals("两天一晚", text(info, "tvMealName"));
        assertEquals("品鉴会", text(info, "tvType"));
        assertEquals("2024-03-01 10:00:00", text(info, "tvTime"));
    }

    @Test
    public void profileRemarkAndShowHide() throws Exception {
        signIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class);
        i.putExtra("customerId", 1);
        i.putExtra("keyId", 1);
        CustomerInfoActivity info = launch(CustomerInfoActivity.class, i);
        assertEquals("北京市北京市朝阳区", text(info, "tvAddress"));
        // One tag row, which rowsText renders as its text, a space and '|'.
        assertEquals("购房意向 |", rowsText(info, "recyclerView"));
        tap(info, "rlRemark");
        RemarksActivity remarks = follow(info, RemarksActivity.class);
        type(remarks, "tv_remarks", "想要南向的房子");
        tap(remarks, "btn_add_remarks");
        assertEquals("想要南向的房子", row("customers", "id", 1).getString("note"));
        // back on the profile, which reloads with the switch already on: off and on again are both stored
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());
        settle();
        CompoundButton shown = (CompoundButton) view(info, "switch_info");
        // The power column stores the switch as 0 for off and 1 for on.
        shown.setChecked(false);
        settle();
        assertEquals(0, row("customers", "id", 1).getInt("power"));
        shown.setChecked(true);
        settle();
        assertEquals(1, row("customers", "id", 1).getInt("power"));
    }

    @Test
    public void followUpsListAndAdd() throws Exception {
        signIn("13800000001");
        New2CustomerDetailActivity d = detail(1, 1);
        tap(d, "rlFollow");
        ProjectFollowActivity follows = follow(d, ProjectFollowActivity.class);
        assertTrue(rowsText(follows, "recyclerView").contains("约好周末看房"));
        tap(follows, "viewAdd");
        AddRecordActivity add = follow(follows, AddRecordActivity.class);
        type(add, "etContent", "发了项目资料");
        tap(add, "tvSubmit");
        // With no follow-up mode chosen, the submit is refused with a toast, and follow_ups still
        // holds only its one existing row.
        assertEquals("请选择跟进方式", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("follow_ups").length());
        Thread.sleep(1100); // the submit button ignores a second tap within 1 s
        // The mode goes into tvType as text before the second submit.
        type(add, "tvType", "微信");
        tap(add, "tvSubmit");
        // The new row is looked up by its records text. cid is 1 because the hub was opened on
        // customer 1.
        JSONObject f = row("follow_ups", "records", "发了项目资料");
        assertEquals("微信", f.getString("mode"));
        assertEquals(1, f.getInt("cid"));
        assertEquals(1, f.getInt("user"));
        assertTrue(add.isFinishing());
        assertEquals("跟进记录添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchProjectReloadsTheHub() throws Exception {
        signIn("13800000001");
        New2CustomerDetailActivity d = detail(1, 1);
        tap(d, "rlProject");
        CustSwitchProjectActivity sw = follow(d, CustSwitchProjectActivity.class);
        assertEquals(2, ((RecyclerView) view(sw, "rcv_projects")).getAdapter().getItemCount());
        // The hub is handed result code 200 with keyId 2 and reloads for that record, so its state
        // becomes 已成交.
        shadowOf(d).receiveResult(new Intent(d, CustSwitchProjectActivity.class), 200, new Intent().putExtra("keyId", 2));
        settle();
        assertEquals("已成交", text(d, "tvState"));
        // the 项目到访后 tab follows the switch too
        assertTrue(rowsText(d, "recyclerView").contains("3-1-502"));
    }

    @Test
    public void analysisAndRelatedTeam() throws Exception {
        signIn("13800000001");
        // Opens customer 2 on record 3, whose related team lists both 李店员 and 张店长.
        New2CustomerDetailActivity d = detail(2, 3);
        tap(d, "rlTeam");
        RelevantTeamActivity team = follow(d, RelevantTeamActivity.class);
        String rows = rowsText(team, "recyclerView");
        assertTrue(rows, rows.contains("李店员·店员") && rows.contains("张店长"));
        // The analysis screen is launched directly for customer 1 rather than reached from the
        // hub.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerAnalysisActivity.class).putExtra("customerId", 1);
        CustomerAnalysisActivity a = launch(CustomerAnalysisActivity.class, i);
        assertTrue(rowsText(a, "recyclerView").contains("康养"));
    }

    @Test
    public void tripRemarkFromTheFrontTab() throws Exception {
        signIn("13800000001");
        New2CustomerDetailActivity d = detail(1, 1);
        tap(d, "llRemarks");
        RemarksActivity remarks = follow(d, RemarksActivity.class);
        type(remarks, "tv_remarks", "需要轮椅");
        tap(remarks, "btn_add_remarks");
        // The remark lands in the beizhu column of the trips row whose bm_id is the hub's keyId.
        assertEquals("需要轮椅", row("trips", "bm_id", 1).getString("beizhu"));
        // a trip that has started can't be changed
        New2CustomerDetailActivity done = detail(1, 2);
        tap(done, "llRemarks");
        RemarksActivity late = follow(done, RemarksActivity.class);
        type(late, "tv_remarks", "改一下");
        tap(late, "btn_add_remarks");
        // Record 2's beizhu keeps its earlier 已成交, so the late remark was not stored.
        assertEquals("已成交", row("trips", "bm_id", 2).getString("beizhu"));
    }

    // A pick-up address with a character the trip field filters out (a full-width comma)
    // opens filtered, with the cursor and the counter on the shown text.
    @Test
    public void tripInfoOpensWithAFilteredAddress() throws Exception {
        set("trips", 1, "jz_addrss", "北京南站，北出口");
        // The address is changed before any screen opens, so TripInfoActivity loads the text that
        // still holds the comma.
        signIn("13800000001");
        New2CustomerDetailActivity d = detail(1, 1);
        tap(d, "rlInfo");
        TripInfoActivity trip = follow(d, TripInfoActivity.class);
        // The stored address 北京南站，北出口 has 8 characters. Dropping the full-width comma leaves 7, so
        // the counter reads 7 out of the 200 limit.
        assertEquals("北京南站北出口", text(trip, "tv_remarks"));
        assertEquals("7/200", text(trip, "tv_quantity"));
    }
}
