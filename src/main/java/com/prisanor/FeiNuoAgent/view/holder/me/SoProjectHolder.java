/*
 * Binds one row of the projects visible to a partner. init(i) finds the name and state views,
 * shows the project name of retvalue entry i, and shows 可见 when its type is 1 and 不可见 otherwise. A
 * tap on the state text is debounced and then passes the view id, the view, the row index and the
 * whole bean to the SoProjectAdapter listener given at construction.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.me.SoProjectAdapter;
import com.prisanor.FeiNuoAgent.bean.more.ColonelTypeProjectBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

/**
 * 合伙人可见项目行: project name and its visibility (type 1 可见, 2 不可见); tapping the state asks the
 * caller to flip it.
 */
public class SoProjectHolder extends BaseViewHolder {
    private TextView tvProjectName;
    private TextView tvState;
    private View itemView;
    private ColonelTypeProjectBean bean;
    private SoProjectAdapter.OnCheckedChangeListener onCheckedChangeListener;

    public SoProjectHolder(View itemView, ColonelTypeProjectBean bean, SoProjectAdapter.OnCheckedChangeListener onCheckedChangeListener) {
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
        // Visibility is read from type here rather than status; any value other than 1 shows 不可见.
        if (bean.getRetvalue().get(i).getType() == 1) {
            tvState.setText("可见");
        } else {
            tvState.setText("不可见");
        }
        // The row index goes in the third argument; the caller reads retvalue by it.
        tvState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onCheckedChangeListener must be non-null, because it is called here without a
                // check.
                onCheckedChangeListener.onCheckedChange(tvState.getId(), tvState, i, bean);
            }
        });
    }
}
