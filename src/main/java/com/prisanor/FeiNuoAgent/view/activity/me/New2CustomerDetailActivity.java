/*
 * Shows one customer's detail screen: a header with name, project, status and a call button, above
 * two tabbed pages of project information. onCreate reads customerId and keyId from the launching
 * Intent, asks CustomerInfoPresenter for the record, and builds the two fragments with the same
 * ids. showCustomerInfo receives the record and fills the header, plus the bean, phone and
 * projectId fields that the click handlers later pass on. Picking another project returns a new
 * keyId through onActivityResult, which reloads the record and posts a TripInfoEvent. The toolbar
 * fades from transparent to white as the app bar collapses, and its icons switch between light and
 * dark images.
 */
package com.prisanor.FeiNuoAgent.view.activity.me;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.prisanor.FeiNuoAgent.view.activity.CustSwitchProjectActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerAnalysisActivity;
import com.prisanor.FeiNuoAgent.view.activity.CustomerInfoActivity;
import com.prisanor.FeiNuoAgent.view.activity.ProjectFollowActivity;
import com.prisanor.FeiNuoAgent.view.activity.RelevantTeamActivity;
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

public class New2CustomerDetailActivity extends BaseActivity implements View.OnClickListener, CustomerInfoIView, UpdateCustomerInfoIView {
    private TabLayout tablayout;
    private View ivBack;
    private View ivMore;
    private TabAdapter tabAdapter;
    private RelativeLayout rlBackGround;
    /**
     * Tab titles in page order; index i names fragmentList entry i, and TabAdapter receives both
     * lists together.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager vp_content;
    private EasyPopup mEasyPop;
    private ProjectFrontFragment projectFrontFragment;
    private ProjectBackFragment projectBackFragment;
    /**
     * customerId and keyId come from the Intent and are -1 when the extra is absent; keyId can be
     * replaced by onActivityResult.
     */
    private int customerId;
    private int keyId;
    private RelativeLayout rlProject, rlState, phoneIcon, rlTeam, rlFollow;
    private TextView tvName, tvProjectName, tvState;
    /**
     * Last record from showCustomerInfo; it stays null until the first non-null result, and the
     * status row passes it on as-is.
     */
    private CustomerInfoBean.RetvalueBean bean;
    private CustomerInfoPresenter customerInfoPresenter;
    /**
     * Filled from the record's tel field; dialPhone treats null or empty as "not loaded yet".
     */
    private String phone = null;
    /**
     * Copied from the record's pid; until a record arrives it is 0, and the team and follow
     * screens receive that value.
     */
    private int projectId;
    private Toolbar toolbar;
    private AppBarLayout appbar;
    private ImageView white_icon;
    private ImageView white_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the static MyApplication.bean before anything on this screen can read it.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_new2_customer_detail);
        MyApplication.bean = null;
        // initViews must run before setAvatorChange, which dereferences appbar, toolbar and the
        // two icon views.
        initViews();
        setAvatorChange();
        customerId = getIntent().getIntExtra("customerId", -1);
        keyId = getIntent().getIntExtra("keyId", -1);
        customerInfoPresenter = new CustomerInfoPresenter();
        customerInfoPresenter.attachView(this);
        // The first load passes 0 as the customer argument and identifies the record by keyId
        // alone.
        customerInfoPresenter.customerInfo(0, keyId);
        updateCustomerInfoPresenter = new UpdateCustomerInfoPresenter();
        updateCustomerInfoPresenter.attachView(this);
        // Fragments get keyId and customerId here, after the Intent is read, so their arguments
        // are never the field defaults.
        initTabData(keyId, customerId);
        initListeners();

    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        ivMore = (View) findViewById(R.id.ivMore);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rlBackGround = (RelativeLayout) findViewById(R.id.rlBackGround);
        tvName = (TextView) findViewById(R.id.tvName);
        phoneIcon = (RelativeLayout) findViewById(R.id.phoneIcon);

        rlProject = (RelativeLayout) findViewById(R.id.rlProject);
        tvProjectName = (TextView) findViewById(R.id.tvProjectName);

        rlState = (RelativeLayout) findViewById(R.id.rlState);
        tvState = (TextView) findViewById(R.id.tvState);

        rlTeam = (RelativeLayout) findViewById(R.id.rlTeam);
        rlFollow = (RelativeLayout) findViewById(R.id.rlFollow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.appBarLayout);
        white_icon = (ImageView) findViewById(R.id.white_icon);
        white_more = (ImageView) findViewById(R.id.white_more);
    }

    /**
     * Ties the toolbar background and icon images to the app bar's scroll offset, which is 0 when
     * fully expanded and negative as it collapses.
     */
    private void setAvatorChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded: alpha works out to 0, so the toolbar is fully transparent and
                // the light icons sit over the header background.
                if (verticalOffset == 0) {
                    float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                    toolbar.setBackgroundColor(changeAlpha(0xffffffff, alpha));
                    white_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.white_left_icon));
                    white_more.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.white_more_icon));
                } else {
                    // Alpha is the collapsed fraction; with an offset of -150 and a scroll range
                    // of 300 it is 0.5, giving a half-opaque white toolbar with dark icons.
                    float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                    toolbar.setBackgroundColor(changeAlpha(0xffffffff, alpha));
                    // Icons are decoded again on every offset callback while scrolling, not only
                    // when the state flips.
                    white_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dy_back));
                    white_more.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.black_icon));

                }
            }
        });
    }

    /**
     * Keeps the RGB of color and scales only its alpha; for opaque white and 0.5, alpha 255 × 0.5
     * = 127.5 truncates to 127, giving 0x7FFFFFFF.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Each row uses NoDoubleClickListener so a quick second tap does not start the same screen
     * twice; every handler reads the fields at click time, so it sends whatever the latest record
     * load set.
     */
    private void initListeners() {

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPop(ivMore, R.layout.pop_customer);
            }
        });
        // Opens project switching for a result with request code 100; onActivityResult acts only
        // on that code paired with result code 200.
        rlProject.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(New2CustomerDetailActivity.this, CustSwitchProjectActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("keyId", keyId);
                startActivityForResult(intent, 100);
            }
        });
        rlState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the cached record; if no record has loaded yet, the extra is null.
                Intent intent = new Intent(New2CustomerDetailActivity.this, SignUpInfoActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
        rlTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(New2CustomerDetailActivity.this, RelevantTeamActivity.class);
                intent.putExtra("keyId", keyId);
                intent.putExtra("customerId", customerId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
        rlFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(New2CustomerDetailActivity.this, ProjectFollowActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
        // Dialing depends on phone, which is filled only once showCustomerInfo has run.
        phoneIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialPhone();
            }
        });
    }

    /**
     * Builds a fresh popup on every call and replaces mEasyPop, so the item handlers below always
     * dismiss the popup that is currently showing.
     */
    private void showPop(View anchor, int layout) {
        mEasyPop = DynamicPopWindow.getPop(getContext(), layout);

        // Places the popup relative to the anchor using EasyPopup's vertical and horizontal
        // gravity codes, with no extra x or y offset.
        mEasyPop.showAtAnchorView(anchor, 2, 4, 0, 0);

        mEasyPop.findViewById(R.id.tvCustomerInfo)
                .setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The info screen gets both ids, while the analysis item below sends only
                        // customerId.
                        Intent intent = new Intent(New2CustomerDetailActivity.this, CustomerInfoActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("keyId", keyId);
                        startActivity(intent);
                        mEasyPop.dismiss();
                    }
                });
        mEasyPop.findViewById(R.id.tvAnalysis)
                .setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(New2CustomerDetailActivity.this, CustomerAnalysisActivity.class);
                        intent.putExtra("customerId", customerId);
                        startActivity(intent);
                        mEasyPop.dismiss();
                    }
                });

    }

    private BaseDialog baseDialog;
    private UpdateCustomerInfoPresenter updateCustomerInfoPresenter;

    /**
     * Opens a dialog for entering an ID card number; baseDialog is kept in a field so showIDResult
     * can close it after the update succeeds.
     */
    private void showIdNumberPopup() {
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_id_number).setWidthAndHeight(240, 158)
                .addDefaultAnimation().show();
        EditText etIdNumber = (EditText) baseDialog.getView(R.id.etIdNumber);
        // Brings up the keyboard on the input right away so the user can type without tapping it
        // first.
        Mutils.showSoftInput(New2CustomerDetailActivity.this, etIdNumber);
        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and stops at
                // the first toast.
                String s = etIdNumber.getText().toString().trim();
                if (s.equals("")) {
                    ToastUtils.show(New2CustomerDetailActivity.this, "身份证号码不得为空");
                    return;
                }
                // Format checking is left to RegexConstants.idCardIsOk; no update request is sent
                // unless it accepts the text.
                if (!RegexConstants.idCardIsOk(s)) {
                    ToastUtils.show(New2CustomerDetailActivity.this, "请输入正确的身份证号码");
                    return;
                }
                // The dialog stays open here; it is closed in showIDResult when the presenter
                // reports success.
                updateCustomerInfoPresenter.updateCustomerID(customerId, etIdNumber.getText().toString().trim());
            }
        });
    }

    /**
     * Opens the dialer with the number filled in, using ACTION_DIAL so the user still confirms the
     * call; if no number is loaded it shows a toast instead.
     */
    private void dialPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else {
            ToastUtils.showToast("请检查您的网络状态");
        }
    }

    private void initTabData(int keyId, int customerId) {
        tabList.add("项目到访前");
        tabList.add("项目到访后");
        // One Bundle is shared by both fragments, so both start from the same keyId and
        // customerId.
        Bundle bundle = new Bundle();
        bundle.putInt("keyId", keyId);
        bundle.putInt("customerId", customerId);
        projectFrontFragment = new ProjectFrontFragment();
        projectFrontFragment.setArguments(bundle);

        projectBackFragment = new ProjectBackFragment();
        projectBackFragment.setArguments(bundle);
        fragmentList.add(projectFrontFragment);
        fragmentList.add(projectBackFragment);

        // Page order in fragmentList and title order in tabList must match, because the adapter
        // pairs them by position.
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        vp_content.setAdapter(tabAdapter);
        vp_content.setCurrentItem(0);

        // Links the TabLayout to the pager so it builds one tab per adapter page, two here.
        tablayout.setupWithViewPager(vp_content);

        for (int i1 = 0; i1 < tablayout.getTabCount(); i1++) {
            TabLayout.Tab tab1 = tablayout.getTabAt(i1);
            if (tab1 != null) {
                // Replaces each tab's default view with the adapter's custom view; the styling
                // below only applies when that view is a TextView.
                tab1.setCustomView(tabAdapter.getTabView(i1));
            }
        }


        // Gives tab 0 the selected look and tab 1 the unselected look to match setCurrentItem(0),
        // because the listener added below only reacts to later selection changes.
        View v1 = tablayout.getTabAt(0).getCustomView();
        if (v1 != null && v1 instanceof TextView) {
            TextView tv1 = (TextView) v1;
            tv1.setTextSize(18);
            tv1.setTextColor(ContextCompat.getColor(this, R.color.customer_title_2f));
            // setTextAppearance is called after setTextSize and setTextColor, so any size or color
            // in the style overrides those two calls.
            tv1.setTextAppearance(this, R.style.TabLayoutTextStyle);
            tv1.setBackground(getResources().getDrawable(R.drawable.shape_black_tab_layout));
        }

        View v2 = tablayout.getTabAt(1).getCustomView();
        if (v2 != null && v2 instanceof TextView) {
            TextView tv2 = (TextView) v2;
            tv2.setTextSize(18);
            tv2.setTextColor(ContextCompat.getColor(this, R.color.color_9e));
            tv2.setTextAppearance(this, R.style.TabLayoutTextStyle);
            tv2.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
        }

        // Passes pager swipes to the TabLayout so the selected tab follows the visible page.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager with a smooth scroll; onTabSelected then applies
                // the dark selected style to the new tab.
                vp_content.setCurrentItem(tab.getPosition(), true);
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(New2CustomerDetailActivity.this, R.color.customer_title_2f));
                    tv.setTextAppearance(New2CustomerDetailActivity.this, R.style.TabLayoutTextStyle);
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_black_tab_layout));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts the grey unselected style back on the tab that lost selection, so only one
                // tab shows the selected look.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(New2CustomerDetailActivity.this, R.color.color_9e));
                    tv.setTextAppearance(New2CustomerDetailActivity.this, R.style.TabLayoutTextStyle);
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_tab_layout_unselect));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this shared listener; every other view has its own
        // NoDoubleClickListener.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Runs after a successful ID update and relies on showIdNumberPopup having already created
     * baseDialog.
     */
    @Override
    public void showIDResult() {
        baseDialog.dismiss();
        ToastUtils.showToast("身份证号修改成功");
        // Reloads with the real customerId, unlike the 0 used in onCreate, then tells EventBus
        // subscribers the keyId whose data changed.
        customerInfoPresenter.customerInfo(customerId, keyId);
        EventBus.getDefault().post(new TripInfoEvent(keyId));
    }

    @Override
    public void showErrHideOrShow() {

    }

    @Override
    public void showNote() {

    }

    @Override
    public void showHideOrShow() {

    }

    @Override
    public void showType() {

    }

    @Override
    public void showCustomerInfo(CustomerInfoBean.RetvalueBean bean) {
        // A null result is ignored, so the header and cached fields keep their earlier values.
        if (bean != null) {
            this.bean = bean;
            Log.d("tester", bean.getType() + "");
            // Saves the customer type in shared preferences under "type", where other screens can
            // read it without this record.
            SpUtil.getInstance(this).putInt("type", bean.getType());
            projectId = bean.getPid();
            tvName.setText(bean.getName());
            tvProjectName.setText(bean.getPname());

            phone = bean.getTel();

            //客户状态
            tvState.setText(bean.getStatusString());
        }
    }

    @Override
    public void showCustomerAddress(String Address, String desCusAddr, String home_address) {

    }

    /**
     * Handles the project-switch result: the returned keyId replaces the field, the record is
     * reloaded with it, and a TripInfoEvent is posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request and result codes fall through without any change.
        if (requestCode == 100 && resultCode == 200) {
            keyId = data.getIntExtra("keyId", -1);
            customerInfoPresenter.customerInfo(0, keyId);
            EventBus.getDefault().post(new TripInfoEvent(keyId));
        }
    }

    /**
     * Turns raw app bar offsets into three states and calls onStateChanged only when the state
     * actually changes, not on every scroll step.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so the first callback at offset 0 reports EXPANDED at once, while a
         * first callback midway through reports nothing.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // An offset of 0 means fully expanded; a magnitude at or above the total scroll range
            // means fully collapsed.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * Subclasses get each transition once, with the app bar that reported it and the new
         * state.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
