/*
 * Shows one row per customer in a meeting, putting the bean's customer name and phone number into
 * two text views. No click targets are registered here.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetCustomerBean;

import java.util.List;

public class IntroMeetCustomerRvAdapter extends BaseQuickAdapter<IntroMeetCustomerBean, BaseViewHolder> {

    public IntroMeetCustomerRvAdapter(int layoutResId, @Nullable List<IntroMeetCustomerBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, IntroMeetCustomerBean item) {
        helper.setText(R.id.tv_name, item.getCustomerName());
        // Both texts are set on every bind, so recycled rows never show a previous customer's
        // details.
        helper.setText(R.id.tv_phone, item.getCustomerPhone());
    }


}
