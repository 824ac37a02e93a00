/*
 * Supplies the appointment screen's pager with one fragment per tab title. The title array sets
 * both the page count and which fragment getItem builds, and getPageTitle returns the same array
 * entry. The travel fragment built for one title is kept in a field, so the host screen can reach
 * it through getFreeTravelMAAFrament.
 */
package com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisanor.FeiNuoAgent.view.fragment.home.MakeAnAppointment.EvaluationMeetingMAAFrament;
import com.prisanor.FeiNuoAgent.view.fragment.home.MakeAnAppointment.FreeTravelMAAFrament;

/*
 * 预约游玩切换主页
 * */
public class MakeAnAppointmentPagerAdapter extends FragmentPagerAdapter {
    /*
     * 自由行fragmetn
     * */
    private FreeTravelMAAFrament freeTravelMAAFrament;
    /**
     * Returns null until getItem has handled the second title case; after that it holds the newest
     * instance getItem built.
     */
    public FreeTravelMAAFrament getFreeTravelMAAFrament(){
        return freeTravelMAAFrament;
    }
    /*
     * 上下文
     * */
    private Context context;
    /*
     * 总页数
     * */
    int PAGE_COUNT = 2;
    /*
     * 页标题
     * */
    private String tabTitles[] = new String[]{};

    /*
     * PagerAdapter构造方法
     * @param FragmentManager fm
     * @param Context Context
     * */
    public MakeAnAppointmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // tabTitles is still the empty array here, so PAGE_COUNT becomes 0 and the pager shows no
        // pages; both constructors overwrite the initial value 2.
        PAGE_COUNT = tabTitles.length;
    }

    /*
     * PagerAdapter构造方法
     * @param FragmentManager fm
     * @param Context Context
     * @param String[] tabTitles
     * */
    public MakeAnAppointmentPagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        PAGE_COUNT=tabTitles.length;
    }

    /*
     * 获取当前position的fragment
     * @param int 当前position
     * return 此页对应的fragment
     * */
    @Override
    public Fragment getItem(int position) {
        // Chooses by title text, not by position, so reordering tabTitles reorders the pages. A
        // title matching neither case yields null, and a null entry in the array throws
        // NullPointerException from the string switch.
        switch (tabTitles[position]){
            case "自由行"://  自由行
                return new EvaluationMeetingMAAFrament();
            case "品鉴会"://  品鉴会
                freeTravelMAAFrament=new FreeTravelMAAFrament();
                return freeTravelMAAFrament;
                default:
                    return null;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /*
     * 获取页标题
     * @param int 当前position
     * return 当前position的页标题
     * */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
