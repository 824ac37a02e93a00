/*
 * Shows browsing-history entries as a plain list, one row per element of the list given to the
 * constructor, with no header and no no-data row. Every holder is a BrowsHistoryHolder built over
 * the whole list. Each is initialised with the adapter position minus the header-view count, so
 * the holder picks its own entry. The list must not be null, because getRelItemCount reads its
 * size directly; an empty list gives zero rows.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.me.BrowsHistoryHolder;

import java.util.List;

/**
 * Content : 浏览历史
 */

public class BrowsHistoryAdapter extends BaseAdapter {
    private String empty = "DADA_NONE";
    private Activity activity;
    private List<BrowseRecordBean.RetvalueBean.HistoryBean> historyBeanList;
    private BrowsHistoryHolder browsHistoryHolder;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;


    public BrowsHistoryAdapter(Activity activity,
                               List<BrowseRecordBean.RetvalueBean.HistoryBean> historyBeanList) {
        this.activity = activity;
        this.historyBeanList = historyBeanList;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same holder kind; the field holds only the latest holder
            // created.
            browsHistoryHolder = new BrowsHistoryHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_record, parent, false), historyBeanList);
            return browsHistoryHolder;
    }

    @Override
    public int getRelItemCount() {
             // No placeholder row is added, so an empty list shows nothing at all.
             return historyBeanList.size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With no header views, position n maps straight to list index n.
        holder.init(position - mHeadViews.size());
    }





}
