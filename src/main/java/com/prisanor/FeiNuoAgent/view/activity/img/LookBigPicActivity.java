/*
 * Turns the passed ImageAppreciationBean list into image URLs and pages through them with
 * NineGridViewVpAdapter. A "current/total" label follows the selected page. The local flags from
 * the intent go to the adapter unchanged; a tap on an image finishes the screen, and a long press
 * does nothing. onDestroy clears MyApplication.pivIsOpen so that openers can start the viewer
 * again.
 */
package com.prisanor.FeiNuoAgent.view.activity.img;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.img.NineGridViewVpAdapter;
import com.prisanor.FeiNuoAgent.bean.ImageAppreciationBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: swipes through "look_img_big_one" starting at "img_big_pic_subscript"; a tap closes it.
 * The opener sets MyApplication.pivIsOpen before starting it, and it is cleared here on close.
 */
public class LookBigPicActivity extends BaseActivity {
    private ViewPager mVpBigPic;
    private TextView mTvIndex;
    private List<String> urls;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        ArrayList<ImageAppreciationBean> beans = (ArrayList<ImageAppreciationBean>) getIntent().getSerializableExtra("look_img_big_one");
        int subscript = getIntent().getIntExtra("img_big_pic_subscript", 0);
        boolean local = getIntent().getBooleanExtra("img_big_pic_local", false);
        boolean localCapacity = getIntent().getBooleanExtra("img_big_pic_local_capacity", false);
        urls = new ArrayList<>();
        // urls keeps the order of the passed list, so the indexes match the positions the opener
        // used for "img_big_pic_subscript".
        for (ImageAppreciationBean bean : beans) {
            urls.add(bean.getIcoUri());
        }

        mVpBigPic = (ViewPager) findViewById(R.id.vp_big_pic);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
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
                showIndex(position);
            }
        });
        mVpBigPic.setCurrentItem(subscript);
        // showIndex is called directly as well because ViewPager fires no onPageSelected when the
        // target is already the current page, as with subscript 0.
        showIndex(subscript);
    }

    private void showIndex(int position) {
        // For example, position 2 with 5 URLs shows "3/5".
        mTvIndex.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here rather than on tap keeps it set until the viewer is really gone,
        // so no second viewer can open while this one is closing.
        MyApplication.pivIsOpen = false;
    }
}
