/*
 * Binds one row of the CompleteListBean list. init looks up the five text views and fills them
 * from entry i of the stored response's list: user name, time, company, phone and address. A row
 * click is forwarded to the adapter's item listener with that same index.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class AuditedHolder extends BaseViewHolder {
    private TextView tvTime;
    private TextView tvFzName;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private CompleteListBean.RetvalueBean bean;

    public AuditedHolder(BaseAdapter.OnItemClickListener onItemClickListener, View itemView, CompleteListBean.RetvalueBean bean) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(int i) {
        // The views are looked up again on every bind rather than cached in the constructor, so
        // these fields hold values only after init has run.
        tvTime = itemView.findViewById(R.id.tvTime);
        tvName = itemView.findViewById(R.id.tvName);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvFzName = itemView.findViewById(R.id.tvFzName);

        tvFzName.setText(bean.getList().get(i).getUsername());
        tvTime.setText(bean.getList().get(i).getAddtime());
        tvName.setText(bean.getList().get(i).getCompany());
        tvPhone.setText(bean.getList().get(i).getUsertel());
        tvAddress.setText(bean.getList().get(i).getAddress());

        // Setting the listener on each bind replaces the old one, so a recycled row reports only
        // its newest position i.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,i);
            }
        });
    }
}
