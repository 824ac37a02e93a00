/*
 * Shows the entries of a BrowseRecordBean.RetvalueBean's now list as RecordHolder rows, or a
 * single NoDataEmpty row when the bean or that list is null or empty. Each holder receives the
 * whole bean and the head-adjusted position, and reads its entry from the bean. Creation and
 * counting use the same emptiness test, so the count always matches the holder kind.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.RecordHolder;

public class RecordAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private String empty = "DADA_NONE";
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;
    private RecordHolder recordHolder;
    /**
     * Only its now list decides the row count and the holder kind.
     */
    private BrowseRecordBean.RetvalueBean bean;

    public RecordAdapter(Activity activity, BrowseRecordBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // A null bean, a null now list and an empty list all lead to the placeholder; the checks
        // short-circuit in that order.
        if (bean == null || bean.getNow() == null || bean.getNow().size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // All record holders share the same bean reference.
            recordHolder = new RecordHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_record, parent, false), bean);
            return recordHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (bean == null || bean.getNow() == null || bean.getNow().size() == 0) {
            return 1;
        } else {
            // For example, a now list of 4 entries yields 4 rows at positions 0 to 3.
            return bean.getNow().size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With no head views, the position passes through unchanged.
        holder.init(position - mHeadViews.size());
    }
}
