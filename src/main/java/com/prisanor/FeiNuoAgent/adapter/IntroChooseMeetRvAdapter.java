/*
 * Shows a checkbox list of meetings to choose from. Each row's checkbox is labelled with the
 * bean's name and checked from the bean's flag, and taps on it are reported as BaseQuickAdapter
 * child clicks.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;

import java.util.List;

public class IntroChooseMeetRvAdapter extends BaseQuickAdapter<IntroChooseMeetBean, BaseViewHolder> {

    public IntroChooseMeetRvAdapter(int layoutResId, @Nullable List<IntroChooseMeetBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final IntroChooseMeetBean item) {
        helper.setText(R.id.cb_check, item.getpName());
        CheckBox cb = (CheckBox) helper.getView(R.id.cb_check);
        // The checked state is set from the bean on every bind, so a recycled row never keeps
        // another item's check. Nothing here writes a tap back to the bean, so the click handler
        // has to update the item and refresh the row.
        cb.setChecked(item.isCheckOrNOt());
        helper.addOnClickListener(R.id.cb_check);
    }
}
