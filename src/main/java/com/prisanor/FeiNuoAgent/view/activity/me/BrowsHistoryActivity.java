/*
 * Shows browsing history passed in the intent as a serialized BrowseRecordBean.RetvalueBean under
 * "bean". The record is either shown through BrowsAdapter in a vertical list or replaced by the
 * empty view; nothing is fetched on this screen.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.BrowsAdapter;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

/**
 * 浏览记录
 */
public class BrowsHistoryActivity extends BaseActivity implements View.OnClickListener {


    private View viewBack;
    private TextView actionbarTitle;
    private BrowseRecordBean.RetvalueBean bean;
    private RecyclerView recyclerView;
    private BrowsAdapter browsAdapter;
    private RelativeLayout empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brows_history);
        initViews();
        // initViews has to run first because setData uses the empty view and recyclerView that it
        // finds.
        bean = (BrowseRecordBean.RetvalueBean) getIntent().getSerializableExtra("bean");
        setData(bean);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = findViewById(R.id.actionbar_title);
        actionbarTitle.setText("浏览记录");
        viewBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        empty = findViewById(R.id.empty);
    }

    private void setData(BrowseRecordBean.RetvalueBean bean) {
        // A missing bean, or one whose history and now lists are both empty, counts as nothing to
        // show; one non-empty list is enough to build the adapter.
        if (bean == null || (bean.getHistory().size() == 0 && bean.getNow().size() == 0)) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the whole bean, both lists, rather than a single list.
            browsAdapter = new BrowsAdapter(BrowsHistoryActivity.this, bean);
            recyclerView.setAdapter(browsAdapter);
        }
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
