/*
 * Shows house-type pictures full screen in a ViewPager, built from the bean list and start index
 * that SoldFamilyActivity puts in the intent. The image urls are copied from the beans in the same
 * order, so one pager position indexes both lists. showInfo fills the counter, the title with its
 * area, and the introduction for a position. It runs at start and again on every page change.
 */
package com.prisanor.FeiNuoAgent.view.activity.img;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.img.NineGridViewVpAdapter;
import com.prisanor.FeiNuoAgent.bean.SoldFamilyBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型大图: swipes through "look_img_big_two" starting at "img_big_pic_subscript", with the name, area
 * and type of the layout shown; a tap closes it. Clears MyApplication.pivIsOpen on close.
 */
public class SoldFamilyVigPicActivity extends BaseActivity {
    private ViewPager mVpBigPic;
    private TextView mTvIndex;
    private TextView mTvName;
    private TextView mTvContent;
    /**
     * Same order as urls; showInfo uses one position for both lists.
     */
    private ArrayList<SoldFamilyBean> beans;
    private List<String> urls;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold_family_big_pic);
        beans = (ArrayList<SoldFamilyBean>) getIntent().getSerializableExtra("look_img_big_two");
        // Defaults to the first picture when the extra is absent.
        int subscript = getIntent().getIntExtra("img_big_pic_subscript", 0);
        boolean local = getIntent().getBooleanExtra("img_big_pic_local", false);
        boolean localCapacity = getIntent().getBooleanExtra("img_big_pic_local_capacity", false);
        urls = new ArrayList<>();
        // Expects the list extra to be present. Each bean adds one url, so urls.size() equals
        // beans.size().
        for (SoldFamilyBean bean : beans) {
            urls.add(bean.getIcoUri());
        }

        mVpBigPic = (ViewPager) findViewById(R.id.vp_big_pic);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mVpBigPic.setAdapter(new NineGridViewVpAdapter(this, urls, new NineGridViewVpAdapter.NineGridViewItemCLickListener() {
            @Override
            public void ItemClick() {
                finish();
            }

            @Override
            public void ItemLongClick(String url) {

            }
        }, local, localCapacity));
        mVpBigPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }
        });
        // When subscript is 0 the pager is already on that page and reports no selection, so
        // showInfo is called directly below.
        mVpBigPic.setCurrentItem(subscript);
        showInfo(subscript);
    }

    private void showInfo(int position) {
        // Example: position 2 among 5 pictures shows 3/5.
        mTvIndex.setText((position + 1) + "/" + urls.size());
        mTvName.setText(beans.get(position).getTitle() + "  " + beans.get(position).getSquareMeter());
        mTvContent.setText(beans.get(position).getIntroduce());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets SoldFamilyActivity open a viewer again; it ignores row taps while the flag is true.
        MyApplication.pivIsOpen = false;
    }
}
