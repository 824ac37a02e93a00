/*
 * Binds one row of the message list. init(i) reads entry i of bean's list, turns its numeric type
 * into a label, and shows the content and time. A debounced tap on the whole row goes to the
 * adapter's OnItemClickListener with only the index i, not the entry itself.
 */
package com.prisanor.FeiNuoAgent.view.holder.message;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.MessageListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

/**
 * 系统消息行: type label, content and time of bean.getList() entry i; a tap reports index i.
 */
public class MessageHolder extends BaseViewHolder {
    private TextView tvType;
    private TextView tvContent;
    private TextView tvTime;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private MessageListBean.DataBean bean;

    public MessageHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, MessageListBean.DataBean bean) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(final int i) {
        tvType = itemView.findViewById(R.id.tvType);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvTime = itemView.findViewById(R.id.tvTime);

        MessageListBean.DataBean.ListBean listBean = bean.getList().get(i);
        // Same types as the click routing in MessageFragment.
        switch (listBean.getType()) {
            case 1:
                tvType.setText("订单消息");
                break;
            case 3:
                tvType.setText("推介会消息");
                break;
            case 4:
                tvType.setText("带队消息");
                break;
            case 5:
                tvType.setText("合伙人消息");
                break;
            // Type 2 lands here, and so does any value other than 1, 3, 4 and 5; all of them show
            // 系统消息.
            default:
                tvType.setText("系统消息");
                break;
        }
        tvContent.setText(listBean.getContent());
        // addtime is shown as the raw string, with no reformatting.
        tvTime.setText(listBean.getAddtime());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // itemView is the field set in the constructor, the same view the listener is
                // attached to.
                onItemClickListener.onItemClick(itemView, i);
            }
        });
    }
}
