/*
 * Binds one follow-up record to a list row. On each init call it looks up the four text views and
 * fills them from the list entry at the given position. The list is the reference passed at
 * construction, so changes to it show on the next bind.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class FollowUpHolder extends BaseViewHolder {
    private View itemView;
    private List<FollowUpListBean.RetvalueBean> list;
    private TextView tvTitle, tvContent, tvState, tvTime;

    public FollowUpHolder(View itemView, List<FollowUpListBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvState = itemView.findViewById(R.id.tvState);
        tvTime = itemView.findViewById(R.id.tvTime);
        // The title is the entry's user followed by a fixed suffix. Position is used as a list
        // index with no offset, so it must lie between 0 and list.size() - 1.
        tvTitle.setText(list.get(position).getUser() + "跟进了客户");
        tvContent.setText(list.get(position).getRecords());
        tvState.setText(list.get(position).getMode());
        tvTime.setText(list.get(position).getAddtime());
    }
}
