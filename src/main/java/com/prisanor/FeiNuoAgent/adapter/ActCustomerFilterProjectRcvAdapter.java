/*
 * Renders each project as a chip whose look follows its checked flag: red text with the selected
 * background when checked, dark grey with the plain background otherwise.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.AllProjectBean;

import java.util.List;

public class ActCustomerFilterProjectRcvAdapter extends BaseQuickAdapter<AllProjectBean.RetvalueBean.FthProjectBean,BaseViewHolder> {

    public ActCustomerFilterProjectRcvAdapter(int layoutResId, @Nullable List<AllProjectBean.RetvalueBean.FthProjectBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllProjectBean.RetvalueBean.FthProjectBean item) {

        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        tv_project_name.setText(item.getName());
        // Both branches set the color and the background because rows are recycled; setting only
        // one state would leave a reused row showing the previous item's selection.
        if(item.isCheck())
        {
            tv_project_name.setTextColor(Color.parseColor("#d90036"));
            tv_project_name.setBackgroundResource(R.drawable.act_cust_time_tv_selected_bg);
        }
        else
        {
            tv_project_name.setTextColor(Color.parseColor("#2f2f2f"));
            tv_project_name.setBackgroundResource(R.drawable.cust_time_tv_bg);
        }

    }

}
