/*
 * Shows four visit counts for one trip and, when the shared trip record's status is 1, lets the
 * user adjust and submit them. On creation, the counters and read-only labels are seeded from
 * MyApplication.bean. The presenter is attached, the click handlers are wired, and either the
 * labels or the editing controls are hidden. The plus and minus handlers keep the third and fourth
 * counts from summing past the first. Submit copies the Intent's "bean" extra, overwrites its four
 * numbers with the displayed counter text and sends it. On a success callback, the same numbers
 * are written back into MyApplication.bean before the screen closes.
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

/**
 * 到访情况
 */
public class VisitingSituationByYourActivity extends BaseActivity implements View.OnClickListener, UpdateTripInfoIView {
    private View viewBack;
    private TextView actionbarTitle;
    private TextView tv1, tv2, tv3, tv4;
    private TextView ivAdd1, tvCount1, ivDelete1;
    private TextView ivAdd2, tvCount2, ivDelete2;
    private TextView ivAdd3, tvCount3, ivDelete3;
    private TextView ivAdd4, tvCount4, ivDelete4;
    private TextView tvSubmit;
    /**
     * Working values behind tvCount1..4; each handler changes one of these and then rewrites the
     * matching text, and the submit path reads the text, not these fields.
     */
    private int count1,count2,count3,count4;
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_situation_byyour);
        initViews();
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("到访情况");

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);

        ivAdd1 = (TextView) findViewById(R.id.ivAdd1);
        tvCount1 = (TextView) findViewById(R.id.tvCount1);
        ivDelete1 = (TextView) findViewById(R.id.ivDelete1);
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

        // With no shared record, the counts stay at 0 and the views keep whatever text the layout
        // gives them. Otherwise each value is used three times: counter text, working count, and a
        // label with its unit suffix (人 or, for the second, 间).
        if(MyApplication.bean!=null){
            // 到访情况数字文本设置
            tvCount1.setText(""+MyApplication.bean.getDf_num());
            count1=MyApplication.bean.getDf_num();
            tv1.setText(MyApplication.bean.getDf_num()+"人");
            tvCount2.setText(""+MyApplication.bean.getHome_num());
            count2=MyApplication.bean.getHome_num();
            tv2.setText(MyApplication.bean.getHome_num()+"间");
            tvCount3.setText(""+MyApplication.bean.getXh_num());
            count3=MyApplication.bean.getXh_num();
            tv3.setText(MyApplication.bean.getXh_num()+"人");
            tvCount4.setText(""+MyApplication.bean.getLr_num());
            count4=MyApplication.bean.getLr_num();
            tv4.setText(MyApplication.bean.getLr_num()+"人");
        }

        // Attaching this activity lets the presenter report back through showTripInfoResult.
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);

        setListeners();  // 按钮添加监听器

        // 状态为1时隐藏数字文本，否则隐藏加减号按钮、计数和提交按钮
        if(MyApplication.bean!=null){
            // Status 1 is the editable mode: the plain labels go and the counters stay. Any other
            // status hides the counters and submit via setGone, leaving read-only labels. With a
            // null record, both sets stay visible.
            if(MyApplication.bean.getStatus()==1){
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
            }else{
                setGone();
            }
        }
    }

    /**
     * Hides every plus, count and minus view plus the submit button; the click listeners stay
     * attached but can't be reached.
     */
    private void setGone() {
        ivAdd1.setVisibility(View.GONE);
        ivAdd2.setVisibility(View.GONE);
        ivAdd3.setVisibility(View.GONE);
        ivAdd4.setVisibility(View.GONE);

        tvCount1.setVisibility(View.GONE);
        tvCount2.setVisibility(View.GONE);
        tvCount3.setVisibility(View.GONE);
        tvCount4.setVisibility(View.GONE);

        ivDelete1.setVisibility(View.GONE);
        ivDelete2.setVisibility(View.GONE);
        ivDelete3.setVisibility(View.GONE);
        ivDelete4.setVisibility(View.GONE);

        tvSubmit.setVisibility(View.GONE);
    }

    private void setListeners(){
        // 按钮添加监听器
        ivAdd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first and second counts have no upper limit on increment.
                count1 = count1+1;
                tvCount1.setText(""+count1);
            }
        });
        ivAdd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count2=count2+1;
                tvCount2.setText(""+count2);
            }
        });
        ivAdd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps count3 + count4 <= count1. Example: count1=5, count4=2, count3=3 gives 3 <
                // 3 false, so a toast shows and nothing changes; with count3=2 it rises to 3.
                if(count3<count1-count4){
                    count3=count3+1;
                    tvCount3.setText(""+count3);
                }else{
                    ToastUtils.showToast("到访人数大于等于老人、小孩人数");
                }
            }
        });
        ivAdd4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the third counter with the roles swapped, so neither sub-count can
                // push their sum past the first count.
                if(count4<count1-count3){
                    count4=count4+1;
                    tvCount4.setText(""+count4);
                }else{
                    ToastUtils.showToast("到访人数大于等于老人、小孩人数");
                }
            }
        });
        ivDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is refused once the first count no longer exceeds the other two
                // combined; e.g. count1=4, count3=2, count4=2 is refused. The text is then set to
                // count3+count4 while count1 keeps its value.
                if(count1<=count3+count4){
                    tvCount1.setText(""+(count3+count4));
                    ToastUtils.showToast("到访人数不能小于老人和小孩人数之和");
                }else{
                    count1=count1-1;
                    tvCount1.setText(""+count1);
                }
            }
        });
        ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second to fourth counts stop at 0; at 0 the text is just rewritten as "0".
                if(count2==0){
                    tvCount2.setText("0");
                }else{
                    count2=count2-1;
                    tvCount2.setText(""+count2);
                }
            }
        });
        ivDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(count3==0){
                    tvCount3.setText("0");
                }else{
                    count3=count3-1;
                    tvCount3.setText(""+count3);
                }
            }
        });
        ivDelete4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(count4==0){
                    tvCount4.setText("0");
                }else{
                    count4=count4-1;
                    tvCount4.setText(""+count4);
                }
            }
        });

        // 到访情况提交按钮事件
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing is sent when there is no network; only a toast is shown.
                if(Mutils.isNetworkAvailable()){
                    // The request body starts from the launching Intent's record, so fields other
                    // than the four counts go out unchanged.
                    SubmitBean submitBean = copy();
                    submitBean.setDf_num(Integer.parseInt(tvCount1.getText().toString()));
                    submitBean.setHome_num(Integer.parseInt(tvCount2.getText().toString()));
                    submitBean.setXh_num(Integer.parseInt(tvCount3.getText().toString()));
                    submitBean.setLr_num(Integer.parseInt(tvCount4.getText().toString()));
                    // The same value 8 is the one showTripInfoResult checks for before treating
                    // the update as done.
                    updateTripInfoPresenter.updateVisitingSituation(submitBean, 8);

                }else{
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
    public void showTripInfoResult(int isSuccess) {
        // Any other result value is ignored, so the screen stays open with its edits.
        if (isSuccess == 8) {

            // Writing the submitted numbers into the shared record keeps other readers of
            // MyApplication.bean in step without a reload.
            SubmitBean submitBean = MyApplication.bean;
            if (submitBean != null) {
                submitBean.setDf_num(Integer.parseInt(tvCount1.getText().toString()));
                submitBean.setHome_num(Integer.parseInt(tvCount2.getText().toString()));
                submitBean.setXh_num(Integer.parseInt(tvCount3.getText().toString()));
                submitBean.setLr_num(Integer.parseInt(tvCount4.getText().toString()));
            }


            ToastUtils.showToast("到访情况修改成功");
            // Result code 300 tells the launching screen the counts changed.
            setResult(300);
            finish();
        }
    }

    /**
     * Returns the "bean" Serializable extra from the launching Intent, or null if the Intent
     * carries none.
     */
    private SubmitBean copy() {
        SubmitBean model = (SubmitBean) getIntent().getSerializableExtra("bean");
        return model;
    }
}
