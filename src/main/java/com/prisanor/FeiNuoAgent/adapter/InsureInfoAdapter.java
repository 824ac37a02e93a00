/*
 * Lists a customer's insurance entries, one row per InsuranceListBean.RetvalueBean, or a single
 * no-data row when the list is null or empty. Item count and holder creation share the same
 * null-or-empty check, so an empty list always produces exactly one NoDataEmpty row. Each real row
 * gets an InsureInfoHolder that holds the whole list and the item click listener. Binding hands
 * the holder its position minus the base header view count.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.InsuranceListBean;
import com.prisanor.FeiNuoAgent.view.holder.InsureInfoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class InsureInfoAdapter extends BaseAdapter {

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * on the next refresh.
     */
    private List<InsuranceListBean.RetvalueBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private InsureInfoHolder insureInfoHolder;
    private OnLongClickListener onLongClickListener;
    private String empty = "DADA_NONE";

    public InsureInfoAdapter(Activity activity, List<InsuranceListBean.RetvalueBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Subtracting mHeadViews.size() turns the adapter position into an index into list.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This is checked first, so while the list is empty no InsureInfoHolder is ever built.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
        // The item click listener is read at creation time, so it must be set before the rows are
        // laid out.
        insureInfoHolder = new InsureInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_insure_info, null), list, onItemClickListener);
        return insureInfoHolder;
    }

    @Override
    public int getRelItemCount() {
        // Example: 2 policies give 2 rows, while a null or empty list gives 1 no-data row.
        return (list != null && list.size() != 0) ? list.size() : 1;
    }
}
