/*
 * Shows three swipeable pages of leader-order search results under a tab strip. The tab titles and
 * their fragments are built in parallel lists and handed to a TabAdapter. The tabs are then
 * created from that adapter, and each gets the adapter's custom view. The selected tab is
 * highlighted and the others are drawn in a muted style. A page listener and a tab listener keep
 * the pager and the tab strip in step in both directions, and the tab listener restyles the tab
 * that gains or loses selection.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.order.search.LeadersContributionSearchFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.search.LeadersRefundSearchFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.search.LeadersSuccessSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class LeadersOrderSearchActivity extends BaseActivity implements View.OnClickListener {

    private View viewBack;
    private TextView actionbarTitle;
    private TabLayout tablayout;
    private ViewPager vp_content;

    /**
     * tabList and fragmentList are parallel: index i of each describes the same page, so entries
     * must be added in matching order.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaders_order_search);
        initViews();

    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("带队人员订单");
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        initTabData();
    }
    private void initTabData() {
        // The order of these adds fixes the page positions 0, 1 and 2 used by the styling below.
        tabList.add("待缴费");
        tabList.add("已完成");
        tabList.add("已退款");
        fragmentList.add(LeadersContributionSearchFragment.getInstance());
        fragmentList.add(LeadersSuccessSearchFragment.getInstance());
        fragmentList.add(LeadersRefundSearchFragment.getInstance());
        // The adapter receives both lists and this activity. getTabView(i) is later asked for the
        // custom view of tab i.
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        // Tabs exist only after setupWithViewPager creates them from the adapter, so the custom
        // views are attached in the loop that follows.
        tablayout.setupWithViewPager(vp_content);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // The selection listener is registered only after this, so it never fires for the initial
        // page. The first tab is given the selected look by hand, and tabs 1 and 2 get the
        // unselected look.
        View tabOne = tablayout.getTabAt(0).getCustomView();
        // Each restyle applies only when the custom view is a TextView, and the same check guards
        // the listener callbacks below.
        if (tabOne != null && tabOne instanceof TextView) {
            TextView tabTextView = (TextView) tabOne;
            tabTextView.setTextSize(18);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            tabTextView.setTextAppearance(this,R.style.TabLayoutTextStyle);
            tabTextView.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_select));
        }
        View tabTwo = tablayout.getTabAt(1).getCustomView();
        if (tabTwo != null && tabTwo instanceof TextView) {
            TextView tabTextView = (TextView) tabTwo;
            tabTextView.setTextSize(18);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.color_6d));
            tabTextView.setTextAppearance(this,R.style.TabLayoutTextStyle);
            tabTextView.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_unselect));
        }
        View tabThree = tablayout.getTabAt(2).getCustomView();
        if (tabThree != null && tabThree instanceof TextView) {
            TextView tabTextView = (TextView) tabThree;
            tabTextView.setTextSize(18);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.color_6d));
            tabTextView.setTextAppearance(this,R.style.TabLayoutTextStyle);
            tabTextView.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_unselect));
        }
        // Swiping the pager updates the selected tab, which in turn triggers the restyling in the
        // tab listener.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab scrolls the pager to the same position with animation, then gives
                // the tab the selected colour and background.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView view1 = (TextView) view;
                    view1.setTextSize(18);
                    view1.setTextColor(ContextCompat.getColor(LeadersOrderSearchActivity.this, R.color.tab_order_color));
                    view1.setTextAppearance(LeadersOrderSearchActivity.this,R.style.TabLayoutTextStyle);
                    view1.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView view1 = (TextView) view;
                    view1.setTextSize(18);
                    view1.setTextColor(ContextCompat.getColor(LeadersOrderSearchActivity.this, R.color.color_6d));
                    view1.setTextAppearance(LeadersOrderSearchActivity.this,R.style.TabLayoutTextStyle);
                    view1.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_unselect));
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Only the back area is registered with this listener; any other view id falls through to
     * default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            default:
                break;
        }
    }
}
