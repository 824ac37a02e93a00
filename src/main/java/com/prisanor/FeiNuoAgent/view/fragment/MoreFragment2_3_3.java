package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.bean.UserInfoBean;
import com.prisanor.FeiNuoAgent.iView.me.UserInfoIView;
import com.prisanor.FeiNuoAgent.presenter.me.UserInfoPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.AdvisoryCenterActivity;
import com.prisanor.FeiNuoAgent.view.activity.EmployeeManagementActivity;
import com.prisanor.FeiNuoAgent.view.activity.ShareProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CManageActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.CustomerActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.ImgLibraryActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.MyTeamActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.RankingListActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.SettingActivity;
import com.prisanor.FeiNuoAgent.view.activity.me.TuokeAppletActivity;
import com.prisanor.FeiNuoAgent.view.activity.more.InvitationCodeActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.MyOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.NewOrderActivity;
import com.prisanor.FeiNuoAgent.view.activity.training.TrainingActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 更多 tab of MainActivity: the user's profile and figures (tap the avatar to pick one from the
 * avatar library), and the entries to the account's tools. The 客户咨询 red dot follows
 * HomeRequestField.getMessageRedDot and is refreshed by the IM red-dot broadcast.
 */
public class MoreFragment2_3_3 extends BaseFragment implements UserInfoIView {
    /**
     * ImgLibraryActivity answers with this result code and the chosen address under "result".
     */
    private static final int REQUEST_IMG = 110;
    private static final int RESULT_IMG = 111;

    private SmartRefreshLayout rlRefresh;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCount;
    private TextView tvSum;
    private ImageView ivAdvisoryRedDot;
    private UserInfoPresenter userInfoPresenter;
    private RedDotReceiver redDotReceiver;
    private String imgUrl = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_more_2_3_3;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rlRefresh = view.findViewById(R.id.rlRefresh);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvCount = view.findViewById(R.id.tv_count);
        tvSum = view.findViewById(R.id.tv_sum);
        ivAdvisoryRedDot = view.findViewById(R.id.iv_advisory_red_dot);

        // What login stored shows until the profile arrives.
        tvName.setText(SpUtil.getInstance(getActivity()).getString("userName", ""));
        tvPhone.setText(SpUtil.getInstance(getActivity()).getString("userTel", ""));
        showHead(SpUtil.getInstance(getActivity()).getString("userImage", ""));

        ivHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), ImgLibraryActivity.class);
                intent.putExtra("imgUrl", imgUrl);
                startActivityForResult(intent, REQUEST_IMG);
            }
        });
        setEntry(view, R.id.rl_advisory, AdvisoryCenterActivity.class);
        setEntry(view, R.id.rl_order, NewOrderActivity.class);
        setEntry(view, R.id.rl_my_order, MyOrderActivity.class);
        setEntry(view, R.id.rl_team, MyTeamActivity.class);
        setEntry(view, R.id.rl_employee, EmployeeManagementActivity.class);
        setEntry(view, R.id.rl_partner, CManageActivity.class);
        setEntry(view, R.id.rl_ranking, RankingListActivity.class);
        setEntry(view, R.id.rl_tuoke, TuokeAppletActivity.class);
        setEntry(view, R.id.rl_invitation, InvitationCodeActivity.class);
        setEntry(view, R.id.rl_training, TrainingActivity.class);
        setEntry(view, R.id.rl_setting, SettingActivity.class);
        view.findViewById(R.id.rl_customer).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 1 lists all customers of the given user.
                Intent intent = new Intent(getActivity(), CustomerActivity.class);
                intent.putExtra("id", HomeRequestField.getUserId(getActivity()));
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_share).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), ShareProjectActivity.class);
                intent.putExtra("jump", "自由行");
                intent.putExtra("title", "分享项目");
                startActivity(intent);
            }
        });

        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                userInfoPresenter.getUserInfo();
            }
        });
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();

        redDotReceiver = new RedDotReceiver();
        getActivity().registerReceiver(redDotReceiver, new IntentFilter(ImConstant.IM_BROADCAST_REDDOT_ACTION));
        showRedDot();
    }

    private void setEntry(View view, int id, final Class<?> target) {
        view.findViewById(id).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), target));
            }
        });
    }

    private void showHead(String url) {
        imgUrl = url;
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.logo_icon).error(R.mipmap.logo_icon);
        Glide.with(this).load(url).apply(options).into(ivHead);
    }

    /**
     * 1 means an unread consulting message; AdvisoryCenterActivity resets it after loading.
     */
    private void showRedDot() {
        ivAdvisoryRedDot.setVisibility(HomeRequestField.getMessageRedDot(getActivity()) == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG && resultCode == RESULT_IMG) {
            userInfoPresenter.updateImg(data.getStringExtra("result"));
        }
    }

    @Override
    public void stopRefish() {
        rlRefresh.finishRefresh();
    }

    @Override
    public void showResult(UserInfoBean.DataBean data) {
        tvName.setText(data.getUser().getName());
        tvPhone.setText(data.getUser().getTel());
        tvCount.setText(String.valueOf(data.getCount()));
        tvSum.setText(String.valueOf(data.getSum()));
        showHead(data.getUser().getImg());
    }

    /**
     * The avatar was saved; the chosen address is shown and kept for the other screens.
     */
    @Override
    public void showImg(String imgURL, String imgName) {
        SpUtil.getInstance(getActivity()).putString("userImage", imgName);
        showHead(imgName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(redDotReceiver);
    }

    class RedDotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRedDot();
        }
    }
}
