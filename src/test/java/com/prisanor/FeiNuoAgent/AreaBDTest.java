/*
 * Robolectric tests that drive the home tab and the project pages the way a user would: sign in,
 * tap views found by their resource-id name, then check the screens that open, the texts they show
 * and the records read back from the test server. The private helpers build on one another. id
 * resolves names, items lays a RecyclerView out so its holders exist, rowsWith filters those rows,
 * texts flattens a view tree into one string, and later spaces out taps. Tests that change the
 * server store or the network restore it in a finally block.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.view.activity.DynamicDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.H5TastingActivity;
import com.prisanor.FeiNuoAgent.view.activity.LocationCompleteSetActivity;
import com.prisanor.FeiNuoAgent.view.activity.ProjectBriefActivity;
import com.prisanor.FeiNuoAgent.view.activity.ProjectDynamicActivity;
import com.prisanor.FeiNuoAgent.view.activity.ReceptionProcessActivity;
import com.prisanor.FeiNuoAgent.view.activity.TheRulesActivity;
import com.prisanor.FeiNuoAgent.view.activity.WriteAReviewActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.ImageAppreciationActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.LookBigPicActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.SoldFamilyActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.SoldFamilyVigPicActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.freeTravel.FreeTravelActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.TastingReportActivity;
import com.prisanor.FeiNuoAgent.view.activity.video.VideoAppreciationActivity;
import com.prisanor.FeiNuoAgent.view.activity.video.WatchTheVideoActivity;
import com.prisanor.FeiNuoAgent.view.activity.H5WashingCarActivity;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;
import com.prisanor.FeiNuoAgent.view.activity.ProjectDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.announcement.AnnouncementDetailsActivity;
import com.prisanor.FeiNuoAgent.view.fragment.FreeTravelFrament;
import com.prisanor.FeiNuoAgent.view.fragment.TastingFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Areas B and D: the home tab and the project content. */
public class AreaBDTest extends JobTest {

    /**
     * Signs in with the given phone number and launches a fresh main screen, so every test starts
     * from the home tab.
     */
    private MainActivity home(String tel) throws Exception {
        signIn(tel);
        return launch(MainActivity.class);
    }

    /** A page of the home tab's pager (the fragment instance the app built). */
    private <F extends Fragment> F page(MainActivity main, Class<F> cls) {
        // Returns the first fragment of the requested class that the activity's fragment manager
        // holds. When there is none, the test fails with the class name instead of getting null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private int id(Activity a, String name) {
        // getIdentifier returns 0 when no id resource has this name.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private RecyclerView list(Activity a, View root, String idName) {
        return (RecyclerView) root.findViewById(id(a, idName));
    }

