package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.InsureInfoAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.InsuranceListBean;
import com.prisanor.FeiNuoAgent.iView.InsuranceListIView;
import com.prisanor.FeiNuoAgent.presenter.GetCustomerProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.InsuranceListPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.InsureInfoDetailActivity;
import com.prisanor.FeiNuoAgent.view.event.InsureEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 投保信息
 */
@SuppressLint("ValidFragment")
public class InsureInfoFragment extends BaseFragment implements InsuranceListIView {

    private RecyclerView recyclerView;
    private InsuranceListPresenter insuranceListPresenter;
    private InsureInfoAdapter insureInfoAdapter;
    private NestedScrollView rlNoWifi;
    /**
     * -1 marks an id that was never supplied. Both ids come only through this constructor, so a
     * default constructor would leave them unset. This is why the ValidFragment lint check is
     * suppressed.
     */
    private int baoMingId = -1;
    private GetCustomerProjectPresenter customerProjectPresenter;
    private int customerId = -1;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public InsureInfoFragment() {
        EventBus.getDefault().register(this);
    }

    @SuppressLint("ValidFragment")
    public InsureInfoFragment(int baoMingId, int customerId) {
        this();
        this.baoMingId = baoMingId;
        this.customerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            baoMingId = savedInstanceState.getInt("baoMingId");
            customerId = savedInstanceState.getInt("customerId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("baoMingId", baoMingId);
        outState.putInt("customerId", customerId);
    }

    /** The detail's chosen sign-up (InsureEvent): its policies are loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insure(InsureEvent event) {
        baoMingId = event.getBaoMindId();
        if (insuranceListPresenter != null) {
            insuranceListPresenter.getinsuranceList(baoMingId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(View mRootView) {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        rlNoWifi = (NestedScrollView) mRootView.findViewById(R.id.rlNoWifi);

        //获取保险信息
        insuranceListPresenter = new InsuranceListPresenter();
        insuranceListPresenter.attachView(this);
        // The request is sent as soon as the views are found. The reply lands in
        // showInsuranceList.
        insuranceListPresenter.getinsuranceList(baoMingId);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_insurancel_info;
    }

    @Override
    public void showInsuranceList(final List<InsuranceListBean.RetvalueBean> list) {
        // The layout manager and adapter are created fresh on each reply, replacing any earlier
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        insureInfoAdapter = new InsureInfoAdapter(getActivity(),list);
        recyclerView.setAdapter(insureInfoAdapter);
        insureInfoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Details are opened only when the network is up; otherwise the user is asked to
                // check their network settings.
                if (Mutils.isNetworkAvailable()) {
                    Intent insureinfodetail = new Intent(getActivity(), InsureInfoDetailActivity.class);
                    insureinfodetail.putExtra("id", list.get(postion).getFthinsurance().getId());
                    startActivity(insureinfodetail);
                } else {
                    ToastUtils.showToast("请检查您的网络设置");
                }
            }
        });

    }


}
