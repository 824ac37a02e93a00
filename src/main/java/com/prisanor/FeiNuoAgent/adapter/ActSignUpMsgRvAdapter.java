/*
 * Binds one sign-up message per row: the content, activity id, project name and add time each go
 * unchanged to their own text view. Note that the content lands in tv_name and the activity id in
 * tv_type.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;

import java.util.List;

public class ActSignUpMsgRvAdapter extends BaseQuickAdapter<ActMsgBean,BaseViewHolder> {

    private List<ActMsgBean> data;

    public ActSignUpMsgRvAdapter(int layoutResId, @Nullable List<ActMsgBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActMsgBean item) {

        helper.setText(R.id.tv_name,item.getContent());
        helper.setText(R.id.tv_type,item.getActivityid());
        helper.setText(R.id.tv_project,item.getProject_name());
        helper.setText(R.id.tv_time,item.getAddtime());

    }

}
