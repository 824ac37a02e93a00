/*
 * Shows recent browsing records as a plain list, one row per element of the list given to the
 * constructor; BrowsAdapter nests this list inside its header row. Each BrowsNowHolder is built
 * over the whole list, inflated from the same item_record layout the history rows use, and
 * initialised with the adapter position minus the header-view count. A null list fails in
 * getRelItemCount, and an empty list gives zero rows.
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
import com.prisanor.FeiNuoAgent.view.holder.me.BrowsNowHolder;

import java.util.List;

/**
 * Content : 最近的浏览记录
 */

public class BrowsNowAdapter extends BaseAdapter {

    private String empty = "DADA_NONE";
    private Activity activity;
    private List<BrowseRecordBean.RetvalueBean.NowBean> nowBeanList;
    private BrowsNowHolder browsNowHolder;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;

    public BrowsNowAdapter(Activity activity ,
                           List<BrowseRecordBean.RetvalueBean.NowBean> nowBeanList) {
            this.activity=activity;
            this.nowBeanList=nowBeanList;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every holder receives the whole list and finds its record from the position passed to
        // init.
        browsNowHolder = new BrowsNowHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_record, parent, false), nowBeanList);
        return browsNowHolder;

    }

    @Override
    public int getRelItemCount() {
        // No header or no-data row is counted, so positions map one to one onto list entries.
        return nowBeanList.size();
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
        // With no header views, position n maps to index n of nowBeanList.
        holder.init(position - mHeadViews.size());
    }


}
