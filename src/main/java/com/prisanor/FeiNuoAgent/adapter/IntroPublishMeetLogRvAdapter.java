/*
 * Shows published meeting log rows, copying the bean's name, state, deadline, begin time and end
 * time into five text views. No click targets are registered.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;

import java.util.List;

public class IntroPublishMeetLogRvAdapter extends BaseQuickAdapter<IntroMeetLogBean, BaseViewHolder> {

    public IntroPublishMeetLogRvAdapter(int layoutResId, @Nullable List<IntroMeetLogBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IntroMeetLogBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_state, item.getState());
        helper.setText(R.id.tv_dead_line, item.getDeadLineTime());
        helper.setText(R.id.tv_begin_time, item.getBeginTime());
        // Every field is set on each bind, so recycled rows never show stale values.
        helper.setText(R.id.tv_end_time, item.getEndTime());


    }
}
