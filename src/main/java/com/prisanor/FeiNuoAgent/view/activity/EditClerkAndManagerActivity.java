/*
 * Edits a clerk's role, identity number and owning store manager. The form is prefilled from a
 * GetClerkInfo232Entity passed through the Intent. Tapping the manager field asks
 * ClerkManagementPresenter for the shop-owner list, which comes back through get_shopowner_list
 * and opens a StoreSelectionDialog that updates storeManagerId. Submitting validates the form and
 * calls update_clerk_232. A successful reply returns RESULT_OK with a "refresh" flag and closes
 * the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.request.presenter.ClerkManagementPresenter;
import com.prisanor.FeiNuoAgent.utils.StoreSelectionDialog;
import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.util.List;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class EditClerkAndManagerActivity extends HomeBaseActivity implements View.OnClickListener, ClerkManagementContract.View {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RadioGroup mRadioGroup;
    private RadioButton mMRadio0;
    private RadioButton mMRadio1;
    private TextView mTvName;
    private TextView mTvPhoneNumber;
    private EditText mEvIdentityNumber;
    private TextView mTvStoreManager;
    private ImageView mIvStoreManager;
    private TextView mBtn;
    private ClerkManagementPresenter clerkManagementPresenter;
    private ClerkIdInfo clerkIdInfo;
    private GetClerkInfo232Entity getClerkInfo232Entity;
    /**
     * -1 marks "no manager chosen". assignViews overwrites it with the entity's pid, and the
     * selection dialog overwrites it with the picked id.
     */
    private int storeManagerId = -1;
    private LinearLayout mllManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clerk);
        getData();
        assignViewsTitle();
        assignViews();
    }

    private void getData() {
        clerkIdInfo = (ClerkIdInfo) getIntent().getSerializableExtra("clerkIdInfo");
        getClerkInfo232Entity = (GetClerkInfo232Entity) getIntent().getSerializableExtra("getClerkInfo232Entity");
        // The presenter gets this activity both as its context and as the contract View that
        // receives its callbacks.
        clerkManagementPresenter = new ClerkManagementPresenter(this, this);
    }

    private void assignViewsTitle() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("编辑信息");
        mIvBack.setOnClickListener(this);
    }

    private void assignViews() {
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mMRadio0 = (RadioButton) findViewById(R.id.mRadio0);
        mMRadio1 = (RadioButton) findViewById(R.id.mRadio1);
        mllManager = (LinearLayout) findViewById(R.id.ll_manager);

        // 类型为0时需选择所属店长
        if (getClerkInfo232Entity.getType() == 0) {
            mMRadio1.setChecked(true);
            mllManager.setVisibility(View.VISIBLE);
        } else if (getClerkInfo232Entity.getType() == 1) {
            mMRadio0.setChecked(true);
            mllManager.setVisibility(View.GONE);
        }

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvName.setText(getClerkInfo232Entity.getName());
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvPhoneNumber.setText(getClerkInfo232Entity.getTel());
        mEvIdentityNumber = (EditText) findViewById(R.id.tv_identity_number);
        if (getClerkInfo232Entity != null) {
            if (getClerkInfo232Entity.getIdentity() != null) {
                mEvIdentityNumber.setText(getClerkInfo232Entity.getIdentity());
                mEvIdentityNumber.setSelection(getClerkInfo232Entity.getIdentity().length());//将光标移至文字末尾
            }
        }
        mTvStoreManager = (TextView) findViewById(R.id.tv_store_manager);
        mTvStoreManager.setText(getClerkInfo232Entity.getPname());
        storeManagerId = getClerkInfo232Entity.getPid();
        mTvStoreManager.setOnClickListener(this);
        mIvStoreManager = (ImageView) findViewById(R.id.iv_store_manager);
        mIvStoreManager.setOnClickListener(this);
        mBtn = (TextView) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store_manager:
                // The text and the arrow both request the same list. Nothing is shown until the
                // presenter calls get_shopowner_list.
                clerkManagementPresenter.get_shopowner_list(HomeRequestField.getUserId(this));
                break;
            case R.id.iv_store_manager:
                clerkManagementPresenter.get_shopowner_list(HomeRequestField.getUserId(this));
                break;
            case R.id.btn:
                // The checks run in a fixed order and the first failure shows a toast and stops
                // submission. The manager check applies whichever role is selected.
                if (storeManagerId == -1) {
                    ToastUtils.show("请选中所属店长");
                    return;
                }
                if (mEvIdentityNumber.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入身份证号");
                    return;
                }
                // Two formats are accepted: a 15-digit number, and an 18-character number ending
                // in a digit, X or x. Both start with a nonzero digit and contain month and day
                // fields.
                if (!(mEvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$") ||
                        mEvIdentityNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"))) {
                    ToastUtils.show("请输入正确的身份证号");
                    return;
                }

                // The role is taken from the checked button's label. The "店长" label sends the
                // current user's id as parent and type 1; any other label sends storeManagerId and
                // type 0.
                RadioButton rb = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
                clerkManagementPresenter.update_clerk_232(
                        rb.getText().equals("店长") ? HomeRequestField.getUserId(this) : storeManagerId,
                        rb.getText().equals("店长") ? 1 : 0,//店长为1
                        0,
                        clerkIdInfo.getId(),
                        mEvIdentityNumber.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the radio selection and the manager row's visibility in step: mRadio0 hides the row
     * and mRadio1 shows it.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.mRadio0:
                mMRadio0.setChecked(true);
                mllManager.setVisibility(View.GONE);
                break;
            case R.id.mRadio1:
                mMRadio1.setChecked(true);
                mllManager.setVisibility(View.VISIBLE);
                break;
            default:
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

    @Override
    public void getFileBeans(List<FileBean> fileBeanList) {

    }

    @Override
    public void get_shopowner_list(List<GetShopownerListEntity> getShopownerListEntityList) {
        // A null list is ignored. The dialog's callback writes the chosen name into the field and
        // its id into storeManagerId, which is later sent on submit. Exceptions while building the
        // dialog are only printed.
        if (getShopownerListEntityList != null) {
            try {
                StoreSelectionDialog timeDialogOne = new StoreSelectionDialog(this, R.style.CustomDialogOne);
                timeDialogOne.initViewone(getShopownerListEntityList, new StoreSelectionDialog.ITimeSelection() {
                    @Override
                    public void getTime(int rid, String timeResult) {
                        mTvStoreManager.setText(timeResult);
                        storeManagerId = rid;
                    }
                }, clerkIdInfo.getId());
                timeDialogOne.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void save_clerk_232(boolean requestSuccess) {

    }

    @Override
    public void get_clerk_info_232(GetClerkInfo232Entity getClerkInfo232Entity) {

    }

    @Override
    public void update_clerk_232(boolean requestSuccess) {
        // On failure the screen stays open so the user can retry; on success the caller gets the
        // "refresh" extra.
        if (requestSuccess) {
            Intent intent = new Intent(EditClerkAndManagerActivity.this, DetailsClerkAndManagerActivity.class);
            intent.putExtra("refresh", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void get_clerk_list_232(GetClerkList232Entity getClerkList232Entity) {

    }
}