    /** The item views of a list, laid out as on a screen. */
    private List<View> items(RecyclerView rv) {
        // Measures 1080 px wide and at most 20000 px tall, then lays out at the measured height.
        // Only items that fit in that height get a bound view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        // Positions without a holder are skipped, so the result can be shorter than getItemCount.
        // For example, 12 adapter items of which 10 are laid out give 10 views.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null) out.add(h.itemView);
        }
        return out;
    }

    /** The rows of a list that hold a view with this id (not the load-more footer). */
    private List<View> rowsWith(Activity a, RecyclerView rv, String child) {
        List<View> out = new ArrayList<>();
        // A row without a view of the given id is dropped. Counts such as "2 rows with tv_share"
        // therefore count data rows only.
        for (View v : items(rv)) if (v.findViewById(id(a, child)) != null) out.add(v);
        return out;
    }

    /** Taps a child view of row i, a second after the last tap (the app drops faster taps). */
    private void tapItem(Activity a, RecyclerView rv, int i, String child) throws Exception {
        // The list is laid out again through items, so index i refers to the adapter's current
        // contents.
        later();
        items(rv).get(i).findViewById(id(a, child)).performClick();
        settle();
    }

    private void tapLater(Activity a, String idName) throws Exception {
        later();
        tap(a, idName);
    }

    private void later() throws InterruptedException {
        // Advances two clocks. The real sleep moves the wall clock, and idleFor moves the main
        // looper's clock and runs tasks posted within that second.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** All texts shown under a view, joined by "|". */
    private String texts(View v) {
        // A TextView returns its text with no separator. Only groups add "|", after each child.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Recursion means nested groups leave runs of separators: a group holding TextViews A and
        // B gives "A|B|", and that group inside another gives "A|B||". contains() checks should
        // therefore not span a group boundary.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i))).append("|");
        return b.toString();
    }

    /** The project detail page, opened as a person does: home tab, 自由行, first project. */
    private ProjectDetailsActivity detail(String tel) throws Exception {
        MainActivity main = home(tel);
        // Taps the root of row 0 on the free-travel page, so the detail opened is for whichever
        // project the server lists first.
        tapItem(main, list(main, page(main, FreeTravelFrament.class).getView(), "rv"), 0, "root");
        return follow(main, ProjectDetailsActivity.class);
    }

    private String screen(Activity a) {
        // Walks the decor view, so the string covers every TextView in the activity's window.
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void bannerOpensItsWebPage() throws Exception {
        MainActivity main = home("13800000001");
        // The banner's first child is taken as its ViewPager, and the slide views are that pager's
        // children. The server supplies two slides.
        ViewPager pager = (ViewPager) ((ViewGroup) view(main, "banner")).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns. The null check after the second
        // click therefore sees only what that click started.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5WashingCarActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/static/h5/banner1.html", web.getStringExtra("url"));
        // Starting the web screen from the captured intent checks that it can open with those
        // extras.
        launch(H5WashingCarActivity.class, web);
        // the second slide has no link: nothing opens
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // a refresh that gets no slideshow (the network is gone) keeps the banner and what its slides open
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the refresh gets no slideshow. The finally block puts the saved
        // network info back for later tests.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // A positive pull distance drags the refresh layout down, which refreshes the page.
            pull(view(main, "rlRefresh"), 1500);
            pager.getChildAt(0).performClick();
            assertEquals(server.baseUrl() + "/static/h5/banner1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void announcementMarqueeOpensTheNewestForTheHeadOnly() throws Exception {
        // Deletes user 1's read records first, so the newest announcement is unread whatever
        // earlier tests did.
        server.store.delete("notice_reads", "uid", 1);
        MainActivity main = home("13800000001");
        assertEquals(View.VISIBLE, view(main, "LinearLayoutNotice").getVisibility());
        assertEquals("清水湾品鉴会开放报名", text(main, "TextViewNotice"));
        tap(main, "LinearLayoutNotice");
        assertEquals(View.GONE, view(main, "LinearLayoutNotice").getVisibility());
        AnnouncementDetailsActivity detail = follow(main, AnnouncementDetailsActivity.class);
        assertTrue(screen(detail), screen(detail).contains("清水湾春季品鉴会已开放报名"));
        // The read is stored on the server as notice 2 for user 1. The relaunch below checks the
        // same fact from the app's side.
        assertEquals(2, row("notice_reads", "uid", 1).getInt("notice_id"));
        // once read, the newest announcement no longer runs on the home tab
        main = launch(MainActivity.class);
        assertEquals(View.GONE, view(main, "LinearLayoutNotice").getVisibility());
    }

    @Test
    public void tastingEventsOpenAndShare() throws Exception {
        MainActivity main = home("13800000001");
        TastingFrament tasting = page(main, TastingFrament.class);
        RecyclerView rv = list(main, tasting.getView(), "rv");
        // the offline event is not listed; the latest comes first
        assertEquals(2, rowsWith(main, rv, "tv_share").size());
        assertTrue(texts(items(rv).get(0)).contains("清水湾春季品鉴会"));
        tapItem(main, rv, 1, "root");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(H5TastingActivity.class.getName(), open.getComponent().getClassName());
        // Index 1 is the second-newest event. Its id 2 travels in the URL query and its name in
        // the title extra.
        assertEquals(server.baseUrl() + "/static/h5_pjh/tasting.html?id=2", open.getStringExtra("url"));
        assertEquals("告庄雨林品鉴会", open.getStringExtra("title"));
        tapItem(main, rv, 1, "tv_share");
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("告庄雨林品鉴会", shadowOf(share).getTitle().toString());
        // 微信好友: with no WeChat app here the code's own not-installed path runs
        shadowOf(share).clickOnItem(0);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeTravelProjectOpensItsDetail() throws Exception {
        MainActivity main = home("13800000002");
        FreeTravelFrament free = page(main, FreeTravelFrament.class);
        RecyclerView rv = list(main, free.getView(), "rv");
        // the project taken off sale is not listed
        assertEquals(2, rowsWith(main, rv, "tv_share").size());
        tapItem(main, rv, 0, "root");
        ProjectDetailsActivity detail = follow(main, ProjectDetailsActivity.class);
        assertEquals("一线海景  |  精装交付  |  五证齐全", text(detail, "tv_selling_point"));
    }

    @Test
    public void othersDoNotSeeAnnouncements() throws Exception {
        MainActivity main = home("13800000002");
        assertEquals(View.GONE, view(main, "LinearLayoutNotice").getVisibility());
        Thread.sleep(2500); // the app drops a toast that follows another within 2.4 s
        view(main, "TextViewNotice").performClick();
        settle();
        // A toast, no started screen and no stored read record together show that the tap was
        // refused without opening or marking anything.
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(row("notice_reads", "uid", 2));
    }


    @Test
    public void reportButtonOffersBothReports() throws Exception {
        MainActivity main = home("13800000002");
        // Each fab tap opens a new chooser dialog. The tasting choice must close it before the
        // report screen starts, and the second tap then checks the free-travel choice.
        tap(main, "fab");
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(id(main, "iv_tasting")).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(TastingReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, "fab");
        ShadowDialog.getLatestDialog().findViewById(id(main, "iv_free_travel")).performClick();
        assertEquals(FreeTravelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelIntroduction() throws Exception {
        MainActivity main = home("13800000002");
        tap(main, "iv_introduce");
        DynamicDetailsActivity intro = follow(main, DynamicDetailsActivity.class);
        assertEquals("菲诺旅居", text(intro, "tv_title"));
    }

    @Test
    public void detailShowsEverySection() throws Exception {
        ProjectDetailsActivity d = detail("13800000001");
        String all = screen(d);
        assertTrue(all, all.contains("清水湾位于海南陵水黎族自治县"));
        // the comments (5 at most), newest first, with their writers' names masked
        List<View> comments = items(list(d, d.getWindow().getDecorView(), "rv_select_comments"));
        // The detail shows at most five comments, so the expected count is the stored count capped
        // at 5. With 7 stored comments it is 5; with 3 it is 3.
        assertEquals(Math.min(5, rows("comments").length()), comments.size());
        String shown = "";
        for (View c : comments) shown += texts(c);
        // The "|" after the masked name and after the time come from texts joining the row's
        // TextViews.
        assertTrue(shown, shown.contains("王**|2019-05-16 10:00:00|") && shown.contains("接待流程安排得很周到。"));
        assertEquals(3, items(list(d, d.getWindow().getDecorView(), "rv_image_appreciation")).size());
        assertEquals(2, items(list(d, d.getWindow().getDecorView(), "rv_sold_family")).size());
        assertEquals("清水湾航拍", text(d, "tv_video_title"));
        assertEquals(View.VISIBLE, view(d, "rl_video").getVisibility());
        assertTrue(texts(items(list(d, d.getWindow().getDecorView(), "rv_location_complete_set_details")).get(0)).contains("十二公里白沙滩"));
        List<View> news = items(list(d, d.getWindow().getDecorView(), "rv_project_dynamic"));
        assertEquals(1, news.size());
        assertTrue(texts(news.get(0)).contains("清水湾二期开盘"));
    }

    @Test
    public void aProjectTakenOffSaleShowsNothing() throws Exception {
        MainActivity main = home("13800000002");
        RecyclerView rv = list(main, page(main, FreeTravelFrament.class).getView(), "rv");
        // Project 1's record is kept as JSON text, deleted, and re-inserted with its "stauts"
        // field set to 0. The finally block puts the original text back.
        String onSale = row("projects", "id", 1).toString();
        server.store.delete("projects", "id", 1);
        server.store.insertJson("projects", onSale.replace("\"stauts\":1", "\"stauts\":0"));
        try {
            // The free-travel list was loaded before the change, so row 0 still leads to project
            // 1, whose detail now comes back with the changed status.
            tapItem(main, rv, 0, "root");
            ProjectDetailsActivity d = follow(main, ProjectDetailsActivity.class);
            assertEquals(View.VISIBLE, view(d, "rl_empty").getVisibility());
            assertEquals("暂无内容", text(d, "tv"));
        } finally {
            server.store.delete("projects", "id", 1);
            server.store.insertJson("projects", onSale);
        }
    }

    @Test
    public void briefRulesAndReception() throws Exception {
        ProjectDetailsActivity d = detail("13800000001");
        // Every detail-page button is reached through tapLater, so consecutive taps are at least a
        // second apart.
        tapLater(d, "iv_project_brief");
        ProjectBriefActivity brief = follow(d, ProjectBriefActivity.class);
        assertTrue(text(brief, "tv_project_brief").endsWith("国际学校。"));
        // the brief lists the comments, and its 查看全部 opens the comment page for this project
        settle();
        // Unlike the detail page, the brief lists every stored comment with no cap of five.
        assertEquals(rows("comments").length(), items(list(brief, brief.getWindow().getDecorView(), "rv_select_comments")).size());
        tapLater(brief, "tv_select_comments");
        assertEquals("海南清水湾", text(follow(brief, WriteAReviewActivity.class), "tv_headline"));
        tapLater(d, "iv_the_rules");
        TheRulesActivity rules = follow(d, TheRulesActivity.class);
        assertEquals("分销规则", text(rules, "tv_title"));
        assertEquals("合伙人推荐客户成交，按成交总价的1%结算佣金，成交后次月结算。", text(rules, "tv_content"));
        tapLater(d, "iv_reception_process");
        ReceptionProcessActivity reception = follow(d, ReceptionProcessActivity.class);
        assertTrue(text(reception, "tv_content").startsWith("客户到达三亚凤凰机场后专车接站"));
    }

    @Test
    public void newsListAndArticle() throws Exception {
        ProjectDetailsActivity d = detail("13800000002");
        tapLater(d, "iv_project_dynamic");
        ProjectDynamicActivity news = follow(d, ProjectDynamicActivity.class);
        RecyclerView rv = list(news, news.getWindow().getDecorView(), "rv_project_dynamic");
        // Rows holding a root view are counted, so the two news items are counted without any
        // other row.
        assertEquals(2, rowsWith(news, rv, "root").size());
        tapItem(news, rv, 1, "root");
        DynamicDetailsActivity article = follow(news, DynamicDetailsActivity.class);
        assertEquals("动态详情", text(article, "tv_title"));
    }

    @Test
    public void aCommentShowsOnTheDetail() throws Exception {
        ProjectDetailsActivity d = detail("13800000002");
        tapLater(d, "tv_select_comments");
        WriteAReviewActivity write = follow(d, WriteAReviewActivity.class);
        assertEquals("海南清水湾", text(write, "tv_headline"));
        // a blank comment is not sent
        type(write, "et_content", "   ");
        tapLater(write, "btn_submit");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        int before = rows("comments").length();
        // The blank input left no stored comment with empty content.
        assertNull(row("comments", "content", ""));
        type(write, "et_content", "样板间很漂亮");
        tapLater(write, "btn_submit");
        org.json.JSONObject saved = row("comments", "content", "样板间很漂亮");
        // User 2 is the one signed in with the second phone number, and project 1 is the first
        // free-travel project, the one that detail() opens.
        assertEquals(2, saved.getInt("user_id"));
        assertEquals(1, saved.getInt("project_id"));
        // tv_ok in the success dialog closes the write screen. The detail page, settled
        // afterwards, lists the new comment first with the writer's name masked.
        ShadowDialog.getLatestDialog().findViewById(id(write, "tv_ok")).performClick();
        assertTrue(write.isFinishing());
        settle();
        List<View> comments = items(list(d, d.getWindow().getDecorView(), "rv_select_comments"));
        assertEquals(before + 1, rows("comments").length());
        assertTrue(texts(comments.get(0)), texts(comments.get(0)).contains("李**|") && texts(comments.get(0)).contains("样板间很漂亮"));
    }

    @Test
    public void galleryFloorPlansAndBigPictures() throws Exception {
        ProjectDetailsActivity d = detail("13800000002");
        tapLater(d, "iv_image_appreciation");
        ImageAppreciationActivity gallery = follow(d, ImageAppreciationActivity.class);
        RecyclerView rv = list(gallery, gallery.getWindow().getDecorView(), "rv_sold_family");
        assertEquals(3, rowsWith(gallery, rv, "root").size());
        tapItem(gallery, rv, 2, "root");
        // The big-picture screen is built from the captured intent rather than through follow, and
        // it is destroyed before the next part so it doesn't linger.
        ActivityController<LookBigPicActivity> big = Robolectric.buildActivity(LookBigPicActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        // Tapping the third of three pictures opens the viewer at "3/3".
        assertEquals("3/3", text(big.get(), "tv_index"));
        big.pause().stop().destroy();
        tapLater(d, "iv_sold_family");
        SoldFamilyActivity plans = follow(d, SoldFamilyActivity.class);
        rv = list(plans, plans.getWindow().getDecorView(), "rv_sold_family");
        assertEquals(2, rowsWith(plans, rv, "root").size());
        tapItem(plans, rv, 1, "root");
        ActivityController<SoldFamilyVigPicActivity> plan = Robolectric.buildActivity(SoldFamilyVigPicActivity.class, shadowOf(plans).getNextStartedActivity()).setup();
        // Row 1 of two floor plans opens the viewer at "2/2" with that plan's name and area.
        assertEquals("2/2", text(plan.get(), "tv_index"));
        assertEquals("B户型  126 ( ㎡ )", text(plan.get(), "tv_name"));
        plan.pause().stop().destroy();
    }

    @Test
    public void videoGalleryAndPlayer() throws Exception {
        ProjectDetailsActivity d = detail("13800000002");
        tapLater(d, "iv_video_appreciation");
        VideoAppreciationActivity videos = follow(d, VideoAppreciationActivity.class);
        RecyclerView rv = list(videos, videos.getWindow().getDecorView(), "rv_sold_family");
        assertEquals(2, rowsWith(videos, rv, "video_item").size());
        tapItem(videos, rv, 1, "video_item");
        WatchTheVideoActivity player = follow(videos, WatchTheVideoActivity.class);
        assertEquals("样板间实拍", text(player, "tv_content"));
        // a project with no videos: the empty view shows its picture, the title keeps its share button
        HomeRequestField.setProjectId(videos, 2);
        VideoAppreciationActivity none = launch(VideoAppreciationActivity.class);
        assertEquals(View.VISIBLE, view(none, "rl_empty").getVisibility());
        // getCreatedFromResId tells which resource a drawable was loaded from, which identifies
        // the empty-state picture and the share icon.
        assertEquals(R.mipmap.no_data_icon, shadowOf(((ImageView) view(none, "iv")).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ico_share, shadowOf(((ImageView) view(none, "iv_right")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void locationAndAmenities() throws Exception {
        ProjectDetailsActivity d = detail("13800000002");
        tapLater(d, "iv_location_complete_set");
        // Built from the intent the detail started, instead of through follow, so the test holds
        // the controller and can recreate the activity later.
        ActivityController<LocationCompleteSetActivity> controller = Robolectric.buildActivity(LocationCompleteSetActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        settle();
        LocationCompleteSetActivity zones = controller.get();
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) view(zones, "tl_tabs");
        assertEquals(6, tabs.getTabCount());
        assertEquals("自然", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(screen(zones), screen(zones).contains("十二公里白沙滩"));
        // the system recreates the screen (a configuration change): its pages come back with their zones
        zones = controller.recreate().get();
        settle();
        assertTrue(screen(zones), screen(zones).contains("十二公里白沙滩"));
    }
}
