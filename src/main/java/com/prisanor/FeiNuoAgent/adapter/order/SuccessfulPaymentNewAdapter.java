/*
 * Supplies order rows from one NewOrderListBean.RetvalueBean to a RecyclerView through the
 * project's BaseAdapter. When the bean or its list is null or empty, the adapter reports exactly
 * one item and builds a NoDataEmpty placeholder for it. Otherwise it reports one item per list
 * entry and builds SuccessfulPaymentNewHolder rows, each given the item click listener and the
 * whole bean. Binding hands every holder its position minus the header count, so holders index the
 * list from zero.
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
import com.prisanor.FeiNuoAgent.view.holder.order.SuccessfulPaymentNewHolder;

public class SuccessfulPaymentNewAdapter extends BaseAdapter
{
    private OnItemClickListener onItemClickListener;
    private Activity activity;
    private NewOrderListBean.RetvalueBean bean;
    private SuccessfulPaymentNewHolder successfulPaymentHolder;
    private OnChildClickListener onChildClickListener;

    public SuccessfulPaymentNewAdapter(Activity activity, NewOrderListBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // This test must match the one in getRelItemCount, so that the single item reported for an
        // empty list gets the placeholder layout.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            holder = new NoDataEmpty(view,empty);
            return holder ;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_new_successful_payment, parent, false);
        // The listener is passed in when the holder is built, so setOnItemClickListener has to be
        // called before rows are created; a later call does not reach holders that already exist.
        successfulPaymentHolder = new SuccessfulPaymentNewHolder(view,onItemClickListener,bean);
        return successfulPaymentHolder ;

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
     * With one header view, adapter position 1 binds list index 0.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        ((BaseViewHolder) holder).init(position-mHeadViews.size());
    }

    /**
     * Instance fields are initialised before the constructor body runs, so this value is set
     * before any placeholder is built.
     */
    private String empty = "DADA_NONE";

}
