/*
 * Shows one visit-time change: who made it, the new visit time after a fixed label, and when the
 * change was added. All of it is read from the entry at index i of the list given at construction.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class RecordUpdateHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvWho,tvTime,time;
    private List<VisitTimeBean> beans;

    public RecordUpdateHolder(View itemView, List<VisitTimeBean> beans) {
        super(itemView);
        this.itemView = itemView;
        this.beans = beans;
    }

    @Override
    public void init(int i) {
        tvWho = itemView.findViewById(R.id.tvWho);
        tvTime = itemView.findViewById(R.id.tvTime);
        time = itemView.findViewById(R.id.time);
        // Index i is used as is, so it must lie between 0 and beans.size() - 1.
        tvWho.setText(beans.get(i).getName()+"修改了到访时间");
        tvTime.setText("到访时间修改为:"+beans.get(i).getVisit());
        time.setText(beans.get(i).getAddtime());
    }
}
