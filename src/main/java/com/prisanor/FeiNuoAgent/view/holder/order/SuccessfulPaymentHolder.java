/*
 * Shows one OrderBean.RetvalueBean entry per row: the order name, the head count with 人 appended,
 * the value of getPay_failed_time in tvTime, and the order price in yuan. The bean and the click
 * listener are fixed at construction. init(position) reads the entry at that index and ties row
 * clicks to it.
 */
package com.prisanor.FeiNuoAgent.view.holder.order;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class SuccessfulPaymentHolder extends BaseViewHolder {

    private OrderBean.RetvalueBean bean;

    private TextView tvCustomName, tvNumber, tvMoney, tvTime;

    private View itemView;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public SuccessfulPaymentHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, OrderBean.RetvalueBean bean) {
        super(itemView);

        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        tvCustomName = itemView.findViewById(R.id.tvCustomName);
        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCustomName.setText(bean.getList().get(position).getOrdername());
        // The count is joined to the 人 suffix by string concatenation, so a count of 3 reads 3人.
        tvNumber.setText(bean.getList().get(position).getOrdercount() + "人");
        tvTime.setText(bean.getList().get(position).getPay_failed_time());


        try {
            // String.format rounds to two decimals and Double.valueOf parses the result again, so
            // 9.999 shows as 10.0元. If either call throws, the stack trace is printed and the
            // money text is not set.
            String calcStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getOrderprice()));
            tvMoney.setText(Double.valueOf(calcStr) + "元");

        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(SuccessfulPaymentHolder.this.itemView, position);
            }
        });
    }
}
