/*
 * Displays people who take part in an inspection as read-only rows of title, name, ID number,
 * phone and relation from each bean. The first row gets a different title from the rest. The
 * relation row appears only when the bean has a relation. Row taps reach the caller through
 * BaseQuickAdapter's item child click listener registered on the root view.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;

import java.util.List;

public class InspectionPersonnelAdapter extends BaseQuickAdapter<AccompanyingRelationshipBean,BaseViewHolder> {
    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * Starts at -2 and is only accessed through the accessors.
     */
    private int selected = -2;
    private List<AccompanyingRelationshipBean> data;
    private AccompanyingRelationshipBean accompanyingBean;
    private boolean updateJudgment = true;

    public InspectionPersonnelAdapter(@LayoutRes int layoutResId, @Nullable List<AccompanyingRelationshipBean> data) {
        super(layoutResId, data);
        this.data = data;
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
    protected void convert(final BaseViewHolder helper, final AccompanyingRelationshipBean item) {
        // Holders are not recycled, so every row keeps the views built for its position.
        helper.setIsRecyclable(false);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView etName = (TextView) helper.getView(R.id.et_name);
        TextView etId = (TextView) helper.getView(R.id.et_id);
        TextView etMobilePhone = (TextView) helper.getView(R.id.et_mobile_phone);
        LinearLayout llRelation = (LinearLayout) helper.getView(R.id.ll_relation);
        TextView etRelation = (TextView) helper.getView(R.id.et_relation);

        // The title depends on holder position: position 0 gets the first title, and every later
        // row gets the second.
        if (helper.getPosition() == 0) {
            tvTitle.setText("考察人");
        }else {
            tvTitle.setText("考察人员");
        }
        // Only null hides the relation row; an empty string still shows it, with blank text.
        if (item.getRelation() == null) {
            llRelation.setVisibility(View.GONE);
        }else {
            llRelation.setVisibility(View.VISIBLE);
        }
        etName.setText(item.getName());
        etId.setText(item.getIdCard());
        etMobilePhone.setText(item.getPhoneNumber());
        etRelation.setText(item.getRelation());

        // Registers the root for the item child click listener.
        helper.addOnClickListener(R.id.root);
    }

    public void notifyData(){
        // Rebinds every row from the current list.
        notifyDataSetChanged();
    }

    public interface CommodityTypeAdapterI {
        //        考察人接口回调
        void selectedItem(int position);
    }
}
