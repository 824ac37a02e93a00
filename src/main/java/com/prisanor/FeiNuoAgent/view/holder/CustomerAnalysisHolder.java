/*
 * Binds a ranked row: the rank number comes from the position, and the name comes from the list
 * entry at that position.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.CustomerAnalysisBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class CustomerAnalysisHolder extends BaseViewHolder {
    private TextView tvCount;
    private TextView tvName;
    private View itemView;
    private List<CustomerAnalysisBean.RetvalueBean.ListBean> listBeans;

    public CustomerAnalysisHolder(View itemView, List<CustomerAnalysisBean.RetvalueBean.ListBean> listBeans) {
        super(itemView);
        this.itemView = itemView;
        this.listBeans = listBeans;
    }

    @Override
    public void init(int position) {
        tvCount = itemView.findViewById(R.id.tvCount);
        tvName = itemView.findViewById(R.id.tvName);
        // The 0-based position is shown as a 1-based rank, so position 0 displays "1".
        tvCount.setText((position + 1) + "");
        tvName.setText(listBeans.get(position).getName());
    }
}
