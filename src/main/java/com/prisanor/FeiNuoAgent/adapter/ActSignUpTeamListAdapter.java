/*
 * Shows team sign-up rows with name, time and status text, and colors the status by whether the
 * type equals the in-progress sign-up string.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;

import java.util.List;

public class ActSignUpTeamListAdapter extends BaseQuickAdapter<ActTeamBean,BaseViewHolder> {

    public ActSignUpTeamListAdapter(int layoutResId,@Nullable List<ActTeamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActTeamBean item) {

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_state,item.getType());
        // The literal is the receiver, so a null type falls to the grey branch; both branches set
        // a color because recycled rows would otherwise keep the last one.
        if ("报名中".equals(item.getType())) {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.act_d90036));
        }else
        {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.act_9e));
        }

    }
}
