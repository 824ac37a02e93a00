/*
 * Lets the user edit the schedule and remarks of one investigator record received through the
 * intent, then stores the record in the shared list held in
 * MyApplication.storeUploadRequiredInfos. onCreate reads the intent extras before building views,
 * because assignViews fills both fields from that record. A received position of -1 appends the
 * record to the shared list; any other position overwrites the list entry at that index. A watcher
 * on the remarks field keeps an "n/300" counter up to date.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

/**
 * 品鉴备注
 */
public class RemarksClientActivity extends HomeBaseActivity implements
        View.OnClickListener {
    private LocalStorageInvestigator localStorageInvestigator;// 带过来的信息
    /**
     * Holds -1 when the "position" extra is absent, which saveSoreuploadRequiredInfo treats as
     * adding a new record.
     */
    private int position_wai;// 外部传进来的在列表中的位置；
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private EditText mEtSchedule;
    private EditText mEtRemarks;
    private Button mBtn;
    private TextView mTvWordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks_client);
        gedata();
        assignTitleViews();
        assignViews();
    }

    /**
     * Must run before assignViews, which reads localStorageInvestigator without a null check.
     */
    private void gedata() {
        localStorageInvestigator = (LocalStorageInvestigator) getIntent()
                .getSerializableExtra("localStorageInvestigator");
        position_wai = getIntent().getIntExtra("position",-1);
    }
    /**
     * 初始化标题控件
     */
    private void assignTitleViews() {
        //左上角的返回键
        mIvBack = (ImageView) this.findViewById(R.id.iv_back);
        //标题
        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        //头部TextView
        mTvRight = (TextView) this.findViewById(R.id.tv_right);
        //头部imageview
        mIvRight = (ImageView) this.findViewById(R.id.iv_right);
        mTvTitle.setText("品鉴会报备");
        mIvBack.setOnClickListener(this);
    }
    private void assignViews() {
        // 备注具体事项
        mEtSchedule = (EditText) this.findViewById(R.id.et_schedule);
        mEtSchedule.setText(localStorageInvestigator.getSchedule());
        // Moves the cursor to the end of prefilled text, so that for a 12-character schedule
        // typing continues at index 12.
        if(localStorageInvestigator.getSchedule().length()>0){
            mEtSchedule.setText(localStorageInvestigator.getSchedule());
            mEtSchedule.setSelection(localStorageInvestigator.getSchedule().length());
        }
        mEtRemarks = (EditText) this.findViewById(R.id.et_remarks);
        mEtRemarks.setText(localStorageInvestigator.getRemarks());

        mTvWordCount = (TextView) this.findViewById(R.id.tv_wordCount);
        // The counter is only set here when remarks already exist; for empty remarks it keeps the
        // layout's text until the first edit.
        if(localStorageInvestigator.getRemarks().length()>0){
            mTvWordCount.setText(localStorageInvestigator.getRemarks().length()+"/300");
            mEtRemarks.setText(localStorageInvestigator.getRemarks());
            mEtRemarks.setSelection(localStorageInvestigator.getRemarks().length());
        }
        mBtn = (Button) this.findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = mEtRemarks.getText().toString();
                // The length of the string StreamTool returns for a 300 limit drives the counter,
                // so the counter shows that string's length rather than the raw input's.
                String str = StreamTool.reservationName(content,300);
                mTvWordCount.setText(str.length()+"/300");
                // Replacing the text fires this watcher again with the new content. The guard
                // keeps that from looping once the returned string equals the field text.
                if (!content.equals(str)){
                    mEtRemarks.setText(str);
                    mEtRemarks.setSelection(str.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Any click that FastClickUtil reports as too fast is ignored, so a double tap cannot save
        // the same record twice.
        if (!FastClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back:// 左上角返回键
                    finish();
                    break;
                case R.id.btn:// 完成
                    saveSoreuploadRequiredInfo();//保存填写的信息；
                    finish();
                    // Also closes AddClientActivity through its static aty reference, so finishing
                    // returns past both screens.
                    AddClientActivity.aty.finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key closes the screen. Other keys return false and are
        // not consumed here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 保存填写信息
     */
    public void saveSoreuploadRequiredInfo(){
        // Works on a local copy of the shared reference and writes it back at the end, so the
        // shared field only changes through these assignments.
        LocalStorageInvestigator storeUploadRequiredInfos = MyApplication.storeUploadRequiredInfos;
        //判断是添加 还是 修改
        if (position_wai == -1){
            //备注具体事项
            localStorageInvestigator.setSchedule(mEtSchedule.getText().toString().trim());
            //备注内容
            localStorageInvestigator.setRemarks(mEtRemarks.getText().toString().trim());
            // With no shared record yet, the incoming record becomes the container and is also
            // added to its own investigator list. The early return skips the append below, which
            // would add it a second time.
            if (storeUploadRequiredInfos == null){
                storeUploadRequiredInfos = localStorageInvestigator;
                storeUploadRequiredInfos.getLocalStorageInvestigators().add(localStorageInvestigator);
                //暂时保存下来
                MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfos;
                return;
            }
            storeUploadRequiredInfos.getLocalStorageInvestigators().add(localStorageInvestigator);
        } else {
            //修改
            LocalStorageInvestigator mLocalStorageInvestigator = storeUploadRequiredInfos.getLocalStorageInvestigators().get(position_wai);
             //修改备注具体事项
            mLocalStorageInvestigator.setSchedule(mEtSchedule.getText().toString().trim());
             //备注内容
            mLocalStorageInvestigator.setRemarks(mEtRemarks.getText().toString().trim());

            mLocalStorageInvestigator.setAccompanyingBean(localStorageInvestigator.getAccompanyingBean());
            //其余人
            mLocalStorageInvestigator.setAccompanyingRelationshipBeans(localStorageInvestigator.getAccompanyingRelationshipBeans());
            storeUploadRequiredInfos.getLocalStorageInvestigators().set(position_wai,mLocalStorageInvestigator);
        }
        //保存
        MyApplication.storeUploadRequiredInfos = storeUploadRequiredInfos;
    }
}
