/*
 * Reuses the join-team layout as a tab pager of self-visit lists, hiding its right-hand text and
 * member list and showing the pager instead. onCreate reads the stored user type and hands it to
 * initTabs. initTabs fills a title list and a fragment list side by side, gives both to the pager
 * adapter, links the tab strip to the pager and puts a custom view on every tab. A selection
 * listener then bolds the chosen tab's title and returns the others to normal through setTabStyle.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActGByVpAdaper;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYAllFragment;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYChannelFragment;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYMyCustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.go_yourself.ActGBYTeamCustomerFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 自行前往: the self-visit sign-ups in tabs, laid out like ActJoinTeamActivity. By the stored
 * "userType": 1 gets 全部/我的/员工/渠道, 3 gets 全部/我的/员工, 2 (a clerk) only its own customers.
 */
public class GoByYourselfActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TabLayout tlTabs;
    private ViewPager vpContent;
    private RecyclerView rcvMember;
    private List<String> mTabList;
    private ArrayList<Fragment> mFragments;
    private ActGByVpAdaper mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_join_team);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tlTabs = (TabLayout) findViewById(R.id.tl_tabs);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        rcvMember = (RecyclerView) findViewById(R.id.rcv_jt_member);
        tvTitle.setText("自行前往");
        tvRight.setVisibility(View.GONE);
        rcvMember.setVisibility(View.GONE);
        vpContent.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no stored "userType", the default 0 takes the else branch in initTabs. That gives
        // the three tabs 全部/我的/员工 without 渠道, the same as type 3.
        initTabs(SpUtil.getInstance(this).getInt("userType", 0));
    }

    /**
     * Titles and fragments are added in step, so index i of mTabList names fragment i. Any new tab
     * must be added to both lists at the same place.
     */
    private void initTabs(int type) {
        mTabList = new ArrayList<String>();
        mFragments = new ArrayList<Fragment>();
        if (type == 2) {
            mTabList.add("我的");
            mFragments.add(ActGBYMyCustomerFragment.getInstance("", ""));
        } else {
            mTabList.add("全部");
            mTabList.add("我的");
            mTabList.add("员工");
            mFragments.add(ActGBYAllFragment.getInstance("", ""));
            mFragments.add(ActGBYMyCustomerFragment.getInstance("", ""));
            mFragments.add(ActGBYTeamCustomerFragment.getInstance("", ""));
            if (type == 1) {
                mTabList.add("渠道");
                mFragments.add(ActGBYChannelFragment.getInstance("", ""));
            }
        }
        // A single list needs no tab strip.
        tlTabs.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        mAdapter = new ActGByVpAdaper(mFragments, mTabList, getSupportFragmentManager(), this);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
        // setupWithViewPager creates the tabs from the adapter and replaces any that existed, so
        // the custom views can only be set after this call.
        tlTabs.setupWithViewPager(vpContent);

        // getTabView(i) supplies each tab's view from the adapter, and setTabStyle later looks for
        // tv_tab_title inside it.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = tlTabs.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mAdapter.getTabView(i));
            }
        }
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabStyle(tab, Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab is selected without a callback, so it is styled here.
        setTabStyle(tlTabs.getTabAt(0), Typeface.BOLD);
    }

    /**
     * Only a RelativeLayout custom view is restyled; any other tab is left as it is. The size is
     * set to 18dp in both states, so selection changes only the weight.
     */
    private void setTabStyle(TabLayout.Tab tab, int style) {
        View customView = tab.getCustomView();
        if (customView != null && customView instanceof RelativeLayout) {
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.defaultFromStyle(style));
        }
    }
}
