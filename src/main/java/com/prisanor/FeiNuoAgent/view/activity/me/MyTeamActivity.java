/*
 * Shows and manages a store's staff list. The list is requested in onResume, which also runs after
 * onCreate, so it reloads on first start and on every return from a child screen. Pull-to-refresh
 * asks for it again. MyTeamPresenter answers through showTeam and stopRefresh. The action-bar icon
 * opens a two-item menu: one adds a staff member through AdviserActivity, the other opens
 * ProjectManageActivity. Long-pressing a row opens an edit/delete popup. Deletion goes through
 * StaffOperationPresenter, whose deleteStaff callback shows a toast and reloads the list.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.me.MyTeamAdapter;
import com.prisanor.FeiNuoAgent.bean.MyTeamBean;
import com.prisanor.FeiNuoAgent.iView.me.MyTeamIView;
import com.prisanor.FeiNuoAgent.iView.me.StaffOperationIView;
import com.prisanor.FeiNuoAgent.presenter.me.MyTeamPresenter;
import com.prisanor.FeiNuoAgent.presenter.me.StaffOperationPresenter;
import com.prisanor.FeiNuoAgent.utils.CustomPopWindow;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.utils.ViewUtil;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.event.MyTeamEvent;
import com.prisanor.FeiNuoAgent.view.widget.customview.DynamicPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTeamActivity extends BaseActivity implements View.OnClickListener, MyTeamIView, StaffOperationIView {

    private View viewBack;
    private TextView actionbarTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rlRefresh;
    private MyTeamAdapter myTeamAdapter;
    private MyTeamPresenter myTeamPresenter;
    private StaffOperationPresenter staffOperationPresenter;
    private View rightIcon;
    private ImageView ivAdd;
    private EasyPopup mEasyPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ViewUtil.init(this);
        initViews();
        // Both presenters report back to this activity, which implements both view interfaces;
        // neither request is made here, the first load waits for onResume.
        myTeamPresenter = new MyTeamPresenter();
        myTeamPresenter.attachView(this);
        staffOperationPresenter = new StaffOperationPresenter();
        staffOperationPresenter.attachView(MyTeamActivity.this);
    }

    private void initViews() {
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        rightIcon = findViewById(R.id.right_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("店员管理");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        initRefreshLoad();
        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The menu is anchored to ivAdd even though the tap lands on rightIcon.
                showPop(ivAdd, R.layout.pop_customer);
            }
        });
    }

    private void showPop(ImageView ivAdd, int id) {
        // A fresh popup is built on every tap and kept in mEasyPop so the item listeners below can
        // dismiss it.
        mEasyPop = DynamicPopWindow.getPop(getContext(), id);
        mEasyPop.showAtAnchorView(ivAdd, 2, 4, 0, 0);
        TextView tvCustomerInfo = (TextView) mEasyPop.findViewById(R.id.tvCustomerInfo);
        tvCustomerInfo.setText("添加店员");
        mEasyPop.findViewById(R.id.tvCustomerInfo).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Add mode sends the same four extras as edit mode, with empty id, name and phone,
                // so AdviserActivity always receives every key.
                Intent intent = new Intent(MyTeamActivity.this, AdviserActivity.class);
                intent.putExtra("type", "添加店员");
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("phone", "");
                startActivity(intent);
                mEasyPop.dismiss();
            }
        });
        TextView tvAnalysis = (TextView) mEasyPop.findViewById(R.id.tvAnalysis);
        tvAnalysis.setText("可见项目");
        mEasyPop.findViewById(R.id.tvAnalysis).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // This entry goes straight to project management without passing any staff data.
                Intent intent = new Intent(MyTeamActivity.this, ProjectManageActivity.class);
                startActivity(intent);
                mEasyPop.dismiss();
            }
        });
    }

    private void initRefreshLoad() {
        // The listener only starts the request; the spinner keeps running until the presenter
        // calls stopRefresh.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myTeamPresenter.getMyTeamlist();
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
    public void showTeam(final List<MyTeamBean.RetvalueBean.TeamBean> teamBeans) {
        // A new layout manager and adapter are created on each load, so every reload replaces the
        // previous adapter and its long-press listener.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        myTeamAdapter = new MyTeamAdapter(MyTeamActivity.this, teamBeans);
        recyclerView.setAdapter(myTeamAdapter);


        myTeamAdapter.setOnLongClickListener(new BaseAdapter.OnLongClickListener() {
            @Override
            public void onLongClickListener(View view, final int position) {
                final View popView = LayoutInflater.from(MyTeamActivity.this).inflate(R.layout.popu_staff, null);
                // The position is computed from the pressed row and the inflated popup and then
                // moved left by 130dp; for example, if dip2px(130) returns 390, an x of 500
                // becomes 110.
                int[] location = ViewUtil.calculatePopWindowPos(view, popView);
                int dipWidth = ViewUtil.dip2px(130);
                location[0] = location[0] - dipWidth;
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(MyTeamActivity.this)
                        .setView(popView)
                        .setFocusable(true)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                EventBus.getDefault().post(new MyTeamEvent());
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
                // With START|TOP gravity, the offsets in location count from the window's top-left
                // corner.
                popWindow.showAtLocation(popView, Gravity.START | Gravity.TOP, location[0], location[1]);

                TextView tvUpdate = (TextView) popView.findViewById(R.id.tvUpdate);
                TextView tvDelete = (TextView) popView.findViewById(R.id.tvDelete);

                tvUpdate.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // The popup is closed before navigating; position was captured at
                        // long-press time and indexes the teamBeans list from this showTeam call.
                        popWindow.dissmiss();
                        Intent intent = new Intent(MyTeamActivity.this, AdviserActivity.class);
                        intent.putExtra("type", "修改店员");
                        intent.putExtra("id", teamBeans.get(position).getId());
                        intent.putExtra("name", teamBeans.get(position).getName());
                        intent.putExtra("phone", teamBeans.get(position).getTel());
                        startActivity(intent);
                    }
                });
                tvDelete.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        popWindow.dissmiss();
                        // Nothing changes locally; the row disappears only after the presenter
                        // calls deleteStaff and the list is fetched again.
                        staffOperationPresenter.deleteStaff(teamBeans.get(position).getId());
                    }
                });
            }
        });
    }

    @Override
    public void stopRefresh() {
        rlRefresh.finishRefresh();
    }

    @Override
    public void addStaff(String s) {
    }

    @Override
    public void updateStaff(String s) {
    }

    @Override
    public void deleteStaff(String s) {
        // The toast shows the message string supplied by the presenter, and the reload then
        // replaces the whole adapter.
        ToastUtils.showToast(s);
        myTeamPresenter.getMyTeamlist(); //重新请求网络
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up edits or additions made in AdviserActivity once the user
        // comes back.
        myTeamPresenter.getMyTeamlist(); //重新请求网络
    }
}
