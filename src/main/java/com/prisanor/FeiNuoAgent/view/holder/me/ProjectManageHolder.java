/*
 * Binds one row of a project-visibility list. init(i) looks up the two TextViews, shows the name
 * of retvalue entry i, and shows 可见 when that entry's status is 1. A tap on the state text is
 * debounced by NoDoubleClickListener and then passed to the adapter's OnCheckedChangeListener with
 * the view id, the view, the row index and the whole list bean given to the constructor.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.ProjectManageAdapter;
import com.prisanor.FeiNuoAgent.bean.more.ProjectManageListBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

/**
 * 项目管理行: project name and its visibility (status 1 可见, 2 不可见); tapping the state asks the
 * caller to flip it.
 */
public class ProjectManageHolder extends BaseViewHolder {
    private TextView tvProjectName;
    private TextView tvState;
    private View itemView;
    private ProjectManageListBean bean;
    private ProjectManageAdapter.OnCheckedChangeListener onCheckedChangeListener;

    public ProjectManageHolder(View itemView, ProjectManageListBean bean, ProjectManageAdapter.OnCheckedChangeListener onCheckedChangeListener) {
        super(itemView);
        this.itemView = itemView;
        this.bean = bean;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void init(final int i) {
        tvProjectName = itemView.findViewById(R.id.tvProjectName);
        tvState = itemView.findViewById(R.id.tvState);

        tvProjectName.setText(bean.getRetvalue().get(i).getProjectname());
        // Any status other than 1 shows 不可见, including 2 and any unexpected value.
        if (bean.getRetvalue().get(i).getStatus() == 1) {
            tvState.setText("可见");
        } else {
            tvState.setText("不可见");
        }
        // The row index goes in the third argument; the caller reads retvalue by it.
        tvState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // i is final, so the handler keeps the index from this bind; rebinding the holder
                // to another row runs init again, which replaces the listener.
                onCheckedChangeListener.onCheckedChange(tvState.getId(), tvState, i, bean);
            }
        });
    }
}
