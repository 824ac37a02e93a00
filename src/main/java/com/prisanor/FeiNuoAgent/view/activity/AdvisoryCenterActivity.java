/*
 * Lists the user's customer chat conversations, loaded through AdvisoryCenterPresenter.getmsglist
 * with the stored user id, and opens a chat screen when a row is tapped. The list reloads on
 * pull-to-refresh, on return from a chat opened with request code Mars, and when an IM broadcast
 * with type 8 arrives. The getmsglist callback converts each MsgList into an AdvisoryInfoBean
 * inside the advisoryInfoBean list the adapter displays, and switches the empty panel between a
 * no-data and a load-error state. A receiver is registered in onCreate and unregistered in
 * onDestroy, which then broadcasts a red-dot action with type 8.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.AdvisoryAdapter;
import com.prisanor.FeiNuoAgent.bean.AdvisoryInfoBean;
import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.AdvisoryCenterContract;
import com.prisanor.FeiNuoAgent.request.entity.HistoryMsg;
import com.prisanor.FeiNuoAgent.request.entity.MsgList;
import com.prisanor.FeiNuoAgent.request.entity.SendBackInfo;
import com.prisanor.FeiNuoAgent.request.presenter.AdvisoryCenterPresenter;
import com.prisanor.FeiNuoAgent.utils.NotificationManagerUtils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.encryption.FormatBase64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 客户咨询
 */
public class AdvisoryCenterActivity extends HomeBaseActivity implements View.OnClickListener, AdvisoryCenterContract.View {

    AdvisoryCenterPresenter advisoryCenterPresenter;
    private RecyclerView mLv;
    private AdvisoryAdapter selectCommentsAdapter;
    private List<AdvisoryInfoBean> advisoryInfoBean;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private ImageView mIv;
    private TextView mTv;
    private RelativeLayout rlEmpty;
    private SmartRefreshLayout rlRefresh;
    /**
     * Request code used when opening a chat; onActivityResult reloads the list only when it sees
     * this value.
     */
    private static final int Mars = 333;
    private MyBroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_center);
        // Must run first: assignViews builds the adapter over advisoryInfoBean, and the presenter
        // is needed for the load just below.
        getdata();
        assignViewsTitle();
        assignViews();
        // customDialog comes from the base activity; it is shown only if not already visible, to
        // avoid showing it twice.
        if(!customDialog.isShowing()){
            customDialog.show();
        }
        advisoryCenterPresenter.getmsglist(HomeRequestField.getUserId(this));
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh issues the same request as the first load; getmsglist ends the
                // refresh animation.
                advisoryCenterPresenter.getmsglist(HomeRequestField.getUserId(AdvisoryCenterActivity.this));
            }
        });
        // Listens for IM broadcasts while this screen exists; the matching unregister is in
        // onDestroy.
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ImConstant.IM_BROADCAST_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        // Sent after the receiver is unregistered, so this type 8 broadcast does not trigger a
        // reload on this closing screen.
        Intent intent = new Intent();
        intent.setAction(ImConstant.IM_BROADCAST_REDDOT_ACTION);
        intent.putExtra("type", 8);
        sendBroadcast(intent);
    }

    private void getdata() {
        advisoryCenterPresenter = new AdvisoryCenterPresenter(this, this);
        advisoryInfoBean = new ArrayList<>();
    }
    /* 配置顶部标题的控件 */
    private void assignViewsTitle() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mTvTitle.setText("客户咨询");
        mIvBack.setOnClickListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);

        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
    }



    private void assignViews() {
        mLv = (RecyclerView) findViewById(R.id.lv);
        mLv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance that getmsglist clears and refills, so
        // notifying it is enough to show new rows.
        selectCommentsAdapter = new AdvisoryAdapter(this, advisoryInfoBean,R.layout.item_advisory_center);
        mLv.setAdapter(selectCommentsAdapter);
        selectCommentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row's root child view open a chat.
                if(view.getId()== R.id.root) {
                    Intent intent = new Intent(AdvisoryCenterActivity.this, ChatConversationActivity.class);
                    // The selected bean is passed whole, cast to Serializable to pick that
                    // putExtra overload.
                    intent.putExtra("advisoryInfoBean",(Serializable)advisoryInfoBean.get(position));
                    // Opened with Mars so the list reloads when the user comes back from the chat.
                    startActivityForResult(intent,Mars);
                    // Hides any notification keyed by this conversation's id.
                    NotificationManagerUtils.hide(AdvisoryCenterActivity.this,advisoryInfoBean.get(position).getId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void save(boolean isSaved, SendBackInfo updaraBean) {

    }



    @Override
    public void gethistorymsg(HistoryMsg list) {

    }

    @Override
    public void getmsglist(List<MsgList> list) {
        // A null list is the failure path; an empty list means the request worked but there are no
        // conversations.
        if(list != null){
            if (list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                // Old rows are cleared before refilling so conversations are not added twice on
                // reload.
                advisoryInfoBean.clear();
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }

            for(MsgList item: list){
                // For last_msg_type 2 the message text is replaced by the Base64 form of a fixed
                // label from FormatBase64.getBase64; read_state 1 becomes the read flag true.
                advisoryInfoBean.add(new AdvisoryInfoBean(item.getToid(),item.getImg(),item.getName(),item.getLast_msg_time()
                        ,item.getLast_msg_type()==2?FormatBase64.getBase64("获取项目报价信息"):item.getLast_msg(),item.getRead_state()==1));
                selectCommentsAdapter.notifyDataSetChanged();
            }
            // Called after each non-null result, with -1 as the value passed to setMessageRedDot.
            HomeRequestField.setMessageRedDot(this,-1);
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            // A network state of 0 shows the load-error icon and text; any other state is shown as
            // no data.
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Reached on both the success and the failure path, so the refresh indicator always stops.
        rlRefresh.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the chat screen triggers a reload, as long as the request code
        // matches.
        if(requestCode == Mars){
            advisoryCenterPresenter.getmsglist(HomeRequestField.getUserId(this));
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        public MyBroadcastReceiver(){}

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // A missing "type" extra yields -1, and only type 8 reloads the list.
                int type = intent.getIntExtra("type",-1);
                if(type == 8){
                    advisoryCenterPresenter.getmsglist(HomeRequestField.getUserId(AdvisoryCenterActivity.this));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String classType = intent.getStringExtra("name");
            Bundle ex = intent.getExtras();
        }

    }
}
