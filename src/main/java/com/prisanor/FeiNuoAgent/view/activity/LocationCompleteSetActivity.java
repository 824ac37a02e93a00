/*
 * Builds a tabbed pager from the zone list passed as "selectzonebits". Each zone gives one
 * LocationCompleteSetFragment and one tab title from typeName, in list order, so titles[i] always
 * labels fragments.get(i). TabLayout takes its tabs from the adapter through setupWithViewPager,
 * and the pager then jumps to the "position" extra, which defaults to 0.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectFragmentAdapter;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.details.LocationCompleteSetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 区位配套: one tab per zone ("selectzonebits"), opened on the tapped one ("position").
 */
public class LocationCompleteSetActivity extends BaseActivity {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TabLayout mTlTabs;
    private ViewPager mVpContent;
    private ArrayList<Selectzonebit> selectzonebits;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_complete_set);
        // The unchecked cast assumes the opener put in an ArrayList of Selectzonebit; any other
        // list type fails when its items are read.
        selectzonebits = (ArrayList<Selectzonebit>) getIntent().getSerializableExtra("selectzonebits");
        int position = getIntent().getIntExtra("position", 0);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("区位配套");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTlTabs = (TabLayout) findViewById(R.id.tl_tabs);
        mVpContent = (ViewPager) findViewById(R.id.vp_content);

        String[] titles = new String[selectzonebits.size()];
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < selectzonebits.size(); i++) {
            // Titles and fragments are filled in the same loop so their indexes line up.
            titles[i] = typeName(selectzonebits.get(i).getType());
            fragments.add(new LocationCompleteSetFragment(selectzonebits.get(i)));
        }
        mVpContent.setAdapter(new ProjectFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit equal to the zone count keeps every tab's fragment alive while swiping.
        mVpContent.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates one tab per adapter page from the titles and keeps the
        // selected tab and the shown page in sync.
        mTlTabs.setupWithViewPager(mVpContent);
        // This runs after setupWithViewPager so the selected tab follows the jump; for example,
        // position 2 opens the third zone and highlights its tab.
        mVpContent.setCurrentItem(position);
    }

    /**
     * Same type names as the project detail page.
     */
    private String typeName(int type) {
        // Types 1 to 6 map to fixed labels; any other type gives an empty tab title rather than an
        // error.
        switch (type) {
            case 1:
                return "自然";
            case 2:
                return "人文";
            case 3:
                return "交通";
            case 4:
                return "医疗";
            case 5:
                return "商业";
            case 6:
                return "教育";
            default:
                return "";
        }
    }
}
