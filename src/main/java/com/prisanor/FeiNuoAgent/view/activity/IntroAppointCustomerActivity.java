/*
 * Lets the user book a customer into one open meeting. onCreate sets up a single-choice list over
 * mBeanList and asks IntroChooseMeetPresenter for meetings, which setList copies into that same
 * list. When FastClickUtil does not flag a fast click, the submit button runs doAppoint. doAppoint
 * checks the choice, name, head count and phone in that order, stops with a toast at the first
 * failure, and otherwise calls IntroAppointCustomerPresenter. Its answer comes back through setSuc
 * or setError.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.IntroChooseMeetRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;
import com.prisanor.FeiNuoAgent.i_view.IAppointCustomerView;
import com.prisanor.FeiNuoAgent.i_view.IChooseMeetView;
import com.prisanor.FeiNuoAgent.presenter.IntroAppointCustomerPresenter;
import com.prisanor.FeiNuoAgent.presenter.IntroChooseMeetPresenter;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.prisanor.FeiNuoAgent.utils.PhoneUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 约见客户: pick one open meeting and enter the customer's name, head count and phone; on success the
 * signed-up customer list reloads (event 300).
 */
public class IntroAppointCustomerActivity extends BaseActivity implements IChooseMeetView, IAppointCustomerView {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rcvMeet;
    private EditText etName;
    private EditText etNum;
    private EditText etPhone;
    private TextView btnSubmit;
    private IntroChooseMeetRvAdapter mRvAdapter;
    /**
     * The adapter holds this very list, so it is only cleared and refilled, never replaced. A new
     * list object would leave the adapter showing the old one.
     */
    private ArrayList<IntroChooseMeetBean> mBeanList;
    private IntroChooseMeetPresenter chooseMeetPresenter;
    private IntroAppointCustomerPresenter appointCustomerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_appoint_customer);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rcvMeet = (RecyclerView) findViewById(R.id.rcv_meet);
        etName = (EditText) findViewById(R.id.et_name);
        etNum = (EditText) findViewById(R.id.et_num);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        tvTitle.setText("约见客户");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBeanList = new ArrayList<>();
        rcvMeet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvAdapter = new IntroChooseMeetRvAdapter(R.layout.i_item_choose_meet, mBeanList);
        rcvMeet.setAdapter(mRvAdapter);
        // Single choice: the tapped meeting becomes the only checked one.
        mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With four meetings and a tap on position 2, indexes 0, 1 and 3 become false and
                // index 2 becomes true.
                for (int i = 0; i < mBeanList.size(); i++) {
                    mBeanList.get(i).setCheckOrNOt(i == position);
                }
                mRvAdapter.notifyDataSetChanged();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    doAppoint();
                }
            }
        });

        // Each presenter gets this activity as its view; only the meeting list is requested at
        // start.
        chooseMeetPresenter = new IntroChooseMeetPresenter(this);
        appointCustomerPresenter = new IntroAppointCustomerPresenter(this);
        chooseMeetPresenter.getMeet();
    }

    private void doAppoint() {
        // The loop keeps the last checked meeting; with the single-choice handler at most one is
        // checked.
        IntroChooseMeetBean chosen = null;
        for (IntroChooseMeetBean bean : mBeanList) {
            if (bean.isCheckOrNOt()) {
                chosen = bean;
            }
        }
        if (chosen == null) {
            ToastUtils.showToast("请选择推介会");
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入客户姓名");
            return;
        }
        // The head count is sent as the trimmed text without parsing, so any non-empty entry
        // passes this step.
        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showToast("请输入参会人数");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入联系方式");
            return;
        }
        // The format check runs only after the empty check, so an empty field gets its own
        // message.
        if (!PhoneUtil.isMobileOK(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        // The model takes meeting id, nickname, head count, phone in this order.
        appointCustomerPresenter.appoint(chosen.getPid(), name, num, phone);
    }

    @Override
    public void setList(List<IntroChooseMeetBean> items) {
        // Clearing and adding keeps the list object the adapter holds. The old items and their
        // check marks go away with it.
        mBeanList.clear();
        mBeanList.addAll(items);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSuc(int customerId) {
        // Subscribers for Integer events on the default bus receive the 300, and this screen
        // closes right after posting.
        ToastUtils.showToast("约见成功");
        EventBus.getDefault().post(300);
        finish();
    }

    @Override
    public void setError(String msg) {
        // The presenter's message is shown as given, and the form stays filled for another try.
        ToastUtils.showToast(msg);
    }
}
