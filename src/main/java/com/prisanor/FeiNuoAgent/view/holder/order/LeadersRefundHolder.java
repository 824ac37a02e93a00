/*
 * Binds a row of NewOrderListBean.RetvalueBean data. The constructor stores the row view, the
 * listener and the bean. init then finds the views, hides llType and shows the entry's username,
 * refund time and refund price. It also sets a row click that reports the index bound at that
 * time.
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

public class LeadersRefundHolder extends BaseViewHolder {

    private TextView tvCustomName, tvMoney, tvTime;
    private LinearLayout llType;

    private View itemView;

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private NewOrderListBean.RetvalueBean bean;

    public LeadersRefundHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, NewOrderListBean.RetvalueBean bean) {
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

        // This is set to GONE on every bind, so llType stays hidden whatever state an earlier bind
        // left it in.
        llType.setVisibility(View.GONE);

        tvCustomName.setText(bean.getList().get(position).getUsername());
        tvTime.setText(bean.getList().get(position).getRefund_time());

        try {
            // The price goes through a two-decimal string and back, so 7 shows as 7.0元 and 7.456
            // as 7.46元. Any parse failure is caught and only logged.
            String calcStr = String.format("%.2f", Double.valueOf(bean.getList().get(position).getRefund_price()));
            tvMoney.setText(Double.valueOf(calcStr) + "元");

        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(LeadersRefundHolder.this.itemView, position);
            }
        });
    }
}
