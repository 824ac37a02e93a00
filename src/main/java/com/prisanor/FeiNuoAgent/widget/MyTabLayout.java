/*
 * Static helpers that build TabLayout tabs from the home_tab_item layout and restyle each tab's
 * title TextView as the selection changes. addView is called once per title first, since both
 * styling methods read tabs through getTabAt. setTabSelectedsStyle starts on tab 0, bolds only the
 * selected tab, reports each new position through ITabLayout and moves the ViewPager to it.
 * setTableLayoutTitleStyle starts on defaultIndex, keeps every title bold but switches size
 * between 20 and 14 sp, and also listens to the pager so a swipe selects the matching tab.
 */
package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;

/**
 * 设置TabLayout的自定义tab样式
 */
public class MyTabLayout {



    /**
     * 新加tab
     * @param tabLayout
     * @param tab_title
     */
    public static void addView(Context mContext, TabLayout tabLayout, String tab_title){
        // The new tab is detached until addTab appends it after the existing tabs.
        TabLayout.Tab tab = tabLayout.newTab();

        //设置tab 样式
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_tab_item, null);
        // Both styling methods look up this same id to restyle the title, so the layout must keep
        // it.
        TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
        tv_title.setText(tab_title);
        tab.setCustomView(view);
        tabLayout.addTab(tab);
    }

    /**
     * 修改tab风格
     * @param mContext
     * @param tabLayout 左侧tab
     * @param viewPager  右侧要显示的view
     */
    public static void setTabSelectedsStyle(Context mContext, TabLayout tabLayout, ViewPager viewPager, ITabLayout iTabLayout){
        // Tab 0 must already exist; it is selected before the listener is set, so its bold style
        // is applied by hand here instead of by onTabSelected.
        tabLayout.getTabAt(0).select();//设置默认选中的tab控件
        View view = tabLayout.getTabAt(0).getCustomView();
        if (view != null) {
            TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//选中加粗
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The caller is told the new index before the pager changes page.
                iTabLayout.getPosition(position);
                // The tab index is used directly as the page index, so tabs and pages must be in
                // the same order.
                viewPager.setCurrentItem(position);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//选中加粗
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    // Returning unselected tabs to the default typeface leaves only the current
                    // tab bold.
                    tv_title.setTypeface(Typeface.DEFAULT);//不粗体
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置默认选中的tab，并与ViewPager联动
     * @param tabLayout
     * @param defaultIndex
     */
    public static void setTableLayoutTitleStyle(TabLayout tabLayout, ViewPager viewPager, int defaultIndex){

        // defaultIndex must be a valid tab index; the pager is moved explicitly because no
        // listener is attached yet.
        tabLayout.getTabAt(defaultIndex).select();//设置默认选中的tab控件
        viewPager.setCurrentItem(defaultIndex);
        View view = tabLayout.getTabAt(defaultIndex).getCustomView();
        if (view != null) {
            TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//选中加粗
            // setTextSize with a plain number is in sp, so the selected title is 20 sp.
            tv_title.setTextSize(20);//选中20sp
        }


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//选中加粗
                    tv_title.setTextSize(20);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    // Unselected titles stay bold here; only the size, 20 down to 14 sp, marks the
                    // selection.
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tv_title.setTextSize(14);//非选中14sp

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Links swipes back to the tabs: selecting the tab fires onTabSelected, which sets the
        // pager to the page it already shows.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Callback through which setTabSelectedsStyle passes the index of each newly selected tab.
     */
    public interface ITabLayout{
        void getPosition(int i);
    }
}
