/*
 * Collects a new store manager's name, mobile number and identity number, validates them on
 * confirm and submits them through ClerkManagementPresenter under the current user's id with role
 * 1. Results return through the ClerkManagementContract.View callbacks, and among the data
 * callbacks only the save result is handled, by returning RESULT_OK with a refresh flag and
 * closing the screen. The permission text opens a store-authority dialog, and leaving with entered
 * data asks for confirmation.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.request.presenter.ClerkManagementPresenter;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.util.List;

import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 添加店长
 */

@SuppressWarnings("ALL")
public class AddManagerActivity extends HomeBaseActivity implements View.OnClickListener, ClerkManagementContract.View {
    private ClerkManagementPresenter mPresenter;

    //title
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;


    private EditText mTvName;//姓名
    private EditText mTvPhoneNumber;//手机号
    private EditText mTvIdentityNumber;//身份证号
    private TextView mTvStore;//所属门店
    private ImageView mIvStore;//所属门店
    private TextView mTvOk;
    private TextView mTvPermission;//门店权限


    /**
     * The layout is set first because both view-binding methods look up views in it. The presenter
     * is created before any listener is attached, so it exists before a click can reach onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manager);
        getData();
        assignViewsTitle();
        assignViews();
    }

    private void getData() {
        mPresenter = new ClerkManagementPresenter(this,this);
    }

    private void assignViewsTitle() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("添加店长");
        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {
        mTvName = (EditText) findViewById(R.id.tv_name);
        mTvPhoneNumber = (EditText) findViewById(R.id.tv_phone_number);
        mTvIdentityNumber = (EditText) findViewById(R.id.tv_identity_number);

        mIvStore = (ImageView) findViewById(R.id.iv_store);//所属门店
        mIvStore.setOnClickListener(this);
        mTvStore = (TextView) findViewById(R.id.tv_store);//所属门店
        mTvStore.setOnClickListener(this);
        mTvOk = (TextView) findViewById(R.id.tv_ok);//确认
        mTvOk.setOnClickListener(this);
        mTvPermission = (TextView) findViewById(R.id.tv_permission);//门店权限
        mTvPermission.setOnClickListener(this);


        //过滤姓名输入
        mTvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Rewrites the field with the StreamTool.name output whenever the two differ. The
            // setText call re-enters this watcher, and the equality check stops that loop once the
            // text no longer changes. The cursor then goes to the end.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = mTvName.getText().toString();
                String output = StreamTool.name(input.toString());
                if (!input.equals(output)) {
                    mTvName.setText(output);
                    mTvName.setSelection(output.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //设置文本框仅输入数字
        mTvPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Uses the same rewrite rule through StreamTool.phoneNumberFilter, on top of the
            // numeric keyboard set just above.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = mTvPhoneNumber.getText().toString();
                String output = StreamTool.phoneNumberFilter(input.toString());
                if (!input.equals(output)) {
                    mTvPhoneNumber.setText(output);
                    mTvPhoneNumber.setSelection(output.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




    }

    /**
     * Closes at once when all three fields are blank after trimming. Otherwise it waits for the
     * confirm dialog and closes only when it reports 0, so cancelling keeps the entered data.
     */
    private void showdialog() {
        if (mTvName.getText().toString().trim().equals("")
                && mTvPhoneNumber.getText().toString().trim().equals("")
                && mTvIdentityNumber.getText().toString().trim().equals("")) {
            finish();
            return;
        }
        MyDialog.showAddDailog(this, new String[]{"确认返回吗\n返回后需重新填写内容", "确认", "取消"}, new MyDialog.Recognition() {
            @Override
            public void status(int content) {
                if (content == 0) {
                    finish();
                }
            }
        });
    }
    /**
     * Consumes the back key press, so the confirmation in showdialog runs instead of the default
     * close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            showdialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showdialog();
                break;

            case R.id.tv_permission:
                MyDialog.showStoreAuthority(this);
                break;

            case R.id.tv_ok:
                if (mTvName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                if (mTvPhoneNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Requires 11 digits starting with 1 and a second digit from 3 to 9. For example,
                // 15912345678 passes, while 11912345678 or a 12-digit entry is rejected.
                if (!mTvPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(this,"请输入正确的手机号");
                    return;
                }
                if (mTvIdentityNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入身份证号");
                    return;
                }

                // Accepts a match of either pattern. One is 15 digits (eight, month, day, three),
                // and the other is 18 characters (six, a four-digit year, month, day, three, then
                // a digit or X/x). Both start with a non-zero digit, so an entry with a leading 0
                // always fails.
                if (!mTvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")
                        && !mTvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")
                ) {
                    ToastUtils.show("请输入正确的身份证号");
                    return;
                }
                // Unlike the clerk screen, there is no owner choice here: the current user's id is
                // always sent as the owner.
                mPresenter.save_clerk_232(HomeRequestField.getUserId(this),
                        mTvName.getText().toString().trim(),
                        mTvPhoneNumber.getText().toString().trim(),
                        mTvIdentityNumber.getText().toString().trim(),
                        1,//店长
                        0
                );
                break;
        }
    }

    /**
     * Forwards the contract's loading hooks to the indicator inherited from HomeBaseActivity.
     */
    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    @Override
    public void get_clerk_list_232(GetClerkList232Entity isClerk) {

    }

    @Override
    public void get_clerk_info_232(GetClerkInfo232Entity getClerkInfo232Entity) {

    }

    @Override
    public void update_clerk_232(boolean isUpdate) {

    }

    /**
     * A failed save leaves the form filled for another try. A successful one returns RESULT_OK
     * with refresh=true to the activity that started this one for a result, then closes.
     */
    @Override
    public void save_clerk_232(boolean isSave) {
        if (isSave) {
            ToastUtils.show(mContext, "添加成功");

            Intent intent = new Intent(this,EmployeeManagementActivity.class);
            intent.putExtra("refresh",true);
            setResult(RESULT_OK,intent);

            finish();
        }
    }

    /**
     * Empty because this screen never requests the manager list.
     */
    @Override
    public void get_shopowner_list(List<GetShopownerListEntity> getShopownerListEntities) {

    }

    @Override
    public void getFileBeans(List<FileBean> beans) {

    }
}
