package com.prisanor.FeiNuoAgent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments (活动 tabs, order tabs); page i is fragment i.
 */
public class ActViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ActViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept, not copied, so changing it later changes the pages.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager does not already hold that page's
        // fragment.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
