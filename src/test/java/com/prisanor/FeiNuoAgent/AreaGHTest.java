/*
 * Exercises the Activities tab and the purchase of team leaders: team and sign-up lists, their
 * notices, customer lists per role, free-travel customers, deals and their detail, and leader
 * orders, free or paid, with the server's refusals. Tests change server rows through set before
 * signing in, so the screens load the changed data; openTeam moves a deadline into next year
 * because the seed's teams are closed. Screens are reached from MainActivity's second tab into
 * fragments found by class. Their RecyclerViews are laid out by rowTexts at a fixed size so rows
 * exist to read and tap, and tapRow and tapIn settle after each click so the following follow or
 * assertion sees the started activity.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.view.activity.ActDealDoneDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActDealDoneMsgActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActJoinTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.ActSignUpMsgActivity;
import com.prisanor.FeiNuoAgent.view.activity.DescriptionH5Activity;
import com.prisanor.FeiNuoAgent.view.activity.GoByYourselfActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.PaymentSuccessfulTeamLeaderActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.SelectStrokeActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.SelectTeamLeaderActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.TeamleaderActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.TeamleaderTwoActivity;
import com.prisanor.FeiNuoAgent.view.fragment.DealDoneFragment;
import com.prisanor.FeiNuoAgent.view.fragment.SignUpFragment;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYAllFragment;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYTeamCustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTAllFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTChannelFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTMyCustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTTeamCustomerFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.prisanor.FeiNuoAgent.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area GH: the Activities tab (teams, sign-ups, self-travel, deals, notices) and the team leaders bought for a team. */
public class AreaGHTest extends JobTest {

    /** The Activities tab lists the teams with their state and the unread sign-up notices; opening them reads them. */
    @Test
    public void teamsAndSignUpNotices() throws Exception {
        // Team 1 is opened and team 2's deadline put in the past, so the list shows one team of
        // each state.
        openTeam(1);
        set("taseing", 2, "sign_uptime", "2019-06-10");
        signIn("13800000001");
        MainActivity main = activitiesTab();
        Fragment signUp = fragment(main, SignUpFragment.class);
        // With two ids rowTexts interleaves them row by row: name, state, name, state.
        assertEquals(List.of("告庄雨林品鉴会", "已结束", "清水湾春季品鉴会", "报名中"), rowTexts(in(signUp, "rcv_teams"), "tv_name", "tv_state"));
        // The label counts the two unread sign-up notices of this user.
        assertEquals("2条新消息　>", ((TextView) in(signUp, "tv_msg")).getText().toString());

        in(signUp, "rl_msg").performClick();
        ActSignUpMsgActivity notices = follow(main, ActSignUpMsgActivity.class);
        assertEquals(List.of("王顾问的客户赵敏报名了清水湾春季品鉴会", "李店员的客户王强报名了清水湾春季品鉴会"), rowTexts(view(notices, "rcv_gby"), "tv_name"));
        // Opening the notices screen marks them read on the server; notice 1 stands for them.
        assertEquals(1, row("act_msgs", "id", 1).getInt("read"));
        tapRow(view(notices, "rcv_gby"), 1);
        New2CustomerDetailActivity detail = follow(notices, New2CustomerDetailActivity.class);
        // The second notice opens the detail of customer 2, passed as customerId.
        assertEquals(2, detail.getIntent().getIntExtra("customerId", 0));
    }

    /** A team's customers in tabs by scope for the store head (who may see its leaders); a clerk gets a plain list of its own. */
    @Test
    public void teamCustomersByRole() throws Exception {
        openTeam(1);
        signIn("13800000001");
        MainActivity main = activitiesTab();
        tapRow(in(fragment(main, SignUpFragment.class), "rcv_teams"), 1);
        ActJoinTeamActivity team = follow(main, ActJoinTeamActivity.class);
        // Coming from the team list passes toSignUpAsOf as true.
        assertTrue(team.getIntent().getBooleanExtra("toSignUpAsOf", false));
        assertEquals(List.of("陈静", "王强", "赵敏"), rowTexts(in(fragment(team, ActJTAllFragment.class), "rcv_jt"), "tv_name"));
        assertEquals(List.of("陈静"), rowTexts(in(fragment(team, ActJTMyCustomerFragment.class), "rcv_jt"), "tv_name"));
        // A later tab's fragment exists only once its page is shown, hence page before each read.
        page(team, 2);
        assertEquals(List.of("王强", "赵敏"), rowTexts(in(fragment(team, ActJTTeamCustomerFragment.class), "rcv_jt"), "tv_name"));
        page(team, 3);
        assertEquals(List.of(), rowTexts(in(fragment(team, ActJTChannelFragment.class), "rcv_jt"), "tv_name"));
        // For the store head the right button is shown and opens the team's leaders page.
        tap(team, "tv_right");
        follow(team, TeamleaderActivity.class);

        // As a clerk, launched straight with taseingid 1: the right button is gone and a single
        // list shows only the clerk's own customer, whose row passes keyId 3.
        signIn("13800000002");
        Intent i = new Intent(team, ActJoinTeamActivity.class).putExtra("taseingid", 1);
        ActJoinTeamActivity clerk = launch(ActJoinTeamActivity.class, i);
        assertEquals(View.GONE, view(clerk, "tv_right").getVisibility());
        assertEquals(List.of("王强"), rowTexts(view(clerk, "rcv_jt_member"), "tv_name"));
        tapRow(view(clerk, "rcv_jt_member"), 0);
        assertEquals(3, follow(clerk, New2CustomerDetailActivity.class).getIntent().getIntExtra("keyId", 0));
    }

