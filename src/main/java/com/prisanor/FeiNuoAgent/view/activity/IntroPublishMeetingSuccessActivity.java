/*
 * Shown after a meeting is published: it names the meeting from "moduleName" and can open its page
 * from "url" in H5MeetDetailActivity. The back icon, the finish button and the hardware back key
 * all go through backToList. backToList posts the integer event 200 on EventBus, brings
 * IntroMainActivity back to the top and finishes this screen.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.h5.H5MeetDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布成功: shows the published meeting ("moduleName") and opens its page ("url"); leaving goes back to
 * the meeting list, which reloads on the 200 event.
 */
public class IntroPublishMeetingSuccessActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMeetName;
    private TextView btnSeeMeet;
    private TextView btnFinish;
    private String url;
    private String moduleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_publish_meet_success);
        url = getIntent().getStringExtra("url");
        moduleName = getIntent().getStringExtra("moduleName");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMeetName = (TextView) findViewById(R.id.tv_meet_name);
        btnSeeMeet = (TextView) findViewById(R.id.btn_see_meet);
        btnFinish = (TextView) findViewById(R.id.btn_finish);
        tvTitle.setText("发布成功");
        tvMeetName.setText(moduleName);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
            }
        });
        btnFinish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                backToList();
            }
        });
        btnSeeMeet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(IntroPublishMeetingSuccessActivity.this, H5MeetDetailActivity.class);
                // "flag" names this screen as the caller for H5MeetDetailActivity, and "title"
                // reuses the meeting name.
                intent.putExtra("flag", "IntroPublishMeetingSuccessActivity");
                intent.putExtra("url", url);
                intent.putExtra("title", moduleName);
                startActivity(intent);
            }
        });
    }

    /**
     * Refreshes the meeting list and closes the publish steps above it.
     */
    private void backToList() {
        // 200 is posted as a boxed Integer, so only EventBus subscribers that take an Integer
        // event receive it.
        EventBus.getDefault().post(200);
        Intent intent = new Intent(this, IntroMainActivity.class);
        // CLEAR_TOP closes every activity above the existing IntroMainActivity in the task, which
        // includes the publish steps; SINGLE_TOP reuses that instance through onNewIntent instead
        // of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and the user is
        // not returned to the publish form.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
