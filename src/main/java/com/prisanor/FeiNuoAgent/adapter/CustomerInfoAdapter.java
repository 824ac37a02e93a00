/*
 * Builds customer-info rows on the base adapter from one RetvalueBean, making one row per entry in
 * its label list. Each holder gets the activity, the whole bean and the item-click listener when
 * it is created. init then selects the row using the header-adjusted index.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.view.holder.CustomerInfoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class CustomerInfoAdapter extends BaseAdapter{

    private Activity activity;
    private CustomerInfoHolder customerInfoHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private CustomerInfoBean.RetvalueBean bean;

    public CustomerInfoAdapter(Activity activity, CustomerInfoBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The item-click listener is read at creation time, so setOnItemClickListener has to be
        // called before rows are created for holders to receive it.
        customerInfoHolder = new CustomerInfoHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_customer_info, null),bean,onItemClickListener);
        return customerInfoHolder;
    }

    @Override
    public int getRelItemCount() {
        // The row count follows the size of the bean's label list, so both the bean and that list
        // must be non-null.
        return bean.getLable().size();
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
        // Subtracting the header count maps an adapter position to a label index; with one header,
        // position 1 becomes index 0.
        holder.init(position - mHeadViews.size());

    }
}
