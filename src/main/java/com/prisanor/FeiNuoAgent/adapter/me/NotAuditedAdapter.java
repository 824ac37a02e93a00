/*
 * Lists the entries of a BacklongListBean.RetvalueBean as NotAuditedHolder rows, or one
 * NoDataEmpty placeholder row when the bean, its list, or the list's contents are missing.
 * createRelHolder and getRelItemCount use the same three-part test, which keeps the row count and
 * the holder kind consistent. Each row holder gets the item-click and child-click listeners and
 * the whole bean, and indexes into the bean with the position passed to init.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.NotAuditedHolder;

public class NotAuditedAdapter extends BaseAdapter {
    private BacklongListBean.RetvalueBean bean;
    private Activity activity;
    private String empty = "DADA_NONE";
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    private NotAuditedHolder notAuditedHolder;

    public NotAuditedAdapter(Activity activity, BacklongListBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Short-circuit order matters: bean is checked before getList() and the list before
        // size(), so a null at any level leads to the placeholder rather than an exception.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // Both listeners are read at creation time, so their setters must be called before
            // rows are created for clicks to reach them.
            notAuditedHolder = new NotAuditedHolder(onItemClickListener, LayoutInflater.from(activity).inflate(R.layout.item_not_audited, parent, false), onChildClickListener, bean);
            return notAuditedHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            // Single placeholder row; a bean whose list holds five entries gives 5 instead.
            return 1;
        } else {
            return bean.getList().size();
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
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
