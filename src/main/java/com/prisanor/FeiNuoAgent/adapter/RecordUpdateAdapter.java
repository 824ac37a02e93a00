/*
 * Feeds a RecyclerView with VisitTimeBean rows through the project's BaseAdapter, falling back to
 * one no-data row when the list is null or empty. Row count and holder creation test the same
 * condition, so they stay in step. Each RecordUpdateHolder gets the inflated view and the whole
 * list, and binding tells it which index to show.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.view.holder.RecordUpdateHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class RecordUpdateAdapter extends com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter {
    private Activity activity;
    private List<VisitTimeBean> beans;
    private String empty = "DADA_NONE";

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private RecordUpdateHolder holder;

    public RecordUpdateAdapter(Activity activity, List<VisitTimeBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Which holder is built depends on the list when the holder is created; viewType is
        // ignored.
        if (beans == null || beans.size() == 0) {//没有数据
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(v, empty);
        } else {
            holder = new RecordUpdateHolder(LayoutInflater.from(activity).inflate(R.layout.item_record_update, null), beans);
            return holder;
        }
    }


    @Override
    public int getRelItemCount() {
        if (beans == null || beans.size() == 0) {//没有数据
            // With no data the count is 1, so the no-data row still appears.
            return 1;
        } else {
            return beans.size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Long clicks are ignored; the listener passed in is dropped.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * Turns an adapter position into a list index by subtracting the header count; with one
     * header, position 1 binds entry 0.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // 设置绑定布局方法
        holder.init(position - mHeadViews.size());
    }
}
