/*
 * Shows a team's customers in one of two layouts chosen by the stored "userType". Types 1 and 3
 * get a TabLayout over a ViewPager of fragments (type 1 adds a fourth channel tab and shows the
 * right header button), while type 2 gets a single RecyclerView loaded through
 * ActGBYPresenter.getJoinTeamList. Any other value, including the default 0, changes no visibility
 * and loads nothing. The team id from the "taseingid" extra is passed as text to the fragments and
 * the presenter, and as an int to TeamleaderActivity.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActGByVpAdaper;
import com.prisanor.FeiNuoAgent.adapter.ActJTAllRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;
import com.prisanor.FeiNuoAgent.i_view.IActGBYView;
import com.prisanor.FeiNuoAgent.presenter.ActGBYPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.TeamleaderActivity;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTAllFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTChannelFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTMyCustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.join_team.ActJTTeamCustomerFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

public class ActJoinTeamActivity extends BaseActivity implements IActGBYView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<String> mTabList;
    private ArrayList<Fragment> mFragments;
    private ActGByVpAdaper mAdapter;
    private ActGBYPresenter mPresenter;
    @BindView(R.id.rcv_jt_member)
    RecyclerView rcvMember;
    /**
     * Backing list for the type-2 adapter, filled in place by setTeamCustomerList.
     */
    private ArrayList<ActTeamCustomerBean> mBeanList;
    private ActJTAllRvAdapter mRvAdapter;
    private int mTeamId;
    /**
     * Read with getBooleanExtra, so it is false rather than null when the extra is missing.
     */
    private Boolean toSignUpAsOf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_join_team);
        ButterKnife.bind(this);
        mTeamId = getIntent().getIntExtra("taseingid", 0);
        toSignUpAsOf = getIntent().getBooleanExtra("toSignUpAsOf",false);
        // Missing preference reads as 0, which matches no branch below.
        int type = SpUtil.getInstance(this).getInt("userType", 0);
        if (type == 1) {
            tlTabs.setVisibility(View.VISIBLE);
            vpContent.setVisibility(View.VISIBLE);
            rcvMember.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            initTabs(type);
        } else if (type == 2) {
            tlTabs.setVisibility(View.GONE);
            vpContent.setVisibility(View.GONE);
            rcvMember.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            initRecy();
            setListener();
            // Type 2 always requests list kind 1 for this team.
            requestList(1);
        } else if (type == 3) {
            tlTabs.setVisibility(View.VISIBLE);
            vpContent.setVisibility(View.VISIBLE);
            rcvMember.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            initTabs(type);
        }

    }

    private void requestList(int type) {
        if (mPresenter == null) {
            mPresenter = new ActGBYPresenter(this);
        }
        // mTeamId + "" turns the int into text, so a missing team id is sent as "0".
        mPresenter.getJoinTeamList(type,mTeamId + "");
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline taps show a toast instead of opening the customer detail.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getContext(), New2CustomerDetailActivity.class);
                        // Position indexes mBeanList, the adapter's own list, so the bean matches
                        // the tapped row.
                        intent.putExtra("customerId", mBeanList.get(position).getUid());//客户id
                        intent.putExtra("keyId", mBeanList.get(position).getId());//服务器id
                    startActivity(intent);
                } else {
                    telvofen.dcloud.io.basis.utils.ToastUtils.show("请检查您的网络设置");
                }
            }
        });

    }

    private void initRecy() {
        mBeanList = new ArrayList<ActTeamCustomerBean>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvMember.setLayoutManager(manager);
        mRvAdapter = new ActJTAllRvAdapter(R.layout.act_item_jt, mBeanList);
        rcvMember.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvMember.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view is picked once at setup from connectivity and is not updated later.
        if (ActNetUtil.isConnected(getContext())) {//有网
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvMember);
        } else {
            com.prisanor.FeiNuoAgent.utils.ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvMember);
        }
    }


    /**
     * Titles and fragments are built in the same order and must stay equal in length: type 1 gives
     * four of each, type 3 gives three.
     */
    private void initTabs(int type) {
        mTabList = new ArrayList<String>();
        mTabList.add("全部");
        mTabList.add("我的");
        mTabList.add("员工");
        if (type == 1) {
            mTabList.add("渠道");
        }
        mFragments = new ArrayList<Fragment>();

        mFragments.add(ActJTAllFragment.getInstance(mTeamId + "", ""));
        mFragments.add(ActJTMyCustomerFragment.getInstance(mTeamId + "", ""));
        mFragments.add(ActJTTeamCustomerFragment.getInstance(mTeamId + "", ""));
        if (type == 1) {
            mFragments.add(ActJTChannelFragment.getInstance(mTeamId + "", ""));
        }
        mAdapter = new ActGByVpAdaper(mFragments, mTabList, getSupportFragmentManager(), this);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it, as the loop below does.
        tlTabs.setupWithViewPager(vpContent);

        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = tlTabs.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mAdapter.getTabView(i));
            }
        }
        // The listener is added after the first tab is already selected, so it never fires for
        // that tab; its bold style is applied by hand below.
        setTabChangeListener();

        // Tab 0 always exists here because at least three fragments were added.
        View customView = tlTabs.getTabAt(0).getCustomView();
        // instanceof is already false for null; the title styling applies only when the custom tab
        // view is a RelativeLayout.
        if (customView != null && customView instanceof RelativeLayout) {
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


    /**
     * Selected and unselected tabs both use 18dip text, so only the bold versus normal weight
     * changes between them.
     */
    private void setTabChangeListener() {
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof RelativeLayout) {
                    ((TextView) customView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    ((TextView) customView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof RelativeLayout) {
                    ((TextView) customView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    ((TextView) customView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The right-button handler is set only when tabs are built (types 1 and 3); type 3 hides
        // the button, so in practice it can be tapped only for type 1.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActJoinTeamActivity.this, TeamleaderActivity.class);
                intent.putExtra("taseingid",mTeamId);
                // Forwards the flag this screen received, unchanged.
                intent.putExtra("toSignUpAsOf",toSignUpAsOf);//是否可报备
                startActivity(intent);


            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // iv_back is the only id bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Required by IActGBYView; this screen does not show that list.
     */
    @Override
    public void setList(List<ActGbyBean> beanList) {

    }

    @Override
    public void setErr(String str) {
        // Errors are only logged, so the list or empty view stays as it was.
        Log.d("zero", "ActJoinTeamActivity setErr: str=" + str);
    }

    @Override
    public void setTeamCustomerList(List<ActTeamCustomerBean> beanList) {
        // Null or empty results keep the current rows; non-empty results are appended, so a
        // repeated delivery duplicates rows.
        if (beanList != null && beanList.size() > 0) {
            mBeanList.addAll(beanList);
            mRvAdapter.notifyDataSetChanged();
        }
    }
}
