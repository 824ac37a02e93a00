/*
 * Lists the house-purchase records of one sign-up through HouseInfoPresenter. initView reads keyId
 * from the arguments, attaches the presenter and requests the detail. Pull-to-refresh requests it
 * again, and so does a TripInfoEvent, which first replaces keyId. Replies arrive through
 * showHouseInfo, which builds a new adapter for each list, and stopRefresh, which ends the refresh
 * gesture. Both skip their work once the fragment is no longer added. The EventBus registration
 * made in initView is dropped in onDestroy.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.HouseInfoAdapter;
import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.iView.HouseInfoIView;
import com.prisanor.FeiNuoAgent.presenter.HouseInfoPresenter;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目到访后: what the customer bought on the project after the visit (room, area, price, subscription
 * and loan state). Reads "keyId" (the sign-up id) from the arguments it shares with
 * ProjectFrontFragment.
 */
public class ProjectBackFragment extends BaseFragment implements HouseInfoIView {
    private SmartRefreshLayout rlRefresh;
    private RecyclerView recyclerView;
    private HouseInfoAdapter adapter;
    private HouseInfoPresenter houseInfoPresenter;
    /**
     * Sign-up id used by every request; it starts from the arguments and is replaced by each
     * TripInfoEvent.
     */
    private int keyId;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_project_back;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        // Follows the hub's project switch (TripInfoEvent), as ProjectFrontFragment does.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getInt gives 0 when keyId is absent from the arguments.
        keyId = getArguments().getInt("keyId");
        rlRefresh = rootView.findViewById(R.id.rlRefresh);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        houseInfoPresenter = new HouseInfoPresenter();
        houseInfoPresenter.attachView(this);
        // First request; the reply fills the list through showHouseInfo.
        houseInfoPresenter.getDetail(keyId);

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                houseInfoPresenter.getDetail(keyId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void project(TripInfoEvent event) {
        keyId = event.getBaomingId();
        // The presenter is null until initView runs. An event before that only stores the id, and
        // initView then overwrites it from the arguments.
        if (houseInfoPresenter != null) {
            houseInfoPresenter.getDetail(keyId);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, so no further event reaches the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showHouseInfo(List<HouseInfoBean.RetvalueBean> houseInfos) {
        // The reply can arrive after the fragment has left its activity.
        if (!isAdded()) {
            return;
        }
        // A new layout manager and adapter are set on every reply, so each refresh replaces the
        // whole list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new HouseInfoAdapter(getActivity(), houseInfos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void stopRefresh() {
        // Same guard as in showHouseInfo: a reply arriving after detach leaves the view untouched.
        if (isAdded()) {
            rlRefresh.finishRefresh();
        }
    }
}
