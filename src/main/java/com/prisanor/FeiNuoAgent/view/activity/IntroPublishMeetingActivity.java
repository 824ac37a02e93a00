/*
 * Shows the publish templates in a two-column grid filled by IntroPublishMeetModulesPresenter,
 * which answers through setList or setError. Tapping a template image starts step 2 with its id,
 * its name and any draft kept in the static obj. Tapping "see" opens that template's picture alone
 * in LookBigPicActivity. The list given to the adapter is refilled in place, so the adapter and
 * mBeanList must stay the same instance.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.IntroPublishModulesRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;
import com.prisanor.FeiNuoAgent.bean.ImageAppreciationBean;
import com.prisanor.FeiNuoAgent.i_view.IPublishMeetModuleView;
import com.prisanor.FeiNuoAgent.presenter.IntroPublishMeetModulesPresenter;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.LookBigPicActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布推介会 第一步: choose a template; the details are filled in on IntroPublishMeetingStep2Activity.
 */
public class IntroPublishMeetingActivity extends BaseActivity implements IPublishMeetModuleView {
    /**
     * The step-2 form saved when the user goes back to this step; cleared after a successful publish.
     */
    public static JSONObject obj;

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rcvModules;
    private IntroPublishModulesRvAdapter mRvAdapter;
    /**
     * Same list object the adapter renders; setList clears and refills it rather than replacing
     * it.
     */
    private ArrayList<IntroPublishMeetModulesBean> mBeanList;
    private IntroPublishMeetModulesPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_publish_meet);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rcvModules = (RecyclerView) findViewById(R.id.rcv_modules);
        tvTitle.setText(getResources().getString(R.string.i_publish_meet));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBeanList = new ArrayList<>();
        rcvModules.setLayoutManager(new GridLayoutManager(this, 2));
        mRvAdapter = new IntroPublishModulesRvAdapter(R.layout.i_item_publish_module, mBeanList);
        rcvModules.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are dropped before either action, so a double tap cannot
                // start two screens.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img:
                        // position indexes mBeanList directly because the adapter renders that
                        // same list.
                        chooseModule(mBeanList.get(position));
                        break;
                    case R.id.tv_see:
                        seeModule(mBeanList.get(position));
                        break;
                }
            }
        });

        mPresenter = new IntroPublishMeetModulesPresenter(this);
        // The templates are requested once on create; nothing here asks for them again later.
        mPresenter.getModules();
    }

    private void chooseModule(IntroPublishMeetModulesBean bean) {
        Intent intent = new Intent(this, IntroPublishMeetingStep2Activity.class);
        intent.putExtra("moduleId", bean.getmId());
        intent.putExtra("moduleName", bean.getmName());
        // A draft saved by step 2 is handed back to it.
        if (obj != null) {
            // The draft travels as its JSON string because a JSONObject cannot be put into an
            // Intent as an extra.
            intent.putExtra("obj", obj.toString());
        }
        startActivity(intent);
    }

    /**
     * 查看模板大图
     */
    private void seeModule(IntroPublishMeetModulesBean bean) {
        // pivIsOpen is shared: it is set here before the viewer starts and cleared in
        // LookBigPicActivity.onDestroy, so a second tap while a viewer is open is ignored.
        if (!MyApplication.pivIsOpen) {
            MyApplication.pivIsOpen = true;
            // The viewer takes a list, so the single template image is wrapped in a one-element
            // list and shown from index 0.
            ArrayList<ImageAppreciationBean> list = new ArrayList<>();
            list.add(new ImageAppreciationBean(bean.getmImg()));
            Intent intent = new Intent(this, LookBigPicActivity.class);
            intent.putExtra("look_img_big_one", list);
            intent.putExtra("img_big_pic_subscript", 0);
            // The save and local flags are passed with the same values ImageAppreciationActivity
            // uses for its viewer.
            intent.putExtra("img_big_pic_save", false);
            intent.putExtra("img_big_pic_local", false);
            intent.putExtra("img_big_pic_local_capacity", true);
            startActivity(intent);
        }
    }

    @Override
    public void setList(List<IntroPublishMeetModulesBean> modules) {
        // Clearing first makes a second answer replace the grid rather than append to it;
        // notifyDataSetChanged then redraws every cell.
        mBeanList.clear();
        mBeanList.addAll(modules);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // An error only shows a toast; the grid keeps whatever it held before.
        ToastUtils.showToast(msg);
    }
}
