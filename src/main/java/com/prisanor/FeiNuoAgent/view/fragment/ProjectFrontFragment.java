/*
 * Shows one sign-up record's front info and trip info for the "keyId" and "customerId" arguments,
 * then opens the inspectors, trip-info and remarks screens from it. Two presenters report back to
 * this fragment: showProjectFrontInfo caches the data bean the click handlers need and fills the
 * remarks text, while showTripInfo rebuilds the application-wide MyApplication.bean SubmitBean. A
 * TripInfoEvent on the EventBus switches keyId and reloads both sources.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.bean.more.ProjectFrontInfoBean;
import com.prisanor.FeiNuoAgent.iView.TripInfoIView;
import com.prisanor.FeiNuoAgent.iView.more.ProjectFrontInfoIView;
import com.prisanor.FeiNuoAgent.presenter.TripInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.ProjectFrontInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.InspectorsActivity;
import com.prisanor.FeiNuoAgent.view.activity.RemarksActivity;
import com.prisanor.FeiNuoAgent.view.activity.TripInfoActivity;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import telvofen.dcloud.io.basis.utils.SpUtil;

@SuppressLint("ValidFragment")
public class ProjectFrontFragment extends BaseFragment implements ProjectFrontInfoIView, TripInfoIView {

    private RelativeLayout rlVisiting;//陪访人
    private RelativeLayout rlRank;//房源及排名情况

    /**
     * Sign-up id sent to both presenters and passed on as "baoMingId". It is first read from
     * arguments and later replaced by each TripInfoEvent.
     */
    private int keyId;
    private TextView tvRemarks;
    private LinearLayout llRemarks;
    private RelativeLayout rlInfo;
    private int customerId;
    private ProjectFrontInfoPresenter projectFrontInfoPresenter;
    /**
     * Last non-null front-info result. Until the first one arrives, the visiting and trip-info
     * rows show a network-settings toast instead of opening a screen.
     */
    private ProjectFrontInfoBean.DataBean bean = null;
    private TripInfoPresenter tripInfoPresenter;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_project_front;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws if a subscriber that is already registered registers again, so this
        // check lets initView run more than once on one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments must be set. A missing key gives 0 through Bundle.getInt.
        keyId = getArguments().getInt("keyId");
        customerId = getArguments().getInt("customerId");

        rlVisiting = rootView.findViewById(R.id.rlVisiting);
        rlRank = rootView.findViewById(R.id.rlRank);
        rlInfo = rootView.findViewById(R.id.rlInfo);
        tvRemarks = rootView.findViewById(R.id.tvRemarks);
        llRemarks = rootView.findViewById(R.id.llRemarks);

        projectFrontInfoPresenter = new ProjectFrontInfoPresenter();
        projectFrontInfoPresenter.attachView(this);
        // Both requests start together and answer separately, through showProjectFrontInfo and
        // showTripInfo.
        projectFrontInfoPresenter.projectFrontInfo(keyId);

        tripInfoPresenter = new TripInfoPresenter();
        tripInfoPresenter.attachView(this);
        tripInfoPresenter.getTripInfo(keyId);

        rlVisiting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean == null) {
                    ToastUtils.showToast("请检查网络设置");
                } else {
                    Intent intent = new Intent(getActivity(), InspectorsActivity.class);
                    intent.putExtra("customerId",customerId);
                    intent.putExtra("activity_time_state",bean.getActivity_time_state());
                    startActivity(intent);
                }
            }
        });

        //行程信息
        rlInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean == null) {
                    ToastUtils.showToast("请检查网络设置");
                } else {

                    Intent intent = new Intent(getActivity(), TripInfoActivity.class);
                    // Builds a new DataBean from seven of the cached fields, so only those values
                    // travel in the Intent.
                    intent.putExtra("bean", new ProjectFrontInfoBean.DataBean(bean.getBeizhu(), bean.getJz_address(), bean.getJz_time(), bean.getBm_id(), bean.getDd_mode(), bean.getVisit_time(),bean.getActivity_time_state()));
                    // Request code 100 also makes the startActivityForResult override reload trip
                    // info as the screen opens.
                    startActivityForResult(intent, 100);
                }
            }
        });

        //备注信息
        llRemarks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), RemarksActivity.class);
                intent.putExtra("page", "行程信息");
                intent.putExtra("customerId", customerId);
                intent.putExtra("baoMingId", keyId);
                // Remarks fall back to an empty string when nothing is cached or the cached remark
                // is null.
                if (bean != null && bean.getBeizhu() != null) {
                    intent.putExtra("client_remarks", bean.getBeizhu());
                } else {
                    intent.putExtra("client_remarks", "");
                }
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads front info on every return, whatever the request or result code, so remarks
        // edited in RemarksActivity show up here.
        projectFrontInfoPresenter.projectFrontInfo(keyId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The reload runs when the screen is launched, not when it returns. The return path
        // reloads only front info, in onActivityResult.
        if (requestCode == 100) {
            tripInfoPresenter.getTripInfo(keyId);
        }
    }

    @Override
    public void addVisitSituation() {
        //实际到访情况上传成功回调
    }

    //行程信息回调
    @Override
    public void showProjectFrontInfo(ProjectFrontInfoBean.DataBean bean) {
        // The response can arrive after the fragment is detached; returning early avoids touching
        // its views.
        if (!isAdded()) {
            return;
        }
        // A null response keeps the previous bean and remark text.
        if (bean != null) {
            this.bean = bean;
            if (bean.getBeizhu() != null && !bean.getBeizhu().equals("")) {
                tvRemarks.setText(bean.getBeizhu());
            } else {
                tvRemarks.setText("请输入备注信息");
            }
        }

    }

    //行程信息回调
    @Override
    public void showTripInfo(TripInfoBean.DataBean bean) {
        if (bean != null) {
            // Each trip-info response discards the previous shared SubmitBean and fills a fresh
            // one from this response, keyId and customerId.
            MyApplication.bean = new SubmitBean();
            MyApplication.bean.setStatus(bean.getStatus());
            MyApplication.bean.setBm_id(keyId);
            MyApplication.bean.setUserid(customerId);
            // The operator is the saved "userId" preference, or -1 when none is stored.
            MyApplication.bean.setOperator(SpUtil.getInstance(getActivity()).getInt("userId", -1));
            MyApplication.bean.setBeizhu(bean.getBeizhu());
            MyApplication.bean.setDd_mode(bean.getDd_mode());
            MyApplication.bean.setDf_num(bean.getDf_num());
            MyApplication.bean.setHome_num(bean.getHome_num());
            MyApplication.bean.setLr_num(bean.getLr_num());
            MyApplication.bean.setXh_num(bean.getXh_num());
            MyApplication.bean.setJz_addrss(bean.getJz_addrss());
            MyApplication.bean.setJz_time(bean.getJz_time());
            MyApplication.bean.setName(bean.getUserName()); //客户姓名
            MyApplication.bean.setPhone(bean.getUserTel()); //客户手机号
            MyApplication.bean.setCardNumber(bean.getUserIDCard()); //客户身份证号
            // Appends every ry_json entry of the response to the list the new SubmitBean returns
            // and stores that list back. For example, three trip entries add three items.
            List data = MyApplication.bean.getRy_json();
            for (int i = 0; i < bean.getRy_json().size(); i++) {
                data.add(bean.getRy_json().get(i));
            }
            MyApplication.bean.setRy_json(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void project(TripInfoEvent event) {
        keyId = event.getBaomingId();
        // Presenters exist only once initView has created them. An event before that changes keyId
        // and nothing else.
        if (projectFrontInfoPresenter == null || tripInfoPresenter == null) {
            return;
        }
        projectFrontInfoPresenter.projectFrontInfo(keyId);
        tripInfoPresenter.getTripInfo(keyId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus stops delivering TripInfoEvents to
        // this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
