package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.prisanor.FeiNuoAgent.bean.ClientMsg;
import com.prisanor.FeiNuoAgent.view.activity.AddCaptainActivity;
import com.prisanor.FeiNuoAgent.view.activity.CaptainActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area K: the legacy customer module (customer list tab, 4-tab detail, captains, visit time). */
public class AreaKTest extends JobTest {

    /** MainActivity with the customer list tab its newInstance() builds. */
    private MainActivity customerTab() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main.newInstance()).commitNow();
        settle();
        return main;
    }

    private List<String> names(Activity a) {
        ListView list = (ListView) view(a, "listView01");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((ClientMsg) list.getAdapter().getItem(i)).getName());
        return out;
    }

    /** K1 + K2: the tab lists the user's own customers, starred first; a row opens the 4-tab detail, whose star is toggled on the server. */
    @Test
    public void customerTabOpensDetailAndStars() throws Exception {
        MainActivity main = customerTab();
        List<String> names = names(main);
        assertTrue(names.contains("*陈静"));
        assertTrue(names.contains("Amy") && names.contains("陈静") && !names.contains("王强"));

        ListView list = (ListView) view(main, "listView01");
        View row = list.getAdapter().getView(names.indexOf("陈静"), null, list);
        row.findViewById(main.getResources().getIdentifier("rl", "id", main.getPackageName())).performClick();
        CustomerDetailActivity detail = follow(main, CustomerDetailActivity.class);
        assertEquals("陈静", text(detail, "tvCustomerName"));
        assertEquals("预约时间:2024-03-01 10:00:00", text(detail, "tvTime"));
        assertEquals("最后跟进时间:2024-03-02 11:00:00", text(detail, "tvCustomerTime"));

        tap(detail, "ivStar");
        assertEquals(0, row("customers", "id", 1).getInt("star"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        tap(detail, "ivStar");
        assertEquals(1, row("customers", "id", 1).getInt("star"));
    }

    /** K5: from the detail's trip tab, a captain is added and chosen for the trip; the trip shows them. */
    @Test
    public void captainsAreAddedAndChosenForTheTrip() throws Exception {
        signIn("13800000001");
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        in.putExtra("customerId", 1).putExtra("customerName", "陈静").putExtra("flag", "1");
        CustomerDetailActivity detail = launch(CustomerDetailActivity.class, in);
        ((ViewPager) view(detail, "vp")).setCurrentItem(2);
        settle();
        tap(detail, "rlCaptain");
        CaptainActivity captains = follow(detail, CaptainActivity.class);
        assertEquals(2, ((RecyclerView) view(captains, "recyclerView")).getAdapter().getItemCount());

        tap(captains, "tvAddCaptain");
        AddCaptainActivity add = follow(captains, AddCaptainActivity.class);
        type(add, "etCaptainName", "周领队");
        type(add, "etCaptainPhone", "1390000003");
        tap(add, "tvSubmit");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        type(add, "etCaptainPhone", "13900000033");
        tap(add, "tvSubmit");
        assertEquals("周领队", row("captain_records", "tel", "13900000033").getString("nickname"));

        // Back on the list (reloaded on resume), the new one is ticked and saved for the trip.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(captains, "onResume");
        settle();
        RecyclerView rv = (RecyclerView) view(captains, "recyclerView");
        RecyclerView.Adapter ad = rv.getAdapter();
        assertEquals(3, ad.getItemCount());
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(2));
        ad.bindViewHolder(h, 2);
        h.itemView.findViewById(captains.getResources().getIdentifier("rlSelect", "id", captains.getPackageName())).performClick();
        tap(captains, "right_icon_text");
        assertEquals("周领队", row("trips", "bm_id", 1).getString("lead_personnel"));
        assertEquals(1, row("captain_records", "tel", "13900000033").getJSONArray("trips").getInt(0));
    }
}
