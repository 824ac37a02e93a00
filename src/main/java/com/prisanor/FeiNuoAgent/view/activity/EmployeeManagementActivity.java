/*
 * Shows the signed-in user's staff as a tree and lets the user open, add or refresh entries.
 * onCreate wires the back button and the two add buttons, creates the presenter and asks it for
 * the clerk list of the stored user id. The rows arrive through getFileBeans. On the first
 * delivery it builds the tree adapter and its click handler, and after that it only updates the
 * adapter. Each child screen is started with REQUEST_REFRESH, and onActivityResult sends the same
 * list request again when the child asks for it.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.SimpleTreeListViewAdapter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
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
 * 员工管理: the user with their clerks, and the store managers with theirs, as a tree. Tapping anyone
 * but oneself opens their details; the add screens and the details screen hand back "refresh".
 */
public class EmployeeManagementActivity extends HomeBaseActivity implements View.OnClickListener, ClerkManagementContract.View {
    /**
     * Both add screens and the details screen use this one request code, so a single check in
     * onActivityResult reloads the tree after any of them.
     */
    private static final int REQUEST_REFRESH = 100;
    /**
     * Deep enough that every level starts expanded.
     */
    private static final int EXPAND_LEVEL = 10;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ListView mLvTree;
    private TextView mTvAddClerk;
    private TextView mTvAddManager;
    private SimpleTreeListViewAdapter<FileBean> mAdapter;
    private ClerkManagementPresenter clerkManagementPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_management);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("员工管理");
        mIvBack.setOnClickListener(this);
        mLvTree = (ListView) findViewById(R.id.lv_tree);
        mTvAddClerk = (TextView) findViewById(R.id.tv_add_clerk);
        mTvAddManager = (TextView) findViewById(R.id.tv_add_manager);
        mTvAddClerk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivityForResult(new Intent(EmployeeManagementActivity.this, AddClerkActivity.class), REQUEST_REFRESH);
            }
        });
        mTvAddManager.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivityForResult(new Intent(EmployeeManagementActivity.this, AddManagerActivity.class), REQUEST_REFRESH);
            }
        });

        // The presenter gets this activity both as context and as the contract view. The list
        // request uses the stored user id, and the same call is repeated on refresh.
        clerkManagementPresenter = new ClerkManagementPresenter(this, this);
        clerkManagementPresenter.get_clerk_list_232(HomeRequestField.getUserId(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; the two add buttons have their own listeners.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void getFileBeans(List<FileBean> fileBeans) {
        // A null delivery leaves the current tree as it is. Once the adapter exists, later
        // deliveries go through update, so the item click listener below is set only once.
        if (fileBeans == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.update(fileBeans);
            return;
        }
        // If the constructor throws, mAdapter stays null and the list gets no adapter and no click
        // listener. The next delivery then tries to build it again.
        try {
            mAdapter = new SimpleTreeListViewAdapter<FileBean>(mLvTree, this, fileBeans, EXPAND_LEVEL);
            mLvTree.setAdapter(mAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        mLvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are ClerkIdInfo nodes, and the whole node travels to the
                // details screen as the "clerkIdInfo" extra.
                ClerkIdInfo node = (ClerkIdInfo) mAdapter.getItem(position);
                // Only other people have a details page; one's own row shows no arrow.
                if (node.getId() != HomeRequestField.getUserId(EmployeeManagementActivity.this)) {
                    Intent intent = new Intent(EmployeeManagementActivity.this, DetailsClerkAndManagerActivity.class);
                    intent.putExtra("clerkIdInfo", node);
                    startActivityForResult(intent, REQUEST_REFRESH);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs all three conditions: this request code, RESULT_OK and a true "refresh"
        // extra. Backing out of a child screen leaves the tree unchanged.
        if (requestCode == REQUEST_REFRESH && resultCode == RESULT_OK && data.getBooleanExtra("refresh", false)) {
            clerkManagementPresenter.get_clerk_list_232(HomeRequestField.getUserId(this));
        }
    }

    @Override
    public void showDialog() {
        // The contract's loading callbacks map onto the base activity's loading indicator.
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    @Override
    public void get_clerk_list_232(GetClerkList232Entity getClerkList232Entity) {

    }

    @Override
    public void get_clerk_info_232(GetClerkInfo232Entity getClerkInfo232Entity) {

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
}
