/*
 * Shows and edits the number of rooms (home_num) for the trip held in the shared
 * MyApplication.bean, and hosts the companion list. Tapping the display row swaps it for an edit
 * row with add and reduce buttons. Saving sends a serialized copy of the bean, carrying the new
 * count, to UpdateTripInfoPresenter with code 8. The shared bean and the display row change only
 * when showTripInfoResult gets 8 back. The add-companion entry and each row's edit entry open
 * ColleagueActivity with request code 100, and a result of 400 reloads the screen through
 * initData.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.me.NewAccompanyAdapter;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.ColleagueActivity;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 新版到访情况
 */
public class New2VisitingSituationActivity extends BaseActivity implements View.OnClickListener, UpdateTripInfoIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private LinearLayout llDisplay;
    private TextView oneCount;
    private LinearLayout llEdit;
    private TextView tvReduce;
    private TextView tvCount;
    private TextView tvAdd;
    private TextView tvSave;
    private RecyclerView recyclerView;
    private NewAccompanyAdapter adapter;
    /**
     * True while the edit row is shown and false while the display row is shown; the llDisplay
     * click flips it and setVis reads it.
     */
    private boolean status;
    /**
     * Working room count changed by the add and reduce buttons. initData resets it from the bean's
     * home_num, and the reduce button never takes it below 0.
     */
    private int roomCount;
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    /**
     * Shows the visitor count as "(companions + 1/df_num)"; it is hidden for type 0 users.
     */
    private TextView tvCount1;
    private LinearLayout llAddCaptain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new2_visiting_situation);

        initViews();
        initListeners();

        // 按用户类型和行程状态决定人数和添加入口的显示
        if (MyApplication.bean != null) {
            // A missing "type" reads as -1 and takes the else branch, which shows the counter. For
            // type 0, status 2 or 3 shows the add entry and status 0 or 1 hides it. Any other
            // status keeps the layout's default visibility.
            if (SpUtil.getInstance(this).getInt("type", -1) == 0) {
                tvCount1.setVisibility(View.GONE);
                if (MyApplication.bean.getStatus() == 2 || MyApplication.bean.getStatus() == 3) {
                    llAddCaptain.setVisibility(View.VISIBLE);
                } else if (MyApplication.bean.getStatus() == 0 || MyApplication.bean.getStatus() == 1) {
                    llAddCaptain.setVisibility(View.GONE);
                }
            } else {
                tvCount1.setVisibility(View.VISIBLE);
            }
        }

        // initData dereferences MyApplication.bean outside the null check above.
        initData();

        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
    }

    private void initViews() {
        view_back_icon = (View) findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("到访情况");

        llDisplay = (LinearLayout) findViewById(R.id.llDisplay);
        oneCount = (TextView) findViewById(R.id.oneCount);
        llEdit = (LinearLayout) findViewById(R.id.llEdit);
        tvReduce = (TextView) findViewById(R.id.tvReduce);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvSave = (TextView) findViewById(R.id.tvSave);

        tvCount1 = (TextView) findViewById(R.id.tvCount1);
        llAddCaptain = (LinearLayout) findViewById(R.id.llAddCaptain);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        // Both rows sit in the same place, so this listener only fires while the display row is
        // visible, which switches into edit mode.
        llDisplay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (status) {
                    status = false;
                } else {
                    status = true;
                }
                setVis();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied, and tvCount mirrors roomCount after each step.
                roomCount++;
                tvCount.setText("" + roomCount);
            }
        });

        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the count stays put, and the label is rewritten as "0".
                if (roomCount == 0) {
                    tvCount.setText("0");
                } else {
                    roomCount--;
                    tvCount.setText("" + roomCount);
                }
            }
        });

        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The request is built from a copy of the current MyApplication.bean, and only
                    // home_num is overwritten before sending.
                    SubmitBean copy = copy();
                    // tvCount only ever holds integer text written by initData or the add and
                    // reduce buttons, so parseInt receives a plain number.
                    copy.setHome_num(Integer.parseInt(tvCount.getText().toString()));

                    // The 8 sent here is the code showTripInfoResult checks before applying the
                    // change locally.
                    updateTripInfoPresenter.updateVisitingSituation(copy, 8);
                } else {
                    ToastUtils.showToast("请检查您的网络设置");
                }
            }
        });

        llAddCaptain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Type 0 users open the picker without the capacity check.
                if (SpUtil.getInstance(New2VisitingSituationActivity.this).getInt("type", -1) == 0) {
                    Intent intent = new Intent(New2VisitingSituationActivity.this, ColleagueActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("bean", MyApplication.bean);
                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                    startActivityForResult(intent, 100);
                } else {
                    // The list is full when the companions plus one equal df_num. For example, 2
                    // companions with df_num 3 gives 2 + 1 == 3, which shows the toast. Any other
                    // total opens the picker.
                    if (MyApplication.bean.getRy_json().size() + 1 == MyApplication.bean.getDf_num()) {
                        ToastUtils.showToast("到访人员人数已满");
                    } else {
                        Intent intent = new Intent(New2VisitingSituationActivity.this, ColleagueActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("bean", MyApplication.bean);
                        intent.putExtra("size", MyApplication.bean.getRy_json().size());
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });
    }

    /**
     * Keeps exactly one of the display and edit rows visible, based on status.
     */
    private void setVis() {
        if (status) {
            llDisplay.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            llDisplay.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    private void initData() {
        // For example, 2 ry_json entries and df_num 5 show "(3/5)".
        tvCount1.setText("(" + (MyApplication.bean.getRy_json().size() + 1) + "/" + MyApplication.bean.getDf_num() + ")");

        oneCount.setText(MyApplication.bean.getHome_num() + "间");
        tvCount.setText("" + MyApplication.bean.getHome_num());
        // Because initData runs again after ColleagueActivity returns 400, any unsaved count edit
        // is replaced with the bean's stored home_num.
        roomCount = MyApplication.bean.getHome_num();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is created on every initData call, replacing the previous one.
        adapter = new NewAccompanyAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Only a click on the row's llEdit child opens the editor; it passes flag 2 plus
                // the row position, unlike the flag 1 add path.
                if (v.getId() == R.id.llEdit) {
                    Intent intent = new Intent(New2VisitingSituationActivity.this, ColleagueActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    intent.putExtra("bean", MyApplication.bean);
                    intent.putExtra("size", MyApplication.bean.getRy_json().size());
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Deep-copies MyApplication.bean through Java serialization, so changing home_num on the
     * result leaves the shared bean untouched until the server confirms. If serialization fails,
     * it falls back to the "bean" extra of the launching intent, which is null when that extra is
     * absent.
     */
    private SubmitBean copy() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(MyApplication.bean);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            SubmitBean result = (SubmitBean) ois.readObject();
            ois.close();
            return result;
        } catch (Exception e) {
            return (SubmitBean) getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    public void showTripInfoResult(int code) {
        if (code == 8) {
            // The shared bean takes the count from tvCount only after the server has accepted it.
            MyApplication.bean.setHome_num(Integer.parseInt(tvCount.getText().toString()));

            ToastUtils.showToast("需要房间修改成功");
            llDisplay.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            oneCount.setText(MyApplication.bean.getHome_num() + "间");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code leaves the screen as it is.
        if (resultCode == 400 && requestCode == 100) {
            initData();
        }
    }
}
