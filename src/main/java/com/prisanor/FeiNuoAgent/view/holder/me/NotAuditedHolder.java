/*
 * Binds one row that has two action buttons. init fills the time, company, phone, address and user
 * name from entry i of the stored response's list, then shows either the button row or a state
 * image, depending on the entry's dbstatus. There are three click paths: both buttons go to the
 * child listener along with the tapped view, and the whole row goes to the item listener.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class NotAuditedHolder extends BaseViewHolder {
    private TextView tvTime;
    private TextView tvFzName;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvRefuse;
    private TextView tvAdopt;
    private ImageView ivState;
    private LinearLayout llState;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BacklongListBean.RetvalueBean bean;

    public NotAuditedHolder(BaseAdapter.OnItemClickListener onItemClickListener, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BacklongListBean.RetvalueBean bean) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.bean = bean;
    }

    @Override
    public void init(int i) {
        tvTime = itemView.findViewById(R.id.tvTime);
        tvName = itemView.findViewById(R.id.tvName);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvRefuse = itemView.findViewById(R.id.tvRefuse);
        tvAdopt = itemView.findViewById(R.id.tvAdopt);
        tvFzName = itemView.findViewById(R.id.tvFzName);
        ivState = itemView.findViewById(R.id.ivState);
        llState = itemView.findViewById(R.id.llState);

        tvTime.setText(bean.getList().get(i).getAddtime());
        tvName.setText(bean.getList().get(i).getCompany());
        tvPhone.setText(bean.getList().get(i).getUsertel());
        tvAddress.setText(bean.getList().get(i).getAddress());
        tvFzName.setText(bean.getList().get(i).getUsername());

        // A dbstatus of 2 shows the llState button row and hides ivState, and 3 does the reverse;
        // any other value changes neither, so a recycled row keeps the visibility from its
        // previous entry.
        if (bean.getList().get(i).getDbstatus() == 2) {
            llState.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.GONE);
        } else if (bean.getList().get(i).getDbstatus() == 3) {
            llState.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
        }

        // Both buttons share one child listener and each passes its own TextView, so the receiver
        // tells them apart by the view and gets the same index i.
        tvRefuse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvRefuse, i);
            }
        });
        tvAdopt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvAdopt, i);
            }
        });

        // Row clicks go to the separate item listener with index i; as with the buttons, each bind
        // replaces the previous listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, i);
            }
        });
    }
}
