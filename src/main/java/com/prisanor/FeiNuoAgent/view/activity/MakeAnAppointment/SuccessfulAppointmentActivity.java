/*
 * Confirms a placed order and offers two next steps. On creation it reads the PlaceAnOrder extra
 * and posts EventbusMsg(1) on the default EventBus. It then attaches an OrderDetailPresenter to
 * this view. "Book again" opens MakeAnAppointmentActivity and closes this screen. "Check order"
 * first checks the network, then fetches the order's details. showOrderDetail then opens a screen
 * chosen by the returned status.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.event.EventbusMsg;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.iView.more.OrderDetailIView;
import com.prisanor.FeiNuoAgent.presenter.more.OrderDetailPresenter;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderDetailActivity;
import com.prisanor.FeiNuoAgent.view.activity.order.OrderPaybackDetailActivity;

import org.greenrobot.eventbus.EventBus;

import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 约酒成功
 */
public class SuccessfulAppointmentActivity extends HomeBaseActivity implements View.OnClickListener, OrderDetailIView {
    private TextView mTvTitle, mTvRight;
    private ImageView mIvBack;
    /**
     * Comes from the "placeAnOrder" intent extra; its id and price are needed when the order is
     * checked.
     */
    private PlaceAnOrder placeAnOrder;
    private TextView mTvMakeAnAppointmentAgain, mTvCheckOrder;
    private OrderDetailPresenter orderDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_appointment);
        //接收数据
        placeAnOrder = (PlaceAnOrder) getIntent().getSerializableExtra("placeAnOrder");
        //初始化视图
        assignViews();

        // Posted once per creation, before any user action, so subscribers hear of the new
        // appointment even if the user just leaves.
        EventBus.getDefault().post(new EventbusMsg(1));
        orderDetailPresenter = new OrderDetailPresenter();
        // Attached at the end of onCreate, which is before any click can trigger getOrderDetail.
        orderDetailPresenter.attachView(this);
    }

    /**
     * 初始化视图
     *
     */
    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("");
        mTvMakeAnAppointmentAgain = (TextView) findViewById(R.id.tv_make_an_appointment_again);
        mTvMakeAnAppointmentAgain.setOnClickListener(this);
        mTvCheckOrder = (TextView) findViewById(R.id.tv_check_order);
        mTvCheckOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_make_an_appointment_again:
                Intent intent = new Intent(SuccessfulAppointmentActivity.this, MakeAnAppointmentActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_check_order:
                // With no network the request is skipped and only a toast is shown.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show("请检查您的网络设置");
                    return;
                }
                // The answer arrives in showOrderDetail, which decides where to go next.
                orderDetailPresenter.getOrderDetail(placeAnOrder.getId(), 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void showOrderDetail(OrderDetailBean2_3_3.RetvalueBean bean) {
        if (bean != null) {
            // Status 4 opens the payback detail screen with a newly built, empty ListBean. Status
            // 1 opens the order detail screen with the order's id and unit price. For any other
            // status, or a null bean, nothing happens and this screen stays open.
            if (bean.getStatus() == 4) {
                OrderBean.RetvalueBean.ListBean listBean = new OrderBean.RetvalueBean.ListBean();
                Intent intent = new Intent(SuccessfulAppointmentActivity.this, OrderPaybackDetailActivity.class);
                intent.putExtra("bean", listBean);
                startActivity(intent);
                finish();
            } else if (bean.getStatus() == 1) {
                //跳转至订单详情页
                Intent intent = new Intent(SuccessfulAppointmentActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", placeAnOrder.getId());
                intent.putExtra("unitPrice", placeAnOrder.getPrice());
                startActivity(intent);
                finish();
            }
        }

    }
}
