/*
 * Fills one list row from the shared NewOrderListBean.RetvalueBean. The adapter passes in the bean
 * and a click listener, then calls init with the row index. init writes the name, refund time and
 * refund price into the row's views and sends row clicks back to the listener with that index.
 */
package com.prisanor.FeiNuoAgent.view.holder.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class LeadersPayBackHolder extends BaseViewHolder {

    private NewOrderListBean.RetvalueBean bean;
    private TextView tvCustomName, tvMoney, tvTime;
    private LinearLayout llType;

    private View itemView;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public LeadersPayBackHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, NewOrderListBean.RetvalueBean bean) {
        super(itemView);

        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        tvCustomName = itemView.findViewById(R.id.tvCustomName);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvTime = itemView.findViewById(R.id.tvTime);
        llType = itemView.findViewById(R.id.llType);

        llType.setVisibility(View.GONE);

        // An index past the end of the list throws here, because this lookup sits outside the try.
        tvCustomName.setText(bean.getList().get(position).getUsername());
        tvTime.setText(bean.getList().get(position).getRefund_time());

        try {
            // Formatting to two decimals and then parsing back drops trailing zeros: 12.5 becomes
            // "12.50", then 12.5, and shows as 12.5元. A value that fails to parse is only logged,
            // so tvMoney keeps whatever text it had before.
            String calcStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getRefund_price()));
            tvMoney.setText(Double.valueOf(calcStr) + "元");

        } catch (Exception e) {
            e.printStackTrace();
        }


        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(LeadersPayBackHolder.this.itemView, position);
            }
        });
    }
}
