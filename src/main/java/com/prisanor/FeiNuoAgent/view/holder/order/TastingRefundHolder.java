/*
 * Binds a row from OrderBean.RetvalueBean, showing the order name, the order price and the refund
 * price, each in yuan. init reads the entry at its position argument. A click on the row calls the
 * adapter's listener with that position.
 */
package com.prisanor.FeiNuoAgent.view.holder.order;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

/**
 * 试吃退款 UI
 */
public class TastingRefundHolder extends BaseViewHolder{

    private TextView tvCustomName,tvMoney,tvPaybackMoney;

    private View itemView;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    private OrderBean.RetvalueBean bean;

    public TastingRefundHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, OrderBean.RetvalueBean bean) {
        super(itemView);

        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        tvCustomName = itemView.findViewById(R.id.tvCustomName);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvPaybackMoney = itemView.findViewById(R.id.tv_payback_money);
        tvCustomName.setText(bean.getList().get(position).getOrdername());
        // Both prices are formatted before either is set. So if the refund price fails to parse,
        // neither tvMoney nor tvPaybackMoney is updated, and the exception is only logged.
        try {
            String calcStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getOrderprice()));
            String paybackStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getRefund_price()));
            // Parsing the two-decimal string back to a double drops trailing zeros, so 15.5 shows
            // as 15.5元, not 15.50元.
            tvMoney.setText(Double.valueOf(calcStr)+ "元");
            tvPaybackMoney.setText(Double.valueOf(paybackStr)+ "元");

        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(TastingRefundHolder.this.itemView, position);
            }
        });
    }
}
