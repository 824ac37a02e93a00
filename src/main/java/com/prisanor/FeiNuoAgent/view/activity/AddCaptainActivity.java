/*
 * Lets the user add a captain entry or edit an existing one, chosen by the "flag" extra: 1 adds,
 * and 2 edits after pre-filling the name and phone from extras. A text watcher passes the name
 * field through StreamTool.name and rewrites the field whenever the result differs. The submit
 * button checks both fields, then calls AddRecordPresenter.addRecord or editCaptain. The
 * presenter's answer comes back in showCaptainResult, which shows a toast and closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.AddEditCaptainIView;
import com.prisanor.FeiNuoAgent.presenter.AddRecordPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public class AddCaptainActivity extends BaseActivity implements View.OnClickListener, AddEditCaptainIView {

    private View viewBack;
    private TextView actionbarTitle;
    private AddRecordPresenter addRecordPresenter;
    private EditText etCaptainName;
    private EditText etCaptainPhone;
    private TextView tvSubmit;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_captain);
        // initViews needs the content view already set; the presenter is attached afterwards but
        // is only used once submit is tapped.
        initViews();
        addRecordPresenter = new AddRecordPresenter();
        addRecordPresenter.attachView(this);

        etCaptainName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. The text is replaced only when
                // StreamTool.name changes it, so the setText below fires this method again, finds
                // no difference and stops.
                String editable = etCaptainName.getText().toString();
                String str = StreamTool.name(editable);
                if (!editable.equals(str)) {
                    etCaptainName.setText(str);
                    //设置新的光标所在位置
                    etCaptainName.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        etCaptainName = (EditText) findViewById(R.id.etCaptainName);
        etCaptainPhone = (EditText) findViewById(R.id.etCaptainPhone);
        viewBack.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        // Any flag other than 1 or 2, including the default -1, leaves the title unset, and submit
        // then does nothing after validation passes.
        flag = getIntent().getIntExtra("flag", -1);
        if (flag == 1) {
            actionbarTitle.setText("添加带队人员");
        } else if (flag == 2) {
            actionbarTitle.setText("编辑带队人员");
            etCaptainName.setText(getIntent().getStringExtra("name"));
            etCaptainPhone.setText(getIntent().getStringExtra("phone"));

            // Puts the cursor at the trimmed length of the pre-filled name, which is the end when
            // there are no trailing spaces.
            etCaptainName.setSelection(etCaptainName.getText().toString().trim().length());
        }

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order (empty name, empty phone, phone pattern), and only the first
                // failure is shown.
                if (etCaptainName.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入带队人员姓名");
                } else if (etCaptainPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入带队人员手机号");
                } else if (!etCaptainPhone.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.showToast("请输入正确的手机号");
                } else if (flag == 1) {
                    addRecordPresenter.addRecord(etCaptainName.getText().toString().trim(), etCaptainPhone.getText().toString().trim());
                } else if (flag == 2) {
                    // If the "id" extra is missing, -1 is sent to editCaptain unchanged.
                    addRecordPresenter.editCaptain(getIntent().getIntExtra("id", -1), etCaptainName.getText().toString().trim(), etCaptainPhone.getText().toString().trim());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back_icon) {
            finish();
        }
    }

    @Override
    public void showCaptainResult(int result) {
        // Any result other than 1 or 2 leaves the screen open with no message.
        if (result == 1) {
            ToastUtils.showToast("添加带队人员成功");
            finish();
        } else if (result == 2) {
            ToastUtils.showToast("编辑带队人员成功");
            finish();
        }

    }
}
