/*
 * Shows a customer ranking list on the header-aware base adapter, with one CustomerAnalysisHolder
 * row per list entry. Every holder receives the whole list and learns its index through init. That
 * index subtracts the header count, so index 0 is the first data entry. The list is used without a
 * null check, so it must be non-null before the count is requested.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerAnalysisBean;
import com.prisanor.FeiNuoAgent.view.holder.CustomerAnalysisHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class CustomerAnalysisAdapter extends BaseAdapter {

    private Activity activity;
    private CustomerAnalysisHolder customerAnalysisHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private List<CustomerAnalysisBean.RetvalueBean.ListBean> listBeans;

    public CustomerAnalysisAdapter(Activity activity,List<CustomerAnalysisBean.RetvalueBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the full list rather than a single item; init later picks the entry
        // by index.
        customerAnalysisHolder = new CustomerAnalysisHolder(LayoutInflater.from(activity).inflate(R.layout.item_cusomer_rank, null),listBeans);
        return customerAnalysisHolder;
    }

    @Override
    public int getRelItemCount() {
        // The count is exactly the list size, with no placeholder row when the list is empty.
        return listBeans.size();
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
        // With two header views, adapter position 2 becomes index 0 in the list.
        holder.init(position - mHeadViews.size());
    }
}
