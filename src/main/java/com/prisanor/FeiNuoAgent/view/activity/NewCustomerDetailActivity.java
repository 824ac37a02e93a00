/*
 * Shows one customer's detail screen: header fields filled from a customer-info presenter, a
 * two-tab pager of fragments for before and after the project visit, and actions that open related
 * screens, dial the customer and edit the ID number. onCreate reads customerId and keyId from the
 * intent, requests the info by customerId and builds the tabs with both ids. The presenter answers
 * through showCustomerInfo, which stores projectId and phone for later clicks. An ID edit goes
 * through updateCustomerInfoPresenter, whose success callback showIDResult closes the dialog and
 * reloads. A project picked on the switch screen comes back to onActivityResult, which reloads by
 * keyId and posts a TripInfoEvent.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.TabAdapter;
import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.presenter.UpdateCustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.presenter.more.CustomerInfoPresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.RegexConstants;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.fragment.ProjectBackFragment;
import com.prisanor.FeiNuoAgent.view.fragment.ProjectFrontFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;
import com.prisanor.FeiNuoAgent.view.widget.customview.DynamicPopWindow;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * Implements both view interfaces so the two presenters can call back into this activity; the
 * click listener interface only handles the back icon.
 */
public class NewCustomerDetailActivity extends BaseActivity implements View.OnClickListener,
        CustomerInfoIView,UpdateCustomerInfoIView {

    private ImageView ivMore;

    private ProjectFrontFragment projectFrontFragment;
    private ProjectBackFragment projectBackFragment;
    private View backView,moreView;
    private TabLayout tablayout;
    private ViewPager vp_content;
    private TabAdapter tabAdapter;//Fragment适配器
    private List<String> tabList = new ArrayList<>();//Tab title数据
    private List<Fragment> fragmentList = new ArrayList<>();//Fragment数据源
    private CustomerInfoPresenter customerInfoPresenter;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;
    /**
     * Both default to -1 when the intent lacks the extra; keyId is later replaced by the one
     * returned from the project switch screen, while customerId never changes after onCreate.
     */
    private int customerId,keyId;
    private TextView tvTeam,tvFollow,tvCustomerName,tvCardNumber,tvProject
            ,tvActivityName,tvPackage,tvProjectState;
    /**
     * Stays null until showCustomerInfo runs; dialPhone treats null or empty as "not loaded yet".
     */
    private String phone = null;
    private RelativeLayout rlProject,rlNumber;
    private ImageView ivPhone;
    /**
     * Holds 0 until the first customer info arrives, so opening the team or follow screens before
     * that passes projectId 0.
     */
    private int projectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_detail);
        // Clears the static MyApplication.bean every time this screen is created.
        MyApplication.bean = null;
        // initViews must run first: initListeners and initTabData dereference the views it looks
        // up and would throw on null fields otherwise.
        initViews();
        initListeners();
        customerId = getIntent().getIntExtra("customerId", -1);
        keyId = getIntent().getIntExtra("keyId", -1);
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);
        // Loads by customer id with 0 as the second argument; onActivityResult uses the opposite
        // form (0, keyId), so one argument carries the id and the other is zero.
        customerInfoPresenter.customerInfo(customerId,0);
        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        initTabData(keyId,customerId);

    }


    private void initViews() {
        backView = findViewById(R.id.view_back_icon);
        backView.setOnClickListener(this);
        moreView = findViewById(R.id.view_more_icon);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        tvTeam = (TextView) findViewById(R.id.tvTeam);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        rlProject = (RelativeLayout) findViewById(R.id.rl_project_name);
        rlNumber = (RelativeLayout) findViewById(R.id.rlNumber);
        ivPhone = (ImageView) findViewById(R.id.ivPhone);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvCardNumber = (TextView) findViewById(R.id.tvCardNumber);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvActivityName = (TextView) findViewById(R.id.tvActivityName);
        tvPackage = (TextView) findViewById(R.id.tvPackage);
        tvProjectState = (TextView) findViewById(R.id.tvProjectState);
    }


    private void initListeners() {
        // The click target is moreView, but the popup is anchored to ivMore.
        moreView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPop(ivMore, R.layout.pop_customer);
            }
        });
        tvTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewCustomerDetailActivity.this, RelevantTeamActivity.class);
                intent.putExtra("keyId",keyId);
                intent.putExtra("customerId",customerId);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });

        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewCustomerDetailActivity.this, ProjectFollowActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });
        // Uses a plain listener, not the double-click guard; request code 100 is the one
        // onActivityResult checks for.
        rlProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewCustomerDetailActivity.this, CustSwitchProjectActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("keyId",keyId);
                startActivityForResult(intent,100);
            }
        });

        rlNumber.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showIdNumberPopup();
            }
        });

        ivPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialPhone();
            }
        });
    }
    /**
     * Replaced by a new popup on each showPop call; the item handlers dismiss whichever popup is
     * current.
     */
    private EasyPopup mEasyPop;

    /**
     * Builds the popup from layoutId, shows it at the anchor and wires its two items; the layout
     * must contain tvCustomerInfo and tvAnalysis or findViewById returns null and setting the
     * listener throws.
     */
    private void showPop(ImageView iv, int layoutId) {
        mEasyPop = DynamicPopWindow.getPop(getContext(), layoutId);
        mEasyPop.showAtAnchorView(iv, 2, 4, 0, 0);
        mEasyPop.findViewById(R.id.tvCustomerInfo).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewCustomerDetailActivity.this,CustomerInfoActivity.class);
                intent.putExtra("customerId",customerId);
                startActivity(intent);
                mEasyPop.dismiss();
            }
        });
        mEasyPop.findViewById(R.id.tvAnalysis).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewCustomerDetailActivity.this, CustomerAnalysisActivity.class);
                intent.putExtra("customerId",customerId);
                startActivity(intent);
                mEasyPop.dismiss();
            }
        });

    }
    /**
     * Meant to run once: a second call would append two more titles and fragments to tabList and
     * fragmentList. Both fragments receive the same Bundle with keyId and customerId.
     */
    private void initTabData(int keyId, int customerId) {
        tabList.add("项目到访前");
        tabList.add("项目到访后");
        Bundle bundle = new Bundle();
        bundle.putInt("keyId", keyId);
        bundle.putInt("customerId", customerId);
        projectFrontFragment = new ProjectFrontFragment();
        projectFrontFragment.setArguments(bundle);
        projectBackFragment = new ProjectBackFragment();
        projectBackFragment.setArguments(bundle);
        fragmentList.add(projectFrontFragment);
        fragmentList.add(projectBackFragment);
        tabAdapter = new TabAdapter(fragmentList,tabList,getSupportFragmentManager(),this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);
        tablayout.setupWithViewPager(vp_content);
        // setupWithViewPager builds the tabs from the adapter, so the custom views can only be set
        // after it; each tab gets the adapter's view for its index.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab  tab = tablayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // Tab 0 is selected by setupWithViewPager before the selection listener below is added, so
        // the listener never sees it and its selected look is applied here by hand with the same
        // settings as onTabSelected.
        View customView = tablayout.getTabAt(0).getCustomView();
        if(customView != null && customView instanceof TextView){
            TextView textView = (TextView) customView;
            textView.setTextSize(18);
            textView.setTextColor(ContextCompat.getColor(this, R.color.tab_order_color));
            textView.setTextAppearance(this,R.style.TabLayoutTextStyle);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
        }
        // Keeps the selected tab in step with swipes on the pager; the listener below handles the
        // other direction.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager with a smooth scroll, then gives the tab the selected colour and
                // background.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(NewCustomerDetailActivity.this, R.color.tab_order_color));
                    textView.setTextAppearance(NewCustomerDetailActivity.this,R.style.TabLayoutTextStyle);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_select));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs keep the same text size and style but switch to color_6d and the
                // unselect background.
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(NewCustomerDetailActivity.this, R.color.color_6d));
                    textView.setTextAppearance(NewCustomerDetailActivity.this,R.style.TabLayoutTextStyle);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.view_back_icon) {
            finish();
        }
    }

    /**
     * Kept as a field because showIDResult dismisses it; it is assigned only when
     * showIdNumberPopup runs.
     */
    private BaseDialog baseDialog;
    /**
     * Opens a 240 by 158 dialog with the ID field and raises the soft keyboard for it; the OK
     * handler does not close the dialog, which stays open until showIDResult reports success.
     */
    private void showIdNumberPopup() {
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_id_number)
                .setWidthAndHeight(240,158)
                .addDefaultAnimation()
                .show();
        final EditText etIdNumber = (EditText) baseDialog.getView(R.id.etIdNumber);
        Mutils.showSoftInput(this, etIdNumber);
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks in order: an empty trimmed value shows the "must not be empty" toast, a
                // value that fails RegexConstants.idCardIsOk shows the "enter a correct ID" toast,
                // and only a passing value is sent.
                String idNumber = etIdNumber.getText().toString().trim();
                if (idNumber.equals("")) {
                    ToastUtils.show(NewCustomerDetailActivity.this, "身份证号码不得为空");
                    return;
                }else if(!RegexConstants.idCardIsOk(idNumber)){
                    ToastUtils.show(NewCustomerDetailActivity.this, "请输入正确的身份证号码");
                    return;
                }
                // Sends the same trimmed text that passed the checks, read again from the field.
                updateCustomerInfoPresenter.updateCustomerID(customerId, etIdNumber.getText().toString().trim());

            }
        });
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * An empty phone means the info has not loaded, hence the toast asking to check the network.
     */
    private void dialPhone() {
        if(!TextUtils.isEmpty(phone)){
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }else {
            ToastUtils.showToast("请检查您的网络状态");
        }
    }

    /**
     * A null bean changes nothing on screen. Otherwise it stores the type in SpUtil under "type",
     * keeps projectId and phone for later clicks and fills each header field, using a placeholder
     * text where a string is null or empty.
     */
    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean retvalueBean) {
        if(retvalueBean != null){
            Log.d("CustomerDetail",retvalueBean.getType()+"");
            SpUtil.getInstance(this).putInt("type", retvalueBean.getType());
            projectId = retvalueBean.getPid();
            tvCustomerName.setText(retvalueBean.getName());
            // Both null and "" show the "no ID number" text; "".equals is safe on null, and a
            // non-empty value is shown after the "ID number:" prefix.
            if("".equals(retvalueBean.getIdentity()) || retvalueBean.getIdentity() == null){
                tvCardNumber.setText("暂无身份证号");
            }else {
                tvCardNumber.setText("身份证号:"+retvalueBean.getIdentity());
            }

            tvProject.setText(retvalueBean.getPname());
            phone = retvalueBean.getTel();
            if("".equals(retvalueBean.getAppreciation()) || retvalueBean.getAppreciation() == null){
                tvActivityName.setText("暂无活动");
            }else {
                tvActivityName.setText(retvalueBean.getAppreciation());
            }

            if("".equals(retvalueBean.getSetmeal()) || retvalueBean.getSetmeal() == null){
                tvPackage.setText("暂无套餐");
            }else {
                tvPackage.setText(retvalueBean.getSetmeal());
            }
            // Maps status codes 1 to 15 to labels; any other code leaves tvProjectState with
            // whatever text it already had, for example the text from a previous load.
            switch (retvalueBean.getProjectStatus()){
                case 1:
                    tvProjectState.setText("预约");
                    break;
                case 2:
                    tvProjectState.setText("项目接洽中");
                    break;
                case 3:
                    tvProjectState.setText("已到访");
                    break;
                case 4:
                    tvProjectState.setText("未到访");
                    break;
                case 5:
                    tvProjectState.setText("已放弃");
                    break;
                case 6:
                    tvProjectState.setText("交定金");
                    break;
                case 7:
                    tvProjectState.setText("踏订");
                    break;
                case 8:
                    tvProjectState.setText("退订");
                    break;
                case 9:
                    tvProjectState.setText("付首付");
                    break;
                case 10:
                    tvProjectState.setText("递交资料");
                    break;
                case 11:
                    tvProjectState.setText("签合同");
                    break;
                case 12:
                    tvProjectState.setText("办贷款");
                    break;
                case 13:
                    tvProjectState.setText("下贷款");
                    break;
                case 14:
                    tvProjectState.setText("开发公司结佣中");
                    break;
                case 15:
                    tvProjectState.setText("开发公司结佣完成");
                    break;
            }

        }


    }

    /**
     * Callbacks from the two view interfaces that this screen leaves empty, so presenter calls to
     * them change nothing here.
     */
    @Override
    public void showCustomerAddress(String country, String province, String city) {

    }

    @Override
    public void showType() {

    }

    @Override
    public void showNote() {

    }

    /**
     * Runs after a successful ID update: closes the dialog, confirms with a toast and reloads by
     * customerId so showCustomerInfo refreshes tvCardNumber with the new value.
     */
    @Override
    public void showIDResult() {
        baseDialog.dismiss();
        ToastUtils.showToast("身份证号修改成功");
        customerInfoPresenter.customerInfo(customerId,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showHideOrShow() {

    }

    @Override
    public void showErrHideOrShow() {

    }

    /**
     * Acts only on request code 100 with result code 200; other results, such as backing out of
     * the switch screen, leave the current project shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // another project was picked in CustSwitchProjectActivity: reload by its keyId
        if(requestCode == 100 && resultCode == 200) {
            keyId = data.getIntExtra("keyId", -1);
            // Reloads by the new keyId with 0 for the customer id; the customerId field stays as
            // it was, so a later ID edit and its reload still use the original customer.
            customerInfoPresenter.customerInfo(0, keyId);
            // The tab fragments were created with the old keyId in their arguments; this event
            // passes the new keyId to any registered subscriber.
            EventBus.getDefault().post(new TripInfoEvent(keyId));
        }
    }
}
