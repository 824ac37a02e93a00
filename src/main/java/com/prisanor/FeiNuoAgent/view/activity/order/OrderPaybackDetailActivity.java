/*
 * Detail screen for a refunded order. onCreate shows the status bar, inflates the layout, binds
 * the annotated view fields with ButterKnife, sets the title, and reads the order entry passed in
 * the intent extra "bean". The only user actions are going back and showing or hiding the
 * collapsible section, both handled by onViewClicked.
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
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

//预约详情（退款订单）
public class OrderPaybackDetailActivity extends BaseActivity {
    /**
     * Each field is filled by ButterKnife.bind from the view with the given id and stays null
     * until that call.
     */
    @BindView(R.id.view_back_icon)
    View viewBackIcon;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.right_icon_text)
    TextView rightIconText;
    @BindView(R.id.actionbar_back_title)
    RelativeLayout actionbarBackTitle;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.tvState)
    TextView tvState;          //预约状态
    @BindView(R.id.tv_pay_back_type)
    TextView tvPayBackType;   //退款方式
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;   //项目名称
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;  //套餐名称
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;    //套餐金额
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;     //套餐定金
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;    //预约开始时间
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;     //预约结束时间
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tvPaybackMoney)
    TextView tvPaybackMoney;     //退款金额
    @BindView(R.id.tvPaybackTime)
    TextView tvPaybackTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tvNumber)
    TextView tvNumber;      //跟随人数
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;       //客户姓名
    @BindView(R.id.tvCustomerPhone)
    TextView tvCustomerPhone;    //客户电话
    @BindView(R.id.ll_show_or_hide)
    LinearLayout llShowOrHide;
    @BindView(R.id.iv_down)
    ImageView ivDown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the fullscreen flag brings the status bar back for this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_order_payback_detail);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout. The title line below depends on this order.
        ButterKnife.bind(this);

        actionbarTitle.setText("订单详情");
        initData();
    }

    private void initData() {
        // The cast needs a serialized OrderBean.RetvalueBean.ListBean. A missing extra gives null.
        OrderBean.RetvalueBean.ListBean paybackBean = (OrderBean.RetvalueBean.ListBean)
                getIntent().getSerializableExtra("bean");
    }

    /**
     * ButterKnife sends taps on both ids to this one method, which tells them apart by view id.
     */
    @OnClick({R.id.view_back_icon, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            case R.id.iv_down:
                // Toggles the collapsible section and flips the arrow icon to match.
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
}
