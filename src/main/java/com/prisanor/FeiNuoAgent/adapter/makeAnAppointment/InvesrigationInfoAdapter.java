/*
 * Shows label and content pairs from each bean as two text views in a non-recyclable row, and
 * reports taps on the row root through BaseQuickAdapter's item child click listener.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.InversrigationInfoBean;

import java.util.List;

public class InvesrigationInfoAdapter extends BaseQuickAdapter<InversrigationInfoBean,BaseViewHolder> {
    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * Starts at -2 and is read and written only through the accessors.
     */
    private int selected = -2;

    public InvesrigationInfoAdapter(@LayoutRes int layoutResId, @Nullable List<InversrigationInfoBean> data) {
        super(layoutResId, data);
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
    protected void convert(final BaseViewHolder helper, final InversrigationInfoBean item) {
        // Holders are not reused for other positions.
        helper.setIsRecyclable(false);
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.root);
        TextView tvName = (TextView) helper.getView(R.id.tv1);
        TextView tvContent = (TextView) helper.getView(R.id.tv2);
       // The name goes into tv1 and the content into tv2, with no null handling beyond what
       // TextView.setText does.
       tvName.setText(item.getName() );
       tvContent.setText(item.getContent() );
        helper.addOnClickListener(R.id.root);
    }

    public interface CommodityTypeAdapterI {
        //        商品分类接口回调
        void selectedItem(int position);
    }
}
