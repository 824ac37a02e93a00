/*
 * Edits one person on a visit record, in a mode set by the integer "flag" extra: 1 shows the
 * inspecting customer from MyApplication.bean with only the ID card number editable, 2 adds an
 * accompanying person, and 3 edits or deletes the accompanying person at the "position" extra.
 * Saving validates the fields. It then either sends the new ID number through
 * UpdateCustomerInfoPresenter, or sends a deep copy of the intent's SubmitBean, with its ry_json
 * list changed, through UpdateTripInfoPresenter with request code 1 (add), 6 (edit) or 7 (delete).
 * The presenters answer through showIDResult or showTripInfoResult, which apply the same change to
 * the shared MyApplication.bean and finish the activity, so the shared object is touched only when
 * those callbacks run.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateCustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.RegexConstants;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.RelationDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 考察信息
 */

public class InspectorsVisitActivity extends BaseActivity implements View.OnClickListener, UpdateTripInfoIView, UpdateCustomerInfoIView {
    private View view_back_icon;
    private TextView actionbar_title;
    private RelativeLayout rlRelation;
    private ImageView ivDelete;
    private EditText etCustomerName, etCardNumber, etPhoneNumber;
    private TextView tvRelation;
    /**
     * Read from the "flag" extra in initData; -1 when the extra is missing, which matches none of
     * the three modes, so nothing is prefilled. The save and delete handlers read the extra again
     * rather than this field.
     */
    private int flag = -1;
    /**
     * Used only by the flag 1 ID-card update; -1 when the extra is absent.
     */
    private int customerId;
    private Button btn_save;
    /**
     * Kept as a field so the dialog's own button listeners can reach it to dismiss it.
     */
    private BaseDialog baseDialog;//删除
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;

