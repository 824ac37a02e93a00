/*
 * Lists follow-up type choices from a list of SelectProjectBean, or a single no-data row when that
 * list is null or empty. Item count, view type and holder creation each repeat the same
 * null-or-empty check, so they stay in step: an empty list yields one TYPE_EMPTY row backed by
 * NoDataEmpty. Every other row gets a FollowUpTypeHolder built with the whole list and the item
 * click listener. Binding passes the position minus the base header view count to the holder's
 * init.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SelectProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.FollowUpTypeHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

/**
 * 跟进类型adapter
 *
 */
public class FollowUpTypeAdapter extends BaseAdapter {
    private List<SelectProjectBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private FollowUpTypeHolder followUpTypeHolder;

    public FollowUpTypeAdapter(Activity activity, List<SelectProjectBean> list) {
        this.activity = activity;
        // The list reference is stored as given, so later changes the caller makes to that same
        // list show up on the next refresh.
        this.list = list;
    }

    /**
     * Tag string handed to every NoDataEmpty holder this adapter creates.
     */
    private String empty = "DADA_NONE";
    private int TYPE_EMPTY = 1002;

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This is checked before the requested viewType, so while the list is empty every holder
        // request returns a no-data holder.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);

        }
        // The item click listener is read here when the holder is created, so
        // setOnItemClickListener must run before rows are laid out; holders made earlier keep the
        // old value. Inflating with a null root means the layout_* attributes on the item's root
        // are not applied.
        followUpTypeHolder = new FollowUpTypeHolder(LayoutInflater.from(activity).inflate(R.layout.item_select_project, null), onItemClickListener, list);
        return followUpTypeHolder;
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
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has its own type so its holder is never recycled for a type row.
        int type = super.getItemViewType(position);
        return type == NORMAL && (list == null || list.size() == 0) ? TYPE_EMPTY : type;
    }

    @Override
    public int getRelItemCount() {

        // Example: 3 items give 3 rows, while a null or 0-item list gives 1 row, the no-data
        // placeholder.
        return (list != null && list.size() != 0) ? list.size() : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The count in mHeadViews is subtracted, so the holder gets a data index rather than an
        // adapter position.
        holder.init(position - mHeadViews.size());
    }
}
