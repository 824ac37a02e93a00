/*
 * Shows the user's orders on two swipeable pages, the first for orders awaiting payment and the
 * second for successful bookings. A tab strip is built from a TabAdapter and stays in step with
 * the pager through a page listener and a tab listener, which also switch each tab between the
 * selected and unselected styles. The search control opens OrderSearchActivity, and the flag extra
 * tells it which of the two pages was showing.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.content.Intent;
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
import com.prisanor.FeiNuoAgent.view.fragment.order.SuccessfulPaymentFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.TastingContributionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private View view_back_icon;
    private View viewSearch;
    private TabLayout tablayout;
    private ViewPager vp_content;

    /**
     * tabList and fragmentList are parallel: the title at index i belongs to the fragment at index
     * i.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TastingContributionFragment contributionFragment;
    private SuccessfulPaymentFragment successfulPaymentFragment;
    private TabAdapter tabAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // initViews must run first, because initTabData uses the tab layout and pager it looks up.
        initViews();
        initTabData();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        viewSearch = findViewById(R.id.viewSearch);
        view_back_icon.setOnClickListener(this);
        viewSearch.setOnClickListener(this);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);

    }

    private void initTabData() {
        // Page 0 is the awaiting-payment list and page 1 is the successful-booking list. The
        // search handler relies on this order.
        tabList.add("待缴费的订单");
        tabList.add("预约成功订单");
        // The fragments are kept in fields as well as in the list handed to the adapter.
        contributionFragment = new TastingContributionFragment();
        successfulPaymentFragment = new SuccessfulPaymentFragment();
        fragmentList.add(contributionFragment);
        fragmentList.add(successfulPaymentFragment);
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after it, in the loop below.
        tablayout.setupWithViewPager(vp_content);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }

        // Only the first tab is styled here, because the tab listener is added later and does not
        // fire for the initial page. The second tab keeps the look returned by getTabView until it
        // is first unselected.
        View tabOne = tablayout.getTabAt(0).getCustomView();
        if (tabOne != null && tabOne instanceof TextView) {
            TextView tabTextView = (TextView) tabOne;
            tabTextView.setTextSize(18);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            tabTextView.setTextAppearance(this,R.style.TabLayoutTextStyle);
            tabTextView.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_select));
        }
        // Swiping the pager selects the matching tab, which then runs the restyling below.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped position with animation and applies the selected
                // colour and background.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView view1 = (TextView) view;
                    view1.setTextSize(18);
                    view1.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.tab_order_color));
                    view1.setTextAppearance(MyOrderActivity.this,R.style.TabLayoutTextStyle);
                    view1.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView view1 = (TextView) view;
                    view1.setTextSize(18);
                    view1.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.color_6d));
                    view1.setTextAppearance(MyOrderActivity.this,R.style.TabLayoutTextStyle);
                    view1.setBackground(getResources().getDrawable( R.drawable.shape_tab_layout_unselect));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            case R.id.viewSearch:
                // The current page index is compared rather than the fragment instance, because
                // after a restore the adapter may hold a different instance than the stored field.
                boolean flag = vp_content.getCurrentItem() == 0;
                if (flag) {
                    // Flag 1 is sent when page 0 is showing and flag 2 for page 1. For example,
                    // searching from the successful-booking page starts the search screen with
                    // flag 2.
                    Intent intent = new Intent(this, OrderSearchActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OrderSearchActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
}
