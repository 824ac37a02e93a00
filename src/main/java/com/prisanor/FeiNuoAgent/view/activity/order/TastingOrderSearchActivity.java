/*
 * Builds a three-page order screen: a ViewPager holds three search fragments, a TabLayout above it
 * gets one custom tab view per page, and the back icon closes the activity. onCreate runs
 * initViews, which finds the views and calls initTabData to fill the title and fragment lists,
 * attach the adapter and style the tabs. The selected tab uses color tab_order_color with the
 * select shape, and the others use color_6d with the unselect shape. Two listeners keep pager and
 * tab selection in step.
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
import com.prisanor.FeiNuoAgent.view.fragment.order.search.TastingContributionSearchFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.search.TastingRefundSearchFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.search.TastingSuccessSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 品鉴会订单
 */
public class TastingOrderSearchActivity extends BaseActivity implements View.OnClickListener {

    private View viewBack;
    private TextView actionbarTitle;

    /**
     * Tab titles, matched by index to fragmentList: title 0 labels fragment 0, and so on.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * One fragment per tab title, in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayout tablayout;
    private ViewPager vp_content;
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
        actionbarTitle.setText("品鉴会订单");

        tablayout = (TabLayout)findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);

        initTabData();
    }

    private void initTabData() {
        tabList.add("待缴费");
        tabList.add("已完成");
        tabList.add("已退款");

        fragmentList.add(TastingContributionSearchFragment.getInstance());
        fragmentList.add(TastingSuccessSearchFragment.getInstance());
        fragmentList.add(TastingRefundSearchFragment.getInstance());

        // The adapter gets both lists, and its getTabView supplies each tab's custom view below.
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);

        // Rebuilds the tabs from the pager's adapter, so custom views must be set after this call
        // or they would be lost.
        tablayout.setupWithViewPager(vp_content);

        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(tabAdapter.getTabView(i));//自定义Tab样式
            }
        }

        //默认选中第一个Tab
        View tabView = tablayout.getTabAt(0).getCustomView();
        if (tabView != null && tabView instanceof TextView) {
            TextView textViewCurrent = (TextView) tabView;
            textViewCurrent.setTextSize(18);
            textViewCurrent.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            textViewCurrent.setTextAppearance(this, R.style.TabLayoutTextStyle);
            textViewCurrent.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }

        //第2个Tab默认未选中
        View tabView2 = tablayout.getTabAt(1).getCustomView();
        if (tabView2 != null && tabView2 instanceof TextView) {
            TextView textViewCurrent2 = (TextView) tabView2;
            textViewCurrent2.setTextSize(18);
            textViewCurrent2.setTextColor(ContextCompat.getColor(this, R.color.color_6d));
            textViewCurrent2.setTextAppearance(this, R.style.TabLayoutTextStyle);
            textViewCurrent2.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
        }

        //第3个Tab默认未选中
        View tabView3 = tablayout.getTabAt(2).getCustomView();
        if (tabView3 != null && tabView3 instanceof TextView) {
            TextView textViewCurrent3 = (TextView) tabView3;
            textViewCurrent3.setTextSize(18);
            textViewCurrent3.setTextColor(ContextCompat.getColor(this, R.color.color_6d));
            textViewCurrent3.setTextAppearance(this, R.style.TabLayoutTextStyle);
            textViewCurrent3.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
        }

        // Swiping pages moves the tab selection, which in turn fires the tab listener below and
        // restyles the tabs.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab scrolls the pager with animation to that page before restyling the
                // tab as selected.
                vp_content.setCurrentItem(tab.getPosition(), true);

                View tabView = tab.getCustomView();
                if (tabView != null && tabView instanceof TextView) {
                    TextView textViewCurrent = (TextView) tabView;
                    textViewCurrent.setTextSize(18);
                    textViewCurrent.setTextColor(ContextCompat.getColor(TastingOrderSearchActivity.this, R.color.tab_order_color));
                    textViewCurrent.setTextAppearance(TastingOrderSearchActivity.this, R.style.TabLayoutTextStyle);
                    textViewCurrent.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style on the tab that lost selection, so only one tab
                // shows the selected look at a time.
                View tabView = tab.getCustomView();
                if (tabView != null && tabView instanceof TextView) {
                    TextView textViewCurrent = (TextView) tabView;
                    textViewCurrent.setTextSize(18);
                    textViewCurrent.setTextColor(ContextCompat.getColor(TastingOrderSearchActivity.this, R.color.color_6d));
                    textViewCurrent.setTextAppearance(TastingOrderSearchActivity.this, R.style.TabLayoutTextStyle);
                    textViewCurrent.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    @Override
    public void onClick(View v) {
        // Only the back icon has this activity as its click listener, set in initViews; other ids
        // fall through.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;

            default:
                break;
        }
    }
}
