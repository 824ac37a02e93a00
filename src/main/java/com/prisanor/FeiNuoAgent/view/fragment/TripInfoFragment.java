/*
 * Shows and edits the trip details of one signup (baoMingId) for one customer (customerId), using
 * three presenters that report back to this fragment through its view interfaces. Loading is a
 * chain: getCustomerProject asks for the customer's projects, showResult picks the project whose
 * id matches baoMingId and asks for its trip info, and showTripInfo fills the text views. Station
 * time, address and mode are changed here through UpdateTripInfoPresenter with the codes 2, 3 and
 * 4; showTripInfoResult toasts by code and restarts the chain. The chain also restarts on
 * onResume, on a TripInfoEvent and when a started activity returns the result code callback.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.iView.GetCustomerProjectIView;
import com.prisanor.FeiNuoAgent.iView.TripInfoIView;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.presenter.GetCustomerProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.TripInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateTripInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.CaptainActivity;
import com.prisanor.FeiNuoAgent.view.activity.RemarksActivity;
import com.prisanor.FeiNuoAgent.view.activity.VisitSituationInfoActivity;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.ModeSelectionDialog;
import com.prisanor.FeiNuoAgent.view.widget.MyLengthFilter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 行程信息
 */
@SuppressLint("ValidFragment")
public class TripInfoFragment extends BaseFragment implements TripInfoIView, UpdateTripInfoIView, GetCustomerProjectIView {
    private GetCustomerProjectPresenter customerProjectPresenter;
    private TripInfoPresenter tripInfoPresenter;
    /**
     * Last trip info shown; the remarks row reads its beizhu to prefill RemarksActivity, and it
     * stays null until showTripInfo gets a non-null value.
     */
    private TripInfoBean.DataBean bean;
    private UpdateTripInfoPresenter updateTripInfoPresenter;
    /**
     * -1 means no signup was given; showResult then falls back to the first project in the list.
     */
    private int baoMingId = -1;
    private int customerId = -1;
    /**
     * Used both as the request code for RemarksActivity and as the result code onActivityResult
     * waits for before reloading.
     */
    public static final int callback = 200;
    /**
     * Only one of these two is visible at a time, chosen by showResult from whether the project
     * data came back.
     */
    private NestedScrollView rlHaveWifi, rlNoWifi;
    private RelativeLayout rlSituation, rlStationTime, rlStationAddress, rlMode, rlCaptain, rlRemarks;

