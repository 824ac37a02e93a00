/*
 * Shows the message list in a pull-to-refresh RecyclerView and sends each tapped message to a
 * screen chosen by its type. initView attaches four presenters to this fragment as their view,
 * starts the first list load, and asks for the badge, announcement and unread counts. The
 * presenters answer through showMessageList, stopRefresh, notifyAdapter and the three count
 * methods. An order message starts a two-step lookup: showResult(RetvalueBean) receives the
 * customer project and requests customer info, then showCustomerInfo opens the customer detail
 * screen.
 */
package com.prisanor.FeiNuoAgent.view.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.adapter.message.MessageAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.bean.MessageListBean;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.GetCustomerProjectIView;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.iView.message.MessageListIView;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.GetCustomerProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.presenter.message.MessagePresenter;
import com.prisanor.FeiNuoAgent.presenter.more.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.IntroMainActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CManageActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.New2CustomerDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.teamleader.TeamleaderActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.app.BadgeUtil;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment implements MessageListIView, View.OnClickListener, BindingGTIView, GetCustomerProjectIView, CustomerInfoIView {

    /**
     * 消息列表
     */
    private RecyclerView rvMessage;
    private SmartRefreshLayout rlRefresh;
    private MessagePresenter            messagePresenter;
    /**
     * Null until the first showMessageList call, which replaces it with a new adapter each time.
     */
    private MessageAdapter              messageAdapter;
    private BindingGTPresenter          bindingGTPresenter;
    private GetCustomerProjectPresenter customerProjectPresenter;
    private CustomerInfoPresenter       customerInfoPresenter;
    private View                        viewBack;
    private TextView                    actionbarTitle;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(View view) {
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);
        rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        rlRefresh = (SmartRefreshLayout) view.findViewById(R.id.rlRefresh);
        customerProjectPresenter = new GetCustomerProjectPresenter();
        customerProjectPresenter.attachView(this);
        //消息列表
        messagePresenter = new MessagePresenter();
        messagePresenter.attachView(this);
        // Loads page 1 with the flag false; pull-to-refresh and theRefresh ask for the same page
        // with true.
        messagePresenter.getMessageList(false, 1);
        // Runs after messagePresenter is assigned, because both listeners call it directly.
        initRefreshLoad();
        //绑定个推
        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);
        //红点显示
        bindingGTPresenter.numberOfCornersUpdated();
        //公告数量
        bindingGTPresenter.numberAnnouncement();
        //未读数量
        bindingGTPresenter.numberGetnewread();
    }

    @Override
    public void showResult(String s) {

    }

    /**
     * 下拉刷新方法
     */
    public void theRefresh() {
        // Lets outside callers reload page 1 exactly as a pull-down does.
        messagePresenter.getMessageList(true, 1);
    }

    /**
     * 上啦加载  下拉刷新
     */
    private void initRefreshLoad() {
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                messagePresenter.getMessageList(true, 1);
            }
        });
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Paging is left to the presenter; the fragment keeps no page counter of its own.
                messagePresenter.getMoreMessage();
            }
        });
    }

    @Override
    public void showMessageList(final MessageListBean.DataBean bean) {
        // A new layout manager and adapter are built on every call, so each result replaces the
        // whole list instead of appending to it. The click listener captures this bean, so tap
        // positions index into this bean's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessage.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(getActivity(), bean);
        rvMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                LoggerUtil.i("消息类型" + bean.getList().get(positon).getType());
                // Type 1 looks up the customer project by toid, 3 opens the introducer screen, 4
                // opens the team leader screen with toid as "taseingid", and 5 opens customer
                // management. Any other type does nothing.
                switch (bean.getList().get(positon).getType()) {
                    case 1://订单
                        //获取客户信息 成功后跳转到客户详情
                        customerProjectPresenter.getCustomerProject(bean.getList().get(positon).getToid());
                        break;
                    case 3://介绍人
                        Intent intent2 = new Intent(getActivity(), IntroMainActivity.class);
                        startActivity(intent2);
                        break;
                    case 4://直属队长
                        Intent intent3 = new Intent(getActivity(), TeamleaderActivity.class);
                        intent3.putExtra("taseingid", bean.getList().get(positon).getToid());
                        startActivity(intent3);
                        break;
                    case 5:
                        Intent intent4 = new Intent(getActivity(), CManageActivity.class);
                        startActivity(intent4);
                        break;
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Both are finished so that whichever of refresh or load-more is running stops.
        rlRefresh.finishRefresh();
        rlRefresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void unreadQuantity(int unreadQuantity) {
        // -1 clears the badge to 0, and any value from 0 upward is shown as is. For example, 3
        // shows 3 and -1 shows 0, while -2 matches neither branch and leaves the badge untouched.
        if (unreadQuantity == -1) {
            BadgeUtil.showBubble(getContext(), 0);
        } else if (unreadQuantity >= 0) {
            BadgeUtil.showBubble(getContext(), unreadQuantity);
        }
    }


    @Override
    public void numberAnnouncement(int numberAnnouncement) {
        // Uses the same mapping as unreadQuantity: -1 is stored as 0, values of 0 or more are
        // stored as they are, and other negatives are ignored.
        if (numberAnnouncement == -1) {
            HomeRequestField.setNumberOfAnnouncements(getContext(), 0);
        } else if (numberAnnouncement >= 0) {
            HomeRequestField.setNumberOfAnnouncements(getContext(), numberAnnouncement);
        }
    }

    @Override
    public void numberGetnewread(int numberGetnewread) {
        if (numberGetnewread == -1) {
            HomeRequestField.setNumbernumberGetnewread(getContext(), 0);
        } else if (numberGetnewread >= 0) {
            HomeRequestField.setNumbernumberGetnewread(getContext(), numberGetnewread);
        }
    }
    /**
     * 获取客户信息  成功后 跳转客户详情
     *
     * @param retvalueBean
     */
    @Override
    public void showResult(CustomerProjectBean.RetvalueBean retvalueBean) {
        // A null project ends the chain without feedback. Otherwise the project's id goes to
        // customerInfo with 0 as the second argument.
        if (retvalueBean != null) {
            customerInfoPresenter.customerInfo(retvalueBean.getId(),0);
        }
    }


    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean retvalueBean) {
        // The network is checked again before navigating. The customer's id and paid values are
        // passed as the customerId and keyId extras.
        if (Mutils.isNetworkAvailable()) {
            // 跳转到客户详情
            Intent intent = new Intent(getActivity(), New2CustomerDetailActivity.class);
            intent.putExtra("customerId", retvalueBean.getId());
            intent.putExtra("keyId", retvalueBean.getPaid());
            startActivity(intent);
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

}
