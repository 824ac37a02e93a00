/*
 * Pages a fixed list of fragments, taking each page's title from the string list at the same
 * index. getTabView builds a custom tab view from that title. Both lists are kept by reference.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;

import java.util.List;

public class ActGByVpAdaper extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String>   list;
    private Context        context;

    public ActGByVpAdaper(List<Fragment> fragmentList, List<String> list, FragmentManager fm,Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
        this.context = context;
    }

    public View getTabView(int pos) {

        // Inflated without a parent on every call, so each call returns a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.act_tab_item, null);
        TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(list.get(pos));
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragmentList only, so the title list needs at least as many
        // entries, or getPageTitle and getTabView throw IndexOutOfBoundsException.
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

}
