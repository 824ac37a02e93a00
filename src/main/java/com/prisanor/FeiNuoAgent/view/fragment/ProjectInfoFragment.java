/*
 * Shows one project of a customer: it fetches all of the customer's projects and renders the one
 * whose id equals objectId, or the first one when objectId is -1. The rendered view holds the team
 * list, visit time, house area, source and a status label. objectId and customerId come from the
 * two-argument constructor and survive recreation through the saved-state bundle. A ProjectEvent
 * switches the shown project, a posted String replaces the visit time, and the update callback or
 * a 1000 result code fetches the list again.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.RelevantTeamAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.iView.GetCustomerProjectIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTimeIView;
import com.prisanor.FeiNuoAgent.presenter.GetCustomerProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateTimePresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.CustomerVisiableTimeActivity;
import com.prisanor.FeiNuoAgent.view.activity.HouseInfoActivity;
import com.prisanor.FeiNuoAgent.view.event.ProjectEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ProjectInfoFragment extends BaseFragment implements GetCustomerProjectIView, UpdateTimeIView {

    private RecyclerView recyclerView;

    private TextView tvTime;
    private TextView tvState;
    private TextView tvRoom;
    private TextView tvSource;

    private RelativeLayout rlTime;
    private RelativeLayout rlRoom;

    private RelevantTeamAdapter adapter;
    /**
     * -1 means no project was chosen, and showResult then falls back to the first project.
     */
    private int objectId = -1;

    private GetCustomerProjectPresenter customerProjectPresenter;
    /**
     * rlNoWifi is shown when the response is null, and ViewHave when it is not.
     */
    private NestedScrollView rlNoWifi;
    private NestedScrollView ViewHave;
    private int customerId;
    private UpdateTimePresenter updateTimePresenter;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public ProjectInfoFragment() {
        // Registration happens at construction, so each instance, including one the system
        // recreates, can receive events before initView has created its presenter and views.
        EventBus.getDefault().register(this);
    }

    public ProjectInfoFragment(int objectId, int customerId) {
        // Chains to the no-argument constructor so this path registers on the EventBus too.
        this();
        this.objectId = objectId;
        this.customerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance went through the no-argument constructor. Without this restore it
        // would have objectId -1 and customerId 0.
        if (savedInstanceState != null) {
            objectId = savedInstanceState.getInt("objectId");
            customerId = savedInstanceState.getInt("customerId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("objectId", objectId);
        outState.putInt("customerId", customerId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_project_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvTime = rootView.findViewById(R.id.tvTime);
        tvState = rootView.findViewById(R.id.tvState);
        tvRoom = rootView.findViewById(R.id.tvRoom);
        tvSource = rootView.findViewById(R.id.tvSource);
        rlTime = rootView.findViewById(R.id.rlTime);
        rlRoom = rootView.findViewById(R.id.rlRoom);
        rlNoWifi = rootView.findViewById(R.id.rlNoWifi);
        ViewHave = rootView.findViewById(R.id.ViewHave);

        customerProjectPresenter = new GetCustomerProjectPresenter();
        customerProjectPresenter.attachView(this);
        // The customer's project list is fetched on each initView and arrives in showResult.
        customerProjectPresenter.getCustomerProject(customerId);

        updateTimePresenter = new UpdateTimePresenter();
        updateTimePresenter.attachView(this);
    }

    @Override
    public void showResult(CustomerProjectBean.RetvalueBean bean) {
        if (bean != null) {
            rlNoWifi.setVisibility(View.GONE);
            ViewHave.setVisibility(View.VISIBLE);
            // An empty or missing project list leaves whatever was shown before.
            if (bean.getProject() != null && bean.getProject().size() > 0) {
                for (int i = 0; i < bean.getProject().size(); i++) {
                    // The loop does not break, so every project with a matching id is rendered and
                    // the last match wins. With objectId 7 and ids [3, 7], index 1 is shown. With
                    // objectId 9, nothing is redrawn.
                    if (bean.getProject().get(i).getId() == objectId) {
                        showProjectInfo(bean, i);
                    }
                }
                // Only the -1 sentinel falls back to the first project; an unmatched real id does
                // not.
                if (objectId == -1) {
                    showProjectInfo(bean, 0);
                }
            }
        } else {
            ViewHave.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }

    }


    private void showProjectInfo(final CustomerProjectBean.RetvalueBean bean, final int index) {
        // Each render builds a new horizontal layout manager and adapter, replacing the previous
        // team list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Stops the RecyclerView from dispatching nested scroll to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RelevantTeamAdapter(getActivity(), bean.getProject().get(index).getTeam());
        recyclerView.setAdapter(adapter);
        if (bean.getProject().get(index).getVisitTime() != null && !bean.getProject().get(index).getVisitTime().equals("")) {
            tvTime.setText(bean.getProject().get(index).getVisitTime());
        } else {
            tvTime.setText("暂无到访时间");
        }
        if (bean.getProject().get(index).getHous() != null && !bean.getProject().get(index).getHous().equals("")) {
            // The house value is shown with a square-metre unit appended.
            tvRoom.setText(bean.getProject().get(index).getHous() + "㎡");
        } else {
            tvRoom.setText("暂无房屋信息");
        }
        if (bean.getProject().get(index).getSource() != null && !bean.getProject().get(index).getSource().equals("")) {
            tvSource.setText(bean.getProject().get(index).getSource());
        } else {
            tvSource.setText("暂无客户来源");
        }
        // Status codes "1" to "15" map to labels. Any other code leaves tvState with its previous
        // text.
        switch (bean.getProject().get(index).getPojectStatus()) {
            case "1":
                tvState.setText("预约");
                break;
            case "2":
                tvState.setText("项目接洽中");
                break;
            case "3":
                tvState.setText("已到访");
                break;
            case "4":
                tvState.setText("未到访");
                break;
            case "5":
                tvState.setText("已放弃");
                break;
            case "6":
                tvState.setText("交定金");
                break;
            case "7":
                tvState.setText("踏订");
                break;
            case "8":
                tvState.setText("退订");
                break;
            case "9":
                tvState.setText("付首付");
                break;
            case "10":
                tvState.setText("递交资料");
                break;
            case "11":
                tvState.setText("签合同");
                break;
            case "12":
                tvState.setText("办贷款");
                break;
            case "13":
                tvState.setText("下贷款");
                break;
            case "14":
                tvState.setText("开发公司结佣中");
                break;
            case "15":
                tvState.setText("开发公司结佣完成");
                break;
        }
        // Listeners are set again on every render and capture this bean and index, so clicks act
        // on the project currently shown.
        rlTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                int baomingId = bean.getProject().get(index).getId();
                Intent intent=new Intent(getContext(), CustomerVisiableTimeActivity.class);
                intent.putExtra("signUpId",baomingId);
                // "signUpId" carries the project's id and "id" carries the response's own id.
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        rlRoom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), HouseInfoActivity.class);
                intent.putExtra("keyId", bean.getProject().get(index).getId());
                startActivity(intent);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void project(ProjectEvent event) {
        // Sets the wanted project, then fetches the whole list again; showResult then picks the
        // project with the new id.
        objectId = event.getProjectId();

        customerProjectPresenter.getCustomerProject(customerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void visitTime(String time) {
        tvTime.setText(time);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the registration in the constructor.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void update(String msg) {
        //更新完时间再次调接口
        customerProjectPresenter.getCustomerProject(customerId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1000 triggers a fetch; the request code is ignored.
        if (resultCode == 1000) {
            customerProjectPresenter.getCustomerProject(customerId);
        }
    }
}
