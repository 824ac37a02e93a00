/*
 * Renders project names as selectable chips for a customer filter. Each chip's background and text
 * colour come from the item's check flag. Because selection lives in the items, changing a flag
 * and refreshing the row is enough to restyle it.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.AllProjectBean;

import java.util.List;

public class CustomerFilterProjectRcvAdapter extends BaseQuickAdapter<AllProjectBean.RetvalueBean.FthProjectBean, BaseViewHolder> {


    public CustomerFilterProjectRcvAdapter(int layoutResId, @Nullable List<AllProjectBean.RetvalueBean.FthProjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AllProjectBean.RetvalueBean.FthProjectBean item) {
        TextView textView = baseViewHolder.getView(R.id.tv_project_name);
        textView.setText(item.getName());
        // Both branches set the background and the colour, so a recycled view never keeps the
        // other state's styling.
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.act_cust_time_tv_selected_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_order_color));
        } else {
            textView.setBackgroundResource(R.drawable.cust_time_tv_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_color));
        }

    }


}
