/*
 * Shows a visit summary (visitor, room, child and elderly counts and a list of companions) taken
 * from the shared MyApplication.bean, which this screen and the screens it opens all read and
 * write. onCreate reads the "editable" flag before assignViews shows or hides the add and edit
 * rows. It then attaches a TripInfoPresenter and requests trip info for the intent's baoMingId
 * when "status" is "1" or "2". The view callbacks showTripInfo and addVisitSituation create or
 * fill the shared bean and then render it through setData and setReCyclerViewData. Clicks open
 * ColleagueActivity (request 10000) or VisitingSituationActivity (request 20000), passing the bean
 * and the same status, and onActivityResult redraws from the bean when either returns.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.PeerPersonnelAdapter;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.iView.TripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.TripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.melbenia.view.DividerLine;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

//到访情况
public class VisitSituationInfoActivity extends BaseActivity implements View.OnClickListener, TripInfoIView {
    /**
     * Shown in place of the companion list whenever the bean has no companions;
     * setReCyclerViewData always toggles it opposite to mRvPeerPersonnel.
     */
    private NestedScrollView rlNoData; //没有数据
    private AppBarLayout appBarLayout;  //toolbar布局
    private ImageView mIvBack;  //返回
    private TextView mTvTitle;  //标题
    private TextView mTvRight;  //右侧按钮
    private ImageView mIvRight; //右侧显示
    private LinearLayout mLlEdit;   //编辑
    private TextView mTvNumberOfVisitors;   //到访人数
    private TextView mTvChamber;    //间房
    private TextView mTvNumberOfChildren;   //小孩人数
    private TextView mTvNumberOfElderlyPeople;  //老人人数
    private LinearLayout mLlAdd;    //添加同行人
    private RecyclerView mRvPeerPersonnel;  //同行人Recyclerview
    private PeerPersonnelAdapter peerPersonnelAdapter;
    private TripInfoPresenter tripInfoPresenter;    //获取显示带看信息
    /**
     * Stays -1 unless status is "1"; a bean created in showTripInfo copies this value into bm_id,
     * so under status "2" that bean gets -1.
     */
    private int baoMingId = -1;
    /**
     * Like baoMingId, set only under status "1" and copied into the new bean's userid by
     * showTripInfo.
     */
    private int customerId = -1;
    /**
     * Defaults to true when the extra is absent, and is also handed to the companion adapter so
     * row edit buttons follow the same rule.
     */
    private boolean editable;   //是否可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_situation_info);
        // Must be read before assignViews, which uses it to choose the visibility of the add and
        // edit rows.
        editable = getIntent().getBooleanExtra("editable",true);
        assignViews();
        tripInfoPresenter = new TripInfoPresenter();
        tripInfoPresenter.attachView(this);
        // A status other than "1" or "2" sends no request, so the count labels keep their layout
        // defaults until a later result arrives.
        if (getIntent().getStringExtra("status").equals("1")) {
            baoMingId = getIntent().getIntExtra("baoMingId", -1);
            customerId = getIntent().getIntExtra("customerId", -1);
            tripInfoPresenter.getTripInfo(baoMingId);
        } else if (getIntent().getStringExtra("status").equals("2")) {
            // Status "2" passes the id straight to the presenter without storing it, leaving
            // baoMingId and customerId at -1.
            tripInfoPresenter.getTripInfo(getIntent().getIntExtra("baoMingId", -1));
        }

    }

    private void assignViews() {
        rlNoData = (NestedScrollView) findViewById(R.id.rlNoData);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("到访情况");
        mIvBack.setOnClickListener(this);
        mLlEdit = (LinearLayout) findViewById(R.id.ll_edit);
        mLlEdit.setOnClickListener(this);
        mTvNumberOfVisitors = (TextView) findViewById(R.id.tv_number_of_visitors);
        mTvChamber = (TextView) findViewById(R.id.tv_chamber);
        mTvNumberOfChildren = (TextView) findViewById(R.id.tv_number_of_children);
        mTvNumberOfElderlyPeople = (TextView) findViewById(R.id.tv_number_of_elderly_people);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mLlAdd.setOnClickListener(this);
        mRvPeerPersonnel = (RecyclerView) findViewById(R.id.rv_peer_personnel);
        // Nested scrolling starts off and is switched on by setReCyclerViewData only once there
        // are companions to show.
        mRvPeerPersonnel.setNestedScrollingEnabled(false);

        // Hiding both rows when not editable means neither the add nor the edit branch of onClick
        // can be reached.
        if (editable) {
            mLlAdd.setVisibility(View.VISIBLE);
            mLlEdit.setVisibility(View.VISIBLE);
        } else {
            mLlAdd.setVisibility(View.GONE);
            mLlEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:       //添加
                // The add row needs both a network connection and an existing bean, since the bean
                // only exists after a presenter callback has run; each failure gets its own toast.
                if (Mutils.isNetworkAvailable()) {
                    if (MyApplication.bean != null) {
                        // The two branches differ only in the status string forwarded to
                        // ColleagueActivity.
                        if (getIntent().getStringExtra("status").equals("1")) {
                            Intent intent = new Intent(VisitSituationInfoActivity.this, ColleagueActivity.class);
                            intent.putExtra("bean", MyApplication.bean);
                            // "size" is the current companion count, for example 2 when two
                            // companions are listed, and flag 1 marks an add, as opposed to flag 2
                            // for editing one row.
                            intent.putExtra("size", MyApplication.bean.getRy_json().size());
                            intent.putExtra("flag", 1);
                            intent.putExtra("status", "1");
                            // Request 10000 is the only code whose result 400 makes
                            // onActivityResult rebuild the companion list.
                            startActivityForResult(intent, 10000);
                        } else if (getIntent().getStringExtra("status").equals("2")) {
                            Intent intent = new Intent(VisitSituationInfoActivity.this, ColleagueActivity.class);
                            intent.putExtra("bean", MyApplication.bean);
                            intent.putExtra("size", MyApplication.bean.getRy_json().size());
                            intent.putExtra("flag", 1);
                            intent.putExtra("status", "2");
                            startActivityForResult(intent, 10000);
                        }
                    } else {
                        ToastUtils.showToast("数据请求失败,请稍后再试");
                    }
                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }
                break;
            case R.id.ll_edit:      //编辑
                if (Mutils.isNetworkAvailable()) {
                    if (getIntent().getStringExtra("status").equals("1")) {
                        Intent intent = new Intent(VisitSituationInfoActivity.this, VisitingSituationActivity.class);
                        intent.putExtra("bean", MyApplication.bean);
                        intent.putExtra("status", "1");
                        // Any result for request 20000 falls to the else branch of
                        // onActivityResult, which redraws the four counts.
                        startActivityForResult(intent, 20000);
                    } else if (getIntent().getStringExtra("status").equals("2")) {
                        Intent intent = new Intent(VisitSituationInfoActivity.this, VisitingSituationActivity.class);
                        intent.putExtra("bean", MyApplication.bean);
                        intent.putExtra("status", "2");
                        startActivityForResult(intent, 20000);
                    }
                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }
                break;
        }
    }

    @Override
    public void showTripInfo(TripInfoBean.DataBean bean) {
        // Fields are copied only when no bean exists yet; if one is already present, the server
        // data is ignored and nothing is redrawn here.
        if (bean != null) {
            if (MyApplication.bean == null) {
                MyApplication.bean = new SubmitBean();
                MyApplication.bean.setBm_id(baoMingId);
                MyApplication.bean.setUserid(customerId);
                // The operator is the "userId" stored in preferences, or -1 when none is stored.
                MyApplication.bean.setOperator(SpUtil.getInstance(this).getInt("userId", -1));
                MyApplication.bean.setBeizhu(bean.getBeizhu());
                MyApplication.bean.setDd_mode(bean.getDd_mode());
                MyApplication.bean.setDf_num(bean.getDf_num());
                MyApplication.bean.setHome_num(bean.getHome_num());
                MyApplication.bean.setLr_num(bean.getLr_num());
                MyApplication.bean.setXh_num(bean.getXh_num());
                MyApplication.bean.setJz_addrss(bean.getJz_addrss());
                MyApplication.bean.setJz_time(bean.getJz_time());
                // Server companions are appended one at a time into the list the new bean already
                // holds, rather than replacing that list.
                List ry_json = MyApplication.bean.getRy_json();
                for (int i = 0; i < bean.getRy_json().size(); i++) {
                    ry_json.add(bean.getRy_json().get(i));
                }
                setData();
                setReCyclerViewData();
            }
        }
    }

    @Override
    public void addVisitSituation() {
        // With no bean yet, a blank one is made: all counts 0 and an empty companion list, so
        // setReCyclerViewData shows the no-data placeholder.
        if (MyApplication.bean == null) {
            MyApplication.bean = new SubmitBean();
            MyApplication.bean.setDf_num(0);
            MyApplication.bean.setHome_num(0);
            MyApplication.bean.setLr_num(0);
            MyApplication.bean.setXh_num(0);
            MyApplication.bean.setRy_json(new ArrayList<>());
            // The form's text fields are posted with every save, and a null one cannot be sent.
            MyApplication.bean.setJz_addrss("");
            MyApplication.bean.setDd_mode("");
            MyApplication.bean.setBeizhu("");
            setData();
            setReCyclerViewData();
        } else {
            // Each value is written back to itself, so this branch amounts to redrawing the
            // existing bean.
            MyApplication.bean.setDf_num(MyApplication.bean.getDf_num());
            MyApplication.bean.setHome_num(MyApplication.bean.getHome_num());
            MyApplication.bean.setLr_num(MyApplication.bean.getLr_num());
            MyApplication.bean.setXh_num(MyApplication.bean.getXh_num());
            MyApplication.bean.setRy_json(MyApplication.bean.getRy_json());
            setData();
            setReCyclerViewData();
        }
    }

    private void setData() {
        // Each count gets a unit suffix, for example df_num 3 shows as "3人". Every caller must
        // ensure MyApplication.bean is non-null, because it is read here unchecked.
        mTvNumberOfVisitors.setText(MyApplication.bean.getDf_num() + "人");
        mTvChamber.setText(MyApplication.bean.getHome_num() + "间");
        mTvNumberOfChildren.setText(MyApplication.bean.getXh_num() + "人");
        mTvNumberOfElderlyPeople.setText(MyApplication.bean.getLr_num() + "人");
    }

    private void setReCyclerViewData() {
        // If any of the three checks fails, the placeholder is shown instead of the list.
        if (MyApplication.bean != null && MyApplication.bean.getRy_json() != null && MyApplication.bean.getRy_json().size() != 0) {
            rlNoData.setVisibility(View.GONE);
            mRvPeerPersonnel.setVisibility(View.VISIBLE);
            // Rows are separated by a 20-unit light gray divider.
            DividerLine dividerLine = new DividerLine(1);
            dividerLine.setSize(20);
            dividerLine.setColor(Color.rgb(246, 246, 246));
            mRvPeerPersonnel.addItemDecoration(dividerLine);
            LinearLayoutManager manager = new LinearLayoutManager(VisitSituationInfoActivity.this);
            mRvPeerPersonnel.setLayoutManager(manager);
            // A new adapter is built over the bean's current companion list on each call, so a
            // redraw shows whatever that list holds at that moment.
            peerPersonnelAdapter = new PeerPersonnelAdapter(VisitSituationInfoActivity.this, MyApplication.bean.getRy_json(), R.layout.item_peer_personnel);
            // With rows present, the app bar's first child collapses as the list scrolls; the
            // placeholder case clears those scroll flags.
            banAppBarScroll(true);
            mRvPeerPersonnel.setNestedScrollingEnabled(true);
            peerPersonnelAdapter.setEditable(editable);
            mRvPeerPersonnel.setAdapter(peerPersonnelAdapter);
            peerPersonnelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int positions) {
                    // Clicks on a row's root are ignored; only its tv_edit child opens the editor.
                    switch (view.getId()) {
                        case R.id.root:
                            break;
                        case R.id.tv_edit:
                            if (Mutils.isNetworkAvailable()) {
                                if (getIntent().getStringExtra("status").equals("1")) {
                                    Intent intent = new Intent(VisitSituationInfoActivity.this, ColleagueActivity.class);
                                    // Flag 2 together with the row position tells
                                    // ColleagueActivity which companion to edit, while "size"
                                    // still carries the full count.
                                    intent.putExtra("position", positions);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("status", "1");
                                    intent.putExtra("bean", MyApplication.bean);
                                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                                    startActivityForResult(intent, 10000);
                                } else if (getIntent().getStringExtra("status").equals("2")) {
                                    Intent intent = new Intent(VisitSituationInfoActivity.this, ColleagueActivity.class);
                                    intent.putExtra("position", positions);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("status", "2");
                                    intent.putExtra("bean", MyApplication.bean);
                                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                                    startActivityForResult(intent, 10000);
                                }
                            } else {
                                ToastUtils.showToast("请检查您的网路设置");
                            }
                            break;
                    }
                }
            });
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mRvPeerPersonnel.setVisibility(View.GONE);
            banAppBarScroll(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 400 on request 10000 rebuilds the list; every other pair, including a
        // cancelled return and any result for request 20000, refreshes just the four counts.
        if (resultCode == 400 && requestCode == 10000) {
            setReCyclerViewData();
        } else {
            setData();
        }
    }

    /**
     * Passing true sets SCROLL plus EXIT_UNTIL_COLLAPSED on the app bar's first child and
     * reassigns its layout params. Passing false sets the flags to 0 on the same params object.
     */
    private void banAppBarScroll(boolean ban) {
        if (ban) {
            View appBarChild = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams childLp = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
            childLp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarChild.setLayoutParams(childLp);
        } else {
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
            appBarLayoutParams.setScrollFlags(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getIntent().getStringExtra("status").equals("1");
    }
}
