/*
 * Binds one checkable row from a list of customer projects. It shows the project's pname and a
 * selected or unselected icon from its isCheck flag. Taps on the tv view are forwarded to the
 * listener with that view and the row position. The holder reads the flag but never changes it, so
 * the icon follows the list's state at bind time.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class SelectProjectHolder extends BaseViewHolder {
    private View itemView;
    private ImageView cbButton;
    private TextView tvName;
    private RelativeLayout rlItem;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;
    private List<CustomerProjectBean.RetvalueBean.ProjectBean> project;
    private TextView tv;

    /**
     * The project list is kept by reference, and init indexes it by position, so the position must
     * be in range.
     */
    public SelectProjectHolder(BaseAdapter.OnItemClickListener mOnItemClickListener, View inflate, List<CustomerProjectBean.RetvalueBean.ProjectBean> project) {
        super(inflate);
        this.mOnItemClickListener = mOnItemClickListener;
        this.itemView = inflate;
        this.project = project;
    }

    @Override
    public void init(final int position) {
        rlItem = itemView.findViewById(R.id.rlItem);
        cbButton = itemView.findViewById(R.id.cbButton);
        tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(project.get(position).getPname());
        tv = itemView.findViewById(R.id.tv);
        // Only tv carries the click listener, so taps elsewhere on rlItem are not reported.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(tv,position);
            }
        });
        // The icon is reset on every bind, so a reused row view takes the current entry's check
        // state.
        if (project.get(position).isCheck() == true){
            cbButton.setImageResource(R.mipmap.main_select_icon);
        }else {
            cbButton.setImageResource(R.mipmap.unselect_icon);
        }
    }
}
