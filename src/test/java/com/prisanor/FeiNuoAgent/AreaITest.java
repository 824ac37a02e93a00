package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.AppointmentFailedActivity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.SuccessfulAppointmentActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderPaybackDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.LeadersOrderSearchActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.MyOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.NewOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity2_3_3;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderSearchActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderWatchPersonActivity2_3_3;
import com.prisanor.FeiNuoAgent.view.activity.order.TastingOrderSearchActivity;
import com.prisanor.FeiNuoAgent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Area I: orders and payment. A tall screen, so that lists lay out all their rows. */
@Config(qualifiers = "h3000dp")
public class AreaITest extends JobTest {

    /** The More tab opens the order centre; the store head sees both tabs and his staff's orders. */
    @Test
    public void orderCentreFromMoreTab() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        assertEquals(View.VISIBLE, view(a, "tvLeaders").getVisibility());
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("赵先生"));   // staff 2's order, pending
        assertTrue(shown.contains("吴女士"));   // staff 3's older order, pending
        assertTrue(shown.contains("钱女士"));   // completed tab
        swipeTo(a, 0, 2);
        assertTrue(texts(a.getWindow().getDecorView()).contains("孙先生"));   // refunded tab
    }

    /** A store clerk gets no team-leader tab and only his own orders. */
    @Test
    public void clerkSeesOnlyOwnOrders() throws Exception {
        signIn("13800000002");
        NewOrderActivity a = openOrderCentre();
        assertEquals(View.GONE, view(a, "tvLeaders").getVisibility());
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("赵先生"));
        assertFalse(shown.contains("吴女士"));
        assertFalse(shown.contains("冯女士"));
    }

    /** Cancelling a pending tasting order; the row leaves the list and the store says cancelled. */
    @Test
    public void cancelPendingTastingOrder() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(in(rowOf(a, "冯女士"), "tvCancelOrder"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否要取消订单", ((TextView) d.findViewById(id(a, "tv_txt"))).getText().toString());
        tap(d.findViewById(id(a, "tv_ok")));
        assertEquals(2, row("tasting_orders", "id", 6).getInt("status"));
        assertFalse(texts(a.getWindow().getDecorView()).contains("冯女士"));
    }

    /** Paying asks the server for a WeChat prepay order; with no WeChat app the order stays unpaid. */
    @Test
    public void payWithoutWeChatLeavesOrderUnpaid() throws Exception {
        signIn("13800000002");
        NewOrderActivity a = openOrderCentre();
        tap(in(rowOf(a, "赵先生"), "tvPayMoney"));
        assertEquals("您还没有安装微信客户端,请先安装微信客户端然后完成支付", ShadowToast.getTextOfLatestToast());
        assertTrue(server.drainLog().toString().contains("prepay"));
        assertEquals(3, row("tasting_orders", "id", 1).getInt("status"));
    }

    /** Team-leader orders of the store head: pending with pay time left, paid and refunded tabs; cancel one. */
    @Test
    public void leaderOrdersAndCancel() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(a, "tvLeaders");
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("900.0元"));
        assertTrue(shown.containsAll(List.of("李店员", "王顾问")));   // each row names its leader
        tap(in(rowOf(a, "900.0元"), "tvCancelOrder"));
        tap(ShadowDialog.getLatestDialog().findViewById(id(a, "tv_ok")));
        assertEquals(2, row("leader_orders", "id", 4).getInt("status"));
        assertFalse(texts(a.getWindow().getDecorView()).contains("900.0元"));
        swipeTo(a, 1, 2);
        assertTrue(texts(a.getWindow().getDecorView()).contains("900.0元"));   // the refunded one
    }

    /** A refunded team-leader order opens its refund detail, headed by its state. */
    @Test
    public void leaderRefundDetail() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(a, "tvLeaders");
        swipeTo(a, 1, 2);
        tap(in(rowOf(a, "2019-05-20 16:00:00"), null));
        LeadersOrderPaybackDetailActivity d = follow(a, LeadersOrderPaybackDetailActivity.class);
        assertEquals("已退款", text(d, "tvState"));
        assertEquals("900.0元", text(d, "tvPaybackMoney"));
        assertEquals("李店员", text(d, "tvLeadersName"));
        assertEquals("往返高铁+两晚酒店", text(d, "tvAppreciationTrip"));
    }

    /** Tasting orders searched by a customer's phone (a free one paid there), team-leader orders by the leader's name. */
    @Test
    public void searchByNameOrPhone() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(a, "ivSearch");
        TastingOrderSearchActivity s = follow(a, TastingOrderSearchActivity.class);
        type(s, "et_share", "13911110001");
        tap(s, "tvSearch");
        List<String> found = texts(view(s, "rvSearch"));
        assertTrue(found.contains("赵先生"));
        assertFalse(found.contains("李女士"));
        // a free order paid from the search: 预约成功's 查看订单 opens that order
        set("tasting_orders", 4, "status", 3); // 李女士's free order, pending again if tastingOrderDetailAndFreePay paid it
        type(s, "et_share", "13911110005");
        tap(s, "tvSearch");
        tap(in(rowOf(s, "李女士"), "tvPayMoney"));
        SuccessfulAppointmentActivity done = follow(s, SuccessfulAppointmentActivity.class);
        tap(done, "tv_check_order");
        assertEquals(4, follow(done, OrderDetailActivity.class).getIntent().getIntExtra("orderId", -1));

        tap(a, "tvLeaders");
        tap(a, "ivSearch");
        LeadersOrderSearchActivity l = follow(a, LeadersOrderSearchActivity.class);
        type(l, "et_share", "王顾问");
        tap(l, "tvSearch");
        assertEquals(0, ((RecyclerView) view(l, "rvSearch")).getAdapter() == null ? 0 : ((RecyclerView) view(l, "rvSearch")).getAdapter().getItemCount());
        type(l, "et_share", "李店员");
        tap(l, "tvSearch");
        assertEquals(1, ((RecyclerView) view(l, "rvSearch")).getAdapter().getItemCount());
    }

    /** A search whose answer arrives after the search screen has closed changes nothing. */
    @Test
    public void searchAnswerAfterTheScreenClosed() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(a, "ivSearch");
        ActivityController<TastingOrderSearchActivity> c = Robolectric.buildActivity(TastingOrderSearchActivity.class, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup();
        type(c.get(), "et_share", "无此客户");
        c.pause().stop().destroy();
        settle();
    }

    /** A pending order's detail with its countdown and participants; a free one is completed with the pay button, and 预约成功's 查看订单 opens it. */
    @Test
    public void tastingOrderDetailAndFreePay() throws Exception {
        signIn("13800000001");
        set("tasting_orders", 4, "status", 3); // pending again if searchByNameOrPhone paid it
        NewOrderActivity a = openOrderCentre();
        tap(in(rowOf(a, "赵先生"), "rlOrderCode"));
        OrderDetailActivity2_3_3 d = follow(a, OrderDetailActivity2_3_3.class);
        tap(d, "iv_down");
        assertEquals("告庄雨林品鉴会", text(d, "tvProjectName"));
        assertEquals("199.0元/组", text(d, "tvUnitPrice"));
        assertTrue(text(d, "tvTime").matches("\\d\\d:\\d\\d"));
        tap(in(rowOf(d, "考察人 : 赵先生"), null));
        OrderWatchPersonActivity2_3_3 w = follow(d, OrderWatchPersonActivity2_3_3.class);
        assertTrue(texts(w.getWindow().getDecorView()).contains("赵太太"));

        tap(in(rowOf(a, "李女士"), "rlOrderCode"));
        OrderDetailActivity2_3_3 free = follow(a, OrderDetailActivity2_3_3.class);
        tap(free, "tvPayMoney");
        assertEquals(1, row("tasting_orders", "id", 4).getInt("status"));
        SuccessfulAppointmentActivity done = follow(free, SuccessfulAppointmentActivity.class);
        tap(done, "tv_check_order");
        assertEquals(4, follow(done, OrderDetailActivity.class).getIntent().getIntExtra("orderId", -1));
    }

    /** A team-leader order's detail. */
    @Test
    public void leaderOrderDetail() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(a, "tvLeaders");
        tap(in(rowOf(a, "1280.0元"), "rlOrderCode"));
        LeadersOrderDetailActivity d = follow(a, LeadersOrderDetailActivity.class);
        assertEquals("待缴费", text(d, "tvState"));
        assertEquals("李店员", text(d, "tvLeadersName"));
        assertEquals("往返机票+三晚酒店", text(d, "tvAppreciationTrip"));
        assertEquals("1280.0元", text(d, "tvMoney"));
    }

    /** The older order list (More tab "我的订单"), its search and its detail. */
    @Test
    public void olderOrderListSearchDetail() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, "rl_my_order");
        MyOrderActivity m = follow(main, MyOrderActivity.class);
        assertTrue(texts(m.getWindow().getDecorView()).contains("吴女士"));
        tap(m, "viewSearch");
        OrderSearchActivity s = follow(m, OrderSearchActivity.class);
        type(s, "et_share", "吴");
        tap(s, "tvSearch");
        tap(in(rowOf(s, "吴女士"), "rlOrderCode"));
        OrderDetailActivity d = follow(s, OrderDetailActivity.class);
        assertEquals("待缴费", text(d, "tvState"));
    }

    /** WeChat hands back "paid"; the screen asks the server, which answers from the store. */
    @Test
    public void weChatResultConfirmedWithServer() throws Exception {
        signIn("13800000001");
        NewOrderActivity a = openOrderCentre();
        tap(in(rowOf(a, "郑先生"), "rlOrderCode"));
        Intent open = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // Not paid in the store: the WeChat result alone does not make a booking.
        ActivityController<OrderDetailActivity2_3_3> c = Robolectric.buildActivity(OrderDetailActivity2_3_3.class, open).setup();
        settle();
        weChatSays(0);
        c.pause().resume();
        settle();
        AppointmentFailedActivity failed = follow(c.get(), AppointmentFailedActivity.class);
        assertEquals(1, failed.getIntent().getIntExtra("flag", 0));
        assertEquals("", MyApplication.WXPAYCODE);

        // The provider's notification marks the row paid; then the same result confirms it.
        set("tasting_orders", 5, "status", 1);
        ActivityController<OrderDetailActivity2_3_3> c2 = Robolectric.buildActivity(OrderDetailActivity2_3_3.class, open).setup();
        settle();
        weChatSays(0);
        c2.pause().resume();
        settle();
        follow(c2.get(), SuccessfulAppointmentActivity.class);

        // A cancelled payment is not confirmed at all.
        weChatSays(-2);
        assertEquals("-2", MyApplication.WXPAYCODE);
        MyApplication.WXPAYCODE = "";
    }

    /** WeChat hands back "paid" for an order paid from the centre's list; the centre is gone before the server answers, and the result screen still opens. */
    @Test
    public void weChatResultAfterTheOrderCentreClosed() throws Exception {
        signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, "rl_order");
        Intent open = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<NewOrderActivity> c = Robolectric.buildActivity(NewOrderActivity.class, open).setup();
        settle();
        tap(in(rowOf(c.get(), "赵先生"), "tvPayMoney"));
        weChatSays(0);
        c.pause().resume();
        // The centre finished itself; the system destroys it before the state answer arrives.
        c.pause().stop().destroy();
        settle();
        AppointmentFailedActivity failed = follow(c.get(), AppointmentFailedActivity.class);
        assertEquals(1, failed.getIntent().getIntExtra("flag", 0));
    }

    // ----- helpers -----

    private NewOrderActivity openOrderCentre() {
        MainActivity main = launch(MainActivity.class);
        tap(main, "mRadio2");
        tap(main, "rl_order");
        return follow(main, NewOrderActivity.class);
    }

    /** Hands WXPayEntryActivity a payment result, as the WeChat app would. */
    private void weChatSays(int errCode) {
        WXPayEntryActivity e = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        e.onResp(resp);
    }

    private int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private void tap(View v) {
        v.performClick();
        settle();
    }

    /** Shows page of the tabs inside the order centre's tab (0 tasting, 1 team leaders), as a swipe would. */
    private void swipeTo(Activity a, int centreTab, int page) {
        List<ViewPager> pagers = new ArrayList<>();
        pagers(a.getWindow().getDecorView(), id(a, "vp_content"), pagers);
        pagers.get(centreTab).setCurrentItem(page);
        settle();
    }

    private static void pagers(View v, int id, List<ViewPager> out) {
        if (v instanceof ViewPager && v.getId() == id) out.add((ViewPager) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pagers(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Lets a frame pass, so that lists lay out the rows they were given. */
    private static void frame() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The list row (a RecyclerView child) showing this text. */
    private View rowOf(Activity a, String text) {
        frame();
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view with this id name inside the row, or the row itself for null. */
    private View in(View row, String idName) {
        if (idName == null) return row;
        View v = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        assertNotNull(idName, v);
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Every shown text under the view, depth first. */
    private static List<String> texts(View v) {
        frame();
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
