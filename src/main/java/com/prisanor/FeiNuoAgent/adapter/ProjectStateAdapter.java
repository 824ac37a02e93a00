/*
 * Supplies a RecyclerView with project-state rows through the project's BaseAdapter, or with a
 * single no-data row when the list is null or empty. getRelItemCount and createRelHolder make the
 * same emptiness check, so the count and the holder kind agree. Each ProjectStateHolder receives
 * the activity, the whole list and the item-click listener, and binding tells it which index to
 * show.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectStateBean;
import com.prisanor.FeiNuoAgent.view.holder.ProjectStateHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class ProjectStateAdapter extends BaseAdapter {
    private Activity activity;
    private List<ProjectStateBean> list;
    private String empty = "DADA_NONE";

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;
    private ProjectStateHolder projectStateHolder;

    public ProjectStateAdapter(Activity activity, List<ProjectStateBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder kind is chosen from the list's state when the holder is created; viewType is
        // not consulted.
        if (list == null || list.size() == 0) {//没有数据
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(v, empty);
        } else {
            projectStateHolder = new ProjectStateHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_project_state, null), list, onItemClickListener);
            return projectStateHolder;
        }
    }


    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {//没有数据
            // One row stands for the empty state, so with no headers the no-data holder is bound
            // at index 0.
            return 1;
        } else {
            return list.size();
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

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

        this.onLongClickListener = onLongClickListener;
    }


    /**
     * Subtracts the header count to give a list index: with two headers, position 2 binds entry 0.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // 设置绑定布局方法
        holder.init(position - mHeadViews.size());
    }
}
