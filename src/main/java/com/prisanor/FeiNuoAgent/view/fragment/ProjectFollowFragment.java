/*
 * Shows the follow-up records for one customer and project in a pull-to-refresh list, and opens
 * AddRecordActivity to add one. initView creates the presenter and asks for the first list. The
 * presenter answers through getFollowUpList, which shows the records, and through stopRefresh,
 * which ends the pull gesture. A FollowUpEvent, delivered on the main thread, replaces projectId
 * and reloads the list. Registration with EventBus happens in the constructor and is undone in
 * onDestroy. The three ids and the name survive recreation through the saved-instance bundle.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.FollowUpAdapter;
import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.iView.FollowUpListIView;
import com.prisanor.FeiNuoAgent.presenter.FollowUpListPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.AddRecordActivity;
import com.prisanor.FeiNuoAgent.view.event.FollowUpEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 项目跟进 tab of CustomerDetailActivity: the follow-up records of the customer on the selected project.
 * The project id comes later through FollowUpEvent, so the fragment registers from construction.
 */
@SuppressLint("ValidFragment")
public class ProjectFollowFragment extends BaseFragment implements FollowUpListIView {
    private SmartRefreshLayout rlRefresh;
    private RecyclerView recyclerView;
    private View viewAdd;
    private FollowUpAdapter followUpAdapter;
    private FollowUpListPresenter followUpListPresenter;
    /**
     * The three values below come from the three-argument constructor or from the bundle in
     * onCreate. Built through the no-argument constructor with no saved bundle, they stay 0 and
     * null.
     */
    private int customerId;
    private String customerName;
    private int projectId;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public ProjectFollowFragment() {
        EventBus.getDefault().register(this);
    }

    public ProjectFollowFragment(int customerId, String customerName, int projectId) {
        // Chains to the no-argument constructor so this path registers with EventBus too.
        this();
        this.customerId = customerId;
        this.customerName = customerName;
        this.projectId = projectId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation the bundle is null, and the values the constructor set are kept.
        if (savedInstanceState != null) {
            customerId = savedInstanceState.getInt("customerId");
            customerName = savedInstanceState.getString("customerName");
            projectId = savedInstanceState.getInt("projectId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putInt("customerId", customerId);
        outState.putString("customerName", customerName);
        outState.putInt("projectId", projectId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_project_follow;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rlRefresh = view.findViewById(R.id.rlRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        viewAdd = view.findViewById(R.id.viewAdd);

        // The presenter exists only from this point on. followUp checks for null because an event
        // can arrive before the view is built.
        followUpListPresenter = new FollowUpListPresenter();
        followUpListPresenter.attachView(this);
        // This first load uses whatever projectId holds now, including one an earlier event
        // already set.
        followUpListPresenter.getFollowUpList(customerId, projectId);

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                followUpListPresenter.getFollowUpList(customerId, projectId);
            }
        });
        viewAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AddRecordActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("projectId", projectId);
                // onActivityResult reloads the list only for request code 100.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followUp(FollowUpEvent event) {
        // projectId is replaced even when there is no presenter yet. The load in initView then
        // picks up the new id.
        projectId = event.getPid();
        if (followUpListPresenter != null) {
            followUpListPresenter.getFollowUpList(customerId, projectId);
        }
    }

    @Override
    public void getFollowUpList(List<FollowUpListBean.RetvalueBean> followUpList) {
        // Each answer installs a new layout manager and a new adapter. The list therefore shows
        // only the latest response and never appends to what was shown before.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        followUpAdapter = new FollowUpAdapter(getActivity(), followUpList);
        recyclerView.setAdapter(followUpAdapter);
    }

    @Override
    public void stopRefresh() {
        rlRefresh.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddRecordActivity answers 1000 after a record is saved.
        if (requestCode == 100 && resultCode == 1000) {
            followUpListPresenter.getFollowUpList(customerId, projectId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister only runs for an instance that EventBus actually
        // holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
