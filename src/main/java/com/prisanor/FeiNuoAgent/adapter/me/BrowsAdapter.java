/*
 * Shows the browsing record as one scrolling list. Position 0 is a header holding a nested
 * vertical list of recent records, drawn by BrowsNowAdapter over bean.getNow(). The positions
 * after it are history records, each bound by a BrowsHistoryHolder over bean.getHistory(). With a
 * null bean the list is a single no-data row. The three listener setters have empty bodies, so no
 * click listener reaches these holders.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.BrowsHistoryHolder;

/**
 * Content : 浏览记录
 */

public class BrowsAdapter extends BaseAdapter {
    private String empty = "DADA_NONE";
    private Activity activity;
    private BrowseRecordBean.RetvalueBean bean;
    private HandHolder handHolder;
    private BrowsHistoryHolder historyHolder;
    private int TYPE_HEADER = 1001;
    private int TYPE_EMPTY = 1002;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;

    public BrowsAdapter(Activity activity,
                        BrowseRecordBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // A null bean gives the no-data row for every view type.
        if (bean == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            if (viewType == TYPE_HEADER) {
                // Position 0 gets the header holder; the field holds only the most recent one
                // created.
                handHolder = new HandHolder(LayoutInflater.from(activity).inflate(R.layout.item_hand, parent, false), activity);
                return handHolder;
            }
            // Each history holder receives the full history list, because init gets a position
            // rather than an item.
            historyHolder = new BrowsHistoryHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_record, parent, false), bean.getHistory());
            return historyHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // Header plus one row per history entry: 4 entries give 5 positions. A non-null bean must
        // carry a non-null history list, since its size is read here.
        if (bean != null) {
            return 1 + bean.getHistory().size();
        }else {
            return 1;
        }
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
        // Only the header count is subtracted; footers follow the rows. With no headers, the
        // header row gets 0 and history rows get 1..n, so holders must allow for that offset.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return bean != null ? TYPE_HEADER : TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }


    /**
     * Header row. On every init it builds a new vertical LinearLayoutManager and a new
     * BrowsNowAdapter over the enclosing adapter's bean.getNow(), then attaches both to rvHand.
     */
    class HandHolder extends BaseViewHolder {
        private View itemView;
        private Activity activity;
        private RecyclerView rvHand;
        private BrowsNowAdapter adapter;
        private TextView tv;

        public HandHolder(View itemView, Activity activity) {
            super(itemView);
            this.itemView = itemView;
            this.activity = activity;
        }

        @Override
        public void init(int position) {
            rvHand = itemView.findViewById(R.id.rvHand);
            tv = itemView.findViewById(R.id.tv);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvHand.setLayoutManager(manager);
            adapter = new BrowsNowAdapter(activity, bean.getNow());
            rvHand.setAdapter(adapter);
            // The tv view is hidden when there are no history entries, leaving only the nested
            // recent list in the header.
            if(bean.getHistory().size()==0){
                tv.setVisibility(View.GONE);
            }
        }
    }
}
