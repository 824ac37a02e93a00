package com.prisanor.FeiNuoAgent.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;

/**
 * 聊天行的基类; ChatAdapter binds every row through bindHolder, passing whether the time header shows.
 */
public abstract class ChatAbstractViewHolder extends RecyclerView.ViewHolder {
    /**
     * Subclasses use this context for Glide avatar loads.
     */
    protected Context context;

    public ChatAbstractViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * When showTime is false, subclasses set the time row to GONE, so it takes no space.
     */
    public abstract void bindHolder(ChatInfoModel chatInfoModel, boolean showTime);
}