    /** On the sign-up page, "more" lists the free-travel customers, the user's and the staff's. */
    @Test
    public void selfTravelCustomers() throws Exception {
        signIn("13800000001");
        MainActivity main = activitiesTab();
        in(fragment(main, SignUpFragment.class), "tv_more").performClick();
        GoByYourselfActivity gby = follow(main, GoByYourselfActivity.class);
        // One row, its time, name and project in that order.
        assertEquals(List.of("2024-01-10", "陈静", "西双版纳告庄"), rowTexts(in(fragment(gby, ActGBYAllFragment.class), "rcv_gby"), "tv_time", "tv_name", "tv_project"));
        page(gby, 2);
        // This fragment reuses the id rcv_deals for its list, which is empty for the staff.
        assertEquals(List.of(), rowTexts(in(fragment(gby, ActGBYTeamCustomerFragment.class), "rcv_deals"), "tv_name"));
    }

    /** The deals of the head and the staff, a deal's detail, and the deal notices that open it. */
    @Test
    public void dealsAndDealNotices() throws Exception {
        signIn("13800000001");
        MainActivity main = activitiesTab();
        // This tab switches the Activities tab to its deals fragment.
        tap(main, "tv_deal_done");
        Fragment deals = fragment(main, DealDoneFragment.class);
        assertEquals(List.of("赵敏", "王强", "陈静"), rowTexts(in(deals, "rcv_deals"), "tv_name"));
        assertEquals("1条新消息　>", ((TextView) in(deals, "tv_msg")).getText().toString());
        // The second row's detail shows customer, owner, price with its fraction kept, and house
        // type.
        tapRow(in(deals, "rcv_deals"), 1);
        ActDealDoneDetailActivity detail = follow(main, ActDealDoneDetailActivity.class);
        assertEquals("王强", text(detail, "tv_name"));
        assertEquals("李店员", text(detail, "tv_cust_belong"));
        assertEquals("680000.5元", text(detail, "tv_price"));
        assertEquals("一室一厅", text(detail, "tv_house_type"));

        in(deals, "rl_msg").performClick();
        ActDealDoneMsgActivity notices = follow(main, ActDealDoneMsgActivity.class);
        // Opening the deal notices marks notice 3 read.
        assertEquals(1, row("act_msgs", "id", 3).getInt("read"));
        tapRow(view(notices, "rcv_gby"), 0);
        assertEquals("海南清水湾", text(follow(notices, ActDealDoneDetailActivity.class), "tv_project_name"));

        // The clerk asking for deal 1 gets a not-found toast instead of the detail.
        signIn("13800000002");
        Intent other = new Intent(main, ActDealDoneDetailActivity.class).putExtra("id", 1);
        launch(ActDealDoneDetailActivity.class, other);
        assertEquals("该成交记录不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A deal of ten million yuan or more shows its price as a plain amount in the list and in its detail. */
    @Test
    public void dealOfTenMillionShowsAPlainPrice() throws Exception {
        set("deals", 3, "price", 12500000.0);
        // Deal 3, priced 12500000.0 by set above, is shown first in the list.
        signIn("13800000001");
        MainActivity main = activitiesTab();
        tap(main, "tv_deal_done");
        Fragment deals = fragment(main, DealDoneFragment.class);
        // The price is printed as whole yuan, 12500000, with no fraction, in the row and in the
        // detail.
        assertEquals("合同总价　　¥12500000", rowTexts(in(deals, "rcv_deals"), "tv_total_price").get(0));
        tapRow(in(deals, "rcv_deals"), 0);
        assertEquals("12500000元", text(follow(main, ActDealDoneDetailActivity.class), "tv_price"));
    }

    /** The head sees the registered leader, adds a free leader while the team is open, and lands on the result page. */
    @Test
    public void addLeaderOnFreePackage() throws Exception {
        openTeam(1);
        signIn("13800000001");
        TeamleaderActivity leaders = leaders(1);
        // The registered leader's row gives name then phone.
        assertEquals(List.of("王顾问", "13800000003"), rowTexts(view(leaders, "rv"), "tv_title", "tv_content"));
        assertEquals("添加带队人员", text(leaders, "btn"));
        tap(leaders, "btn");
        // Only one staff member is offered to add.
        assertEquals(List.of("李店员"), rowTexts(view(follow(leaders, SelectTeamLeaderActivity.class), "rv"), "tv_name"));
        // Staff row 0 with package row 1, whose total of 0.0 marks it as free.
        SelectStrokeActivity stroke = pickLeaderAndPackage(leaders, 1, 0).get();
        assertEquals("合计: 0.0元", text(stroke, "tv_total"));
        tap(stroke, "tv_right");
        // The description is loaded as data with a base URL, so its HTML is searched for a phrase.
        android.webkit.WebView note = (android.webkit.WebView) view(follow(stroke, DescriptionH5Activity.class), "webView");
        assertTrue(shadowOf(note).getLastLoadDataWithBaseURL().data.contains("自驾随团：自行前往"));
        // A free package goes straight to the success page with no payment step.
        tap(stroke, "btn");
        follow(stroke, PaymentSuccessfulTeamLeaderActivity.class);
        JSONObject order = lastLeaderOrder();
        // The order names the clerk, user 2, and has status 1.
        assertEquals("2", order.getString("lead_userid"));
        assertEquals("李店员", order.getString("username"));
        assertEquals("自驾随团（免费）", order.getString("leadname"));
        assertEquals(1, order.getInt("status"));
        // Loading the leaders page again now lists both leaders.
        assertEquals(List.of("王顾问", "13800000003", "李店员", "13800000002"), rowTexts(view(leaders(1), "rv"), "tv_title", "tv_content"));
    }

    /** The leaders page opens the team's web page. */
    @Test
    public void leaderWebPage() throws Exception {
        signIn("13800000001");
        TeamleaderActivity leaders = leaders(1);
        tap(leaders, "tv_right");
        TeamleaderTwoActivity page = follow(leaders, TeamleaderTwoActivity.class);
        // The page's URL is the server's base URL plus the fixed static path.
        assertEquals(server.baseUrl() + "/static/h5_pjh/tasting.html", shadowOf((android.webkit.WebView) view(page, "webView")).getLastLoadedUrl());
    }

    /** A paid package makes an unpaid order (no WeChat app here); WeChat's "paid" result is checked with the server, which has no payment: failure page. */
    @Test
    public void paidPackageWaitsForWeChat() throws Exception {
        openTeam(2);
        signIn("13800000001");
        // Staff row 1 with package row 0, which costs 900.0 for one leader.
        ActivityController<SelectStrokeActivity> strokeRun = pickLeaderAndPackage(leaders(2), 0, 1);
        SelectStrokeActivity stroke = strokeRun.get();
        assertEquals("合计: 900.0元", text(stroke, "tv_total"));
        tap(stroke, "btn");
        JSONObject order = lastLeaderOrder();
        // The paid order is stored unpaid with status 3 before any payment.
        assertEquals(3, order.getInt("status"));
        assertEquals("3", order.getString("lead_userid"));
        assertEquals(900.0, order.getDouble("price"), 0);
        assertEquals("您还没有安装微信客户端,请先安装微信客户端然后完成支付", ShadowToast.getTextOfLatestToast());

        // WeChat hands back "paid" while its server has not confirmed it: the order's state decides.
        payResult(0);
        // Pausing and resuming the page is what makes it look at the result WeChat handed back;
        // settle lets its query to the server finish.
        strokeRun.pause().resume();
        settle();
        Intent failed = shadowOf(stroke).getNextStartedActivity();
        assertEquals(AppointmentFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(1, failed.getIntExtra("flag", 0));
        // The server never confirmed payment, so the failure page opens with flag 1 and the order
        // keeps status 3.
        assertEquals(3, row("leader_orders", "id", order.getInt("id")).getInt("status"));
    }

    /** The rules of a leader order: more leaders than the team's cap are refused (202) and a closed team refuses (303), each in a dialog, with no order. */
    @Test
    public void leaderOrderRefusals() throws Exception {
        openTeam(2);
        signIn("13800000001");
        // Two staff rows on package 0: 2 × 900.0 gives 1800.0.
        SelectStrokeActivity stroke = pickLeaderAndPackage(leaders(2), 0, 0, 1).get();
        assertEquals("合计: 1800.0元", text(stroke, "tv_total"));
        int before = rows("leader_orders").length();
        set("taseing", 2, "set_one_cap", 1);
        // With the cap lowered to 1, two leaders are refused and the dialog reports the one place
        // left.
        tap(stroke, "btn");
        assertTrue(dialogText().contains("带队人员超出可报名人数，剩余1人"));
        assertEquals(before, rows("leader_orders").length());
        set("taseing", 2, "set_one_cap", 4);
        set("taseing", 2, "sign_uptime", "2019-06-10");
        // The cap goes back to 4 and the deadline into the past, so the same order now fails on
        // the closed team instead.
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(1100);
        tap(stroke, "btn");
        assertTrue(dialogText().contains("报名已截止"));
        assertEquals(before, rows("leader_orders").length());
        // The leaders page swaps its add label for the closed label.
        assertEquals("报名已截止", text(leaders(2), "btn"));
    }

    // ---- helpers ----

    /** Opens the team's sign-up until next year (the seed's teams are past). */
    private void openTeam(int id) throws Exception {
        set("taseing", id, "sign_uptime", (java.time.LocalDate.now().getYear() + 1) + "-01-01");
    }

    /** Shows page i of the activity's pager (its tabs), so its fragment is made. */
    private void page(Activity a, int i) {
        ((android.support.v4.view.ViewPager) view(a, "vp_content")).setCurrentItem(i);
        // Settling after the page change lets the pager create the page's fragment.
        settle();
    }

    private MainActivity activitiesTab() {
        MainActivity main = launch(MainActivity.class);
        // Radio 1 is the Activities tab.
        tap(main, "mRadio1");
        return main;
    }

    private TeamleaderActivity leaders(int team) {
        // taseingid picks the team whose leaders are listed.
        return launch(TeamleaderActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamleaderActivity.class).putExtra("taseingid", team));
    }

    /** From the leaders page: add, tick these staff rows, go on, and tick the package in row pkg. */
    private ActivityController<SelectStrokeActivity> pickLeaderAndPackage(TeamleaderActivity leaders, int pkg, int... staff) {
        tap(leaders, "btn");
        SelectTeamLeaderActivity select = follow(leaders, SelectTeamLeaderActivity.class);
        for (int i : staff) tapIn(view(select, "rv"), i, "root");
        tap(select, "btn");
        // The stroke page is built through a controller from the intent the select page started,
        // so callers can pause and resume it.
        ActivityController<SelectStrokeActivity> stroke = Robolectric.buildActivity(SelectStrokeActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        settle();
        tapIn(view(stroke.get(), "rv"), pkg, "root");
        return stroke;
    }

    private JSONObject lastLeaderOrder() throws Exception {
        // Taken as the newest order, the last row of leader_orders.
        return rows("leader_orders").getJSONObject(rows("leader_orders").length() - 1);
    }

    /** What WeChat hands the app after a payment: its callback activity gets the result. */
    private void payResult(int code) {
        PayResp resp = new PayResp();
        resp.errCode = code;
        // Calls onResp on the callback activity directly; errCode 0 is WeChat's success code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    /** The texts shown in the latest dialog. */
    private String dialogText() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The texts of all views are joined by List.toString, so contains can match across views.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Buttons and other TextView subclasses are collected too, in depth-first order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The fragment of this class anywhere under the activity's fragments. */
    private Fragment fragment(FragmentActivity a, Class<? extends Fragment> cls) {
        // A missing fragment fails with its class name rather than a null pointer later.
        Fragment f = find(a.getSupportFragmentManager().getFragments(), cls);
        if (f == null) throw new AssertionError("no " + cls.getSimpleName());
        return f;
    }

    private Fragment find(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return f;
            // Each fragment's child fragments are searched before its next sibling, so the first
            // match found depth-first wins.
            Fragment inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    private View in(Fragment f, String idName) {
        // The id is looked up by name in the app's package; a missing view fails with the id and
        // fragment named.
        View v = f.getView().findViewById(f.getResources().getIdentifier(idName, "id", f.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no view " + idName + " in " + f.getClass().getSimpleName());
        return v;
    }

    /** Lays the list out and returns the texts of these views in each row. */
    private List<String> rowTexts(View list, String... ids) {
        RecyclerView rv = (RecyclerView) list;
        // An exact 1080 by 6000 layout makes the list bind rows; rows falling past 6000 pixels
        // would not be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Children with no adapter position, such as ones being removed, are skipped.
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == RecyclerView.NO_POSITION) continue;
            for (String id : ids) {
                TextView t = rv.getChildAt(i).findViewById(rv.getResources().getIdentifier(id, "id", rv.getContext().getPackageName()));
                // Missing or hidden views add nothing, so rows can give different numbers of
                // texts.
                if (t != null && t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Taps row i of the list, as a person would. */
    private void tapRow(View list, int i) {
        // Called only to lay the list out, so the view holder for row i exists.
        rowTexts(list);
        ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
    }

    /** Taps the view with this id inside row i. */
    private void tapIn(View list, int i, String idName) {
        // Same layout step as in tapRow.
        rowTexts(list);
        View row = ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
        // The id is looked up inside the row only, so each row's own copy is tapped.
        row.findViewById(list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName())).performClick();
        settle();
    }
}
