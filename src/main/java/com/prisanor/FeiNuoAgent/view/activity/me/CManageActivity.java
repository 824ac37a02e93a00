/*
 * Partner management screen with two swipeable tabs, unaudited and audited, each backed by a
 * fragment created here. initTabData gives the titles and fragments to TabAdapter, binds the
 * ViewPager to the TabLayout and swaps each tab for the adapter's custom view. It restyles tab
 * text as the selection changes: tab_order_color and the select background for the chosen tab,
 * color_6d and the unselect background for the other one.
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
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.AuditedFragment;
import com.prisanor.FeiNuoAgent.view.fragment.cManage.NotAuditedFragment;

import java.util.ArrayList;
import java.util.List;

//合伙人管理
public class CManageActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbarTitle;
    private TabLayout tablayout;
    private ViewPager vp_content;
    /**
     * TabAdapter reads the title list and the fragment list index by index, so both must keep the
     * same length and order.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private NotAuditedFragment notAuditedFragment;
    private AuditedFragment auditedFragment;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_manage);
        initViews();
        initTabData();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        actionbarTitle = findViewById(R.id.actionbar_title);
        view_back_icon.setOnClickListener(this);
        tablayout = findViewById(R.id.tablayout);
        vp_content = findViewById(R.id.vp_content);
        actionbarTitle.setText("合伙人管理");
    }

    private void initTabData() {

        tabList.add("未审核");
        tabList.add("已审核");
        // New fragments are made each time the activity is created; neither one receives arguments
        // here.
        notAuditedFragment = new NotAuditedFragment();
        auditedFragment = new AuditedFragment();
        fragmentList.add(notAuditedFragment);
        fragmentList.add(auditedFragment);
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        // Page 0, the unaudited tab, is shown first.
        vp_content.setCurrentItem(0);
        // Creates the tabs from the adapter, so the custom views below can only be attached after
        // this call.
        tablayout.setupWithViewPager(vp_content);

        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // The first tab is styled by hand because the listener added below does not fire for a tab
        // that is already selected.
        View view = tablayout.getTabAt(0).getCustomView();
        if (view != null && view instanceof TextView) {
            TextView mTextView = (TextView) view;
            mTextView.setTextSize(18);
            mTextView.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            mTextView.setTextAppearance(this, R.style.TabLayoutTextStyle);
            mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }
        // Keeps the selected tab in step when the user swipes the pager.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab with a smooth scroll; when a swipe caused the
                // selection, the pager is already on that page.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView mTextView = (TextView) view;
                    mTextView.setTextSize(18);
                    mTextView.setTextColor(ContextCompat.getColor(CManageActivity.this, R.color.tab_order_color));
                    mTextView.setTextAppearance(CManageActivity.this, R.style.TabLayoutTextStyle);
                    mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs keep the same size and appearance and change only colour and
                // background, so tab widths stay the same.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView mTextView = (TextView) view;
                    mTextView.setTextSize(18);
                    mTextView.setTextColor(ContextCompat.getColor(CManageActivity.this, R.color.color_6d));
                    mTextView.setTextAppearance(CManageActivity.this, R.style.TabLayoutTextStyle);
                    mTextView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }
            }

            // Tapping the current tab again changes nothing, so the style is left as it is.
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
