/*
 * Lets the user write a follow-up note for one customer and project, pick how the follow-up was
 * done, and submit both through FollowRecordPresenter. The customer and project ids arrive as
 * intent extras, and the four follow-up types live in typeList, which a dialog's list shows and
 * marks. Tapping submit checks the network, non-empty content and that a type has replaced the
 * placeholder text before calling the presenter. The presenter's success callback shows a toast,
 * sets result code 1000 and closes the screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.FollowUpTypeAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SelectProjectBean;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.presenter.FollowRecordPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.MyLengthFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加跟进
 */
public class AddRecordActivity extends BaseActivity implements View.OnClickListener, ShowResultIView {

    private View viewBack;
    private TextView actionbarTitle;
    private EditText etContent;
    private RelativeLayout rlType;
    private TextView tvType;
    private TextView tvSubmit;
    /**
     * Read from the "customerId" intent extra; stays -1 when the caller did not supply it, and is
     * passed to the presenter unchanged.
     */
    private int customerId;//客户id
    private int projectId;//项目id

    private FollowUpTypeAdapter followUpTypeAdapter;
    private BaseDialog baseDialog;
    /**
     * Shared by setData, the dialog adapter and the item click handler; each entry's check flag
     * marks which type is currently selected.
     */
    private List<SelectProjectBean> typeList;

    private FollowRecordPresenter followRecordPresenter;//添加跟进记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);

        // Must run before the filters are set below, because etContent is only assigned inside
        // initViews.
        initViews();

        customerId = getIntent().getIntExtra("customerId", -1);
        projectId = getIntent().getIntExtra("projectId", -1);

        // Filters run in array order on each edit, and MyLengthFilter caps the content at 500
        // characters.
        etContent.setFilters(new InputFilter[]{
                Mutils.inputFileter(), Mutils.EmojiFilter(), new MyLengthFilter(500)
        });

        followRecordPresenter = new FollowRecordPresenter();
        // Attaches this activity before any submit can reach followRecord.
        followRecordPresenter.attachView(this);

        // The list must exist before setData fills it and before showType hands it to an adapter.
        typeList = new ArrayList<>();

        setData();
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("添加跟进");

        etContent = (EditText) findViewById(R.id.etContent);
        rlType = (RelativeLayout) findViewById(R.id.rlType);
        tvType = (TextView) findViewById(R.id.tvType);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        viewBack.setOnClickListener(this);
        setListeners();
    }

    private void setListeners() {
        rlType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showType();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The text is trimmed first, so content made only of spaces is treated as
                    // empty.
                    if (etContent.getText().toString().trim().equals("")) {
                        ToastUtils.show(AddRecordActivity.this, "请输入跟进内容");
                    } else if (tvType.getText().toString().trim().equals("选择跟进方式")) {
                        ToastUtils.show(AddRecordActivity.this, "请选择跟进方式");
                    } else {
                        // The type is sent as the trimmed label shown in tvType, e.g. "电话" after
                        // the second entry is picked.
                        followRecordPresenter.followRecord(customerId, projectId,
                                tvType.getText().toString().trim(),
                                etContent.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show(AddRecordActivity.this, "请检查您的网络设置");
                }
            }
        });
    }

    private void showType() {
        // A new dialog and adapter are built on every tap, but typeList is reused, so the previous
        // selection's check flag is still shown.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_type)
                .setWidthAndHeight(282, 301).addDefaultAnimation().show();

        TextView tvSelect = (TextView) baseDialog.getView(R.id.tvSelect);
        tvSelect.setText("跟进方式");

        RecyclerView recyclerView = (RecyclerView) baseDialog.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        followUpTypeAdapter = new FollowUpTypeAdapter(this, typeList);
        recyclerView.setAdapter(followUpTypeAdapter);
        followUpTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly the clicked position is checked and every other entry cleared; clicking
                // position 1 marks "电话", closes the dialog and writes that label into tvType.
                for (int i = 0; i < typeList.size(); i++) {
                    if (position == i) {
                        typeList.get(i).setCheck(true);
                        baseDialog.dismiss();
                        tvType.setText(typeList.get(i).getName());
                    } else {
                        typeList.get(i).setCheck(false);
                    }
                }

                // Redraws the rows so the new check marks appear.
                followUpTypeAdapter.notifyDataSetChanged();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * The order of these additions fixes the list positions 0 to 3 that the dialog's click handler
     * uses.
     */
    private void setData() {
        SelectProjectBean weixin = new SelectProjectBean("微信", false);
        SelectProjectBean dianhua = new SelectProjectBean("电话", false);
        SelectProjectBean baifang = new SelectProjectBean("拜访", false);
        SelectProjectBean daodian = new SelectProjectBean("到店咨询", false);

        typeList.add(weixin);
        typeList.add(dianhua);
        typeList.add(baifang);
        typeList.add(daodian);
    }

    @Override
    public void shwoResult() {
        ToastUtils.show(this, "跟进记录添加成功");
        // Result code 1000 tells the caller that a record was added.
        setResult(1000);
        finish();
    }
}
