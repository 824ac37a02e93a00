/*
 * Lists projects with a checkbox each and groups them by state, showing a section title wherever
 * the state changes from the previous row. The adapter keeps its own reference to the data list so
 * it can look up the neighbouring item. Each checkbox takes its state from the item's stored flag,
 * and taps on it are reported through the quick adapter's child-click mechanism.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.CustProjectNameBean;

import java.util.List;

public class CustSwitchProjectRvAdapter extends BaseQuickAdapter<CustProjectNameBean, BaseViewHolder> {


    private CompoundButton.OnCheckedChangeListener mListener;

    public void setmListener(CompoundButton.OnCheckedChangeListener mListener) {
        this.mListener = mListener;
    }

    public CustSwitchProjectRvAdapter(int layoutResId, @Nullable List<CustProjectNameBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    private List<CustProjectNameBean> data;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustProjectNameBean item) {
        // Title text is empty for state 1 and a failure label for any other state; whether it is
        // visible is settled below.
        baseViewHolder.setText(R.id.tv_title, item.getState() == 1 ? "" : "报名失败");
        baseViewHolder.setText(R.id.cb_check, item.getpName());
        //默认是关闭的 进入第二次选择时是保存好的状态
        ((CheckBox) baseViewHolder.getView(R.id.cb_check)).setChecked(item.isCheckOrNOt());
        //判断显示title
        if (baseViewHolder.getLayoutPosition() == 0) {
            // The first row never shows a title.
            baseViewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        } else if (baseViewHolder.getLayoutPosition() < data.size()) {
            // A title appears only when the state differs from the previous item's: states [1, 1,
            // 0] show no title on rows 0 and 1 and a title on row 2.
            if (item.getState() == data.get(baseViewHolder.getLayoutPosition() - 1).getState()) {
                baseViewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_title, data.get(baseViewHolder.getLayoutPosition()).getState() == 1 ? "" : "报名失败");
            }
        }
        // Routes checkbox taps to the item-child click listener registered on the adapter.
        baseViewHolder.addOnClickListener(R.id.cb_check);
    }
}
