/*
 * Builds a three-tab order screen by pairing three tab titles with three child list fragments in a
 * TabAdapter, binding that adapter to a ViewPager and linking a TabLayout to the pager. Each tab's
 * default view is replaced by the adapter's custom view. That view is then restyled whenever the
 * selection changes: the selected tab gets the select background and tab_order_color, and the
 * others get the unselect background and color_6d. tabList and fragmentList must keep the same
 * length and order, because index i of one names page i of the other.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LeadersOrderFragment extends BaseFragment {

    private TabAdapter tabAdapter;

    private TabLayout tablayout;
    private ViewPager vp_content;

    /**
     * Filled only by initTabData, and always in step with fragmentList, so index i here is the
     * title of page i.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        tablayout = (TabLayout) view.findViewById(R.id.tablayout);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);

        // Must run after both views are found, because initTabData binds tablayout and vp_content
        // directly.
        initTabData();

    }

    /**
     * Returns a new instance whose arguments Bundle holds no values.
     */
    public static LeadersOrderFragment getInstance(@Nullable String... param) {
        LeadersOrderFragment fragment = new LeadersOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化 TabLayout 数据
     */
    private void initTabData() {

        // The titles are, in order, awaiting payment, completed and refunded. Each must sit at the
        // same index as the fragment it labels below.
        tabList.add("待缴费");
        tabList.add("已完成");
        tabList.add("已退款");

        fragmentList.add(LeadersContributionFragment.getInstance());
        fragmentList.add(LeadersSuccessfulPaymentFragment.getInstance());
        fragmentList.add(LeadersPaybackOrderFragment.getInstance());


        // getChildFragmentManager is used because the pages are fragments nested inside this
        // fragment.
        tabAdapter = new TabAdapter(fragmentList,tabList,getChildFragmentManager(),getActivity());
        vp_content.setAdapter(tabAdapter);
        // Starting on page 0 matches the manual styling below, which marks tab 0 as selected and
        // tabs 1 and 2 as unselected.
        vp_content.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // set after this call, which the following loop does.
        tablayout.setupWithViewPager(vp_content);
        // Gives every tab the adapter's getTabView(i) and skips any null tab.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }

        //-------------顶部底部title按钮设置开始----------------------
        View iconTvCus = tablayout.getTabAt(0).getCustomView();
        if (iconTvCus != null && iconTvCus instanceof TextView) {
            TextView tx = (TextView) iconTvCus;
            tx.setTextSize(18);
            tx.setTextColor(ContextCompat.getColor(getActivity(),R.color.tab_order_color));
            tx.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
            tx.setBackground( getResources().getDrawable(R.drawable.shape_tab_layout_select) );
        }

        iconTvCus = tablayout.getTabAt(1).getCustomView();
        if (iconTvCus != null && iconTvCus instanceof TextView) {
            TextView tx = (TextView) iconTvCus;
            tx.setTextSize(18);
            tx.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_6d));
            tx.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
            tx.setBackground( getResources().getDrawable(R.drawable.shape_tab_layout_unselect) );
        }
        iconTvCus = tablayout.getTabAt(2).getCustomView();
        if (iconTvCus != null && iconTvCus instanceof TextView) {
            TextView tx = (TextView) iconTvCus;
            tx.setTextSize(18);
            tx.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_6d));
            tx.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
            tx.setBackground( getResources().getDrawable(R.drawable.shape_tab_layout_unselect) );
        }
        //-------------顶部底部title按钮设置结束--------------------

        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // A tap moves the pager with animation and restyles the tab. onTabUnselected resets the
        // tab that lost focus, so only one tab shows the select style at a time.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_content.setCurrentItem(tab.getPosition(), true);
                //-------------顶部底部title按钮设置开始----------------------
                View iconTvCus = tab.getCustomView();
                if (iconTvCus != null && iconTvCus instanceof TextView) {
                    TextView tx = (TextView) iconTvCus;
                    tx.setTextSize(18);
                    tx.setTextColor(ContextCompat.getColor(getActivity(),R.color.tab_order_color));
                    tx.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
                    tx.setBackground( getResources().getDrawable(R.drawable.shape_tab_layout_select) );
                }
                //-------------顶部底部title按钮设置结束--------------------
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //-------------顶部底部title按钮设置开始----------------------
                View iconTvCus = tab.getCustomView();
                if (iconTvCus != null && iconTvCus instanceof TextView) {
                    TextView tx = (TextView) iconTvCus;
                    tx.setTextSize(18);
                    tx.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_6d));
                    tx.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
                    tx.setBackground( getResources().getDrawable(R.drawable.shape_tab_layout_unselect) );
                }
                //-------------顶部底部title按钮设置结束--------------------
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        // This layout must contain the tablayout and vp_content ids that initView looks up.
        return R.layout.fragment_leaders_order;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
