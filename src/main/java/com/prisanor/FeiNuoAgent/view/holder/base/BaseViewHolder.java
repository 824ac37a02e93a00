/*
 * Base for RecyclerView row holders: each subclass wraps an item view and fills it for a position
 * through init.
 */
package com.prisanor.FeiNuoAgent.view.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * desc   :  RecyclerView.BaseViewHolder
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void init(int position);
}
