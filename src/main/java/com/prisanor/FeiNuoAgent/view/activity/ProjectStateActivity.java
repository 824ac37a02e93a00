/*
 * Lets the user pick one of fifteen fixed project states and submit it. setData fills the list
 * with ids 1 to 15 and preselects the entry whose name equals the state intent extra. It keeps id
 * and name in step with the single checked row. Tapping the 完成 text sends the selection through
 * UpdateTimePresenter.updateState, and update returns the state name with result code 1000 and
 * closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectStateAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectStateBean;
import com.prisanor.FeiNuoAgent.iView.UpdateTimeIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateTimePresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectStateActivity extends BaseActivity implements View.OnClickListener, UpdateTimeIView {

    private View viewBack;
    private TextView actionbarTitle, rightIcon;
    private RecyclerView recyclerView;

    private ProjectStateAdapter projectStateAdapter;
    private List<ProjectStateBean> list;

    private UpdateTimePresenter updateStatePrsenter;

    /**
     * Id and name of the checked state. They stay at the field defaults 0 and null when no state
     * is preselected or tapped.
     */
    private int id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_state);
        initViews();
        // The presenter is created after initViews, but the completion listener only reads it on a
        // tap, after onCreate has finished.
        updateStatePrsenter = new UpdateTimePresenter();
        updateStatePrsenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = findViewById(R.id.actionbar_title);
        actionbarTitle.setText("项目状态");
        recyclerView = findViewById(R.id.recyclerView);
        rightIcon = findViewById(R.id.right_icon_text);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setText("完成");
        // The list must exist before setData fills it.
        list = new ArrayList<>();
        setData();
        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // id and name are set by tapping a row or by a state preselected from the "state"
                // extra. The "baoming" and "customer" extras fall back to -1.
                updateStatePrsenter.updateState(getIntent().getIntExtra("baoming", -1), id, getIntent().getIntExtra("customer", -1), name);
            }
        });
    }

    private void setData() {
        // Ids run 1 to 15 in list order, so each state's id is its position plus one.
        ProjectStateBean one = new ProjectStateBean(1, "预约");
        ProjectStateBean two = new ProjectStateBean(2, "项目接洽中");
        ProjectStateBean three = new ProjectStateBean(3, "已到访");
        ProjectStateBean four = new ProjectStateBean(4, "未到访");
        ProjectStateBean five = new ProjectStateBean(5, "已放弃");
        ProjectStateBean six = new ProjectStateBean(6, "交定金");
        ProjectStateBean seven = new ProjectStateBean(7, "踏订");
        ProjectStateBean eight = new ProjectStateBean(8, "退订");
        ProjectStateBean nine = new ProjectStateBean(9, "付首付");
        ProjectStateBean ten = new ProjectStateBean(10, "递交资料");
        ProjectStateBean eleven = new ProjectStateBean(11, "签合同");
        ProjectStateBean twelve = new ProjectStateBean(12, "办贷款");
        ProjectStateBean thirteen = new ProjectStateBean(13, "下贷款");
        ProjectStateBean fourteen = new ProjectStateBean(14, "开发公司结佣中");
        ProjectStateBean fifteen = new ProjectStateBean(15, "开发公司结佣完成");
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);
        list.add(eleven);
        list.add(twelve);
        list.add(thirteen);
        list.add(fourteen);
        list.add(fifteen);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        projectStateAdapter = new ProjectStateAdapter(this, list);
        recyclerView.setAdapter(projectStateAdapter);

        // Matching is by exact name, so a null or unknown state extra checks nothing. The names
        // are distinct, so at most one row matches; for example, state 已到访 checks the third row
        // and sets id 3.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(getIntent().getStringExtra("state"))) {
                list.get(i).setCheck(true);
                id = list.get(i).getId();
                name = list.get(i).getName();
            }
        }

        projectStateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Checks the tapped row and unchecks every other row, so exactly one row is
                // checked after any tap. For example, tapping position 5 selects 交定金 with id 6.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setCheck(true);
                        id = list.get(position).getId();
                        name = list.get(position).getName();
                    } else {
                        list.get(i).setCheck(false);
                    }
                }
                // One full refresh redraws both the newly checked row and the previously checked
                // row.
                projectStateAdapter.notifyDataSetChanged();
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

    @Override
    public void update(String stateName) {
        // The chosen name goes back under the key state, with result code 1000, and then the
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("state", stateName);
        setResult(1000, intent);
        finish();
    }
}
