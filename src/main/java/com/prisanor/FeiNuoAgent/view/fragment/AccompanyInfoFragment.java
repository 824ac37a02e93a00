/*
 * Shows the list of accompanying people and lets the user add or edit one by opening
 * ColleagueActivity with the shared MyApplication.bean. initView binds the add button and the
 * list, uses the stored login type and the bean's status to decide whether adding is offered, then
 * builds the adapter, and onResume builds it again. The add and edit paths both pass the same bean
 * and the current list size; add sends flag 1, and edit sends flag 2 plus the tapped position.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.AccompanyInfoAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.ColleagueActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * @description 同行人信息Fragment
 */
public class AccompanyInfoFragment extends BaseFragment {

    private RelativeLayout rlAdd;
    private RecyclerView recyclerView;
    private AccompanyInfoAdapter accompanyInfoAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_accompany_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rlAdd = view.findViewById(R.id.rlAdd);
        recyclerView = view.findViewById(R.id.recyclerView);
        //领队登录且领队（旅行社）状态为未通过不可添加同行人
        if (MyApplication.bean != null) {
            if (SpUtil.getInstance(getActivity()).getInt("type", -1) == 0 &&
                    MyApplication.bean.getStatus() != 1) {
                rlAdd.setVisibility(View.GONE);
            } else {
                rlAdd.setVisibility(View.VISIBLE);
            }
        }
        rlAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (MyApplication.bean != null) {
                    // Adding is allowed only while size + 1 < df_num. With df_num 5, four entries
                    // give 5 >= 5 and show the limit toast, while three entries open the form.
                    if (MyApplication.bean.getRy_json().size() + 1 >= MyApplication.bean.getDf_num()) {
                        ToastUtils.showToast("人数已达上限");
                    } else {
                        Intent intent = new Intent(getActivity(), ColleagueActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("bean", MyApplication.bean);
                        intent.putExtra("size", MyApplication.bean.getRy_json().size());
                        startActivity(intent);
                    }
                }
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A fresh adapter replaces the old one on every call, so calling this from onResume
        // rebuilds the list when the user comes back from ColleagueActivity.
        accompanyInfoAdapter = new AccompanyInfoAdapter(getActivity());
        recyclerView.setAdapter(accompanyInfoAdapter);
        accompanyInfoAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only taps on the llEdit child act; other child views are ignored.
                if (view.getId() == R.id.llEdit) {
                    Intent intent = new Intent(getActivity(), ColleagueActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    intent.putExtra("bean", MyApplication.bean);
                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initAdapter();
    }
}
