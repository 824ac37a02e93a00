/*
 * Shows a list of captain records ("带队人员") in one of two modes, chosen by the intent extra "flag":
 * 1 manages the user's own list, and 2 picks leaders for the sign-up given by "baomingId".
 * RecordListPresenter loads the list and calls back showRecordList, which switches between the
 * empty and data layouts and builds a new CaptainAdapter. Edit and delete clicks arrive through
 * the adapter's child click listener. A delete goes through AddRecordPresenter to
 * showCaptainResult, which reloads the list; in mode 2 the confirm button sends the chosen ids to
 * SelectRecordPresenter, whose showSelectRecord closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CaptainAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CaptainListBean;
import com.prisanor.FeiNuoAgent.iView.AddEditCaptainIView;
import com.prisanor.FeiNuoAgent.iView.RecordListIView;
import com.prisanor.FeiNuoAgent.iView.SelectRecordIView;
import com.prisanor.FeiNuoAgent.presenter.AddRecordPresenter;
import com.prisanor.FeiNuoAgent.presenter.RecordListPresenter;
import com.prisanor.FeiNuoAgent.presenter.SelectRecordPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;

import java.util.List;

public class CaptainActivity extends BaseActivity implements View.OnClickListener, RecordListIView, AddEditCaptainIView, SelectRecordIView {


    private View viewBack; //返回按钮
    private TextView actionbarTitle;//标题
    private TextView rightIcon;//右边完成按钮
    private LinearLayout llAddCaptain;//无数据页面布局
    private TextView tvAddCaptain;//添加按钮
    private RelativeLayout rlHaveData;//有数据布局
    private RecyclerView recyclerView;
    private RecordListPresenter recordListPresenter;
    /**
     * Assigned only when a non-empty list arrives; the confirm handler reads the status of each
     * row from it.
     */
    private List<CaptainListBean.DataBean> mListBeans;
    /**
     * Read from the intent in initViews; defaults to -1 when the extra is absent, and then neither
     * loading branch runs.
     */
    private int flag;//flag 等于2时是 选择带队人员 flag 等于1是 管理带队人员

    private AddRecordPresenter addRecordPresenter;
    private CaptainAdapter captainAdapter;
    /**
     * Sign-up id from the intent, -1 if absent; used for loading the list in mode 2 and for saving
     * the selection.
     */
    private int baomingId;
    private BaseDialog baseDialog;
    private SelectRecordPresenter selectRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captain);
        // initViews must run first, because it sets flag, which the branch below depends on.
        initViews();
        baomingId = getIntent().getIntExtra("baomingId", -1);
        recordListPresenter = new RecordListPresenter();
        recordListPresenter.attachView(this);
        if (flag == 2) {
            recordListPresenter.getRecordList(baomingId);
        } else if (flag == 1) {
            recordListPresenter.getRecordMeList();
        }
        addRecordPresenter = new AddRecordPresenter();
        addRecordPresenter.attachView(this);

        selectRecordPresenter = new SelectRecordPresenter();
        selectRecordPresenter.attachView(this);
    }

    private void initViews() {
        flag = getIntent().getIntExtra("flag", -1);
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = findViewById(R.id.actionbar_title);
        rightIcon = findViewById(R.id.right_icon_text);
        actionbarTitle.setText("带队人员");
        if (flag == 1) {
            rightIcon.setVisibility(View.GONE);
        } else if (flag == 2) {
            rightIcon.setText("完成");
            rightIcon.setTextColor(getResources().getColor(R.color.main_color));
        }

        viewBack.setOnClickListener(this);

        llAddCaptain = findViewById(R.id.llAddCaptain);
        rlHaveData = findViewById(R.id.rlHaveData);
        recyclerView = findViewById(R.id.recyclerView);
        tvAddCaptain = findViewById(R.id.tvAddCaptain);
        // The add button and the empty-state layout both open AddCaptainActivity with flag 1,
        // while the edit path passes flag 2 together with the record's fields.
        tvAddCaptain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(CaptainActivity.this, com.prisanor.FeiNuoAgent.view.activity.AddCaptainActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
        llAddCaptain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(CaptainActivity.this, com.prisanor.FeiNuoAgent.view.activity.AddCaptainActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });

        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Nothing to submit until a non-empty list has been loaded.
                if (mListBeans == null || mListBeans.size() == 0) {
                    return;
                } else {
                    // Joins the ids of rows whose status is 1; for ids 5 (status 1), 7 (status 0)
                    // and 9 (status 1) the buffer holds "5,9," and the trailing comma is cut to
                    // give "5,9".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mListBeans.size(); i++) {
                        if (mListBeans.get(i).getStatus() == 1) {
                            stringBuffer.append(mListBeans.get(i).getId() + ",");
                        }
                    }
                    if (stringBuffer.length()!=0){
                        String selectString = stringBuffer.substring(0, stringBuffer.length() - 1);
                        selectRecordPresenter.selectRecord(baomingId,selectString);
                    }else{
                        selectRecordPresenter.selectRecord(baomingId,"");
                    }

                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, so records added or edited in
     * AddCaptainActivity show up; the id comes from the same intent extra as baomingId.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (flag == 2) {
            recordListPresenter.getRecordList(getIntent().getIntExtra("baomingId",-1));
        } else if (flag == 1) {
            recordListPresenter.getRecordMeList();
        }
    }

    /**
     * Each call builds a new layout manager and adapter; the adapter receives flag along with the
     * list.
     */
    private void setCaptainAdapter(final List<CaptainListBean.DataBean> beanList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        captainAdapter = new CaptainAdapter(this, flag, beanList);
        recyclerView.setAdapter(captainAdapter);

        // position indexes into beanList, the same list that was handed to the adapter, so it
        // refers to the row that was clicked.
        captainAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {

                switch (view.getId()) {
                    case R.id.tvDelete:
                        //删除带队人员
                        showDeleteDialog(beanList, position);
                        break;
                    case R.id.tvEdit:
                        //编辑带队人员
                        Intent intent = new Intent(CaptainActivity.this, AddCaptainActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("id", beanList.get(position).getId());
                        intent.putExtra("name", beanList.get(position).getNickname());
                        intent.putExtra("phone", beanList.get(position).getTel());

                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * The dialog is kept in a field so that showCaptainResult can dismiss it once the delete
     * succeeds.
     */
    private void showDeleteDialog(final List<CaptainListBean.DataBean> beanList, final int position) {
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim).setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tvTxt = baseDialog.getView(R.id.tv_txt);
        tvTxt.setText("确定删除带队人员?");

        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                baseDialog.dismiss();
            }
        });
        // OK does not close the dialog itself; it stays open until the delete result comes back.
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                addRecordPresenter.deleteCaptain(beanList.get(position).getId());
            }
        });
    }

    /**
     * A null list hides the confirm and add buttons without switching layouts, an empty list shows
     * the empty-state layout, and a non-empty list is stored and shown, with the confirm button
     * visible only in mode 2.
     */
    @Override
    public void showRecordList(List<CaptainListBean.DataBean> mListBeans) {
        if (mListBeans == null) {
            setCaptainAdapter(null);
            rightIcon.setVisibility(View.GONE);
            tvAddCaptain.setVisibility(View.GONE);
        } else if (mListBeans.size() == 0) {
            rightIcon.setVisibility(View.GONE);
            llAddCaptain.setVisibility(View.VISIBLE);
            rlHaveData.setVisibility(View.GONE);
        } else {
            this.mListBeans = mListBeans;
            rightIcon.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
            llAddCaptain.setVisibility(View.GONE);
            rlHaveData.setVisibility(View.VISIBLE);
            setCaptainAdapter(mListBeans);
        }
    }

    @Override
    public void showCaptainResult(int type) {
        // Only type 3 counts as a successful delete; any other type returns early and leaves the
        // dialog open.
        if (type == 3) {
            ToastUtils.showToast("删除带队人员成功");
        } else {
            return;
        }
        baseDialog.dismiss();
        // Reloads with the same mode rules as onCreate, so the deleted row disappears from the
        // list.
        if (flag == 2) {
            recordListPresenter.getRecordList(baomingId);
        } else if (flag == 1) {
            recordListPresenter.getRecordMeList();
        }
    }

    /**
     * Called once the selection has been saved; closing the screen returns the user to the
     * previous one.
     */
    @Override
    public void showSelectRecord() {
        ToastUtils.showToast("带队人员修改成功");
        finish();
    }
}
