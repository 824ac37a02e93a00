/*
 * Shows one insured person's policy: name, policy number, and start and due times taken from the
 * entry's nested insurance object, plus a 1-based label. A tap anywhere on the row, filtered by
 * the double-click guard, reports the row position to the item-click listener.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.InsuranceListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class InsureInfoHolder extends BaseViewHolder {
    private TextView tvName, tvNumber, tvStartTime, tvEndTime, tvCount;
    private View itemView;
    private List<InsuranceListBean.RetvalueBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public InsureInfoHolder(View itemView, List<InsuranceListBean.RetvalueBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvName = itemView.findViewById(R.id.tvName);
        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvStartTime = itemView.findViewById(R.id.tvStartTime);
        tvEndTime = itemView.findViewById(R.id.tvEndTime);
        tvCount = itemView.findViewById(R.id.tvCount);
        // The parentheses make the addition numeric before concatenation: position 0 gives the
        // suffix 1, whereas without them the label would end in "01".
        tvCount.setText("被保人" + (position + 1));
        // getFthinsurance must be non-null for every entry, since each field is read from it
        // without a check.
        tvName.setText(list.get(position).getFthinsurance().getName());
        tvNumber.setText(list.get(position).getFthinsurance().getPolicy_number());
        tvStartTime.setText(list.get(position).getFthinsurance().getEffective_time());
        tvEndTime.setText(list.get(position).getFthinsurance().getDue_time());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
