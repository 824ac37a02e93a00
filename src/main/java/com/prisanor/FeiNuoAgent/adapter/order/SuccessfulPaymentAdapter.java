/*
 * Supplies the successfully-paid orders list to the project's BaseAdapter from an
 * OrderBean.RetvalueBean. When the bean's list has entries, each created holder is a
 * SuccessfulPaymentHolder inflated from item_successful_payment and given the whole bean and the
 * item click listener. Otherwise one NoDataEmpty placeholder from item_no_data fills the list. One
 * shared emptiness test keeps the row count and the holder type consistent, and binding only
 * translates positions into data indexes.
 */
package com.prisanor.FeiNuoAgent.adapter.order;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.order.SuccessfulPaymentHolder;

/**
 * 已成功支付  全部
 */
public class SuccessfulPaymentAdapter extends BaseAdapter {
    //----------------------------------------常规设置----------------------------------------//
    private Activity activity;
    //没有数据填充值
    private String empty = "DADA_NONE";
    private OrderBean.RetvalueBean bean;

    //----------------------------------------监听设置----------------------------------------//
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Only the most recently created holder is kept; each creation replaces it.
     */
    private SuccessfulPaymentHolder successfulPaymentHolder;

    //----------------------------------------创建设置----------------------------------------//

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public SuccessfulPaymentAdapter(Activity activity, OrderBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Matches the condition in getRelItemCount, so the single empty-case row is the
        // placeholder. viewType is unused.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            // onItemClickListener is read at this moment, so it has to be set before holders are
            // created.
            successfulPaymentHolder = new SuccessfulPaymentHolder(LayoutInflater.from(activity).inflate(R.layout.item_successful_payment, parent, false), onItemClickListener, bean);
            return successfulPaymentHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
    }

    @Override
    public int getRelItemCount() {
        // Example: 6 paid orders give 6 rows. A null bean or a null or empty list gives 1
        // placeholder row.
        return bean != null && bean.getList() != null && bean.getList().size() != 0 ? bean.getList().size() : 1;
    }

    //----------------------------------------监听设置----------------------------------------//
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    //----------------------------------------绑定holder----------------------------------------//
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Removes the header count from the position. With one header, position 1 becomes init(0),
        // the first order.
        holder.init(position - mHeadViews.size());
    }


}
