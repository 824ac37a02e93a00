/*
 * Fills one deal row per ActDealBean, copying the name, state, project, total price and owning
 * customer into five text views.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;

import java.util.List;

public class ActDealDoneRvAdapter extends BaseQuickAdapter<ActDealBean,BaseViewHolder> {

    private List<ActDealBean> data;

    public ActDealDoneRvAdapter(int layoutResId, @Nullable List<ActDealBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActDealBean item) {

        // Values go to the views unchanged, so any formatting of price or state is up to the bean.
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_state,item.getState());
        helper.setText(R.id.tv_project,item.getProject());
        helper.setText(R.id.tv_total_price,item.getTotalPrice());
        helper.setText(R.id.tv_whose_customer,item.getWhoseCustomer());

    }

}
