/*
 * Renders a row with only a user name and a price from NewOrderListBean.RetvalueBean, looked up by
 * the index that init receives. Clicks on the row go to the adapter's listener with that index.
 */
package com.prisanor.FeiNuoAgent.view.holder.order;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class SuccessfulPaymentNewHolder extends BaseViewHolder {

    private NewOrderListBean.RetvalueBean bean;

    private TextView tvCustomName, tvMoney;

    private View itemView;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public SuccessfulPaymentNewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, NewOrderListBean.RetvalueBean bean) {
        super(itemView);

        this.itemView = itemView;
        this.bean = bean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvCustomName = itemView.findViewById(R.id.tvCustomName);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        // This lookup is not inside the try, so an out-of-range position fails the bind before any
        // price is shown.
        tvCustomName.setText(bean.getList().get(position).getUsername());

        try {
            // This reads getPrice, not a refund price. The two-decimal string is parsed back, so
            // 20 appears as 20.0元, and a failure only prints the trace.
            String calcStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getPrice()));
            tvMoney.setText(Double.valueOf(calcStr) + "元");

        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(SuccessfulPaymentNewHolder.this.itemView, position);
            }
        });
    }
}
