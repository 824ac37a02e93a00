/*
 * Shows and edits one customer's profile: address, ID number, remark, labels and a visibility
 * switch. The customer id and a trip key come in through the launching intent.
 * CustomerInfoPresenter loads the profile into showCustomerInfo, which redraws every section.
 * UpdateCustomerInfoPresenter sends each edit and answers through the show callbacks. A successful
 * ID or remark edit, a pull-to-refresh, or a return from RemarksActivity or EditInfoActivity
 * reloads the profile. Both presenters are attached in initViews before any request can be made.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustomerInfoAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.UpdateCustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.RegexConstants;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.MyLengthFilter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户信息
 */

public class CustomerInfoActivity extends BaseActivity implements CustomerInfoIView, UpdateCustomerInfoIView, View.OnClickListener {


    private View viewBack;
    private TextView actionbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout rlAddress, rlIDNumber, rlRemark, rlAddMark, rlNoInternet;
    private TextView tvAddress, tvIDNumber, tvRemark;
    private LinearLayout llHaveInternet;
    /**
     * The dialog opened most recently, shared by the ID and remark popups. showIDResult and
     * showNote dismiss whatever this holds, so a success callback closes the last popup that was
     * opened.
     */
    private BaseDialog baseDialog;
    private CustomerInfoAdapter adapter;
    /**
     * Read from the "customerId" extra, with -1 when it is absent. It is sent with every load and
     * update request and passed on to the child screens.
     */
    private int customerId;
    private CustomerInfoPresenter customerInfoPresenter;
    private Switch mSwcInfo;
    /**
     * Set by showCustomerInfo just before it turns the switch on in code. The switch listener uses
     * it to swallow that one change instead of sending a toggle request.
     */
    private boolean isFirstTime;
    /**
     * The last profile delivered to showCustomerInfo. It is null before the first response and
     * after a null one.
     */
    private CustomerInfoBean.RetvalueBean bean;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;
    /**
     * Read from the "keyId" extra, with -1 when it is absent. It is only used as the payload of
     * the TripInfoEvent posted after an ID number change.
     */
    private int keyId;
    private SmartRefreshLayout rlRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        customerId = getIntent().getIntExtra("customerId", -1);
        keyId = getIntent().getIntExtra("keyId", -1);

        initViews();
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        viewBack.setOnClickListener(this);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("客户信息");

        rlAddress = (RelativeLayout) findViewById(R.id.rlAddress);
        tvAddress = (TextView) findViewById(R.id.tvAddress);

        rlIDNumber = (RelativeLayout) findViewById(R.id.rlIDNumber);
        tvIDNumber = (TextView) findViewById(R.id.tvIDNumber);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        rlRemark = (RelativeLayout) findViewById(R.id.rlRemark);
        tvRemark = (TextView) findViewById(R.id.tvRemark);

