/*
 * Edits a single remark of up to 300 displayed characters and saves it for one of two callers,
 * chosen by the Intent's "page" extra. A customer-info page goes to UpdateCustomerInfoPresenter
 * with customerId. A trip-info page goes to UpdateTripInfoPresenter with baoMingId, flag 5 and
 * customerId. A text watcher passes every edit through StreamTool.trip and keeps a live character
 * counter. On a successful save the screen closes with a result code that depends on the path: 1
 * via showNote, 200 via showTripInfoResult.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateCustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

/**
 * 备注修改和添加
 */
public class RemarksActivity extends BaseActivity implements View.OnClickListener,UpdateCustomerInfoIView,UpdateTripInfoIView {
    private View mDecorView;
    private ImageView mIvBack;//返回按钮
    private EditText mTvRemarks;//备注内容
    private TextView mTvTitle;//标题
    private TextView mTvRight;//标题右边
    private TextView mTvQuantity;//字数
    private String remarks;
    private Button mAddRemarks;
    /**
     * Compared with the literals "客户信息" and "行程信息" in onClick. Any other value makes the add
     * button do nothing once text is present.
     */
    private String page;
    private int customerId;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    /**
     * Used only on the trip-info path, and -1 when the Intent lacks it.
     */
    private int baoMingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
        // Must run before assignViews, which fills the editor from remarks.
        getdata();
        assignViews();
        setlisten();
    }

    /**
     * 获取传过来的数据
     */
    private void getdata() {
        Intent dataIntent = getIntent();
        page = dataIntent.getStringExtra("page");
        remarks = dataIntent.getStringExtra("client_remarks");
        customerId = dataIntent.getIntExtra("customerId",-1);
        baoMingId = dataIntent.getIntExtra("baoMingId",-1);
    }

    /**
     * findview
     */
    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("备注");

        // 备注内容
        mTvRemarks = (EditText) findViewById(R.id.tv_remarks);
        mTvRemarks.setText(remarks);
        mTvQuantity = (TextView) findViewById(R.id.tv_quantity);

        // 添加备注按钮
        mAddRemarks = (Button) findViewById(R.id.btn_add_remarks);
        mAddRemarks.setOnClickListener(this);
        // The counter is only set here when a prior remark exists. Otherwise it keeps the layout's
        // initial text until the first edit.
        if(remarks != null && remarks.length()>0){
            mTvRemarks.setSelection(remarks.length());
            mTvQuantity.setText(String.valueOf(remarks.length())+"/300");
        }
    }

    private void setlisten() {
        mTvRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When StreamTool.trip changes the text, the result is written back and the cursor
                // moves to its end. That setText fires this watcher again with the new text.
                String beforeStr = mTvRemarks.getText().toString();
                String afterStr = StreamTool.trip(beforeStr.toString());
                if (!beforeStr.equals(afterStr)) {
                    mTvRemarks.setText(afterStr);
                    //设置新光标所在的位置
                    mTvRemarks.setSelection(afterStr.length());
                }
                int length = afterStr.length();
                // For example, 12 characters show as "12/300". This method only displays the count
                // and does not cut the input.
                mTvQuantity.setText(length + "/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // While FastClickUtil.isFastClick() is true, every click is dropped, including the back
        // button.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_remarks:
                // Text that is only whitespace counts as empty. The trimmed text is what gets
                // saved.
                if(mTvRemarks.getText().toString().trim().equals("")){
                    ToastUtils.show(this,"请输入备注");
                } else {
                    if(page.equals("客户信息")){
                        updateCustomerInfoPresenter.updateRemark(customerId,mTvRemarks.getText().toString().trim());
                    } else if(page.equals("行程信息")){
                        // The literal 5 equals the flagSub value that showTripInfoResult requires
                        // before closing.
                        updateTripInfoPresenter.updateRemarks(baoMingId, mTvRemarks.getText().toString().trim(), 5,customerId);
                    }
                }
                break;
        }
    }

    @Override
    public void showNote() {
        Intent intent = new Intent();
        // Returns result code 1 with an empty Intent, so the caller receives no edited text back.
        setResult(1, intent);
        finish();
    }

    @Override
    public void showCustomerAddress(String country, String province, String city) {

    }

    @Override
    public void showIDResult() {

    }

    @Override
    public void showType() {

    }

    @Override
    public void showErrHideOrShow() {

    }

    @Override
    public void showHideOrShow() {

    }

    @Override
    public void showTripInfoResult(int flagSub) {
        // Only flag 5 shows the toast and closes with result code 200. Any other flag leaves the
        // screen open.
        if(flagSub == 5){
            Intent intent = new Intent();
            telvofen.dcloud.io.basis.utils.ToastUtils.show("备注修改成功");
            setResult(200, intent);
            finish();
        }
    }
}
