/*
 * Reports zero real rows and creates no holders. Every listener setter and the bind method do
 * nothing, so this adapter supplies no content of its own.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class InsuranceInfoAdapter extends BaseAdapter {
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getRelItemCount() {
        // With a count of 0, the null returned by createRelHolder is never asked for a real row.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }
}
