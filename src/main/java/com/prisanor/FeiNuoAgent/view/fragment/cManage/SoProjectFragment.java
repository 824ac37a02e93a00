/*
 * Shows the projects tied to one entry and lets the user switch each project between two type
 * values. The entry comes in through getInstance. ColonelTypeProjectPresenter loads the list by
 * the entry's id and answers through showColoneList. UpdateTypeColonelPresenter sends a change and
 * answers through showResult, which sets the label and reloads the list with true as the first
 * argument; the initial load and the pull-to-refresh load pass false.
 */
package com.prisanor.FeiNuoAgent.view.fragment.cManage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.SoProjectAdapter;
import com.prisanor.FeiNuoAgent.bean.more.ColonelTypeProjectBean;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.iView.more.ColonelTypeProjectIView;
import com.prisanor.FeiNuoAgent.iView.more.OtherIView;
import com.prisanor.FeiNuoAgent.presenter.more.ColonelTypeProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.UpdateTypeColonelPresenter;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SoProjectFragment extends BaseFragment implements ColonelTypeProjectIView, OtherIView {
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private static final String ARG_PARAM1 = "param1";
    /**
     * The entry read from the arguments; its id keys each list request. Inside setAdapter and its
     * listener, parameters named bean hide this field.
     */
    private CompleteListBean.RetvalueBean.ListBean bean;
    private ColonelTypeProjectPresenter colonelTypeProjectPresenter;
    private SoProjectAdapter soProjectAdapter;
    private UpdateTypeColonelPresenter updateTypeColonelPresenter;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_so_project;
    }

    @Override
    protected void initAllMembersView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Needs arguments from getInstance with a non-null entry, since bean.getId() is called two
        // lines later.
        bean = (CompleteListBean.RetvalueBean.ListBean) getArguments().getSerializable(ARG_PARAM1);
        colonelTypeProjectPresenter = new ColonelTypeProjectPresenter();
        colonelTypeProjectPresenter.attachView(this);
        colonelTypeProjectPresenter.getColonelProjectList(false, bean.getId());
        updateTypeColonelPresenter = new UpdateTypeColonelPresenter();
        updateTypeColonelPresenter.attachView(this);
        initRefreshLoad();
    }

    public static SoProjectFragment getInstance(@Nullable CompleteListBean.RetvalueBean.ListBean listBean) {
        SoProjectFragment projectFragment = new SoProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAM1, listBean);
        projectFragment.setArguments(bundle);
        return projectFragment;
    }

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                colonelTypeProjectPresenter.getColonelProjectList(false, bean.getId());
            }
        });
    }

    /**
     * Runs on each list result, including reloads after a change, so each time a new adapter
     * replaces the old one.
     */
    private void setAdapter(ColonelTypeProjectBean bean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        soProjectAdapter = new SoProjectAdapter(getActivity(), bean);
        recyclerView.setAdapter(soProjectAdapter);
        soProjectAdapter.setOnCheckedChangeListener(new SoProjectAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(int position, TextView tvResult, int type, ColonelTypeProjectBean bean) {
                // The entry is looked up by type, not by position. If its type is 1, the value 2
                // goes in both numeric slots; otherwise the value 1 does. For example, type 1
                // leads to a request with 2, 2 and the colonelid, and type 2 leads to one with 1,
                // 1. tvResult travels with the request, and showResult later receives a TextView
                // and a value to show.
                if (bean.getRetvalue().get(type).getType() == 1) {
                    updateTypeColonelPresenter.updateTypeColonel(tvResult, 2,
                            bean.getRetvalue().get(type).getColonelid(), 2);
                } else {
                    updateTypeColonelPresenter.updateTypeColonel(tvResult, 1,
                            bean.getRetvalue().get(type).getColonelid(), 1);
                }

            }
        });
    }


    @Override
    public void showColoneList(ColonelTypeProjectBean bean, boolean isRefresh) {
        setAdapter(bean);
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
    }

    @Override
    public void showResult(TextView view, int tep) {
        // 1 shows the visible label and 2 the invisible one; any other value leaves the text as it
        // is. The list is reloaded in all three cases, and bean here is the field, so the reload
        // uses the entry's id.
        if (tep == 1) {
            view.setText("可见");
        } else if (tep == 2) {
            view.setText("不可见");
        }
        colonelTypeProjectPresenter.getColonelProjectList(true, bean.getId());
    }
}
