/*
 * Lists the inspectors of an order through the BaseQuickAdapter library, with one
 * item_order_detail_2_3_3 row per ListsonBean. Each row shows the name, head count and amount. A
 * row whose status is 4 also shows a refund block with the amount and a refund type text.
 */
package com.prisanor.FeiNuoAgent.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;

import java.util.List;

/**
 *      订单详情 考察人列表
 */
public class OrderDetailRcvAdapter extends BaseQuickAdapter<OrderDetailBean2_3_3.RetvalueBean.ListsonBean, BaseViewHolder> {

    public OrderDetailRcvAdapter(@Nullable List<OrderDetailBean2_3_3.RetvalueBean.ListsonBean> data) {
        super(R.layout.item_order_detail_2_3_3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean2_3_3.RetvalueBean.ListsonBean item) {
        helper.setText(R.id.tvCustomName, "考察人 : " + item.getName());
        helper.setText(R.id.tv_people_sum, "考察人数 : " + item.getSoncount() + "人");
        helper.setText(R.id.tv_watch_money, "考察金额 : " + item.getSonprice() + "元");
        // Visibility is set in both branches because holders are reused. A row without status 4
        // must hide a refund block left visible by an earlier row.
        RelativeLayout llPayBack = helper.getView(R.id.ll_payback);
        if (item.getStatus() == 4) {
            llPayBack.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_payback_money, "退款金额 : " + item.getRefund_price() + "元");
            // Type 1 shows "报名失败" and any other value shows "平台退款".
            if (item.getRefund_type() == 1) {
                helper.setText(R.id.tv_type, "退款类型 : 报名失败");
            } else {
                helper.setText(R.id.tv_type, "退款类型 : 平台退款");
            }
        } else {
            llPayBack.setVisibility(View.GONE);
        }

        // Registers ivRightIcon with the library's child click handling, so taps arrive through
        // its item child click listener.
        helper.addOnClickListener(R.id.ivRightIcon);
    }
}
