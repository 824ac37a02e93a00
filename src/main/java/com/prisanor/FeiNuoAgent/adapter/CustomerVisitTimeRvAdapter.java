/*
 * Renders a history of visit-time changes, one row per VisitTimeBean, filling three text views
 * from the item's name, new visit time and add time.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;

import java.util.List;

public class CustomerVisitTimeRvAdapter extends BaseQuickAdapter<VisitTimeBean, BaseViewHolder> {


    public CustomerVisitTimeRvAdapter(int layoutResId, @Nullable List<VisitTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitTimeBean item) {
        // Name and visit time are joined to fixed labels by string concatenation, so a null value
        // prints as "null".
        baseViewHolder.setText(R.id.tv_time,item.getName()+"修改了到访时间");
        baseViewHolder.setText(R.id.tv_content, "更改到访时间为："+item.getVisit());
        baseViewHolder.setText(R.id.tv_date, item.getAddtime());
    }
}
