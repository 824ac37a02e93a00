/*
 * Shows ProjectBriefBean entries as rows with one TextView of content, and routes taps on the row
 * root to BaseQuickAdapter's child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ProjectBriefBean;

import java.util.List;

public class ProjectBriefAdapter extends BaseQuickAdapter<ProjectBriefBean, BaseViewHolder> {
    private Context context;//上下文
    private List<ProjectBriefBean> dataList;//数据源
    private int layout;//布局

    public ProjectBriefAdapter(Context context, List<ProjectBriefBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        // Counts only the list passed to the constructor.
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBriefBean item) {

        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getContent());
        helper.addOnClickListener(R.id.root);

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so views are reused only for
        // the same position.
        return position;
    }
}
