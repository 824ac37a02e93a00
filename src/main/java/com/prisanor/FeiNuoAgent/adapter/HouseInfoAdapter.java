/*
 * Shows the houses added for a customer as one header row followed by one row per
 * HouseInfoBean.RetvalueBean, or as a single no-data row when the list is null or empty. Row 0 is
 * typed TYPE_HEADER and gets a HeaderViewHolder over a fixed layout. Later rows use a
 * HouseInfoHolder that receives the whole list. Count, view type and holder creation each repeat
 * the same null-or-empty check, so a change to one has to be made in all three.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.view.holder.HouseInfoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

/**
 * 添加客户楼盘添加adapter
 *
 */
public class HouseInfoAdapter extends BaseAdapter {
    private List<HouseInfoBean.RetvalueBean> list;

    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private HouseInfoHolder houseInfoHolder;
    private OnLongClickListener onLongClickListener;
    private String empty = "DADA_NONE";
    /**
     * createRelHolder compares viewType against this value, so no normal row type from
     * super.getItemViewType may equal it, or that row would be built as a header.
     */
    private int TYPE_HEADER = 1001;
    /**
     * Only reported for row 0 while the list is empty. createRelHolder returns the no-data holder
     * from its empty check, not from this value.
     */
    private int TYPE_EMPTY = 1002;
    private HeaderViewHolder headerViewHolder;

    public HouseInfoAdapter(Activity activity, List<HouseInfoBean.RetvalueBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This runs before the viewType dispatch, so an empty list turns any holder request into a
        // no-data holder.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
        if (viewType == TYPE_HEADER) {
            // The header layout is inflated with no parent, so any layout_* attributes on its root
            // are ignored.
            headerViewHolder = new HeaderViewHolder(View.inflate(activity, R.layout.item_house_head_gp, null));
            return headerViewHolder;
        } else {
            // Each HouseInfoHolder shares the full list. The index passed to its init still counts
            // the header row: with no base header views, the first house arrives as 1.
            houseInfoHolder = new HouseInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_house_info, null), list);
            return houseInfoHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // The extra row is the header. Example: 4 houses give 5 rows, while a null or empty list
        // gives 1 no-data row.
        return (list != null && list.size() != 0) ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header row, or the no-data row when the list is empty; each has its
        // own type so their holders are never recycled for one another.
        if (position == 0) {
            return (list != null && list.size() != 0) ? TYPE_HEADER : TYPE_EMPTY;
        }
        return super.getItemViewType(position);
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
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Shifted by the header view count; the header row itself is part of the real item count.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * The header shows only static layout content, and init binds nothing. As a non-static inner
     * class, each instance holds a reference to its adapter.
     */
    class HeaderViewHolder extends BaseViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void init(int position) {

        }
    }

}
