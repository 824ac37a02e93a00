/*
 * Binds a row showing a nickname and phone number from the list entry at the given position. It
 * wires separate delete and edit taps to one shared child click listener.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CaptainListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class CaptainHolder extends BaseViewHolder {
    public View itemView;
    private TextView tvName, tvPhone, tvEdit, tvDelete;
    private RelativeLayout rlSelect;
    private CheckBox cbSelector;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<CaptainListBean.DataBean> beanList;
    private int flag = 0;

    public CaptainHolder(View itemView, List<CaptainListBean.DataBean> beanList, int flag, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.flag = flag;
        this.beanList = beanList;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        // The view lookups and listeners are redone on every bind, so a recycled view picks up the
        // current position.
        tvName = itemView.findViewById(R.id.tvName);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        rlSelect = itemView.findViewById(R.id.rlSelect);
        cbSelector = itemView.findViewById(R.id.cbSelector);
        tvEdit = itemView.findViewById(R.id.tvEdit);
        tvDelete = itemView.findViewById(R.id.tvDelete);

        tvName.setText(beanList.get(position).getNickname());
        tvPhone.setText(beanList.get(position).getTel());

        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Delete and edit report to the same listener, which can tell them apart only by
                // the view passed in, tvDelete or tvEdit.
                onChildClickListener.onChildClick(tvDelete, position);
            }
        });

        tvEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvEdit, position);
            }
        });
    }
}
