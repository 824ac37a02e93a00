/*
 * Shows a visit summary: head-count, room, child and elderly figures read from the shared
 * MyApplication.bean, plus two swipeable tabs holding an accompaniment fragment and an insurance
 * fragment. onCreate must read the keyId and customerId extras before initTabData, because the
 * insurance fragment receives them in its constructor. The stored "type" preference decides
 * whether the edit row shows and which edit screen it opens. The figures are refilled in onResume
 * rather than onCreate, so changes to MyApplication.bean made while another screen was in front
 * appear on return.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.AccompanyInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.InsureInfoFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 到访情况
 */
public class NewVisitingSituationActivity extends BaseActivity implements View.OnClickListener {

    private View viewBack;
    private TabLayout tablayout;
    private ViewPager vp_content;
    private TextView actionbarTitle;
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabAdapter tabAdapter;
    private TextView tvTime;
    private LinearLayout llEdit;
    private TextView tvNumber;
    private TextView tvRoom;
    private TextView tvOld;
    private TextView tvChild;

    private AccompanyInfoFragment accompanyInfoFragment;
    private InsureInfoFragment insureInfoFragment;
    private int keyId;
    private int customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_visit_situation);
        initViews();

        // Missing extras default to -1, and that value is passed on to InsureInfoFragment
        // unchanged.
        keyId = getIntent().getIntExtra("keyId", -1);
        customerId = getIntent().getIntExtra("customerId", -1);


        // With no bean, llEdit keeps whatever visibility the layout gives it.
        if (MyApplication.bean != null) {
            // The row is hidden only when type is 0 and status is not 1. For example, type 0 with
            // status 1 shows it, and type 1 or a missing type (-1) always shows it.
            if (SpUtil.getInstance(this).getInt("type", -1) == 0 && MyApplication.bean.getStatus() != 1) {
                llEdit.setVisibility(View.GONE);
            } else {
                llEdit.setVisibility(View.VISIBLE);
            }
        }

        initTabData();
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("到访情况");
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);

        tvTime = (TextView) findViewById(R.id.tvTime);
        llEdit = (LinearLayout) findViewById(R.id.llEdit);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvRoom = (TextView) findViewById(R.id.tvRoom);
        tvOld = (TextView) findViewById(R.id.tvOld);
        tvChild = (TextView) findViewById(R.id.tvChild);


        // 设置点击事件
        viewBack.setOnClickListener(this);


        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 0 opens VisitingSituationByYourActivity and type 1 opens
                // VisitingSituationActivity. Any other stored value makes the click do nothing,
                // even though the row may be visible.
                if (SpUtil.getInstance(NewVisitingSituationActivity.this).getInt("type", -1) == 0) {
                    Intent intent = new Intent(NewVisitingSituationActivity.this, VisitingSituationByYourActivity.class);
                    // The shared bean is handed to the edit screen as the "bean" extra.
                    intent.putExtra("bean", MyApplication.bean);
                    startActivity(intent);
                } else if (SpUtil.getInstance(NewVisitingSituationActivity.this).getInt("type", -1) == 1) {
                    Intent intent = new Intent(NewVisitingSituationActivity.this, VisitingSituationActivity.class);
                    intent.putExtra("bean", MyApplication.bean);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 数据初始化
     */
    private void initTabData() {
        // Titles and fragments are matched by index: 0 is accompaniment and 1 is insurance, so
        // both lists must be added in the same order.
        tabList.add("陪同信息");
        tabList.add("保险信息");
        accompanyInfoFragment = new AccompanyInfoFragment();
        insureInfoFragment = new InsureInfoFragment(keyId, customerId);
        fragmentList.add(accompanyInfoFragment);
        fragmentList.add(insureInfoFragment);
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter, so custom views can only be
        // attached after this call, in the loop below.
        tablayout.setupWithViewPager(vp_content);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        //修改默认展示tab
        View customView = tablayout.getTabAt(0).getCustomView();
        if (customView != null && customView instanceof TextView) {
            TextView tabItem = (TextView) customView;
            tabItem.setTextSize(20);
            tabItem.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            tabItem.setTextAppearance(this, R.style.TabLayoutTextStyle);
            tabItem.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }
        //联动(ViewPager和TabLayout的联动)
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_content.setCurrentItem(tab.getPosition(), true);
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView tabItem = (TextView) customView;
                    // A selected tab gets 20sp text and the selected background, while an
                    // unselected tab returns to 16sp and the unselected background.
                    tabItem.setTextSize(20);
                    tabItem.setTextColor(ContextCompat.getColor(NewVisitingSituationActivity.this, R.color.tab_order_color));
                    tabItem.setTextAppearance(NewVisitingSituationActivity.this, R.style.TabLayoutTextStyle);
                    tabItem.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView tabItem = (TextView) customView;
                    tabItem.setTextSize(16);
                    tabItem.setTextColor(ContextCompat.getColor(NewVisitingSituationActivity.this, R.color.color_6d));
                    tabItem.setTextAppearance(NewVisitingSituationActivity.this, R.style.TabLayoutTextStyle);
                    tabItem.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is wired to this listener; the edit row uses its own
            // NoDoubleClickListener.
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    private void setData() {
        if (MyApplication.bean != null) {
            // The visit time comes from the launching intent's "time" extra, not from the bean.
            tvTime.setText(getIntent().getStringExtra("time"));
            // Each count is shown with its unit suffix, for example 3 becomes "3人".
            tvNumber.setText(MyApplication.bean.getDf_num() + "人");
            tvRoom.setText(MyApplication.bean.getHome_num() + "间");
            tvChild.setText(MyApplication.bean.getXh_num() + "人");
            tvOld.setText(MyApplication.bean.getLr_num() + "人");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
}
