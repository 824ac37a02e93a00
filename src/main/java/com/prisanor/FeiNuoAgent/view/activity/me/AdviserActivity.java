/*
 * Adds or edits a staff member's name and phone number. The caller passes "type" (also shown as
 * the title), "id", "name" and "phone" extras. The "完成" action checks the fields and calls
 * addStaff or updateStaff on StaffOperationPresenter. The presenter answers through the
 * StaffOperationIView callbacks, which toast its message and close the screen. The presenter is
 * attached in onCreate, before any click can reach it.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.me.StaffOperationIView;
import com.prisanor.FeiNuoAgent.presenter.me.StaffOperationPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

//添加/编辑 顾问
public class AdviserActivity extends BaseActivity implements View.OnClickListener, StaffOperationIView {

    private View viewBack;
    private TextView actionbarTitle;
    private TextView rightIcon;
    private EditText etName, etPhone;
    private StaffOperationPresenter staffOperationPresenter;
    /**
     * Title text from the caller; it also picks the branch taken on submit, so it must be "添加店员"
     * or "修改店员" for the action to do anything.
     */
    private String type;
    /**
     * Staff id from the intent, -1 when the extra is absent; adding requires -1, and editing sends
     * the value to updateStaff as it is.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adviser);
        initViews();
        staffOperationPresenter = new StaffOperationPresenter();
        staffOperationPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        rightIcon = findViewById(R.id.right_icon_text);
        rightIcon.setVisibility(View.VISIBLE);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        rightIcon.setText("完成");
        actionbarTitle = findViewById(R.id.actionbar_title);
        type = getIntent().getStringExtra("type");
        actionbarTitle.setText(type);
        id = getIntent().getIntExtra("id", -1);
        etName.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        // Puts the cursor after any prefilled name.
        etName.setSelection(etName.getText().length());
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Filters the name on every change: when StreamTool.name returns different text, the
            // field is rewritten and the cursor moved to its end. The setText call fires this
            // listener again, and that nested call stops once the text equals its filtered form.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = etName.getText().toString();
                String s1 = StreamTool.name(result.toString());
                if (!result.equals(s1)) {
                    etName.setText(s1);
                    etName.setSelection(s1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A "添加店员" type with an id other than -1 matches neither branch, so the click does
                // nothing.
                if (type.equals("添加店员") && id == -1) {
                    if (etName.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入店员姓名");
                    } else if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入店员手机号");
                    } else if (!etPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else {
                        staffOperationPresenter.addStaff(etName.getText().toString().trim(), etPhone.getText().toString().trim());
                    }
                } else if (type.equals("修改店员")) {
                    if (etName.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入店员姓名");
                    } else if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入店员手机号");
                    } else if (!etPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else {
                        staffOperationPresenter.updateStaff(id, etName.getText().toString().trim(), etPhone.getText().toString().trim());

                    }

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

    @Override
    public void addStaff(String msg) {
        ToastUtils.showToast(msg);
        finish();
    }

    @Override
    public void updateStaff(String msg) {
        ToastUtils.showToast(msg);
        finish();
    }

    /**
     * This screen has no delete action, so the callback has nothing to do.
     */
    @Override
    public void deleteStaff(String msg) {

    }
}
