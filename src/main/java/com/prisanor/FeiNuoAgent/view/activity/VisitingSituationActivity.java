/*
 * Edits the room, child and elderly counts of the shared MyApplication.bean and saves them through
 * UpdateTripInfoPresenter. initViews seeds four counters and their labels from that bean, so it
 * must be non-null on entry; the visitor count is shown but has no buttons. The plus and minus
 * listeners change a counter and its label together. Submit parses the labels onto the bean passed
 * in the intent and sends it with flag 8. When the presenter reports flag 8 through
 * showTripInfoResult, the same values go into the shared bean and the screen finishes with result
 * 300.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public class VisitingSituationActivity extends BaseActivity implements View.OnClickListener, UpdateTripInfoIView {
    private View viewBack;
    private TextView actionbarTitle;
    /**
     * The Delete and Add views are minus and plus buttons for counters 2 to 4.
     */
    private TextView ivDelete2, ivAdd2, ivDelete3, ivAdd3, ivDelete4, ivAdd4;
    private TextView tvCount1, tvCount2, tvCount3, tvCount4;
    private TextView tvSubmit;
    /**
     * count1 is the visitor count and never changes here; count2, count3 and count4 are rooms,
     * children and elderly, and each always matches its label.
     */
    private int count1, count2, count3, count4;
    private UpdateTripInfoPresenter updateTripInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_situation);
        initViews();
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("到访情况");
        tvCount1 = (TextView) findViewById(R.id.tvCount1);
        ivAdd2 = (TextView) findViewById(R.id.ivAdd2);
        tvCount2 = (TextView) findViewById(R.id.tvCount2);
        ivDelete2 = (TextView) findViewById(R.id.ivDelete2);
        ivAdd3 = (TextView) findViewById(R.id.ivAdd3);
        tvCount3 = (TextView) findViewById(R.id.tvCount3);
        ivDelete3 = (TextView) findViewById(R.id.ivDelete3);
        ivAdd4 = (TextView) findViewById(R.id.ivAdd4);
        tvCount4 = (TextView) findViewById(R.id.tvCount4);
        ivDelete4 = (TextView) findViewById(R.id.ivDelete4);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);


        tvCount1.setText(MyApplication.bean.getDf_num() + "人");
        count1 = MyApplication.bean.getDf_num();
        // Labels 2 to 4 hold bare numbers with no unit because submit and showTripInfoResult parse
        // them with Integer.parseInt; tvCount1 carries a unit and is never parsed.
        tvCount2.setText(MyApplication.bean.getHome_num() + "");
        count2 = MyApplication.bean.getHome_num();
        tvCount3.setText(MyApplication.bean.getXh_num() + "");
        count3 = MyApplication.bean.getXh_num();
        tvCount4.setText(MyApplication.bean.getLr_num() + "");
        count4 = MyApplication.bean.getLr_num();
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
        setListeners();
    }

    private void setListeners() {
        ivAdd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room count has no upper bound.
                count2++;
                tvCount2.setText(count2 + "");
            }
        });
        ivAdd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Children plus elderly may never exceed visitors: with count1 5 and count4 2,
                // count3 can rise to 3, after which 3 < 3 fails and the toast shows.
                if (count3 < (count1 - count4)) {
                    count3++;
                    tvCount3.setText(count3 + "");
                } else {
                    ToastUtils.showToast("到访人数大于等于老人、小孩人数");
                }
            }
        });
        ivAdd4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (count4 < (count1 - count3)) {
                    count4++;
                    tvCount4.setText(count4 + "");
                } else {
                    ToastUtils.showToast("到访人数大于等于老人、小孩人数");
                }
            }
        });

        ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A minus at zero rewrites "0" and leaves the counter unchanged, so no count goes
                // below 0.
                if (count2 == 0) {
                    tvCount2.setText("0");
                } else {
                    count2--;
                    tvCount2.setText(count2 + "");
                }
            }
        });
        ivDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (count3 == 0) {
                    tvCount3.setText("0");
                } else {
                    count3--;
                    tvCount3.setText(count3 + "");
                }
            }
        });
        ivDelete4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (count4 == 0) {
                    tvCount4.setText("0");
                } else {
                    count4--;
                    tvCount4.setText(count4 + "");
                }
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The counts are written onto the bean read back from the intent extra, not
                    // onto MyApplication.bean; the shared bean is updated in showTripInfoResult.
                    SubmitBean bean = copy();
                    // The visitor count comes from the shared bean because this screen has no
                    // control to change it.
                    bean.setDf_num(MyApplication.bean.getDf_num());
                    bean.setHome_num(Integer.parseInt(tvCount2.getText().toString()));
                    bean.setXh_num(Integer.parseInt(tvCount3.getText().toString()));
                    bean.setLr_num(Integer.parseInt(tvCount4.getText().toString()));
                    // Flag 8 is the value showTripInfoResult checks for before accepting the save.
                    updateTripInfoPresenter.updateVisitingSituation(bean, 8);
                }else {
                    ToastUtils.showToast("请检查您的网络设置");
                }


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

    @Override
    public void showTripInfoResult(int flag) {
        // Any other flag is ignored, so the screen stays open.
        if (flag == 8) {
            SubmitBean bean = MyApplication.bean;
            bean.setDf_num(MyApplication.bean.getDf_num());
            bean.setHome_num(Integer.parseInt(tvCount2.getText().toString()));
            bean.setXh_num(Integer.parseInt(tvCount3.getText().toString()));
            bean.setLr_num(Integer.parseInt(tvCount4.getText().toString()));

            ToastUtils.showToast("到访情况修改成功");
            // The caller redraws its counts for any result on its request 20000, so the value 300
            // only marks the return.
            setResult(300);
            finish();
        }
    }

    /**
     * getSerializableExtra returns null when the "bean" extra is absent.
     */
    private SubmitBean copy() {
        return (SubmitBean) getIntent().getSerializableExtra("bean");
    }
}
