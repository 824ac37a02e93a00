/*
 * Shows a filter screen for the customer list and turns the user's choices into a query string
 * that it saves before opening CustomerActivity. The user picks one project from a horizontal list
 * and may set up to three date ranges: appointment, arrival and deal. AllProjectPresenter loads
 * the projects, and showAllProject puts a "全部" entry at the front of that list. The item-click
 * listener and doReset keep exactly one entry checked and track it in selectProjectInfo. The query
 * button checks the date ranges, calls CustomerRequestField.setFilterCondition and then starts
 * CustomerActivity.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustomerFilterProjectRcvAdapter;
import com.prisanor.FeiNuoAgent.bean.AllProjectBean;
import com.prisanor.FeiNuoAgent.config.CustomerRequestField;
import com.prisanor.FeiNuoAgent.iView.AllProjectIView;
import com.prisanor.FeiNuoAgent.presenter.AllProjectPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CustomerActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 顾客管理 筛选
 */
public class CustomerFilterActivity extends BaseActivity implements AllProjectIView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_choose_project)
    TextView tvChooseProject;
    @BindView(R.id.rl_projects)
    RecyclerView rcvProjects;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_appoint_start)
    TextView tvAppointStart;
    @BindView(R.id.tv_appoint_end)
    TextView tvAppointEnd;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_arrival_start)
    TextView tvArrivalStart;
    @BindView(R.id.tv_arrival_end)
    TextView tvArrivalEnd;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_deal_start)
    TextView tvDealStart;
    @BindView(R.id.tv_deak_end)
    TextView tvDeakEnd;
    @BindView(R.id.ll_content)
    ScrollView llContent;
    private AllProjectPresenter allProjectPresenter;
    /**
     * Null until the user taps a project or doReset runs. The query treats null the same as the
     * "全部" entry.
     */
    AllProjectBean.RetvalueBean.FthProjectBean selectProjectInfo;
    private List<AllProjectBean.RetvalueBean.FthProjectBean> mProjectList;
    private CustomerFilterProjectRcvAdapter mAdapter;
    private int projectId;
    private String mChoosedName;
    /**
     * Taken from the "pos" extra, or 0 if it is absent. It is sent as the type value in every
     * filter string.
     */
    private int mCurPos;

    /**
     * Order matters here. Binding must come after setContentView, because initView uses the bound
     * views. initView creates mAdapter, which setAdapterListener needs, or it attaches nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cust_activity_filter);
        ButterKnife.bind(this);
        mCurPos = getIntent().getIntExtra("pos", 0);
        initView();
        initData();
        setAdapterListener();
    }

    /**
     * Keeps the selection to a single entry and stores the tapped entry for the query. Choosing
     * "全部" hides the date section, because a query with "全部" ignores the dates.
     */
    private void setAdapterListener() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectProjectInfo = mProjectList.get(position);
                mChoosedName = mProjectList.get(position).getName();
                projectId = mProjectList.get(position).getId();
                // Clears every other check mark so only one entry stays selected, then redraws the
                // whole list.
                for (int i = 0; i < mProjectList.size(); i++) {
                    if (i == position) {
                        mProjectList.get(position).setCheck(true);
                    } else {
                        mProjectList.get(i).setCheck(false);
                    }
                }
                rcvProjects.smoothScrollToPosition(position);
                mAdapter.notifyDataSetChanged();
                if ("全部".equals(mProjectList.get(position).getName())) {
                    llContent.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The same list object is handed to the adapter. After this it is only changed in place, with
     * clear and addAll, so notifyDataSetChanged is enough to show new data.
     */
    private void initView() {
        tvTitle.setText(getResources().getString(R.string.customer_filter_txt));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcvProjects.setLayoutManager(linearLayoutManager);
        mProjectList = new ArrayList<>();
        mAdapter = new CustomerFilterProjectRcvAdapter(R.layout.item_rv_cust_project, mProjectList);
        rcvProjects.setAdapter(mAdapter);
    }

    /**
     * The request runs through the presenter, and its result comes back in showAllProject.
     */
    private void initData() {
        allProjectPresenter = new AllProjectPresenter();
        allProjectPresenter.attachView(this);
        allProjectPresenter.newselectnopageproject();
    }

    @OnClick({R.id.iv_back, R.id.btn_reset, R.id.btn_query, R.id.tv_appoint_start, R.id.tv_appoint_end, R.id.tv_arrival_start, R.id.tv_arrival_end, R.id.tv_deal_start, R.id.tv_deak_end})
    public void onViewClicked(View view) {
        // When FastClickUtil reports a fast click, the tap is dropped, on top of the debouncing
        // done by the binding.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reset:
                // doReset puts the selection back on the first entry. The six date fields are then
                // cleared here, so a reset also drops the date ranges.
                doReset();
                tvAppointStart.setText("");
                tvAppointEnd.setText("");
                tvArrivalStart.setText("");
                tvArrivalEnd.setText("");
                tvDealStart.setText("");
                tvDeakEnd.setText("");
                break;
            case R.id.btn_query:
                // A start date without a matching end date stops the query with a toast. An empty
                // start with an empty end passes and sends empty values.
                if (!tvAppointStart.getText().toString().trim().equals("") && tvAppointEnd.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择预约结束时间");
                    return;
                }
                if (!tvArrivalStart.getText().toString().trim().equals("") && tvArrivalEnd.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择到访结束时间");
                    return;
                }
                if (!tvDealStart.getText().toString().trim().equals("") && tvDeakEnd.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择成交结束时间");
                    return;
                }
                // With no project chosen, or "全部" chosen, only the type is sent and every date
                // field is ignored.
                if (selectProjectInfo == null) {
                    CustomerRequestField.setFilterCondition(this, "&name=" + "&type=" + mCurPos);
                } else {
                    if (selectProjectInfo.getName().equals("全部")) {
                        CustomerRequestField.setFilterCondition(this, "&name=" + "&type=" + mCurPos);
                    } else {
                        // The six dates are sent with slashes turned back into dashes. For
                        // example, an appointment start shown as 2020/03/05 becomes
                        // yybegin=2020-03-05, and an empty field becomes "yyend=". The uid comes
                        // from stored preferences, with -1 as the default.
                        CustomerRequestField.setFilterCondition(this, "&uid=" + SpUtil.getInstance(MyApplication.getInstance()).getInt("userId", -1) + "&pid=" + selectProjectInfo.getId()
                                + "&type=" + mCurPos + "&yybegin=" + tvAppointStart.getText().toString().trim().replace("/", "-") + "&yyend=" + tvAppointEnd.getText().toString().trim().replace("/", "-")
                                + "&dfbegin=" + tvArrivalStart.getText().toString().trim().replace("/", "-") + "&dfend=" + tvArrivalEnd.getText().toString().trim().replace("/", "-")
                                + "&cjbegin=" + tvDealStart.getText().toString().trim().replace("/", "-") + "&cjend=" + tvDeakEnd.getText().toString().trim().replace("/", "-"));
                    }
                }
                // An incoming "type" extra of 1 opens CustomerActivity with type 4. Any other
                // value, including an absent one (-1), opens it with type 2. This screen stays on
                // the back stack.
                Intent intent = new Intent(this, CustomerActivity.class);
                int anInt = getIntent().getIntExtra("type", -1);
                if (anInt == 1) {
                    intent.putExtra("type", 4);
                } else {
                    intent.putExtra("type", 2);
                }
                startActivity(intent);
                break;
            case R.id.tv_appoint_start:
                showTimeDialog(tvAppointStart, null);
                break;
            // An end picker only opens once its start date is set, because that start date becomes
            // the picker's lower limit.
            case R.id.tv_appoint_end:
                if (tvAppointStart.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择预约开始时间");
                    return;
                }
                showTimeDialog(tvAppointEnd, tvAppointStart.getText().toString().trim());
                break;
            case R.id.tv_arrival_start:
                showTimeDialog(tvArrivalStart, null);
                break;
            case R.id.tv_arrival_end:
                if (tvArrivalStart.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择到访开始时间");
                    return;
                }
                showTimeDialog(tvArrivalEnd, tvArrivalStart.getText().toString().trim());
                break;
            case R.id.tv_deal_start:
                showTimeDialog(tvDealStart, null);
                break;
            case R.id.tv_deak_end:
                if (tvDealStart.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请选择到访成交时间");
                    return;
                }
                showTimeDialog(tvDeakEnd, tvDealStart.getText().toString().trim());
                break;
        }
    }

    /**
     * 滚轮时间选择器
     */
    private void showTimeDialog(final TextView tv, String tvStart) {
        // Builds a year-month-day wheel dialog. The chosen date is written into tv with dashes
        // changed to slashes, and the query later turns them back.
        try {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String timeStr = Mutils.getDateToString(millseconds);
                            tv.setText(timeStr.replace("-", "/"));
                        }
                    })
                    .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                    .setWheelItemTextSize(13)
                    .setCyclic(false);
            // The title depends on which field opened the dialog. Any other view id keeps the
            // builder's default title.
            switch (tv.getId()) {
                case R.id.tv_appoint_start:
                    builder.setTitleStringId("预约开始时间");
                    break;
                case R.id.tv_appoint_end:
                    builder.setTitleStringId("预约结束时间");
                    break;
                case R.id.tv_arrival_start:
                    builder.setTitleStringId("到访开始时间");
                    break;
                case R.id.tv_arrival_end:
                    builder.setTitleStringId("到访结束时间");
                    break;
                case R.id.tv_deal_start:
                    builder.setTitleStringId("成交开始时间");
                    break;
                case R.id.tv_deak_end:
                    builder.setTitleStringId("成交结束时间");
                    break;
            }
            // For an end date, the earliest allowed value is midnight of the start date plus
            // 86,400,000 ms, which is one day. A start of 2020/03/05 therefore allows 2020-03-06
            // at the earliest.
            if (tvStart != null) {
                long s = Mutils.getLong(tvStart.replace("/", "-") + " 00:00");
                builder.setMinMillseconds(s + 24 * 60 * 60 * 1000L);
            } else {
                long s = Mutils.getLong("2019-01-1 00:00");
                builder.setMinMillseconds(s);
            }
            // Every picker has a fixed upper limit and opens at the current time.
            long s = Mutils.getLong("2029-01-1 00:00");
            builder.setCurrentMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(s)
                    .build()
                    .show(getSupportFragmentManager(), "year");
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }
    }

    /**
     * Puts the selection back on "全部" at index 0 and hides the date filters. It also points
     * selectProjectInfo and projectId at that entry, so the next query is unfiltered.
     */
    private void doReset() {
        // Does nothing until showAllProject has filled the list.
        if (mProjectList == null || mAdapter == null) {
            return;
        }
        if (mProjectList.size() == 0) {
            return;
        }
        selectProjectInfo = mProjectList.get(0);
        projectId = mProjectList.get(0).getId();
        // If the first entry is already checked, the method stops here. It does not redraw the
        // list or change the visibility of the date section.
        if (mProjectList.get(0).isCheck()) {
            mChoosedName = "全部";
            return;
        }
        // Checks only index 0, unchecks the others and hides the date section.
        for (int i = 0; i < mProjectList.size(); i++) {
            if (i == 0) {
                mProjectList.get(i).setCheck(true);
                llContent.setVisibility(View.GONE);
            } else {
                mProjectList.get(i).setCheck(false);
            }
        }
        rcvProjects.smoothScrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the project list from the presenter. A null or empty list leaves the current
     * entries as they are. A non-empty list replaces them with a checked "全部" entry (id 0)
     * followed by the data.
     */
    @Override
    public void showAllProject(List<AllProjectBean.RetvalueBean.FthProjectBean> data) {
        if (data == null) {
            return;
        }
        if (data.size() != 0) {
            if (mProjectList != null) {
                mProjectList.clear();
                // The new entry starts checked, but selectProjectInfo is not set here. It stays
                // null until a tap or a reset, and the query handles both null and "全部" the same
                // way.
                AllProjectBean.RetvalueBean.FthProjectBean header = new AllProjectBean.RetvalueBean.FthProjectBean(0, "全部");
                header.setCheck(true);
                mProjectList.add(0, header);
                mProjectList.addAll(1, data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
