/*
 * Turns a caller-supplied list of selection items into AddedHolder rows. The list is kept by
 * reference, so the caller's later changes show up in getRelItemCount after a refresh. Each holder
 * gets that same list plus the item click listener that is current when it is created. Binding
 * subtracts the header count so holders index the list directly.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.view.holder.AddedHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class AddedAdapter extends BaseAdapter {


    private List<AddStateBean.RetvalueBean.SelectBean>  list;

    private BaseAdapter.OnItemClickListener   onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private Activity activity;

    private AddedHolder addedHolder;

    public AddedAdapter(Activity activity, List<AddStateBean.RetvalueBean.SelectBean> list) {

       this.activity = activity;
       this.list     = list;

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The item click listener is read here, so setOnItemClickListener has to run before the
        // first holders are built, or those holders receive null.
        addedHolder = new AddedHolder(LayoutInflater.from(activity).inflate(R.layout.item_added, null),list,onItemClickListener);
        return addedHolder;

    }

    @Override
    public int getRelItemCount() {

        // The list must be non-null; an empty list gives zero rows, with no placeholder row.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        // 这里什么都不做
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        holder.init(position - mHeadViews.size());
    }
}
