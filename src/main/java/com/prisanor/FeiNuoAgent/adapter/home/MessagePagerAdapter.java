/*
 * Pager adapter whose pages are chosen by tab title. The page count equals the title array length,
 * and getItem builds an AnnouncementListFragment for "公告" or a MessageFragment for "消息", keeping
 * the latest instance in a field that a getter exposes. Each getter returns null until getItem has
 * created that fragment.
 */
package com.prisanor.FeiNuoAgent.adapter.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisanor.FeiNuoAgent.view.fragment.announcement.AnnouncementListFragment;
import com.prisanor.FeiNuoAgent.view.fragment.message.MessageFragment;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    /**
     * The initial 2 never holds: both constructors overwrite it with the title count.
     */
    int PAGE_COUNT = 2;
    /**
     * With the two-argument constructor the title array stays empty and the count follows it.
     */
    private String tabTitles[] = new String[]{};
    private Context context;


    private AnnouncementListFragment announcementListFragment;
    private MessageFragment messageFragment;

    public AnnouncementListFragment getAnnouncementListFragment() {
        return announcementListFragment;
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    public MessagePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        PAGE_COUNT = tabTitles.length;
    }

    public MessagePagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        PAGE_COUNT = tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Switching on the title ties each page to its label, not its index; any other title makes
        // getItem return null.
        switch (tabTitles[position]) {
            case "公告":
                // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment
                // for the page yet, so after a restore this field can stay null while the page is
                // shown.
                announcementListFragment = new AnnouncementListFragment();
                return announcementListFragment;
            case "消息":
                messageFragment = new MessageFragment();
                return messageFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the title count from construction; replacing tabTitles later would not change
        // it.
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

}
