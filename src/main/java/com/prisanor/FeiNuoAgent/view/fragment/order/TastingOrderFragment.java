/*
 * Hosts three order pages behind a TabLayout linked to a ViewPager, one tab per page. initView
 * finds the two views and calls initData, which builds parallel title and page lists, hands them
 * to TabAdapter, replaces each tab's label with the adapter's custom view, and styles the first
 * tab as selected and the other two as unselected. A tab listener then restyles tabs whenever the
 * selection changes, while a page-change listener keeps the tab row in step with swipes.
 */
package com.prisanor.FeiNuoAgent.view.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TastingOrderFragment extends BaseFragment {


    /**
     * TabAdapter matches titles and pages by index, so both lists must hold the same number of
     * entries in the same order.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabAdapter tabAdapter;
    private ViewPager vp_content;
    private TabLayout tablayout;
    /**
     * Holds the first tab's index and is only read by the debug log at the end of initData.
     */
    private int position;

    @Override
    protected void initView(View view) {
        tablayout = (TabLayout) view.findViewById(R.id.tablayout);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);


        // initData uses both views, so it must run after they are found.
        initData();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * The params are ignored; the fragment always gets an empty argument Bundle.
     */
    public static TastingOrderFragment getInstance(@Nullable String... params) {
        TastingOrderFragment fragment = new TastingOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    private void initData() {
        tabList.add("待缴费");
        tabList.add("已完成");

        tabList.add("已退款");

        fragmentList.add(TastingContributionFragment.getInstance());
        fragmentList.add(SuccessfulPaymentFragment.getInstance());
        fragmentList.add(PayBackOrderFragment.getInstance());

        // The pages live inside this fragment rather than directly in the activity, so the adapter
        // gets the child fragment manager.
        tabAdapter = new TabAdapter(fragmentList, tabList, getChildFragmentManager(), getActivity());
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views have to be set
        // after this call or they would be replaced.
        tablayout.setupWithViewPager(vp_content);


        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // The selection listener is added further down, so the first tab's selected look has to be
        // applied here by hand.
        TabLayout.Tab tab = tablayout.getTabAt(0);
        position = tab.getPosition();
        View customView = tab.getCustomView();
        if (customView != null && customView instanceof TextView) {

            TextView view = (TextView) customView;
            view.setTextSize(18);

            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_order_color));
            view.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            view.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }


        // Tabs 1 and 2 are fetched without a null check, so this code needs the adapter to supply
        // at least three pages.
        View customView2 = tablayout.getTabAt(1).getCustomView();
        if (customView2 != null && customView2 instanceof TextView) {
            TextView view = (TextView) customView2;

            view.setTextSize(18);
            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_6d));
            view.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            view.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
        }

        View mytabVie2 = tablayout.getTabAt(2).getCustomView();
        if (mytabVie2 != null && mytabVie2 instanceof TextView) {
            TextView view = (TextView) mytabVie2;

            view.setTextSize(18);

            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_6d));
            view.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            view.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
        }


        // A swipe moves the tab selection, and that selection change fires the listener below.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // Each selection change restyles a pair of tabs: the newly selected tab gets the select
        // shape and tab_order_color, and the tab it replaces gets the unselect shape and color_6d.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page change uses smooth scrolling, which matters when a tab is tapped rather
                // than swiped.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View cust = tab.getCustomView();

                if (cust != null && cust instanceof TextView) {
                    TextView view = (TextView) cust;
                    view.setTextSize(18);

                    view.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_order_color));
                    view.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                    view.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View custUnselerct = tab.getCustomView();
                if (custUnselerct != null && custUnselerct instanceof TextView) {
                    TextView view = (TextView) custUnselerct;
                    view.setTextSize(18);
                    view.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_6d));
                    view.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                    view.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Log.d("tabdebug111","tab position="+position);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tasting_order;
    }
}
