/*
 * Shows a confirmation screen after a submission, titled in onCreate. The back arrow and the
 * hardware back key both take the same exit path. Each first removes HeadOfTheApplicationActivity
 * and HeadOfTheApplicationAecondPageActivity from loginManager, then finishes, so leaving this
 * screen skips those earlier steps.
 */
package com.prisanor.FeiNuoAgent.view.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;

/*
* 提交成功界面
* */
public class SubmitSuccessfully extends HomeBaseActivity implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvBack;
    private View mDecorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_successfully);
        assignViews();

    }
    private void assignViews() {
            mIvBack=(ImageView)findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight=(TextView)findViewById(R.id.tv_right);
        mTvTitle.setText("提交成功");
    }


    /**
     * Only the back arrow is handled; clicks from any other view fall through the switch and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
         switch (view.getId()){
             case R.id.iv_back:
                 MyApplication.getInstance().loginManager.removeActivity(HeadOfTheApplicationActivity.class);
                 MyApplication.getInstance().loginManager.removeActivity(HeadOfTheApplicationAecondPageActivity.class);
                 finish();
                 break;
         }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the back key's ACTION_DOWN event. Every other key or action goes to the
        // superclass's default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {    //如果是返回上一步
            MyApplication.getInstance().loginManager.removeActivity(HeadOfTheApplicationActivity.class);
            MyApplication.getInstance().loginManager.removeActivity(HeadOfTheApplicationAecondPageActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
