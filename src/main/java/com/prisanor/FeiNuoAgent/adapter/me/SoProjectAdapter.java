/*
 * Lists a ColonelTypeProjectBean's retvalue entries as SoProjectHolder rows built from the
 * item_project_manage layout, or one NoDataEmpty row when there are none. The
 * OnCheckedChangeListener declared here is the callback forwarded to the rows and lets each row
 * report a change with its position and the bean. setData swaps the bean that later holder
 * creation and counting read.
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
import com.prisanor.FeiNuoAgent.bean.more.ColonelTypeProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.SoProjectHolder;

public class SoProjectAdapter extends BaseAdapter {
    private Activity activity;
    private OnCheckedChangeListener onCheckedChangeListener;
    private String empty = "DADA_NONE";
    private SoProjectHolder holder;
    /**
     * Read afresh each time a holder is created or rows are counted.
     */
    private ColonelTypeProjectBean bean;

    public SoProjectAdapter(Activity activity, ColonelTypeProjectBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Only swaps the reference without notifying the list; holders already created keep the bean
     * they were built with.
     */
    public void setData(ColonelTypeProjectBean bean) {
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Null checks run in order, so any missing level gives the placeholder instead of an
        // exception.
        if (bean == null || bean.getRetvalue() == null || bean.getRetvalue().size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // The listener is read at creation, so setOnCheckedChangeListener must be called
            // before rows are built.
            holder = new SoProjectHolder(LayoutInflater.from(activity).inflate(R.layout.item_project_manage, parent, false), bean, onCheckedChangeListener);
            // The holder is not reused for other positions, so each data row keeps its own holder.
            holder.setIsRecyclable(false);
            return holder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (bean == null || bean.getRetvalue() == null || bean.getRetvalue().size() == 0) {
            // A single row for the placeholder; three entries would give 3.
            return 1;
        } else {
            return bean.getRetvalue().size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Row callback carrying the TextView involved, its id, the row position and the bean.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChange(int viewId, TextView cv, int position, ColonelTypeProjectBean bean);
    }
}
