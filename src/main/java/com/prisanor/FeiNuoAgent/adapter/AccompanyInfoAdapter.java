/*
 * Shows the staff list held in MyApplication.bean as rows, reading that static field on every call
 * rather than keeping a copy. When the list is missing or empty, the adapter reports one row and
 * builds a single no-data holder, so the count and the holder type agree. Each holder gets the
 * child click listener when it is created and binds itself from its data index.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.view.holder.AccompanyInfoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

public class AccompanyInfoAdapter extends BaseAdapter {

    private String                        empty = "DADA_NONE";
    private BaseAdapter.OnItemClickListener   onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private Activity activity;

    private AccompanyInfoHolder accompanyInfoHolder;

    public AccompanyInfoAdapter(Activity activity) {

        this.activity = activity;

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // This is the same emptiness test as getRelItemCount; the two must stay in step, or the
        // placeholder would be bound as a data row, or a data row as the placeholder.
        if (MyApplication.bean == null || MyApplication.bean.getRy_json() == null
                || MyApplication.bean.getRy_json().size() == 0)// 判断是否存在数据
        {
            View dataEmpty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(dataEmpty, empty);
        } else
        {
            // The child click listener is captured here, so setOnChildClickListener must run
            // before holders are created for them to receive it.
            accompanyInfoHolder = new AccompanyInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_accompany_info, null), onChildClickListener,activity);
            return accompanyInfoHolder;
        }

    }

    @Override
    public int getRelItemCount() {

        if (MyApplication.bean == null || MyApplication.bean.getRy_json() == null
                || MyApplication.bean.getRy_json().size() == 0)
        {
            return 1;
        }
        return MyApplication.bean.getRy_json().size();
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

        // Subtracts the header count so the holder gets a data index; with two headers, adapter
        // position 2 binds item 0.
        holder.init(position - mHeadViews.size());
    }
}
