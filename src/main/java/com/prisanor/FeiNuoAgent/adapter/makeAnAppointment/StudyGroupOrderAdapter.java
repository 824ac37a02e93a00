/*
 * Binds study-group order rows for a BaseQuickAdapter list. Each row shows the bean's name and
 * head count, and shows the point marker only when the bean's isPoint() is true. A selected index
 * and a listener interface are kept for callers through getters and setters. Taps on the row root
 * reach the library's child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupOrderBean;

import java.util.List;

public class StudyGroupOrderAdapter
        extends BaseQuickAdapter<StudyGroupOrderBean, BaseViewHolder> {

    private CommodityTypeAdapterI commodityTypeAdapterI;

    /**
     * -2 matches no adapter position. Callers read and change it through getSelected and
     * setSelected.
     */
    private int selected = -2;

    public StudyGroupOrderAdapter(int layoutResId,@Nullable List<StudyGroupOrderBean> data) {
        super(layoutResId, data);
    }

    public static interface  CommodityTypeAdapterI {
        public void selectedItem(int index);
    }

    public CommodityTypeAdapterI getCommodityTypeAdapterI() {
        return commodityTypeAdapterI;
    }

    public void setCommodityTypeAdapterI(CommodityTypeAdapterI commodityTypeAdapterI) {
        this.commodityTypeAdapterI = commodityTypeAdapterI;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyGroupOrderBean bean) {
        LinearLayout view = helper.getView(R.id.root);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llPoint = helper.getView(R.id.ll_point);
        TextView tvNumberOfPeople = helper.getView(R.id.tv_number_of_people);
        tvName.setText(bean.getName());
        tvNumberOfPeople.setText(bean.getNumberOfPeople());
        llPoint.setVisibility(View.GONE);
        // The marker's visibility is set in both branches, so a row shown again for a different
        // bean cannot keep the marker from its earlier data.
        if(bean.isPoint()){
            llPoint.setVisibility(View.VISIBLE);
        }else{
            llPoint.setVisibility(View.GONE);
        }
        // The row root is registered so taps on it reach BaseQuickAdapter's child-click listener.
        helper.addOnClickListener(R.id.root);
    }
}
