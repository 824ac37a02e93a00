/*
 * Shows the details of one leader order with a refund. onCreate reads the order id from the
 * launching intent, binds the views, attaches a NewOrderDetailPresenter to this activity and then
 * asks it for that order. showDetail, the NewOrderDetailIView callback, copies the returned record
 * into the text views. The only user interaction is onViewClicked, which closes the screen or
 * folds and unfolds the collapsible section. The presenter gets this activity through attachView
 * before getOrderDetail is called, so that a reply has a view to reach.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.presenter.more.NewOrderDetailPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public class LeadersOrderPaybackDetailActivity extends BaseActivity implements NewOrderDetailIView {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate. It stays null before that call
     * and is set back to null when the binding is cleared.
     */
    @BindView(R.id.view_back_icon)
    View viewBackIcon;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.right_icon_text)
    TextView rightIconText;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.actionbar_back_title)
    RelativeLayout actionbarBackTitle;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tvLeadersName)
    TextView tvLeadersName;
    @BindView(R.id.tvAppreciationName)
    TextView tvAppreciationName;
    @BindView(R.id.tvAppreciationTrip)
    TextView tvAppreciationTrip;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTripNum)
    TextView tvTripNum;
    @BindView(R.id.ll_show_or_hide)
    LinearLayout llShowOrHide;
    @BindView(R.id.tvgPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvPaybackMoney)
    TextView tvPaybackMoney;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvPaybackTime)
    TextView tvPaybackTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;

    private NewOrderDetailPresenter newOrderDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen window flag before the layout is inflated, so the status bar is
        // shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leaders_order_payback_detail);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call has just installed.
        ButterKnife.bind(this);
        actionbarTitle.setText("订单详情");
        // If the intent carries no "orderId" extra, this reads 0, and that 0 is still sent to the
        // presenter.
        int orderId = getIntent().getIntExtra("orderId", 0);
        newOrderDetailPresenter = new NewOrderDetailPresenter();
        newOrderDetailPresenter.attachView(this);
        newOrderDetailPresenter.getOrderDetail(orderId);

    }

    private void initData() {

    }


    /**
     * Handles clicks for the back area and the arrow. Clicks reach this method through the
     * listeners the binding installs on those two views.
     */
    @OnClick({R.id.view_back_icon, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            case R.id.iv_down:
                // Toggles the section. When it is visible, it is hidden and the arrow shows the
                // down icon. Otherwise it is shown and the arrow shows the up icon, so the icon
                // always matches the state after the click.
                if (llShowOrHide.getVisibility() == View.VISIBLE) {
                    llShowOrHide.setVisibility(View.GONE);
                    ivDown.setImageResource(R.mipmap.icon_arrow_down2);
                } else {
                    llShowOrHide.setVisibility(View.VISIBLE);
                    ivDown.setImageResource(R.mipmap.icon_arrow_up2);
                }
                break;
        }

    }

    @Override
    public void showDetail(NewOrderDetailBean.RetvalueBean retvalueBean) {
        tvLeadersName.setText(retvalueBean.getUsername());
        tvAppreciationName.setText(retvalueBean.getTaseingname());
        tvAppreciationTrip.setText(retvalueBean.getLeadname());
        tvStartTime.setText(retvalueBean.getTaseingbegintime());
        tvEndTime.setText(retvalueBean.getTaseingendtime());

        // Each amount is formatted to two decimals and parsed back into a Double, so trailing
        // zeros are dropped, e.g. 12.5 → "12.50" → 12.5 → "12.5元/人". If any of the three lines
        // throws, the amounts after it in this block keep their old text.
        try {
            tvTripNum.setText(Double.valueOf(String.format("%.2f", Double.valueOf(retvalueBean.getLeadprice()))) + "元/人");
            tvPayMoney.setText(Double.valueOf(String.format("%.2f", Double.valueOf(retvalueBean.getPrice()))) + "元");
            tvPaybackMoney.setText(Double.valueOf(String.format("%.2f", Double.valueOf(retvalueBean.getRefund_price()))) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These assignments sit outside the try, so the times and the order code are still shown
        // when an amount fails to convert.
        tvPayTime.setText(retvalueBean.getPay_failed_time());
        tvPaybackTime.setText(retvalueBean.getRefund_time());
        tvOrderNum.setText(retvalueBean.getOrdercode());
    }
}
