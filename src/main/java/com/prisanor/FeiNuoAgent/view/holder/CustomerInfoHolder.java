/*
 * Binds one category row. The category title is shown above a horizontal nested list of that
 * category's labels, which CustomerInfoTwoAdapter fills. The shared bean's getLable() list is
 * indexed by position. Taps on llItem are reported to the item click listener with that position.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustomerInfoTwoAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class CustomerInfoHolder extends BaseViewHolder {
    private TextView tvName;
    private View itemView;
    private Activity activity;
    private RecyclerView recyclerView;
    private CustomerInfoTwoAdapter adapter;
    private RelativeLayout rlItem;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private CustomerInfoBean.RetvalueBean bean;
    private LinearLayout llItem;

    public CustomerInfoHolder(Activity activity, View itemView, CustomerInfoBean.RetvalueBean bean, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.bean = bean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        rlItem = itemView.findViewById(R.id.rlItem);
        tvName = itemView.findViewById(R.id.tvName);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        llItem = itemView.findViewById(R.id.llItem);

        tvName.setText(bean.getLable().get(position).getClassX());
        // A new layout manager and adapter are built on each bind, so a recycled row never keeps
        // the previous category's labels.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);//设置对recyclerview滑动不影响其他控件的显示
        // The nested adapter receives the label list of the same category entry whose title is
        // shown above.
        adapter = new CustomerInfoTwoAdapter(activity, bean.getLable().get(position).getLabel());
        recyclerView.setAdapter(adapter);
        llItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The outer position is reported, not a position in the nested list.
                onItemClickListener.onItemClick(llItem, position);
            }
        });
    }
}
