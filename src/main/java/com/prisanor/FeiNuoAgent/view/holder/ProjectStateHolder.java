/*
 * Renders one named choice. Its text takes the main colour when the entry's check flag is set and
 * black otherwise. A guarded tap on the row reports the row position to the item-click listener.
 * The holder reads the flag but never writes it.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectStateBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class ProjectStateHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<ProjectStateBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvState;

    public ProjectStateHolder(Activity activity, View itemView, List<ProjectStateBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
        this.itemView = itemView;
    }

    @Override
    public void init(final int position) {
        tvState = itemView.findViewById(R.id.tvState);
        tvState.setText(list.get(position).getName());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // Both branches set a colour, so a recycled row never keeps the highlight of the entry it
        // showed before. The activity is used only to reach these colour resources.
        if (list.get(position).isCheck()) {
            tvState.setTextColor(activity.getResources().getColor(R.color.main_color));
        } else {
            tvState.setTextColor(activity.getResources().getColor(R.color.black_color));
        }
    }
}
