/*
 * Second step of a form that publishes a meeting: it collects name, head count, sign-up deadline,
 * start and end time, address and phone. It validates them and hands them to
 * IntroPublishMeetPresenter, which answers through setSuc or setError from IPublishMeetView. Input
 * moves between steps as a JSON object with keys name, peopleNum, deadTime, startTime, endTime,
 * addr and phone. onCreate reads it from the "obj" extra to prefill the form, and the step-one
 * button writes it to the static IntroPublishMeetingActivity.obj before finishing. Time fields are
 * filled only through picker dialogs, each gated on the one before it. The publish button stays
 * disabled while a request is pending.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.i_view.IPublishMeetView;
import com.prisanor.FeiNuoAgent.presenter.IntroPublishMeetPresenter;
import com.prisanor.FeiNuoAgent.utils.DateUtil;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.PhoneUtil;
import com.prisanor.FeiNuoAgent.utils.RegexUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroPublishMeetingStep2Activity extends BaseActivity implements IPublishMeetView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_step_one)
    Button btnStepOne;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    @BindView(R.id.tv_meet_name_txt)
    TextView tvMeetNameTxt;
    @BindView(R.id.et_meet_name)
    EditText etMeetName;
    @BindView(R.id.tv_sum_people_txt)
    TextView tvSumPeopleTxt;
    @BindView(R.id.tv_meet_start_txt)
    TextView tvMeetStartTxt;
    @BindView(R.id.tv_meet_start_time)
    TextView tvMeetStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_meet_end_txt)
    TextView tvMeetEndTxt;
    @BindView(R.id.tv_meet_end_time)
    TextView tvMeetEndTime;
    @BindView(R.id.rl_meet_end_time)
    RelativeLayout rlMeetEndTime;
    @BindView(R.id.tv_meet_sign_up_end_time_txt)
    TextView tvMeetSignUpEndTimeTxt;
    @BindView(R.id.tv_sign_up_time)
    TextView tvSignUpTime;
    @BindView(R.id.rl_sign_up_time)
    RelativeLayout rlSignUpTime;
    @BindView(R.id.tv_meet_addr_txt)
    TextView tvMeetAddrTxt;
    @BindView(R.id.et_total_people)
    EditText etTotalPeople;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.tv_phone_txt)
    TextView tvPhoneTxt;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Created last in onCreate; every publish goes through it, and it reports back through setSuc
     * or setError on this activity.
     */
    private IntroPublishMeetPresenter mPresenter;
    private Unbinder bind;
    /**
     * Module id read from the "moduleId" extra, -1 when the extra is absent, and passed unchanged
     * to publish.
     */
    private int mModuleId;
    /**
     * Set by each picker selection to the formatted time with ":00" appended.
     */
    private String timeStr;
    /**
     * Read from the "moduleName" extra; null when that extra is missing.
     */
    private String mModuleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_publish_meet_step2);
        // Binding must come before any view field is touched below; the returned Unbinder is kept
        // so onDestroy can release the views.
        bind = ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.i_publish_meet));
        mModuleId = getIntent().getIntExtra("moduleId", -1);
        mModuleName = getIntent().getStringExtra("moduleName");
        if (getIntent().hasExtra("obj")) {
            // Prefill runs before the presenter exists, which works because initData only writes
            // into views.
            initData(getIntent().getStringExtra("obj"));
        }
        mPresenter = new IntroPublishMeetPresenter(this);
    }

    /**
     * Copies the JSON written by saveDataAndFinish into the views in a fixed order. getString
     * throws at the first missing key, so fields before it keep their values and those after it
     * stay empty. A malformed string leaves every field untouched and only prints the stack trace.
     */
    private void initData(String stringExtra) {
        try {
            JSONObject object = new JSONObject(stringExtra);
            etMeetName.setText(object.getString("name"));
            etTotalPeople.setText(object.getString("peopleNum"));
            tvSignUpTime.setText(object.getString("deadTime"));
            tvMeetStartTime.setText(object.getString("startTime"));
            tvMeetEndTime.setText(object.getString("endTime"));
            etAddr.setText(object.getString("addr"));
            etPhone.setText(object.getString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every bound click. Only publish adds the FastClickUtil guard on top of the
     * binder's debouncing. The et_addr and et_phone ids are bound here but fall through the switch
     * with no action.
     */
    @OnClick({R.id.iv_back, R.id.btn_step_one, R.id.btn_publish, R.id.rl_start_time, R.id.rl_meet_end_time, R.id.rl_sign_up_time, R.id.et_addr, R.id.et_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                if (!FastClickUtil.isFastClick())
                    doPublish();
                break;
            case R.id.btn_step_one:
                saveDataAndFinish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_meet_end_time:
                chooseEndTime();
                break;
            case R.id.rl_sign_up_time:
                signUpDeadline();
                break;
            case R.id.rl_start_time:
                chooseStartTime();
                break;
        }
    }

    /**
     * Captures the current input, empty strings included, under the same keys initData reads. It
     * stores the object in the static IntroPublishMeetingActivity.obj before closing, so the
     * values outlive this activity until clearSavedData resets that field after a successful
     * publish.
     */
    private void saveDataAndFinish() {
        String mName = etMeetName.getText().toString().trim();
        String mPnum = etTotalPeople.getText().toString().trim();
        String mDltime = tvSignUpTime.getText().toString().trim();
        String mStartTime = tvMeetStartTime.getText().toString().trim();
        String mEndTime = tvMeetEndTime.getText().toString().trim();
        String mAddr = etAddr.getText().toString().trim();
        String mPhone = etPhone.getText().toString().trim();

        JSONObject object = new JSONObject();
        try {
            object.put("name", mName);
            object.put("peopleNum", mPnum);
            object.put("deadTime", mDltime);
            object.put("startTime", mStartTime);
            object.put("endTime", mEndTime);
            object.put("addr", mAddr);
            object.put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        IntroPublishMeetingActivity.obj = object;
        finish();
    }

    /**
     * The deadline wheel opens at the current time. Its upper bound comes from a fixed date
     * string, and if parsing that string throws, no dialog appears.
     */
    private void signUpDeadline() {
        try {
            chooseTime("报名截止时间", System.currentTimeMillis(), Mutils.getLong("2029-12-31 00:00"), tvSignUpTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void chooseStartTime() {
        // A start time can only be chosen once a sign-up deadline exists; the toast asks for the
        // deadline first.
        if (TextUtils.isEmpty(tvSignUpTime.getText().toString().trim())) {
            ToastUtils.showToast("请选择报名截止时间");
            return;
        }
        try {
            chooseTime("推介会开始时间", System.currentTimeMillis(), Mutils.getLong("2029-12-31 00:00"), tvMeetStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void chooseEndTime() {
        // The end-time wheel opens at the start time already chosen, so the start field must be
        // filled before this picker is offered.
        String s = tvMeetStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("请选择推介会开始时间");
            return;
        }
        try {
            chooseTime("推介会结束时间", DateUtil.parseDateToMills(s), Mutils.getLong("2029-12-31 00:00"), tvMeetEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param min1Millseconds 开始滚轮的时间戳
     */
    private void chooseTime(String title, long min1Millseconds, long max1Millseconds, final TextView
            targetView) {
        // Shows a date-and-time picker and writes the selection, formatted by
        // Mutils.getDateToStringOne, into targetView. The lower limit is always the current time,
        // whatever min1Millseconds is. Any exception while building or showing the dialog is
        // printed and no dialog appears.
        try {
            new TimePickerDialog.Builder()
                    .setType(Type.ALL)
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            timeStr = Mutils.getDateToStringOne(millseconds)
                                    + ":00";
                            CharSequence text = Mutils.getDateToStringOne(millseconds);
                            targetView.setText(text);

                        }
                    })
                    .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                    .setWheelItemTextSize(13)
                    .setCyclic(false)
                    .setTitleStringId(title)
                    .setCurrentMillseconds(min1Millseconds)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(max1Millseconds)
                    .build()
                    .show(getSupportFragmentManager(), "year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doPublish() {
        // Validation runs top to bottom and stops at the first failure with a toast, so each tap
        // reports a single problem.
        String mName = etMeetName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showToast("请输入推介会名称");
            return;
        }
        if (RegexUtil.hasEmoji(mName)) {
            ToastUtils.showToast("名称不得含有表情等特殊字符");
            return;
        }

        String mPnum = etTotalPeople.getText().toString().trim();
        if (TextUtils.isEmpty(mPnum)) {
            ToastUtils.showToast("请输入接待总人数");
            return;
        }

        String mDltime = tvSignUpTime.getText().toString().trim();
        if (TextUtils.isEmpty(mDltime)) {
            ToastUtils.showToast("请选择报名截止时间");
            return;
        }

        String mStartTime = tvMeetStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(mStartTime)) {
            ToastUtils.showToast("请选择开始时间");
            return;
        }

        String mEndTime = tvMeetEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(mEndTime)) {
            ToastUtils.showToast("请选择结束时间");
            return;
        }

        // Times are compared as parsed millis. With start and end both at 10:00 on the same day,
        // start >= end holds and publishing stops, so the end must be strictly later.
        long start = DateUtil.parseDateToMills(mStartTime);
        long end = DateUtil.parseDateToMills(mEndTime);
        if (start >= end) {
            ToastUtils.showToast("推介会结束时间必须大于开始时间\n请重新选择结束时间");
            return;
        }

        // The end must also fall strictly after the sign-up deadline; an equal value is rejected
        // with the same toast pattern.
        long sign = DateUtil.parseDateToMills(mDltime);
        if (sign >= DateUtil.parseDateToMills(mEndTime)) {
            ToastUtils.showToast("推介会结束时间必须大于报名截止时间\n请重新选择结束时间");
            return;
        }

        String mAddr = etAddr.getText().toString().trim();
        if (TextUtils.isEmpty(mAddr)) {
            ToastUtils.showToast("请输入推介会地址");
            return;
        }

        String mPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToast("请输入联系方式");
            return;
        }

        // A non-empty phone must still pass PhoneUtil.isMobileOK before anything is sent.
        if (!PhoneUtil.isMobileOK(mPhone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        // Blocks further taps until setSuc or setError re-enables the button. The presenter takes
        // the deadline after the end time, which differs from the on-screen order, so keep the
        // argument order aligned with its signature.
        btnPublish.setClickable(false);

        mPresenter.publish(mName, mPnum, mStartTime, mEndTime, mDltime, mAddr, mPhone, mModuleId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before binding happened.
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void setSuc(String msg) {
        // Re-enabling comes first, so an empty msg still leaves the form usable. A non-empty msg
        // is passed as "url" to the success screen, with the trimmed meeting name as "moduleName";
        // this activity itself stays open.
        btnPublish.setClickable(true);
        if (TextUtils.isEmpty(msg)) return;
        clearSavedData();
        Intent intent = new Intent(this, IntroPublishMeetingSuccessActivity.class);
        intent.putExtra("url", msg);
        intent.putExtra("moduleName", etMeetName.getText().toString().trim());
        startActivity(intent);
    }

    private void clearSavedData() {
        // Clears the static copy of the input written by saveDataAndFinish.
        IntroPublishMeetingActivity.obj = null;
    }

    @Override
    public void setError(String msg) {
        // Re-enables publishing and shows the presenter's message as a toast.
        btnPublish.setClickable(true);
        ToastUtils.showToast(msg);
    }
}
