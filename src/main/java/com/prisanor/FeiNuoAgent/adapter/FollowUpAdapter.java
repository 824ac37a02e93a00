/*
 * Shows follow-up records on the base adapter, with one FollowUpHolder per record, or a single
 * no-data row when the list is null or empty. createRelHolder, getItemViewType and getRelItemCount
 * all test emptiness the same way. As a result, the placeholder row, its own view type and a count
 * of one always agree. init receives the header-adjusted index for both kinds of holder.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.view.holder.FollowUpHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class FollowUpAdapter extends BaseAdapter {

    private Activity activity;
    private FollowUpHolder followUpHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private List<FollowUpListBean.RetvalueBean> list;
    /**
     * Tag passed to the no-data holder.
     */
    private String empty = "DADA_NONE";
    /**
     * View type used for the placeholder row; it must differ from NORMAL so the placeholder and
     * record holders are never mixed.
     */
    private int TYPE_EMPTY = 1002;

    public FollowUpAdapter(Activity activity, List<FollowUpListBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Uses the same emptiness test as getItemViewType and getRelItemCount, so the placeholder
        // holder is built exactly when the count is one placeholder row.
        if (list == null || list.size() == 0){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        followUpHolder = new FollowUpHolder(LayoutInflater.from(activity).inflate(R.layout.item_follow_up, null),list);
        return followUpHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has its own type so its holder is never recycled for a record row.
        int type = super.getItemViewType(position);
        // Only NORMAL rows are retyped, and other types from the base pass through unchanged; with
        // an empty list the single data row gets 1002.
        return type == NORMAL && (list == null || list.size() == 0) ? TYPE_EMPTY : type;
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list still reports one row for the placeholder; five records report
        // five.
        return list == null ||list.size() == 0 ? 1 : list.size();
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
        // For the placeholder row, position minus the header count gives index 0.
        holder.init(position - mHeadViews.size());
    }
}