    private TextView tvNumber, tvRoom, tvChildNumber, tvOldNumber, tvStationTime, tvStationAddress, tvMode, tvCaptain, tvRemarks;
    private List<String> datas = new ArrayList<>();
    /**
     * Holds whichever of the address or remark dialog was opened last, so showTripInfoResult
     * dismisses that one.
     */
    private BaseDialog baseDialog;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public TripInfoFragment() {
        // Registration happens at construction, before any view exists, so an event can reach
        // project() before initView has built the presenters; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("ValidFragment")
    public TripInfoFragment(int baoMingId, int customerId) {
        // Chaining to this() keeps the EventBus registration for fragments made through this
        // constructor too.
        this();
        this.baoMingId = baoMingId;
        this.customerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; without one, the ids stay as the constructor set
        // them (or -1).
        if (savedInstanceState != null) {
            baoMingId = savedInstanceState.getInt("baoMingId");
            customerId = savedInstanceState.getInt("customerId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("baoMingId", baoMingId);
        outState.putInt("customerId", customerId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_trip_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rlHaveWifi = (NestedScrollView) view.findViewById(R.id.rlHaveWifi);
        rlNoWifi = (NestedScrollView) view.findViewById(R.id.rlNoWifi);
        rlSituation = (RelativeLayout) view.findViewById(R.id.rlSituation);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvRoom = (TextView) view.findViewById(R.id.tvRoom);
        tvChildNumber = (TextView) view.findViewById(R.id.tvChildNumber);
        tvOldNumber = (TextView) view.findViewById(R.id.tvOldNumber);
        rlStationTime = (RelativeLayout) view.findViewById(R.id.rlStationTime);
        tvStationTime = (TextView) view.findViewById(R.id.tvStationTime);
        rlStationAddress = (RelativeLayout) view.findViewById(R.id.rlStationAddress);
        tvStationAddress = (TextView) view.findViewById(R.id.tvStationAddress);
        rlMode = (RelativeLayout) view.findViewById(R.id.rlMode);
        tvMode = (TextView) view.findViewById(R.id.tvMode);
        rlCaptain = (RelativeLayout) view.findViewById(R.id.rlCaptain);
        tvCaptain = (TextView) view.findViewById(R.id.tvCaptain);
        rlRemarks = (RelativeLayout) view.findViewById(R.id.rlRemarks);
        tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
        customerProjectPresenter = new GetCustomerProjectPresenter();
        customerProjectPresenter.attachView(this);
        // The first request goes out as soon as the views are bound; trip info is only fetched
        // later, from showResult.
        customerProjectPresenter.getCustomerProject(customerId);
        tripInfoPresenter = new TripInfoPresenter();
        tripInfoPresenter.attachView(this);
        updateTripInfoPresenter = new UpdateTripInfoPresenter();
        updateTripInfoPresenter.attachView(this);
        setListeners();
    }

    private void setListeners() {
        rlSituation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a network the visit screen is not opened and only a toast asks the user
                // to check the settings.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.showToast("请检查您的网路设置");
                } else {
                    // status is null until showResult has matched a project, so clicks before
                    // then, or when no project matched, do nothing.
                    if (status != null) {
                        LoggerUtil.i("项目状态：" + status);
                        Intent intent = new Intent(getActivity(), VisitSituationInfoActivity.class);
                        // Only a project status of "1" makes the next screen editable, while the
                        // "status" extra is always "1".
                        intent.putExtra("editable", status.equals("1") ? true : false);
                        intent.putExtra("status", "1");
                        intent.putExtra("baoMingId", baoMingId);
                        intent.putExtra("customerId", customerId);
                        startActivity(intent);
                    }
                }
            }
        });
        rlStationTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Any exception from building or showing the picker, such as a parse in
                // Mutils.getLong, is printed rather than crashing the click.
                try {
                    new TimePickerDialog.Builder()
                            .setType(Type.ALL)
                            .setCallBack(new OnDateSetListener() {
                                @Override
                                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                    // ":00" is appended to the string from
                                    // Mutils.getDateToStringOne, and the 2 tells
                                    // showTripInfoResult that the station time was saved.
                                    String s = Mutils.getDateToStringOne(millseconds) + ":00";
                                    updateTripInfoPresenter.updateTime(baoMingId, s, 2, customerId);
                                }
                            })
                            .setThemeColor(getResources().getColor(R.color.gray_f4_gp))
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9e))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                            .setWheelItemTextSize(13)
                            .setCyclic(false)
                            .setTitleStringId("接站时间")
                            .setMinMillseconds(Mutils.getLong("2019-01-1 00:00"))
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(Mutils.getLong("2029-01-1 00:00"))
                            .build()
                            .show(getActivity().getSupportFragmentManager(), "year");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rlStationAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showAddressPopup();
            }
        });
        rlMode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showModePopup();
            }
        });
        rlCaptain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The key here is spelled baomingId, unlike the baoMingId used for the other
                // screens; keep it as the receiving screen reads it.
                Intent intent = new Intent(getActivity(), CaptainActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("baomingId", baoMingId);
                startActivity(intent);
            }
        });
        rlRemarks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(), RemarksActivity.class);
                    intent.putExtra("page", "行程信息");
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("baoMingId", baoMingId);
                    // With no trip info loaded yet, or no remark in it, an empty string is passed
                    // so the extra is never missing.
                    if (bean != null && bean.getBeizhu() != null) {
                        intent.putExtra("client_remarks", bean.getBeizhu());
                    } else {
                        intent.putExtra("client_remarks", "");
                    }
                    // Started for a result so that a return with result code callback reloads the
                    // data in onActivityResult.
                    startActivityForResult(intent, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made in other screens, such as the visit screen
        // or the leader screen, show up here.
        customerProjectPresenter.getCustomerProject(customerId);
    }

    @Override
    public void showTripInfo(TripInfoBean.DataBean dataBean) {
        // A null result leaves the views and the stored bean as they were.
        if (dataBean != null) {
            this.bean = dataBean;
            tvNumber.setText("到访人数    " + dataBean.getDf_num() + " 人");
            tvRoom.setText("需要房间    " + dataBean.getHome_num() + " 间");
            tvChildNumber.setText("小孩人数    " + dataBean.getXh_num() + " 人");
            tvOldNumber.setText("老人人数    " + dataBean.getLr_num() + " 人");
            // Each empty string is replaced by a placeholder text; each other value is shown as
            // received.
            if (dataBean.getJz_time().equals("")) {
                tvStationTime.setText("暂无接站时间");
            } else {
                tvStationTime.setText(dataBean.getJz_time());
            }
            if (dataBean.getJz_addrss().equals("")) {
                tvStationAddress.setText("暂无接站地点");
            } else {
                tvStationAddress.setText(dataBean.getJz_addrss());
            }
            if (dataBean.getDd_mode().equals("")) {
                tvMode.setText("暂无到访方式");
            } else {
                tvMode.setText(dataBean.getDd_mode());
            }
            if (dataBean.getBeizhu().equals("")) {
                tvRemarks.setText("暂无备注");
            } else {
                tvRemarks.setText(dataBean.getBeizhu());
            }
            if (dataBean.getLead_personnel().equals("")) {
                tvCaptain.setText("暂无带队人员");
            } else {
                tvCaptain.setText(dataBean.getLead_personnel());
            }
        }
    }

    /**
     * Runs on the main thread because it may start a request whose result touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void project(TripInfoEvent tripInfoEvent) {
        // The event can switch the fragment to another signup, and the reload then matches the new
        // id in showResult.
        baoMingId = tripInfoEvent.getBaomingId();
        // The presenter is still null when the event arrives before initView, and then the reload
        // is skipped.
        if (customerProjectPresenter != null) {
            customerProjectPresenter.getCustomerProject(customerId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering twice if the fragment was never registered or was already
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void addVisitSituation() {

    }

    /**
     * Project status of the matched project, read by the visit row click; set only by showResult.
     */
    String status = null;

    @Override
    public void showResult(CustomerProjectBean.RetvalueBean bean) {
        // Reset first so a status from an earlier load is not kept when no project matches this
        // time.
        status = null;
        if (bean != null) {
            rlNoWifi.setVisibility(View.GONE);
            rlHaveWifi.setVisibility(View.VISIBLE);
            // For example, with baoMingId 7 and project ids [3, 7], status comes from index 1 and
            // trip info is asked for id 7; each match sends its own request.
            for (int i = 0; i < bean.getProject().size(); i++) {
                if (baoMingId == bean.getProject().get(i).getId()) {
                    status = bean.getProject().get(i).getPojectStatus();
                    tripInfoPresenter.getTripInfo(bean.getProject().get(i).getId());
                }
            }
            // For example, with baoMingId -1 and project ids [3, 7], status comes from index 0 and
            // trip info is asked for id 3; an empty list loads nothing.
            if (baoMingId == -1 && bean.getProject().size() != 0) {
                status = bean.getProject().get(0).getPojectStatus();
                tripInfoPresenter.getTripInfo(bean.getProject().get(0).getId());
            }
        } else {
            // A null result switches to the other view, the one the layout names rlNoWifi.
            rlHaveWifi.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any started activity returning callback triggers the
        // reload.
        if (resultCode == callback) {
            customerProjectPresenter.getCustomerProject(customerId);
        }
    }

    @Override
    public void showTripInfoResult(int result) {
        // The codes are the ones passed to the update calls: 2 time, 3 address, 4 mode, 5 remarks.
        if (result == 2) {
            ToastUtils.showToast("接站时间修改成功");
        } else if (result == 3) {
            ToastUtils.showToast("接站地点修改成功");
            // The address dialog stays open after a successful press of OK and closes only here,
            // once the server confirms.
            baseDialog.dismiss();
        } else if (result == 4) {
            ToastUtils.showToast("到访方式修改成功");
        } else if (result == 5) {
            ToastUtils.showToast("备注修改成功");
            baseDialog.dismiss();
        }
        // Runs for every code, known or not, so the screen is refreshed through the same chain as
        // a first load.
        customerProjectPresenter.getCustomerProject(customerId);
    }

    private void showAddressPopup() {
        // The new dialog replaces baseDialog, so a later code 3 or 5 dismisses this one.
        baseDialog = new BaseDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_address)
                .setWidthAndHeight(240, 158)
                .addDefaultAnimation()
                .show();
        EditText etAddress = (EditText) baseDialog.getView(R.id.etAddress);
        // Mutils.inputFileter and Mutils.EmojiFilter are applied together with MyLengthFilter
        // given 20; the remark dialog uses the same filters with 200.
        etAddress.setFilters(new InputFilter[]{Mutils.inputFileter(), Mutils.EmojiFilter(), new MyLengthFilter(20)});
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blank or space-only input only shows a toast and leaves the dialog open;
                // otherwise the trimmed text is sent with code 3.
                if (etAddress.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入接站地点");
                } else {
                    updateTripInfoPresenter.updateAddress(baoMingId, etAddress.getText().toString().trim(), 3, customerId);
                }
            }
        });
    }

    private void showModePopup() {
        // The chosen mode string comes back through getMode and is sent straight away with code 4.
        ModeSelectionDialog remarkDialog = new ModeSelectionDialog(getActivity(), R.style.Dialog_NoTitle);
        remarkDialog.initView(new ModeSelectionDialog.IModeSelection() {
            @Override
            public void getMode(String mode) {
                updateTripInfoPresenter.updateMode(baoMingId, mode, 4, customerId);
            }
        });
        remarkDialog.show();
    }

    /**
     * Works like the address dialog with a larger layout and limit, sends code 5, and has no
     * caller in this class.
     */
    public void showRemarkPopup() {
        baseDialog = new BaseDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_remark)
                .setWidthAndHeight(300, 250)
                .addDefaultAnimation()
                .show();
        EditText etRemark = (EditText) baseDialog.getView(R.id.etRemark);
        etRemark.setFilters(new InputFilter[]{Mutils.inputFileter(), Mutils.EmojiFilter(), new MyLengthFilter(200)});
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the address dialog, this toast is shown with the activity passed to
                // ToastUtils.show.
                if (etRemark.getText().toString().trim().equals("")) {
                    ToastUtils.show(getActivity(), "请输入备注");
                } else {
                    updateTripInfoPresenter.updateRemarks(baoMingId, etRemark.getText().toString().trim(), 5, customerId);
                }
            }
        });
    }
}