    /**
     * Views must be looked up before initData fills them and before initListeners attaches
     * handlers. The presenters are created after that, but clicks are only delivered after
     * onCreate returns, so they exist before any handler uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspectors_visit);
        initViews();
        initData();
        initListeners();
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        // Registered after initData, so names prefilled there are not filtered. Each edit passes
        // the text through StreamTool.name and, if the result differs, writes it back with the
        // cursor at the end. Writing it back fires onTextChanged again, but the text then already
        // equals its filtered form, so the loop stops after one extra pass.
        etCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = etCustomerName.getText().toString();
                String replace = StreamTool.name(name.toString());
                if (!name.equals(replace)) {
                    etCustomerName.setText(replace);
                    etCustomerName.setSelection(replace.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the back icon uses this activity's onClick; the relation row, delete icon and save
     * button get their own listeners in initListeners.
     */
    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        rlRelation = (RelativeLayout) findViewById(R.id.llRelation);
        etCustomerName = (EditText) findViewById(R.id.etCustomerName);
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        tvRelation = (TextView) findViewById(R.id.tvRelation);
        btn_save = (Button) findViewById(R.id.btn_save);
        view_back_icon.setOnClickListener(this);
    }

    private void initData() {
        flag = getIntent().getIntExtra("flag", -1);
        customerId = getIntent().getIntExtra("customerId", -1);
        // Inspector mode: name and phone are disabled and greyed, and the relation row and delete
        // icon are hidden, so only the card number can change. The cursor is placed at the end of
        // the prefilled card number.
        if (flag == 1) {//考察人员
            actionbar_title.setText("考察人员");
            etCustomerName.setEnabled(false);
            etPhoneNumber.setEnabled(false);
            rlRelation.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            etCustomerName.setTextColor(getResources().getColor(R.color.color_9e));
            etPhoneNumber.setTextColor(getResources().getColor(R.color.color_9e));
            etCustomerName.setText(MyApplication.bean.getName());
            etCardNumber.setText(MyApplication.bean.getCardNumber());
            etCardNumber.setSelection(MyApplication.bean.getCardNumber().length());
            etPhoneNumber.setText(MyApplication.bean.getPhone());

        } else if (flag == 2) {//同行人员   添加
            // Add mode leaves the fields empty and hides the delete icon, because there is no
            // entry to remove yet.
            actionbar_title.setText("陪同人员");
            ivDelete.setVisibility(View.GONE);

        } else if (flag == 3) {//同行人员   编辑
            // Edit mode copies the entry at "position" from MyApplication.bean's ry_json into the
            // form: getId into the card field, getName into the name field, getTel into the phone
            // field. The caller must pass a valid position; get(-1) throws.
            actionbar_title.setText("陪同人员");
            ivDelete.setVisibility(View.VISIBLE);
            etCustomerName.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getName());
            etCustomerName.setSelection(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getName().length());
            etCardNumber.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getId());
            etPhoneNumber.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getTel());
            // An empty or null relation shows a prompt text instead. The save check compares
            // against the same prompt "请选择与陪同人员的关系".
            if (MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getType() == null || MyApplication.bean.getRy_json()
                    .get(getIntent().getIntExtra("position", -1)).getType().equals("")) {
                tvRelation.setText("请选择与陪同人员的关系");
            } else {
                tvRelation.setText(MyApplication.bean.getRy_json()
                        .get(getIntent().getIntExtra("position", -1)).getType());
            }

        }
    }

    private void initListeners() {
        rlRelation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showModePopup();
            }
        });

        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDelete();
            }
        });
        btn_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Without a network connection only a toast is shown, and nothing is validated or
                // sent.
                if (Mutils.isNetworkAvailable()) {
                    // The checks run in order and stop at the first failure, so only one toast
                    // appears. Name and phone are checked too, even though they are disabled in
                    // this mode and arrive prefilled.
                    if (getIntent().getIntExtra("flag", -1) == 1) {//考察人员  修改身份证号
                        if (etCustomerName.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入姓名");
                            return;
                        }  else if (etCardNumber.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入身份证号");
                            return;
                        } else if (!etCardNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$") && !etCardNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")) {
                            ToastUtils.showToast("请输入正确的身份证号");
                            return;
                        }else if (etPhoneNumber.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入手机号");
                            return;
                        } else if (!etPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                            ToastUtils.showToast("请输入正确的手机号");
                            return;
                        } else {
                            String cardNumber = etCardNumber.getText().toString().trim();
                            if (cardNumber.equals("")) {
                                ToastUtils.show(InspectorsVisitActivity.this, "身份证号码不得为空");
                            } else {
                                // A second check through RegexConstants.idCardIsOk must also pass
                                // before updateCustomerID is sent for customerId. Success comes
                                // back in showIDResult.
                                if (RegexConstants.idCardIsOk(cardNumber)) {
                                    updateCustomerInfoPresenter.updateCustomerID(customerId, etCardNumber.getText().toString().trim());
                                } else {
                                    ToastUtils.show(InspectorsVisitActivity.this, "请输入正确的身份证号码");
                                }
                            }
                        }
                    } else {
                        if (etCustomerName.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入姓名");
                            return;
                        } else if (etCardNumber.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入身份证号");
                            return;
                        } else if (!etCardNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$") && !etCardNumber.getText().toString().trim().matches
                                ("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")) {
                            ToastUtils.showToast("请输入正确的身份证号");
                            return;
                        } else if (etPhoneNumber.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入手机号");
                            return;
                        } else if (!etPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                            ToastUtils.showToast("请输入正确的手机号");
                            return;
                        } else if (tvRelation.getText().toString().trim().equals("请选择与陪同人员的关系")) {
                            ToastUtils.showToast("请选择与陪同人员的关系");
                            return;
                        } else {

                            // copy() returns a fresh copy of the SubmitBean passed in the intent.
                            // The list is changed here only for the request, and
                            // MyApplication.bean changes later in showTripInfoResult.
                            SubmitBean bean = copy();
                            // The list belongs to the copy, so changing it leaves the intent's
                            // bean and MyApplication.bean as they were until the presenter calls
                            // back.
                            List<TripInfoBean.DataBean.RyJsonBean> ry_json = bean.getRy_json();
                            if (getIntent().getIntExtra("flag", -1) == 2) {//添加=1
                                // The constructor takes card number, name, phone and relation in
                                // that order. showTripInfoResult code 1 builds the same entry
                                // again from the same fields.
                                ry_json.add(new TripInfoBean.DataBean.RyJsonBean(etCardNumber.getText().toString().trim(), etCustomerName.getText().toString().trim(), etPhoneNumber.getText().toString().trim(), tvRelation.getText().toString()));
                                bean.setRy_json(ry_json);
                                updateTripInfoPresenter.updateVisitingSituation(bean, 1);
                            } else if (getIntent().getIntExtra("flag", -1) == 3) {//编辑=6
                                // Updates the entry at "position" in place; the set() call stores
                                // the same object back at that index. Code 6 makes
                                // showTripInfoResult repeat these four setters on
                                // MyApplication.bean's list.
                                TripInfoBean.DataBean.RyJsonBean ryJsonBean = ry_json.get(getIntent().getIntExtra("position", -1));
                                ryJsonBean.setId(etCardNumber.getText().toString().trim());
                                ryJsonBean.setName(etCustomerName.getText().toString().trim());
                                ryJsonBean.setTel(etPhoneNumber.getText().toString().trim());
                                ryJsonBean.setType(tvRelation.getText().toString().trim());
                                ry_json.set(getIntent().getIntExtra("position", -1), ryJsonBean);
                                bean.setRy_json(ry_json);
                                updateTripInfoPresenter.updateVisitingSituation(bean, 6);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }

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

    /**
     * Any of the three fields may hold focus, so the keyboard is closed for each of them before
     * the dialog opens. The mode chosen in the dialog replaces tvRelation's text, which lets the
     * relation check in the save handler pass.
     */
    private void showModePopup() {
        //关闭软键盘
        Mutils.closeKeybord(etCardNumber, this);
        Mutils.closeKeybord(etCustomerName, this);
        Mutils.closeKeybord(etPhoneNumber, this);
        RelationDialog modeDialogFragment = new RelationDialog(this, R.style.Dialog_NoTitle);
        modeDialogFragment.initView(new RelationDialog.IModeSelection() {
            @Override
            public void getMode(String mode) {
                tvRelation.setText(mode);
            }
        });
        modeDialogFragment.show();
    }

    /*
     * 删除陪同人员确认弹窗
     */
    private void showDelete() {
        // Confirmation dialog for deleting the accompanying person: cancel only dismisses it, and
        // ok sends the delete request.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_delete_info)
                .setWidthAndHeight(282, 129)
                .addDefaultAnimation()
                .show();
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The entry at "position" is removed from the copy only when the list holds at
                // least as many entries as the "size" extra. For example, with size 3 and 3
                // entries it is removed; with 2 entries the list is sent unchanged. Any exception
                // is printed, and the request with code 7 is still sent.
                if (Mutils.isNetworkAvailable()) {
                    SubmitBean bean = copy();
                    try {
                        List<TripInfoBean.DataBean.RyJsonBean> ry_json = bean.getRy_json();
                        if (ry_json.size() >= getIntent().getIntExtra("size",-1)) {
                            ry_json.remove(getIntent().getIntExtra("position", -1));
                        }
                        bean.setRy_json(ry_json);
                    } catch (Exception i) {
                        i.printStackTrace();
                    }
                    updateTripInfoPresenter.updateVisitingSituation(bean, 7);
                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }
            }
        });

    }

    /**
     * Repeats on MyApplication.bean's list the change already sent for the copy: code 1 appends an
     * entry, 6 overwrites the entry at "position", and 7 removes it with no size check. The field
     * values are read again here, at callback time. Any other code changes nothing and leaves the
     * screen open.
     */
    @Override
    public void showTripInfoResult(int code) {
        List<TripInfoBean.DataBean.RyJsonBean> ry_json = MyApplication.bean.getRy_json();
        if (code == 1) {
            ry_json.add(new TripInfoBean.DataBean.RyJsonBean(etCardNumber.getText().toString().trim(), etCustomerName.getText().toString().trim(), etPhoneNumber.getText().toString().trim(), tvRelation.getText().toString()));
            MyApplication.bean.setRy_json(ry_json);
            ToastUtils.showToast("添加同行人员成功");
            finish();
        } else if (code == 6) {
            TripInfoBean.DataBean.RyJsonBean ryJsonBean = ry_json.get(getIntent().getIntExtra("position", -1));
            ryJsonBean.setId(etCardNumber.getText().toString().trim());
            ryJsonBean.setName(etCustomerName.getText().toString().trim());
            ryJsonBean.setTel(etPhoneNumber.getText().toString().trim());
            ryJsonBean.setType(tvRelation.getText().toString().trim());
            ry_json.set(getIntent().getIntExtra("position", -1), ryJsonBean);
            MyApplication.bean.setRy_json(ry_json);
            ToastUtils.showToast("编辑同行人员成功");
            finish();
        } else if (code == 7) {
            ry_json.remove(getIntent().getIntExtra("position", -1));
            MyApplication.bean.setRy_json(ry_json);
            finish();
        }
    }


    /**
     * Returns a copy of the intent's "bean" extra, or null if it is missing. Callers then call
     * getRy_json() on it without checking for null.
     */
    private SubmitBean copy() {
        // Writing the object to bytes and reading it back gives a deep copy, so later list edits
        // do not reach the intent's extra object. This needs SubmitBean and everything it holds to
        // be Serializable. On any exception the original extra object is returned, and edits then
        // change it directly.
        SubmitBean bean = (SubmitBean) getIntent().getSerializableExtra("bean");
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (SubmitBean) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * This and the empty callbacks below are required by the implemented view interfaces and have
     * nothing to do on this screen.
     */
    @Override
    public void showHideOrShow() {

    }

    @Override
    public void showIDResult() {
        ToastUtils.show(InspectorsVisitActivity.this, "身份证号码修改成功");
        // Stores the trimmed card number in the shared bean, so later reads of MyApplication.bean
        // see the new value.
        MyApplication.bean.setCardNumber(etCardNumber.getText().toString().trim());
        finish();
    }

    @Override
    public void showErrHideOrShow() {

    }

    @Override
    public void showNote() {

    }

    @Override
    public void showType() {

    }

    @Override
    public void showCustomerAddress(String address, String addressCity, String addressProvince) {

    }
}
