/*
 * Shows the projects of the customer given by the "customerId" extra as a single-choice list and
 * returns the chosen project's pid. keyId starts as the "keyId" extra, and the project with that
 * pid is pre-checked when the presenter delivers the list through setProList. Each item click
 * moves the check mark to that item and updates keyId. The change button returns keyId with result
 * code 200, while the back icon finishes with no result. A customerId of 0 sends no request, so
 * the list stays empty and shows its empty view.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustSwitchProjectRvAdapter;
import com.prisanor.FeiNuoAgent.bean.CustProjectNameBean;
import com.prisanor.FeiNuoAgent.iView.ICustSwitchProView;
import com.prisanor.FeiNuoAgent.presenter.CustSwitchProPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户进入切换项目
 */
public class CustSwitchProjectActivity extends BaseActivity implements ICustSwitchProView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_projects)
    RecyclerView rcvProjects;
    @BindView(R.id.btn_change)
    Button btnChange;
    private CustSwitchProjectRvAdapter mRvAdapter;
    private ArrayList<CustProjectNameBean> mBeanList;
    private CustSwitchProPresenter mPresenter;
    /**
     * Holds the pid that doChange returns; it changes on every item click, not only when the check
     * mark moves.
     */
    private int keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_switch_project);

        ButterKnife.bind(this);

        tvTitle.setText("切换项目");
        //传进当前id匹配成功后往回传
        keyId = getIntent().getIntExtra("keyId",0);
        Log.d("zero", "CustSwitchProjectActivity onCreate: mProjectId=" + keyId);
        //当前用户id
        int customerId = getIntent().getIntExtra("customerId", 0);

        initRecy();
        // 0 is the default when the extra is missing, so no list request is made in that case.
        if (customerId != 0) {
            requestData(customerId);
        }

        // Must run after initRecy, because it installs listeners on the adapter created there.
        setListener();
    }

    /**
     * 获取列表
     */
    private void requestData(int customerId) {
        mPresenter = new CustSwitchProPresenter(this);

        mPresenter.getProList(customerId);
    }

    private void setListener() {
        mRvAdapter.setmListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //实时更新keyId
                keyId = mBeanList.get(position).getPid();

                // A row that is already checked stays checked and its child view stops taking
                // clicks; any other row takes the check through checkProject.
                if (mBeanList.get(position).isCheckOrNOt()) {
                    mBeanList.get(position).setCheckOrNOt(true);
                    //CheckBox已经点击，再点就不触发点击事件
                    view.setClickable(false);
                    adapter.notifyItemChanged(position);
                } else {
                    view.setClickable(true);
                    checkProject(position);
                }
            }
        });
    }

    /**
     * rcv点击项目
     */
    private void checkProject(int position) {
        // Clears every other row, so at most one project is checked; e.g. clicking row 2 of 4
        // leaves only row 2 checked.
        for (int i = 0; i < mBeanList.size(); i++) {
            if (i == position) {
                mBeanList.get(position).setCheckOrNOt(true);
            } else {
                mBeanList.get(i).setCheckOrNOt(false);
            }
        }
        mRvAdapter.notifyDataSetChanged();

    }


    private void initRecy() {
        mBeanList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rcvProjects.setLayoutManager(manager);

        mRvAdapter = new CustSwitchProjectRvAdapter(R.layout.cust_item_switch_project, mBeanList);
        rcvProjects.setAdapter(mRvAdapter);
        //取消item刷新时动画
        DefaultItemAnimator animator = (DefaultItemAnimator)rcvProjects.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The empty view is chosen from connectivity at creation time: a no-data layout when
        // online, a no-network layout and a toast when offline.
        if (ActNetUtil.isConnected(getContext())) {
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvProjects);

        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));

            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvProjects);
        }
    }

    @OnClick({R.id.btn_change, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                doChange();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 触发按钮进行切换
     */
    private void doChange() {
        Intent intent = new Intent();
        intent.putExtra("keyId",keyId);
        // The caller reads the "keyId" extra from result code 200; with no click, this returns the
        // original keyId.
        setResult(200,intent);
        //销毁自己
        finish();
    }


    @Override
    public void setProList(List<CustProjectNameBean> list) {
        // A null or empty list is ignored and leaves the empty view showing.
        if (list != null && list.size() > 0) {
            //设置默认选中
            chooseCurProject(list);

            mBeanList.addAll(list);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置默认选中项目
     */
    private void chooseCurProject(List<CustProjectNameBean> list) {
        // Only the first project whose pid equals keyId is checked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPid() == keyId) {
                list.get(i).setCheckOrNOt(true);
                break;
            }
        }
    }

    @Override
    public void setErr(String errInfo) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }
}
