/*
 * Lists "record" messages and opens a deal's detail when one is tapped. onCreate sets the title,
 * builds the RecyclerView and adapter around mBeanList, attaches the item-click handler and then
 * asks an ActMsgPresenter for the list, using the "type" extra (default 1). The presenter delivers
 * items to setMsgList, which appends them to the shared list and refreshes the adapter. initRecy
 * must run before setListener because the listener is attached to the adapter created there.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActSignUpMsgRvAdapter;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;
import com.prisanor.FeiNuoAgent.i_view.IActMsgView;
import com.prisanor.FeiNuoAgent.presenter.ActMsgPresenter;
import com.prisanor.FeiNuoAgent.util.ActNetUtil;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActDealDoneMsgActivity extends BaseActivity implements IActMsgView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_gby)
    RecyclerView rcvGby;
    private ActSignUpMsgRvAdapter mRvAdapter;
    /**
     * Backing list owned by the adapter; it is changed in place with addAll so the adapter keeps
     * seeing the same instance.
     */
    private ArrayList<ActMsgBean> mBeanList;
    private ActMsgPresenter mMsgPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_deal_done_msg);
        ButterKnife.bind(this);
        tvTitle.setText("记录");
        initRecy();
        setListener();
        // Defaults to 1 when the caller passes no type.
        int intExtra = getIntent().getIntExtra("type",1);
        requestData(intExtra);
    }

    private void requestData(int intExtra) {
        if (mMsgPresenter == null) {
            mMsgPresenter = new ActMsgPresenter(this);
        }
        mMsgPresenter.getMsgList(intExtra);
    }

    private void setListener() {
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ActDealDoneDetailActivity.class);
                // The position indexes mBeanList, which is the adapter's own list, so the tapped
                // row and the bean match; the server id becomes the detail screen's "id" extra.
                intent.putExtra("id", mBeanList.get(position).getServer_id());
                startActivity(intent);
            }
        });
    }

    private void initRecy() {
        mBeanList = new ArrayList<ActMsgBean>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvGby.setLayoutManager(manager);
        mRvAdapter = new ActSignUpMsgRvAdapter(R.layout.act_item_sigu_up_msg, mBeanList);
        rcvGby.setAdapter(mRvAdapter);
        ((DefaultItemAnimator) rcvGby.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view is chosen once, from connectivity at setup time, and is not switched if
        // the network state changes later.
        if (ActNetUtil.isConnected(getContext())) {//有网
            mRvAdapter.setEmptyView(R.layout.dy_common_no_data_layout, rcvGby);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.act_net_disconnect));
            mRvAdapter.setEmptyView(R.layout.dy_common_no_net_layout, rcvGby);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Required by IActMsgView; message counts are not shown on this screen.
     */
    @Override
    public void setMsgNum(int num) {

    }

    @Override
    public void setMsgList(List<ActMsgBean> beanList) {
        // A null or empty result keeps the current rows; a non-empty result is appended, so a
        // repeated delivery would add the same items again.
        if (beanList != null && beanList.size() > 0) {
            mBeanList.addAll(beanList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter errors are ignored here, leaving the current list or empty view on screen.
     */
    @Override
    public void setErr(String str) {

    }
}
