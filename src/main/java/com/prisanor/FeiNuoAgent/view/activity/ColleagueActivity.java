/*
 * Lets the user add, edit or delete one travelling companion in a trip's companion list. The
 * "flag" extra picks the mode: 1 adds a new companion, 2 fills the form from MyApplication.bean at
 * the "position" extra and shows the delete icon. Submit and delete change the SubmitBean passed
 * in the "bean" extra and send it through UpdateTripInfoPresenter with a type code (1 add, 6 edit,
 * 7 delete). The presenter later calls showTripInfoResult with that code. Only then is the same
 * change applied to the shared MyApplication.bean list, and the activity finishes with result 400.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.RelationDialog;

import java.util.List;

/**
 * Acts as the presenter's view, so the presenter's result callback lands in showTripInfoResult.
 */
public class ColleagueActivity extends BaseActivity implements View.OnClickListener, UpdateTripInfoIView {
    private View viewBack;
    private EditText etName, etCardNumber, etPhoneNumber;
    private TextView tvRelation, tvSubmit;
    private BaseDialog baseDialog;
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    private RelativeLayout rlRelation;
    private ImageView ivDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleague);
        initViews();
        // The presenter must be attached before any submit or delete click can call
        // updateVisitingSituation.
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the name through StreamTool.name and writes the result back only when it
                // differs. The setText call fires this watcher again, and the equality check lets
                // that second call stop once the text no longer changes.
                String pNowSAddress = etName.getText().toString();
                String pNowSAddress2 = StreamTool.name(pNowSAddress.toString());
                if (!pNowSAddress.equals(pNowSAddress2)) {
                    etName.setText(pNowSAddress2);
                    // Puts the cursor at the end, since replacing the text would otherwise move
                    // it.
                    etName.setSelection(pNowSAddress2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        etName = (EditText) findViewById(R.id.etName);
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        tvRelation = (TextView) findViewById(R.id.tvRelation);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        rlRelation = (RelativeLayout) findViewById(R.id.rlRelation);
        viewBack.setOnClickListener(this);
        // The "flag" extra is read again wherever the mode matters; any value other than 1 or 2
        // leaves the form blank with the delete icon in its layout state.
        if (getIntent().getIntExtra("flag", -1) == 1) {
            ivDelete.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("flag", -1) == 2) {
            // Edit mode needs a "position" extra that is a valid index into MyApplication.bean's
            // ry_json list.
            etName.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getName());
            etName.setSelection(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getName().length());
            etCardNumber.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getId());
            etPhoneNumber.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getTel());
            tvRelation.setText(MyApplication.bean.getRy_json().get(getIntent().getIntExtra("position", -1)).getType());
            ivDelete.setVisibility(View.VISIBLE);
        }
        rlRelation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showModePopup();
            }
        });
        //删除同行人员
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDelete();
            }
        });
        //提交
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in a fixed order and stop at the first failure, so only one toast is
                // shown per click.
                if (Mutils.isNetworkAvailable()) {
                    if (etName.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入姓名");
                    } else if (etCardNumber.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入身份证号");
                    } else if (!(etCardNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")) && !(etCardNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"))) {
                        ToastUtils.showToast("请输入正确的身份证号");
                    } else if (etPhoneNumber.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入手机号");
                    } else if (!etPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else if (tvRelation.getText().toString().trim().equals("请选择与同行人的关系")) {
                        ToastUtils.showToast("请选择与同行人的关系");
                    } else {
                        // Edits are made on the bean from the intent extra; the shared
                        // MyApplication.bean list is updated only in showTripInfoResult after the
                        // request succeeds.
                        SubmitBean bean = copy();
                        List<TripInfoBean.DataBean.RyJsonBean> ry_json = bean.getRy_json();
                        //新建同行人员
                        if (getIntent().getIntExtra("flag", -1) == 1) {
                            //超出原有数量时移除末尾一条
                            if (ry_json.size() != 0 && ry_json.size() > getIntent().getIntExtra("size", -1)) {
                                // Example: with a "size" extra of 2 and a bean list of 3, the
                                // entry at index 2 is dropped before the new companion is
                                // appended, so the list ends at 3 again.
                                ry_json.remove(ry_json.size() - 1);
                            }
                            ry_json.add(new TripInfoBean.DataBean.RyJsonBean(etCardNumber.getText().toString().trim(),
                                    etName.getText().toString().trim(),
                                    etPhoneNumber.getText().toString().trim(),
                                    tvRelation.getText().toString()));
                            bean.setRy_json(ry_json);
                            updateTripInfoPresenter.updateVisitingSituation(bean, 1);
                        } else if (getIntent().getIntExtra("flag", -1) == 2) {
                            TripInfoBean.DataBean.RyJsonBean bean1 = ry_json.get(getIntent().getIntExtra("position", -1));
                            bean1.setId(etCardNumber.getText().toString().trim());
                            bean1.setName(etName.getText().toString().trim());
                            bean1.setTel(etPhoneNumber.getText().toString().trim());
                            bean1.setType(tvRelation.getText().toString().trim());
                            ry_json.set(getIntent().getIntExtra("position", -1), bean1);
                            bean.setRy_json(ry_json);
                            // Type 6 tells showTripInfoResult to replay the edit on the shared
                            // list.
                            updateTripInfoPresenter.updateVisitingSituation(bean, 6);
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
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    //选择关系
    private void showModePopup() {
        // Hides the keyboard for all three fields, because any of them may hold focus when the
        // dialog opens.
        Mutils.closeKeybord(etCardNumber, this);
        Mutils.closeKeybord(etName, this);
        Mutils.closeKeybord(etPhoneNumber, this);
        RelationDialog dialog = new RelationDialog(this, R.style.Dialog_NoTitle);
        dialog.initView(new RelationDialog.IModeSelection() {
            @Override
            public void getMode(String modes) {
                // The chosen relation text is later sent as the companion's type.
                tvRelation.setText(modes);
            }
        });
        dialog.show();
    }

    /**
     * 确认删除
     */
    private void showDelete() {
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
                if (Mutils.isNetworkAvailable()) {
                    SubmitBean bean = copy();
                    try {
                        List<TripInfoBean.DataBean.RyJsonBean> ry_json = bean.getRy_json();
                        // The entry at "position" is removed only when the list holds at least
                        // "size" entries. Any exception is caught, so the type 7 request below is
                        // still sent with whatever the bean then holds.
                        if (ry_json.size() >= getIntent().getIntExtra("size", -1)) {
                            ry_json.remove(getIntent().getIntExtra("position", -1));
                        }
                        bean.setRy_json(ry_json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateTripInfoPresenter.updateVisitingSituation(bean, 7);
                } else {
                    ToastUtils.showToast("请检查您的网路设置");
                }
            }
        });
    }

    @Override
    public void showTripInfoResult(int type) {
        // Each branch repeats on the shared MyApplication.bean list the change already sent to the
        // server, using the same type code passed to updateVisitingSituation.
        List<TripInfoBean.DataBean.RyJsonBean> ry_json = MyApplication.bean.getRy_json();
        if (type == 1) {
            ry_json.add(new TripInfoBean.DataBean.RyJsonBean(etCardNumber.getText().toString().trim(),
                    etName.getText().toString().trim(),
                    etPhoneNumber.getText().toString().trim(),
                    tvRelation.getText().toString()));
            MyApplication.bean.setRy_json(ry_json);
            ToastUtils.showToast("添加同行人员成功");
            // Result code 400 tells the calling screen that the companion list changed, in every
            // success branch.
            setResult(400);
            finish();
        } else if (type == 6) {
            TripInfoBean.DataBean.RyJsonBean bean1 = ry_json.get(getIntent().getIntExtra("position", -1));
            bean1.setId(etCardNumber.getText().toString().trim());
            bean1.setName(etName.getText().toString().trim());
            bean1.setTel(etPhoneNumber.getText().toString().trim());
            bean1.setType(tvRelation.getText().toString().trim());
            ry_json.set(getIntent().getIntExtra("position", -1), bean1);
            MyApplication.bean.setRy_json(ry_json);
            ToastUtils.showToast("编辑同行人员成功");
            setResult(400);
            finish();
        } else if (type == 7) {
            ry_json.remove(getIntent().getIntExtra("position", -1));
            MyApplication.bean.setRy_json(ry_json);
            setResult(400);
            finish();
        }
    }

    private SubmitBean copy() {
        // Returns the SubmitBean stored in the "bean" extra; callers change its ry_json list and
        // submit it.
        return (SubmitBean) getIntent().getSerializableExtra("bean");
    }
}
