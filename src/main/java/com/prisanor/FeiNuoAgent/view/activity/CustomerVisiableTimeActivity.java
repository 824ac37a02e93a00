/*
 * Lists the visit dates recorded for one sign-up and lets the user pick a new one. The sign-up id
 * comes from the "signUpId" extra. CustomerVisitTimePresenter loads the list into
 * setVisitTimeList. A date picked in the dialog is sent through UpdateTimePresenter, whose update
 * callback remembers that date and reloads the list. When the screen is left by the back arrow or
 * the system back key, the latest chosen date, if there is one, is posted as a String on the
 * default EventBus.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustomerVisitTimeRvAdapter;
import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.iView.CustomerVisitTimeIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTimeIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerVisitTimePresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateTimePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 客户到访时间
 */
public class CustomerVisiableTimeActivity extends BaseActivity implements CustomerVisitTimeIView, UpdateTimeIView {
    @BindView(R.id.view_back_icon)
    View viewBackIcon;
    @BindView(R.id.right_icon_text)
    TextView rightIconText;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_back_title)
    RelativeLayout actionbarBackTitle;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.rcv_times)
    RecyclerView rcvTimes;
    private CustomerVisitTimePresenter mPresenter;
    private int mSignUpId;
    private int mId;
    private List<VisitTimeBean> mData;
    private CustomerVisitTimeRvAdapter mAdapter;
    private UpdateTimePresenter updateTimePresenter;
    /**
     * Set by update, so the next list delivered replaces the current rows instead of being added
     * to them.
     */
    private boolean isChangedTime;
    /**
     * Date string from the last successful update; it is null until one succeeds.
     */
    private String mNewestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_visiable_time);
        ButterKnife.bind(this);
        mPresenter = new CustomerVisitTimePresenter();
        mPresenter.attachView(this);
        updateTimePresenter = new UpdateTimePresenter();
        updateTimePresenter.attachView(this);

        // Order matters here. initView creates the list and adapter that setVisitTimeList writes
        // into, and initData must set mSignUpId before requestData reads it.
        initView();
        initData();
        requestData();
    }

    private void initData() {
        mSignUpId = getIntent().getIntExtra("signUpId", 0);
        // Read through SpUtil under "userId", with -1 passed as the fallback.
        mId = SpUtil.getInstance(this).getInt("userId", -1);
    }

    private void requestData() {
        // 0 is the fallback for a missing "signUpId" extra. In that case nothing is requested and
        // the list stays empty.
        if (mSignUpId == 0) {
            return;
        }
        mPresenter.getVisitTimeData(mSignUpId);
    }

    private void initView() {
        actionbarTitle.setText(getResources().getString(R.string.customer_visible_time_txt));
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvTimes.setLayoutManager(manager);
        // The adapter holds mData itself, so later changes to the list only need
        // notifyDataSetChanged.
        mAdapter = new CustomerVisitTimeRvAdapter(R.layout.item_customer_visit_time, mData);
        rcvTimes.setAdapter(mAdapter);


    }

    @OnClick({R.id.view_back_icon, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                // An event is posted only after a successful change, so leaving without one sends
                // nothing.
                if (mNewestTime != null) {
                    EventBus.getDefault().post(mNewestTime);
                }
                finish();
                break;
            case R.id.btn_change:
                doChange();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mNewestTime != null) {
            EventBus.getDefault().post(mNewestTime);
        }
    }

    private void doChange() {
        try {
            // Year-month-day picker limited to 2019-01-1 through 2029-01-1 and opened at the
            // current time. The picked milliseconds are formatted by Mutils.getDateToString and
            // sent as the new visit date. Any exception while building or showing the picker is
            // only printed.
            TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = Mutils.getDateToString(millseconds);
                            updateTimePresenter.updateTime(mSignUpId, text);
                        }
                    })
                    .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                    .setWheelItemTextSize(13)
                    .setCyclic(false)
                    .setTitleStringId("到访时间")
                    .setMinMillseconds(Mutils.getLong("2019-01-1"))
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(Mutils.getLong("2029-01-1"))
                    .build();
            mDialogAll.show(getSupportFragmentManager(), "year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void stopRefish() {

    }

    @Override
    public void showErr() {
        // A failed load keeps any existing rows and sets the no-network layout as the adapter's
        // empty view.
        super.showErr();
        mAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvTimes);
    }

    @Override
    public void setVisitTimeList(List<VisitTimeBean> list) {
        // The first load adds to the empty list. A reload after update clears the list first: for
        // example, 3 rows followed by a reload that returns 4 gives 4 rows, not 7.
        if (isChangedTime) {
            mData.clear();
            isChangedTime = false;
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(String visit_date) {
        this.mNewestTime = visit_date;
        isChangedTime = true;
        mPresenter.getVisitTimeData(mSignUpId);
    }
}
