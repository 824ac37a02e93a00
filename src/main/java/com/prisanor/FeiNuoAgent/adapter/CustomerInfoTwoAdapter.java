/*
 * Shows a list of label entries on the base adapter, one CustomerInfoTwoHolder per entry. Every
 * holder is given the whole list and picks its own entry in init from the header-adjusted
 * position. No placeholder is produced, so an empty list yields no data rows, and the list must be
 * non-null.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.view.holder.CustomerInfoTwoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class CustomerInfoTwoAdapter extends BaseAdapter {

    private Activity activity;
    private CustomerInfoTwoHolder customerInfoTwoHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private List<CustomerInfoBean.RetvalueBean.LableBean.LabelBean> bean;


    public CustomerInfoTwoAdapter(Activity activity, List<CustomerInfoBean.RetvalueBean.LableBean.LabelBean> bean) {
        this.activity = activity;

        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Holders are inflated without a parent view and receive the shared list rather than a
        // single entry.
        customerInfoTwoHolder = new CustomerInfoTwoHolder(LayoutInflater.from(activity).inflate(R.layout.item_customer_info_two, null),bean);
        return customerInfoTwoHolder;
    }

    @Override
    public int getRelItemCount() {
        // The count equals the list size, so 0 entries produce 0 data rows.
        return bean.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Header views take the first positions, so the position minus their count is the entry's
        // index in the list.
        holder.init(position - mHeadViews.size());

    }
}
