/*
 * Collects a new clerk's name, mobile number and identity number, validates them on confirm and
 * submits them through ClerkManagementPresenter, whose results come back through the
 * ClerkManagementContract.View callbacks implemented here. Users of type 3 submit under their own
 * id and the manager row is hidden for them. Other users must first load the manager list and pick
 * one in StoreSelectionDialog, which sets storeManagerId. A successful save returns RESULT_OK with
 * a refresh flag and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.request.presenter.ClerkManagementPresenter;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.StoreSelectionDialog;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.util.List;

import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 添加店员
 */

@SuppressWarnings("ALL")
public class AddClerkActivity extends HomeBaseActivity implements View.OnClickListener, ClerkManagementContract.View {
    private ClerkManagementPresenter mPresenter;

    //title
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;


    private EditText mTvName;//姓名
    private EditText mTvPhoneNumber;//手机号
    private EditText mTvIdentityNumber;//身份证号
    private TextView mTvStoreManager;//所属店长
    private ImageView mIvStoreManager;//所属店长
    private TextView mTvOk;
    private TextView mTvPermission;
    /**
     * -1 means no manager has been picked yet. Only the StoreSelectionDialog callback in
     * get_shopowner_list changes it, and onClick refuses to save while it is still -1 for users
     * not of type 3.
     */
    private int storeManagerId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clerk);
        getData();
        assignViewsTitle();
        assignViews();
    }

    private void getData() {
        mPresenter = new ClerkManagementPresenter(this, this);
    }

    private void assignViewsTitle() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("添加店员");
        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {
        //所属店长，
        LinearLayout ll_store_manager = findViewById(R.id.ll_store_manager);
        mTvName = (EditText) findViewById(R.id.tv_name);
        mTvPhoneNumber = (EditText) findViewById(R.id.tv_phone_number);
        mTvIdentityNumber = (EditText) findViewById(R.id.tv_identity_number);

        mIvStoreManager = (ImageView) findViewById(R.id.iv_store_manager);//所属店长
        mIvStoreManager.setOnClickListener(this);
        mTvStoreManager = (TextView) findViewById(R.id.tv_store_manager);//所属店长
        mTvStoreManager.setOnClickListener(this);
        mTvOk = (TextView) findViewById(R.id.tv_ok);//确认
        mTvOk.setOnClickListener(this);

        if (HomeRequestField.getUserType(this) == 3) {
            ll_store_manager.setVisibility(View.GONE);
        } else {
            ll_store_manager.setVisibility(View.VISIBLE);
        }

        //过滤姓名输入
        mTvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Filters the whole field, not just the changed range. setText fires this watcher
            // again, and the equality check ends that repeat once StreamTool.name leaves the text
            // unchanged. The cursor is put at the end so typing continues after the filtered text.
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
        // Uses the same rewrite rule with StreamTool.phoneNumberFilter. The number input type set
        // above only chooses the keyboard, so this filter still checks every change.
        mTvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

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
     * If name, phone and identity are all blank after trimming, the screen closes at once, even
     * when a manager was picked. Otherwise it closes only when the confirm dialog reports 0, and
     * any other value keeps the form.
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
     * Returning true on ACTION_DOWN consumes the back key, so the default handling cannot close
     * the screen before showdialog asks.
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

            // Only requests the list. The picker opens later, in get_shopowner_list, when the
            // presenter delivers the entries.
            case R.id.tv_store_manager:
            case R.id.iv_store_manager:
                //获取所属店长列表
                mPresenter.get_shopowner_list(HomeRequestField.getUserId(this));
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
                // Needs exactly 11 digits: a 1, then 3–9, then nine more. For example, 13812345678
                // passes, 12812345678 fails on its second digit, and a 10-digit number fails on
                // length.
                if (!mTvPhoneNumber.getText().toString().trim().matches("[1][3456789]\\d{9}")) {
                    ToastUtils.show(this,"请输入正确的手机号");
                    return;
                }

                if (mTvIdentityNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入身份证号");
                    return;
                }

                // Either pattern is enough. The first takes 15 digits: a non-zero digit plus seven
                // more, month, day, then three digits. The second takes 18 characters: six digits
                // starting non-zero, a four-digit year starting non-zero, month, day, three digits
                // and a final digit or X/x. A 17-digit entry matches neither.
                if (!mTvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")
                        && !mTvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")
                ) {
                    ToastUtils.show("请输入正确的身份证号");
                    return;
                }

                // Both branches send 0 as the role and differ only in the owner id. This branch
                // sends the current user's id, and the other sends the picked manager's id.
                if (HomeRequestField.getUserType(this) == 3) {
                    mPresenter.save_clerk_232(HomeRequestField.getUserId(this),
                            mTvName.getText().toString().trim(),
                            mTvPhoneNumber.getText().toString().trim(),
                            mTvIdentityNumber.getText().toString().trim(),
                            0,//店员
                            0
                    );
                } else {
                    if (storeManagerId == -1) {
                        ToastUtils.show("请选中所属店长");
                        return;
                    }
                    mPresenter.save_clerk_232(storeManagerId,
                            mTvName.getText().toString().trim(),
                            mTvPhoneNumber.getText().toString().trim(),
                            mTvIdentityNumber.getText().toString().trim(),
                            0,//店员
                            0
                    );
                }
                break;
        }
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    /**
     * Empty because this screen never requests clerk lists, clerk details or updates.
     */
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
     * On false nothing happens and the filled form stays open. On true, refresh=true with
     * RESULT_OK goes back to whichever activity started this one for a result, and finish delivers
     * it.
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
     * A null list opens nothing. Each call builds a new StoreSelectionDialog, and its callback
     * shows the returned status text in the manager field and keeps the id in storeManagerId for
     * the save check. Exceptions while building or showing the dialog are only printed, so the
     * previous choice stays.
     */
    @Override
    public void get_shopowner_list(List<GetShopownerListEntity> getShopownerListEntities) {
        if (getShopownerListEntities != null) {
            try {
                final StoreSelectionDialog customDialog1 = new StoreSelectionDialog(this, R.style.CustomDialogOne);
                customDialog1.initView(getShopownerListEntities, (id, status) -> {
                    mTvStoreManager.setText(status);
                    storeManagerId = id;
                });
                customDialog1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getFileBeans(List<FileBean> beans) {

    }
}
