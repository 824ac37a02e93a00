/*
 * Shows one employee's details and opens the edit screen. onCreate reads the tree node from the
 * Intent and asks the presenter for the full record. get_clerk_info_232 fills the views and stores
 * the record, and the edit button needs that record. A "refresh" result from the edit screen
 * reloads the record and sets a flag. onBackPressed passes the flag back to the caller. The other
 * contract callbacks belong to other screens and do nothing here.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.request.presenter.ClerkManagementPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.util.List;

/**
 * 员工详情: one clerk or store manager ("clerkIdInfo"); editing returns "refresh", which reloads this
 * page and is passed on to the staff list.
 */
public class DetailsClerkAndManagerActivity extends HomeBaseActivity implements View.OnClickListener, ClerkManagementContract.View {
    /**
     * Request code that tells the edit screen's result apart in onActivityResult.
     */
    private static final int REQUEST_EDIT = 100;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvPhoneNumber;
    private TextView mTvIdentityNumber;
    private TextView mTvType;
    private LinearLayout mLlManager;
    private TextView mTvStoreManager;
    private TextView mBtnEdit;
    /**
     * The tree node from the caller; only its id is used to load the record, and it is forwarded
     * to the edit screen.
     */
    private ClerkIdInfo clerkIdInfo;
    /**
     * Null until the first successful load, which keeps the edit button inactive until then.
     */
    private GetClerkInfo232Entity getClerkInfo232Entity;
    private ClerkManagementPresenter clerkManagementPresenter;
    /**
     * Set once an edit has been saved, and stays set until the screen closes.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_clerk_and_manager);
        // The caller must put "clerkIdInfo" in the Intent; its id is read right after in onCreate.
        clerkIdInfo = (ClerkIdInfo) getIntent().getSerializableExtra("clerkIdInfo");
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("员工详情");
        mIvBack.setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvIdentityNumber = (TextView) findViewById(R.id.tv_identity_number);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mLlManager = (LinearLayout) findViewById(R.id.ll_manager);
        mTvStoreManager = (TextView) findViewById(R.id.tv_store_manager);
        mBtnEdit = (TextView) findViewById(R.id.btn_edit);
        mBtnEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Taps made before the record arrives are ignored, so the edit screen always gets
                // full data.
                if (getClerkInfo232Entity != null) {
                    Intent intent = new Intent(DetailsClerkAndManagerActivity.this, EditClerkAndManagerActivity.class);
                    intent.putExtra("clerkIdInfo", clerkIdInfo);
                    intent.putExtra("getClerkInfo232Entity", getClerkInfo232Entity);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });

        clerkManagementPresenter = new ClerkManagementPresenter(this, this);
        // Starts the first load; the presenter answers through get_clerk_info_232 and shows the
        // loading dialog through showDialog and concealDialog.
        clerkManagementPresenter.get_clerk_info_232(clerkIdInfo.getId());
    }

    @Override
    public void get_clerk_info_232(GetClerkInfo232Entity entity) {
        if (entity == null) {
            // A null reply leaves the views and any previously loaded record unchanged.
            return;
        }
        getClerkInfo232Entity = entity;
        mTvName.setText(entity.getName());
        mTvPhoneNumber.setText(entity.getTel());
        mTvIdentityNumber.setText(entity.getIdentity());
        // 类型为1是店长，0是店员(店员需显示所属店长)
        if (entity.getType() == 1) {
            mTvType.setText("店长");
            mLlManager.setVisibility(View.GONE);
        } else {
            mTvType.setText("店员");
            mLlManager.setVisibility(View.VISIBLE);
            // Only a clerk (type other than 1) shows the manager row, filled with the parent's
            // name.
            mTvStoreManager.setText(entity.getPname());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed save with "refresh" true triggers a reload; a plain back from the edit
        // screen changes nothing.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data.getBooleanExtra("refresh", false)) {
            refresh = true;
            // The same request as onCreate, so the new values go through get_clerk_info_232 again.
            clerkManagementPresenter.get_clerk_info_232(clerkIdInfo.getId());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // An edit made here also changes the staff list.
        if (refresh) {
            Intent intent = new Intent(this, EmployeeManagementActivity.class);
            intent.putExtra("refresh", true);
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void showDialog() {
        // Loading indicator calls made by the presenter around each request.
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    /**
     * Callbacks from the shared ClerkManagementContract.View that this screen does not use.
     */
    @Override
    public void get_clerk_list_232(GetClerkList232Entity getClerkList232Entity) {

    }

    @Override
    public void get_shopowner_list(List<GetShopownerListEntity> getShopownerListEntity) {

    }

    @Override
    public void update_clerk_232(boolean isTrue) {

    }

    @Override
    public void save_clerk_232(boolean isTrue) {

    }

    @Override
    public void getFileBeans(List<FileBean> fileBeans) {

    }
}