        rlAddMark = findViewById(R.id.rlAddMark);
        rlRefresh = findViewById(R.id.rlRefresh);
        llHaveInternet = findViewById(R.id.llHaveInternet);
        rlNoInternet = findViewById(R.id.rlNoInternet);
        mSwcInfo = findViewById(R.id.switch_info);
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);
        // First load happens here; bean stays null until showCustomerInfo runs, and the remark row
        // does nothing until then.
        customerInfoPresenter.getCustomerInfoPresenter(customerId);

        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        setListeners();
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh only asks for a reload. The spinner stops when the presenter calls
        // stopRefresh.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                customerInfoPresenter.getCustomerInfoPresenter(customerId);
            }
        });
    }

    private void setListeners() {
        rlAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showAddress();
            }
        });
        rlIDNumber.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showIdNumberPopup();
            }
        });

        rlRemark.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The remark screen opens only after a profile has loaded, because the current
                // note comes from bean.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(CustomerInfoActivity.this, RemarksActivity.class);
                intent.putExtra("page", "客户信息");
                intent.putExtra("customerId", customerId);
                // A null note is passed as an empty string, so RemarksActivity always receives a
                // String extra.
                if (bean.getNote() == null) {
                    intent.putExtra("client_remarks", "");
                } else {
                    intent.putExtra("client_remarks", bean.getNote());
                }
                // Using the callback request code makes onActivityResult reload the profile when
                // RemarksActivity closes, whatever its result.
                startActivityForResult(intent, callback);
            }
        });
        rlAddMark.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                try {
                    // Opens label editing with an empty name and select "0". As with the remark
                    // screen, coming back reloads the profile.
                    Intent intent = new Intent(CustomerInfoActivity.this, EditInfoActivity.class);
                    intent.putExtra("name", "");
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("select", "0");
                    startActivityForResult(intent, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mSwcInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Swallows the single change caused by showCustomerInfo turning the switch on. For
                // example, power 1 while the switch is off sets isFirstTime; setChecked(true) then
                // fires here with isChecked true, and the flag is cleared without any request.
                if (isChecked && isFirstTime) {
                    isFirstTime = false;
                    return;
                }
                {
                    // A disabled switch means a toggle request is still pending. showErrHideOrShow
                    // flips the switch back while it is still disabled, and this check stops that
                    // flip from sending a second request.
                    if (!buttonView.isEnabled()) {
                        return;
                    }
                    // The switch stays disabled until the server answers, so the user cannot queue
                    // several toggles. The request carries only the customer id, not the new
                    // checked state.
                    mSwcInfo.setEnabled(false);
                    updateCustomerInfoPresenter.hideOrShowCustomerInfo(customerId);
                }
            }
        });
    }

    /**
     * Opens a remark dialog that sends the trimmed text through updateRemark; showNote closes it
     * on success. No row in this class opens this dialog.
     */
    public void showRemarkPopup() {
        baseDialog = new BaseDialog.Builder(CustomerInfoActivity.this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_remark)
                .setWidthAndHeight(300, 250).addDefaultAnimation()
                .show();


        EditText etRemark = (EditText) baseDialog.getView(R.id.etRemark);

        // Input goes through the general input filter, then the emoji filter, then a 200-character
        // cap.
        etRemark.setFilters(new InputFilter[]{
                Mutils.inputFileter(),
                Mutils.EmojiFilter(),
                new MyLengthFilter(200)
        });


        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Whitespace-only input counts as empty: it only shows a toast and the dialog
                // stays open.
                if (etRemark.getText().toString().trim().equals("")) {
                    ToastUtils.show(CustomerInfoActivity.this, "请输入备注");
                } else {

                    updateCustomerInfoPresenter.updateRemark(customerId, etRemark.getText().toString().trim());

                }
            }
        });
    }

    private void showAddress() {
        // A new city picker is built on each tap.
        JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(CustomerInfoActivity.this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // One update carries the ids and names of the province, city and district.
                // showCustomerAddress then displays the names without reloading the profile.
                updateCustomerInfoPresenter.updateCustomerAddress(customerId,
                        province.getId(), city.getId(), district.getId(),
                        province.getName(), city.getName(), district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    private void showIdNumberPopup() {
        baseDialog = new BaseDialog.Builder(CustomerInfoActivity.this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_id_number)
                .setWidthAndHeight(240, 158).addDefaultAnimation()
                .show();


        EditText etIdNumber = (EditText) baseDialog.getView(R.id.etIdNumber);
        // The keyboard is raised straight away so the number can be typed without tapping the
        // field.
        Mutils.showSoftInput(this, etIdNumber);

        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                baseDialog.dismiss();
            }
        });

        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                String id = etIdNumber.getText().toString().trim();

                // Two checks run before any request: the trimmed text must not be empty, and it
                // must pass RegexConstants.idCardIsOk. Each failure only shows a toast and keeps
                // the dialog open.
                if (id.equals("")) {
                    ToastUtils.show(CustomerInfoActivity.this, "身份证号码不得为空");
                } else {
                    if (!RegexConstants.idCardIsOk(id)) {
                        ToastUtils.show(CustomerInfoActivity.this, "请输入正确的身份证号码");
                    } else {
                        updateCustomerInfoPresenter.updateCustomerID(customerId, etIdNumber.getText().toString().trim());
                    }
                }


            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow uses this listener; the other rows have their own listeners.
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Required by an implemented view interface; it does nothing.
     */
    @Override
    public void showType() {

    }

    /**
     * Runs after a successful ID update. It closes the dialog held in baseDialog, reloads the
     * profile and posts a TripInfoEvent carrying keyId on the default EventBus.
     */
    @Override
    public void showIDResult() {
        baseDialog.dismiss();
        ToastUtils.show(CustomerInfoActivity.this, "身份证号码修改成功");
        customerInfoPresenter.getCustomerInfoPresenter(customerId);
        TripInfoEvent event = new TripInfoEvent(keyId);
        EventBus.getDefault().post(event);
    }

    /**
     * Runs after a successful remark update. It closes the dialog and reloads; unlike the ID case,
     * it posts no event.
     */
    @Override
    public void showNote() {
        baseDialog.dismiss();
        ToastUtils.show(CustomerInfoActivity.this, "备注修改成功");
        customerInfoPresenter.getCustomerInfoPresenter(customerId);
    }

    @Override
    public void showCustomerAddress(String province, String city, String district) {
        ToastUtils.show(CustomerInfoActivity.this, "居住地修改成功");
        // The three names are joined with no separator, for example "A", "B" and "C" give "ABC".
        // Because nothing is reloaded, bean keeps its old address until the next load.
        tvAddress.setText(province + city + district);


    }

    @Override
    public void showHideOrShow() {
        ToastUtils.showToast("修改成功！");
        // The switch's new state is kept, and the switch accepts toggles again.
        mSwcInfo.setEnabled(true);
    }

    @Override
    public void showErrHideOrShow() {
        // Reverts the user's flip after a failed request. It runs before the switch is re-enabled,
        // so the listener sees a disabled switch and sends nothing.
        mSwcInfo.setChecked(!mSwcInfo.isChecked());
        mSwcInfo.setEnabled(true);
    }

    /**
     * Receives each load result. A null profile switches to the no-network layout; otherwise every
     * section is filled and the profile is kept in the bean field for the remark row.
     */
    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean bean) {
        this.bean = bean;
        if (bean == null) {
            llHaveInternet.setVisibility(View.GONE);
            rlNoInternet.setVisibility(View.VISIBLE);
        } else {
            llHaveInternet.setVisibility(View.VISIBLE);
            rlNoInternet.setVisibility(View.GONE);
            // power 0 means off; any other value shows the switch on and, when that changes it,
            // arms isFirstTime so the resulting callback is ignored.
            if (bean.getPower() == 0) {
                mSwcInfo.setChecked(false);
            } else {
                isFirstTime = !mSwcInfo.isChecked();
                mSwcInfo.setChecked(true);
            }
            // A null or empty address or note gets placeholder text. An empty ID number gets a
            // grey hint instead.
            if (bean.getAddress() != null && !bean.getAddress().equals("")) {
                tvAddress.setText(bean.getAddress());
            } else {
                tvAddress.setText("暂无居住地信息");
            }
            if (bean.getIdentity() != null && !bean.getIdentity().equals("")) {
                tvIDNumber.setText(bean.getIdentity());
            } else {
                tvIDNumber.setHint("暂无身份证信息");
                tvIDNumber.setHintTextColor(getResources().getColor(R.color.color_6d));
            }
            if (bean.getNote() != null && !bean.getNote().equals("")) {
                tvRemark.setText(bean.getNote());
            } else {
                tvRemark.setText("暂无备注");
            }
            // With no labels, the add-label row replaces the list. With labels, a new adapter is
            // built on every load.
            if (bean.getLable().size() == 0) {
                rlAddMark.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                rlAddMark.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new CustomerInfoAdapter(this, bean);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens EditInfoActivity for the label at the clicked position, passing
                        // its class name and the profile's select value. It reads the bean given
                        // to this call, not the field.
                        Intent intent = new Intent(CustomerInfoActivity.this, EditInfoActivity.class);
                        intent.putExtra("name", bean.getLable().get(position).getClassX());
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("select", bean.getSelect());
                        startActivityForResult(intent, callback);
                    }
                });
            }
        }
    }

    /**
     * Called by the presenter when a load finishes, to end the pull-to-refresh animation.
     */
    @Override
    public void stopRefresh() {
        rlRefresh.finishRefresh();
    }


    /**
     * Request code shared by RemarksActivity and both EditInfoActivity launches.
     */
    public static final int callback = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code triggers a reload, even when the child screen was
        // cancelled.
        if (requestCode == callback) {
            customerInfoPresenter.getCustomerInfoPresenter(customerId);
        }
    }
}
