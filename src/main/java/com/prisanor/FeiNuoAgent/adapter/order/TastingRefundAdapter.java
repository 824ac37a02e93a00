/*
 * Lists tasting-refund orders from an OrderBean.RetvalueBean, using the same structure as the
 * other order adapters. A null or empty list yields one NoDataEmpty row, and a non-empty list
 * yields one TastingRefundHolder per entry. Each holder receives the bean and the item listener,
 * and is bound with its position minus the header count.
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
import com.prisanor.FeiNuoAgent.view.holder.order.TastingRefundHolder;

public class TastingRefundAdapter extends BaseAdapter
{
    private OnItemClickListener onItemClickListener;
    private Activity activity;
    private OrderBean.RetvalueBean bean;
    private TastingRefundHolder refundHolder;
    private OnChildClickListener onChildClickListener;

    public TastingRefundAdapter(Activity activity, OrderBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // This condition mirrors the one in getRelItemCount, which returns 1 in this case so that
        // the placeholder has a slot.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            holder = new NoDataEmpty(view,empty);
            return holder ;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_payback2_3_3, parent, false);
        // The holder keeps whatever listener is current at this moment, so the listener must be
        // set before the list is first laid out.
        refundHolder = new TastingRefundHolder(view,onItemClickListener,bean);
        return refundHolder ;

    }

    @Override
    public int getRelItemCount() {
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            return 1;
        }
        return bean.getList().size() ;

    }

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
    /**
     * Headers take the first adapter positions, so subtracting mHeadViews.size() turns an adapter
     * position into a list index; for example, with two headers position 2 becomes index 0.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        ((BaseViewHolder) holder).init(position-mHeadViews.size());
    }

    private String empty = "DADA_NONE";

}
