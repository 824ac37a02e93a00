/*
 * Shows the training labels passed in by the caller as a three-column selectable grid and, when
 * the user taps the done text, returns the chosen labels to the caller as two comma-joined
 * strings. onCreate must build the bean list before setListe, because the adapter is created over
 * that same list and later reports the selection through getselect(). The result is sent with code
 * 111, which TrainingActivity checks as TRAINING_SYNTONY. The back button finishes without setting
 * a result.
 */
package com.prisanor.FeiNuoAgent.view.activity.training;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.training.ScreeingTrainingAdapter;
import com.prisanor.FeiNuoAgent.bean.training.ScreeingTrainingBean;
import com.prisanor.FeiNuoAgent.request.entity.TrainingLabel;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class ScreeningTrainingActivity extends HomeBaseActivity implements View.OnClickListener{

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mRv;
    private List<ScreeingTrainingBean> homeAnnouncementBeans;
    private ScreeingTrainingAdapter screeingTrainingAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_training);
        getdata();
        assignViews();
        setListe();
    }

    private void getdata() {
        // The caller puts an ArrayList of labels under "trainingLabels", and each label becomes
        // one grid bean carrying its type and name.
        List<TrainingLabel> trainingLabels= (ArrayList<TrainingLabel>) getIntent().getSerializableExtra("trainingLabels") ;
        homeAnnouncementBeans=new ArrayList<>();
        for (int i = 0; i < trainingLabels.size(); i++) {
            homeAnnouncementBeans.add(new ScreeingTrainingBean(trainingLabels.get(i).getType(),trainingLabels.get(i).getName(),2));
        }
    }

    private void assignViews() {
        mIvBack =  findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle =  findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("筛选");
        mTvRight.setText("完成");
        mRv = findViewById(R.id.rv);

    }

    private void setListe() {
        // Three columns, filled row by row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        screeingTrainingAdapter = new ScreeingTrainingAdapter(this, homeAnnouncementBeans, R.layout.item_screening);
        mRv.setAdapter(screeingTrainingAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.iv_back:
                finish();
                break;
            case  R.id.tv_right:
                StringBuffer buffer=new StringBuffer();
                StringBuffer typebuffer=new StringBuffer();
                // Selected beans are split by type: the contents of beans whose getType() is 1 go
                // to buffer and all others to typebuffer, each prefixed with a comma. Example:
                // selecting A (type 1), B (type 1) and C (type 2) builds ",A,B" and ",C", which
                // are returned as ids "A,B" and typs "C".
                List<ScreeingTrainingBean> list = screeingTrainingAdapter.getselect();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType()==1){
                        buffer.append(","+list.get(i).getContent());
                    }else{
                        typebuffer.append(","+list.get(i).getContent());
                    }
                }
                // Reusing the launching intent means the returned intent still carries the
                // trainingLabels extra as well.
                Intent intent = getIntent();
                if (list.size()>0){
                    // substring(1) drops the leading comma, and an empty buffer yields an empty
                    // string instead.
                    intent.putExtra("ids",buffer.toString().length()>0?buffer.toString().substring(1):"");
                    intent.putExtra("typs",typebuffer.toString().length()>0?typebuffer.toString().substring(1):"");
                    LoggerUtil.i("ids:"+(buffer.toString().length()>0?buffer.toString().substring(1):""));
                    LoggerUtil.i("typs:"+(typebuffer.toString().length()>0?typebuffer.toString().substring(1):""));
                }else {
                    intent.putExtra("ids","");
                    intent.putExtra("typs","");
                }

                setResult(111,intent);
                finish();
                break;
        }
    }
}
