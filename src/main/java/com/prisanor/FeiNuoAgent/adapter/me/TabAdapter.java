/*
 * Backs a ViewPager with fragments from fragmentList and titles from list, pairing them by index.
 * getCount uses the size of the title list, so fragmentList needs at least as many entries as
 * there are titles, or getItem throws for the extra positions. getTabView inflates a custom tab
 * view whose text is the title at that position.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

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

public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> list;

    public TabAdapter(List<Fragment> fragmentList, List<String> list, FragmentManager fm, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
        this.context = context;
    }

    /**
     * Used only to get a LayoutInflater in getTabView.
     */
    private Context context;

    public View getTabView(int position) {
        // Inflated without a parent; the title is then looked up in the inflated layout by id.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_unselect, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_item_textview);
        tv.setText(list.get(position));
        return tv;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // For example, three titles and three fragments give three pages.
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The same title also labels the tab built by getTabView for this position.
        return list.get(position);
    }
}
