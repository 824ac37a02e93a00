/*
 * Serves refund rows to the project's BaseAdapter from a NewOrderListBean.RetvalueBean. With a
 * non-empty list, each created holder is a LeadersRefundHolder built from the item_order_payback
 * layout and given the whole bean and the item click listener. With a null bean or a null or empty
 * list, a single NoDataEmpty row from item_no_data is shown instead. The count and holder choice
 * use the same test, and binding converts adapter positions into data indexes for the holder.
 */
package com.prisanor.FeiNuoAgent.adapter.order;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.order.LeadersRefundHolder;

/**
 *  退款
 */
public class LeadersRefundAdapter extends BaseAdapter {
    //----------------------------------------常规设置----------------------------------------//
    private Activity activity;
    //没有数据填充值
    private String empty = "DADA_NONE";
    /**
     * Overwritten by every holder creation, so it refers only to the latest holder.
     */
    private LeadersRefundHolder refundHolder;
    private NewOrderListBean.RetvalueBean bean;

    //----------------------------------------监听设置----------------------------------------//
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    //----------------------------------------创建设置----------------------------------------//

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public LeadersRefundAdapter(Activity activity, NewOrderListBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Mirrors getRelItemCount's test, so the lone empty-case row gets the placeholder.
        // viewType plays no part.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            // The item listener is captured when the holder is built, so set it before creation.
            refundHolder = new LeadersRefundHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_payback, parent, false), onItemClickListener, bean);
            return refundHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
    }

    @Override
    public int getRelItemCount() {
        // Example: 2 refunds give 2 rows. No data gives 1 placeholder row.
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
        // Shifts past the header views. With one header, position 3 becomes init(2).
        holder.init(position - mHeadViews.size());
    }


}
