/*
 * Supplies audited records to the project's BaseAdapter, one row per entry in bean.getList(). When
 * the bean or its list is null or empty, the list is a single no-data row instead. createRelHolder
 * and getRelItemCount test the same condition, so the holder kind and the count agree: 0 entries
 * give 1 no-data row, and 5 entries give 5 audited rows. Each AuditedHolder receives the item
 * click listener and the whole bean when it is built.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.AuditedHolder;

/**
 * Content : 认证资料----已审核
 */

public class AuditedAdapter extends BaseAdapter {
    private String empty = "DADA_NONE";
    private Activity activity;
    private CompleteListBean.RetvalueBean bean;
    private AuditedHolder auditedHolder;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    public AuditedAdapter(Activity activity,
                          CompleteListBean.RetvalueBean bean){
        this.activity=activity;
        this.bean=bean;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Same empty test as getRelItemCount, so the single counted row is always the no-data
        // holder.
        if (bean == null||bean.getList() == null||bean.getList().size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // The listener value is captured here, so setOnItemClickListener has to run before the
            // list builds holders for them to receive it.
            auditedHolder = new AuditedHolder(onItemClickListener,LayoutInflater.from(activity).inflate(R.layout.item_audited,parent,false),bean);
            return auditedHolder;
        }

    }

    @Override
    public int getRelItemCount() {
        if (bean == null||bean.getList() == null||bean.getList().size() == 0) {
            return 1;
        }
        // There is no header row here, unlike the team adapter, so the count equals the list size.
        return bean.getList().size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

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
        // Subtracting mHeadViews.size() gives each holder its index into bean.getList(); with no
        // header views, position n maps to index n.
        holder.init(position - mHeadViews.size());
    }
}
