/*
 * Lists the inspection party for one customer and sends the user to InspectorsVisitActivity to add
 * or change members while the trip is still editable. Both entry points pass the shared
 * MyApplication.bean, the customer id and the current member count. The add button sends flag 2,
 * and a row tap sends flag 3 with that row's position. onResume builds a new adapter every time,
 * so the list shows the bean as it stands when the screen comes back.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.InspectorsAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * 考察人员: the customer and the people travelling with them, read from MyApplication.bean (loaded by
 * ProjectFrontFragment). "activity_time_state" 1 means the trip can no longer be edited.
 */
public class InspectorsActivity extends BaseActivity implements View.OnClickListener {
    private View viewBack;
    private TextView actionbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout rlAdd;
    private InspectorsAdapter adapter;
    private int customerId;
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectors);
        customerId = getIntent().getIntExtra("customerId", -1);
        // Missing extras give -1. A state of -1 still counts as editable, since only 1 hides the
        // add row and ignores row taps.
        state = getIntent().getIntExtra("activity_time_state", -1);
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("考察人员");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rlAdd = (RelativeLayout) findViewById(R.id.rlAdd);
        rlAdd.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        rlAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a loaded bean there is nothing to count, so the user only gets a network
                // hint.
                if (MyApplication.bean == null) {
                    ToastUtils.showToast("请检查网络设置");
                } else if (MyApplication.bean.getRy_json().size() + 1 >= MyApplication.bean.getDf_num()) {
                    // The customer counts as one of df_num, as in AccompanyInfoFragment.
                    ToastUtils.showToast("人数已达上限");
                } else {
                    // This is reached only below the limit. With df_num 5, three companions give
                    // 3+1=4 and open the form, while four give 5 and are refused.
                    Intent intent = new Intent(InspectorsActivity.this, InspectorsVisitActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("bean", MyApplication.bean);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Built again on every resume, so changes made in InspectorsVisitActivity show on return.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given only the customer id and the state, not a row list.
        adapter = new InspectorsAdapter(this, customerId, state);
        recyclerView.setAdapter(adapter);
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // A locked trip ignores row taps, matching the hidden add row.
                if (state == 1) {
                    return;
                }
                Intent intent = new Intent(InspectorsActivity.this, InspectorsVisitActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", 3);
                intent.putExtra("bean", MyApplication.bean);
                intent.putExtra("customerId", customerId);
                intent.putExtra("size", MyApplication.bean.getRy_json().size());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first show as well as on every return.
        initAdapter();
    }
}
