/*
 * Shows each entry of a ProjectManageListBean's retvalue list as a ProjectManageHolder row, or a
 * single NoDataEmpty row when there is nothing to show. setData swaps the bean that later holder
 * creation and counting read. The OnCheckedChangeListener declared here is handed to each row
 * holder so it can report the view, the position and the bean when a row changes. Data holders are
 * marked non-recyclable, so each row keeps its own holder.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.ProjectManageListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.ProjectManageHolder;

public class ProjectManageAdapter extends BaseAdapter {
    private ProjectManageHolder holder;
    private ProjectManageListBean bean;
    private Activity activity;
    private OnChildClickListener onChildClickListener;
    private OnCheckedChangeListener onCheckedChangeListener;
    private String empty = "DADA_NONE";

    public ProjectManageAdapter(Activity activity, ProjectManageListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Only replaces the reference; the caller must refresh the list for the new bean to show, and
     * holders already created keep the bean they were given.
     */
    public void setData(ProjectManageListBean bean) {
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Same emptiness test as getRelItemCount, checked null-first so a missing bean or list
        // gives the placeholder.
        if (bean == null || bean.getRetvalue() == null || bean.getRetvalue().size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // The check-change listener is read at creation, so setOnCheckedChangeListener must
            // run before rows are built.
            holder = new ProjectManageHolder(LayoutInflater.from(activity).inflate(R.layout.item_project_manage, parent, false), bean, onCheckedChangeListener);
            // RecyclerView will not reuse this holder for another position, so each data row gets
            // a holder of its own.
            holder.setIsRecyclable(false);
            return holder;
        }

    }

    @Override
    public int getRelItemCount() {
        if (bean == null || bean.getRetvalue() == null || bean.getRetvalue().size() == 0) {
            return 1;
        } else {
            // For example, a retvalue list of 6 entries yields rows 0 to 5.
            return bean.getRetvalue().size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Row callback: viewId and cv identify the TextView involved, position the row, and bean the
     * adapter's data at creation time.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChange(int viewId, TextView cv, int position, ProjectManageListBean bean);
    }
}
