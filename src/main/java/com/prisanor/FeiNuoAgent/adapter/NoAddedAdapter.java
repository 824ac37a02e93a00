/*
 * Feeds a RecyclerView with unselected entries through the project's BaseAdapter: createRelHolder
 * makes a NoAddedHolder that receives the whole list and the item-click listener, and binding
 * passes each holder its list index.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.view.holder.NoAddedHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class NoAddedAdapter extends BaseAdapter {
    private Activity activity;
    private List<AddStateBean.RetvalueBean.UnselectedBean> list;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private NoAddedHolder noAddedHolder;

    public NoAddedAdapter(Activity activity, List<AddStateBean.RetvalueBean.UnselectedBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The item listener is handed over at creation, so setOnItemClickListener must run before
        // holders are created to reach them; the field keeps only the most recently created
        // holder.
        noAddedHolder = new NoAddedHolder(LayoutInflater.from(activity).inflate(R.layout.item_noadded, null), list, onItemClickListener);
        return noAddedHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Long clicks are ignored; the given listener is not stored.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }


    /**
     * Subtracts the header count to turn an adapter position into a list index: with one header,
     * position 3 binds entry 2.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // 设置绑定布局方法
        holder.init(position - mHeadViews.size());
    }
}
