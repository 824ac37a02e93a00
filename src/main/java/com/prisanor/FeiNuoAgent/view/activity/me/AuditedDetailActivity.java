/*
 * Shows one partner's details in two swipeable tabs, partner information and visible projects,
 * both built from the same CompleteListBean list entry passed under "beanList". initTabData wires
 * TabAdapter, the ViewPager and the TabLayout together and replaces each tab with the adapter's
 * custom view. It restyles tab text as the selection changes: the selected tab gets
 * tab_order_color and the select background, an unselected one gets color_6d and the unselect
 * background.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.CInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.SoProjectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人详情
 */
public class AuditedDetailActivity extends BaseActivity implements View.OnClickListener {


    private View view_back_icon;
    private TextView actionbarTitle;
    private TabLayout tablayout;
    private ViewPager vp_content;
    private CompleteListBean.RetvalueBean.ListBean listBean;
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabAdapter tabAdapter;
    private CInfoFragment cInfoFragment;
    private SoProjectFragment soProjectFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_detail);
        // Read before initTabData because both fragments are created from it; the intent must
        // carry extras for getExtras() to return them.
        listBean = (CompleteListBean.RetvalueBean.ListBean) getIntent().getExtras().get("beanList");
        initViews();
        initTabData(listBean);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        actionbarTitle = findViewById(R.id.actionbar_title);
        view_back_icon.setOnClickListener(this);
        tablayout = findViewById(R.id.tablayout);
        vp_content = findViewById(R.id.vp_content);
        actionbarTitle.setText("合伙人详情");
    }

    private void initTabData(CompleteListBean.RetvalueBean.ListBean bean) {

        tabList.add("合伙人信息");
        tabList.add("可见项目");
        // Both fragments receive the same bean, so they show two views of one partner entry.
        cInfoFragment = cInfoFragment.getInstance(bean);
        soProjectFragment = soProjectFragment.getInstance(bean);
        fragmentList.add(cInfoFragment);
        fragmentList.add(soProjectFragment);
        // The fragment list and the title list are matched by index: position 0 is the info tab
        // and position 1 is the projects tab.
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be set after this call.
        tablayout.setupWithViewPager(vp_content);

        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                // Each tab's default label is replaced by the adapter's view for the same index;
                // the styling below only applies when that view is a TextView.
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // The first tab is styled as selected here because the selection listener is added later
        // and does not fire for the tab that is already selected.
        View view = tablayout.getTabAt(0).getCustomView();
        if (view != null && view instanceof TextView) {
            TextView mTextView = (TextView) view;
            mTextView.setTextSize(18);
            mTextView.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            mTextView.setTextAppearance(this, R.style.TabLayoutTextStyle);
            mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }
        // Keeps the tab strip in step when the user swipes the pager instead of tapping a tab.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Smooth-scrolls the pager to the tapped tab; when the selection came from a
                // swipe, the pager is already on that page.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView mTextView = (TextView) view;
                    mTextView.setTextSize(18);
                    mTextView.setTextColor(ContextCompat.getColor(AuditedDetailActivity.this, R.color.tab_order_color));
                    mTextView.setTextAppearance(AuditedDetailActivity.this, R.style.TabLayoutTextStyle);
                    mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Text size and appearance are the same as in the selected state; only the colour
                // and background mark the difference.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView mTextView = (TextView) view;
                    mTextView.setTextSize(18);
                    mTextView.setTextColor(ContextCompat.getColor(AuditedDetailActivity.this, R.color.color_6d));
                    mTextView.setTextAppearance(AuditedDetailActivity.this, R.style.TabLayoutTextStyle);
                    mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }
            }

            // A tab that is tapped again keeps its selected style, so nothing needs to change.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
