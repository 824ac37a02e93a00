/*
 * Pager adapter that maps tab titles to fragments: "品鉴会" gives a TastingFrament and "自由行" a
 * FreeTravelFrament. The page count is the length of the title array passed in. The newest
 * instance of each fragment is kept in a field for the getters, which return null until getItem
 * has run for that page.
 */
package com.prisanor.FeiNuoAgent.adapter.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisanor.FeiNuoAgent.view.fragment.FreeTravelFrament;
import com.prisanor.FeiNuoAgent.view.fragment.TastingFrament;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Overwritten by both constructors with the title count.
     */
    int PAGE_COUNT = 2;
    /**
     * Without titles the array is empty and the count is 0, so no pages are shown.
     */
    private String tabTitles[] = new String[]{};
    private Context context;


    private TastingFrament tastingFrament;
    private FreeTravelFrament freeTravelFrament;

    /**
     * Returns the FreeTravelFrament field, not the TastingFrament.
     */
    public FreeTravelFrament getTastingFramentone() {
        return freeTravelFrament;
    }

    public TastingFrament getTastingFrament() {
        return tastingFrament;
    }

    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        PAGE_COUNT = tabTitles.length;
    }

    public ViewPagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        PAGE_COUNT = tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are resolved by title string; a title outside the two cases yields a null
        // fragment.
        switch (tabTitles[position]) {
            case "品鉴会":
                // Runs only when the FragmentManager does not already hold this page's fragment,
                // so the stored reference may be missing after state restore.
                tastingFrament = new TastingFrament();
                return tastingFrament;
            case "自由行":
                freeTravelFrament = new FreeTravelFrament();
                return freeTravelFrament;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

}
