/*
 * Edits and saves the trip information of a project record. The record arrives as the "bean"
 * intent extra, and its jz_address fills the editor. A text watcher passes each edit through
 * StreamTool.trip200 and updates the "n/200" counter. The save button sends the record's bm_id and
 * the trimmed text through the presenter, and on success showSelectRecord shows a toast, sets
 * result code 100 and finishes.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.ProjectFrontInfoBean;
import com.prisanor.FeiNuoAgent.iView.SelectRecordIView;
import com.prisanor.FeiNuoAgent.presenter.more.UpdateTripInformationPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public class TripInfoActivity extends BaseActivity implements View.OnClickListener, SelectRecordIView {

    private TextView actionbar_title;
    private View view_back_icon;
    private EditText tv_remarks;
    private TextView tv_quantity;
    private Button btn_add_remarks;
    private UpdateTripInformationPresenter updateTripInfoPresenter;
    /**
     * Comes from the "bean" intent extra; its bm_id identifies the record on save, and its
     * jz_address fills the editor.
     */
    private ProjectFrontInfoBean.DataBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_info);
        initViews();
        initListeners();
        // The view is attached to the presenter before any save can happen, so showSelectRecord
        // can be called back.
        updateTripInfoPresenter=new UpdateTripInformationPresenter();
        updateTripInfoPresenter.attachView(this);
        bean= (ProjectFrontInfoBean.DataBean) getIntent().getSerializableExtra("bean");
        // Runs after initListeners, so setting the text also fires the watcher, which limits the
        // text and updates the counter.
        setData(bean);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        view_back_icon=findViewById(R.id.view_back_icon);
        actionbar_title=(TextView)findViewById(R.id.actionbar_title);
        tv_remarks=(EditText)findViewById(R.id.tv_remarks);
        tv_quantity=(TextView)findViewById(R.id.tv_quantity);
        btn_add_remarks=(Button)findViewById(R.id.btn_add_remarks);
        actionbar_title.setText("行程信息");
        view_back_icon.setOnClickListener(this);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        tv_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str =tv_remarks.getText().toString();//获取输入框内容
                // If trip200 changes the text, the result replaces it; that setText fires this
                // watcher again with the new text.
                String trim=StreamTool.trip200(str.toString());
                if(!str.equals(trim)){
                    tv_remarks.setText(trim);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    tv_remarks.setSelection(trim.length());
                }
                // The counter shows the length after trimming, for example "15/200" for 15
                // characters.
                tv_quantity.setText(trim.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_add_remarks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Text that is empty or only whitespace is refused with a prompt and nothing is
                // sent.
                if (tv_remarks.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请输入行程信息");
                }else{
                    // Sends the text trimmed of leading and trailing whitespace with the record's
                    // bm_id.
                    updateTripInfoPresenter.updateTripInfo(bean.getBm_id(),tv_remarks.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.view_back_icon){
            finish();
        }
    }
    /**
     * 设置数据
     * @param bean
     */
    private void setData(ProjectFrontInfoBean.DataBean bean) {
        // A null or empty address leaves the editor empty and the counter as the layout set it.
        if(bean.getJz_address()!=null&&!bean.getJz_address().equals("")) {
            tv_remarks.setText(bean.getJz_address());
            tv_remarks.setSelection(tv_remarks.getText().length());
            tv_quantity.setText(String.valueOf(tv_remarks.getText().length())+"/200");
        }

    }

    @Override
    public void showSelectRecord() {
        ToastUtils.showToast("保存成功");
        setResult(100);
        finish();
    }
}
