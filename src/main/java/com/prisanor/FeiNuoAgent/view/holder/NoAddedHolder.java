/*
 * Shows one label that has not been added yet, with an add button. Only the add icon is clickable,
 * not the whole row. A tap, after the double-click guard, reports the row position to the
 * item-click listener.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class NoAddedHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvName;
    private ImageView ivAdd;

    private List<AddStateBean.RetvalueBean.UnselectedBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public NoAddedHolder(View itemView, List<AddStateBean.RetvalueBean.UnselectedBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
        tvName = itemView.findViewById(R.id.tvName);
        ivAdd = itemView.findViewById(R.id.ivAdd);
        tvName.setText(list.get(position).getLabel());
        // TextView marquee scrolling and state-list colours react to the selected state, so the
        // name is always drawn in its selected form.
        tvName.setSelected(true);
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The anonymous listener can capture position because it is never reassigned. Each
                // bind replaces the listener, so the reported position stays current.
                onItemClickListener.onItemClick(ivAdd, position);
            }
        });
    }
}
