/*
 * Supplies rows for a message list to the project's BaseAdapter, which asks this class for a row
 * count through getRelItemCount and for holders through createRelHolder. When the DataBean has at
 * least one list entry, every holder it creates is a MessageHolder that gets the whole bean and
 * the item click listener. Otherwise one NoDataEmpty placeholder row built from item_no_data
 * stands in for the list. Binding only turns the adapter position into a data index, and the
 * holder then reads its own row from the bean.
 */
package com.prisanor.FeiNuoAgent.adapter.message;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.MessageListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.message.MessageHolder;

/**
 * 消息适配器
 */
public class MessageAdapter extends BaseAdapter {
    //----------------------------------------常规设置----------------------------------------//
    // activity
    private Activity activity;
    //没有数据填充值
    private String empty = "DADA_NONE";
    /**
     * Holds only the holder created last; each createRelHolder call in the non-empty case replaces
     * it.
     */
    private MessageHolder messageHolder;
    private MessageListBean.DataBean bean;

    //----------------------------------------监听设置----------------------------------------//
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    //----------------------------------------创建设置----------------------------------------//

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public MessageAdapter(Activity activity, MessageListBean.DataBean bean) {
        this.activity=activity;
        this.bean=bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Uses the same non-empty test as getRelItemCount. In the empty case the single row that
        // method reports is therefore built as the placeholder. viewType is not consulted.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            // onItemClickListener is read here when the holder is built, so setOnItemClickListener
            // has to run before holders are created for the listener to reach them.
            messageHolder = new MessageHolder(LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false), onItemClickListener,bean);
            return messageHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
    }

    @Override
    public int getRelItemCount() {
        // Example: a list of 3 messages gives 3. A null bean, a null list or an empty list gives
        // 1, the placeholder row.
        return bean != null && bean.getList() != null && bean.getList().size() != 0 ? bean.getList().size() : 1;
    }

    //----------------------------------------监听设置----------------------------------------//
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    //----------------------------------------绑定holder----------------------------------------//
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Removes the header rows counted in mHeadViews so that data indexes start at 0. With one
        // header, adapter position 1 becomes init(0).
        holder.init(position - mHeadViews.size());
    }


}
