/*
 * Binds one label chip of the nested horizontal list, showing the label text for the given
 * position.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class CustomerInfoTwoHolder extends BaseViewHolder {
    private TextView tvName;
    private View itemView;
    private List<CustomerInfoBean.RetvalueBean.LableBean.LabelBean> bean;

    public CustomerInfoTwoHolder(View itemView, List<CustomerInfoBean.RetvalueBean.LableBean.LabelBean> bean) {
        super(itemView);
        this.itemView = itemView;
        this.bean = bean;
    }

    @Override
    public void init(int position) {
        tvName = itemView.findViewById(R.id.tvName);
        // The position indexes the label list handed in by the nested adapter, not the outer
        // category list.
        tvName.setText(bean.get(position).getLabel());
        tvName.setSelected(true);
    }
}
