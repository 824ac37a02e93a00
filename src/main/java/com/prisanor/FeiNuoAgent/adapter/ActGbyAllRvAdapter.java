/*
 * Lists entries with time, user and project, grouped by time. A row shows its time only when its
 * add time differs from the row before, and the first row always shows it. The comparison uses the
 * adapter's own data list, so equal times group together only when they sit next to each other.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;

import java.util.List;

public class ActGbyAllRvAdapter extends BaseQuickAdapter<ActGbyBean,BaseViewHolder> {

    private List<ActGbyBean> data;

    public ActGbyAllRvAdapter(int layoutResId, @Nullable List<ActGbyBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActGbyBean item) {

        helper.setText(R.id.tv_time,item.getAddTime());
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_project,item.getProjectName());

        if (helper.getLayoutPosition() == 0)
        {
            //显示第一个时间
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        }else if (helper.getLayoutPosition() < data.size())
        {

            String  nowTime = item.getAddTime();
            String lastTime = data.get(helper.getLayoutPosition() - 1).getAddTime();
            // For times A, A, B, rows 0 to 2 show A, hide the time, then show B; a null add time
            // on the current row makes equals throw.
            if (nowTime.equals(lastTime))
            {
                //当前时间与上一条时间是一样的
                helper.getView(R.id.tv_time).setVisibility(View.GONE);

            }else
            {
                //当前时间与上一条时间是不一样的
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_time,data.get(helper.getLayoutPosition()).getAddTime());

            }

        }

    }

}
