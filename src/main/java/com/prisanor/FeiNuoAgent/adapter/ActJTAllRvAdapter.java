/*
 * Binds each team customer row, putting the user in tv_name and the add time in tv_time exactly as
 * the bean returns them.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;

import java.util.List;

public class ActJTAllRvAdapter extends BaseQuickAdapter<ActTeamCustomerBean,BaseViewHolder> {

    private List<ActTeamCustomerBean> data;

    public ActJTAllRvAdapter(int layoutResId, @Nullable List<ActTeamCustomerBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActTeamCustomerBean item) {

        helper.setText(R.id.tv_name,item.getUser());
        helper.setText(R.id.tv_time,item.getAddtiem());

    }

}
