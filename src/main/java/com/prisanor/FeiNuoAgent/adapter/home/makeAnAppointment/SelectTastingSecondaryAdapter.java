/*
 * Shows a single-choice list of tasting options, with a price and a selection mark on each row.
 * The chosen index lives in selected, and convert paints each row on or off by comparing it with
 * the row position. A tap stores the tapped position, tells the CommodityTypeAdapterI listener,
 * then rebinds the whole list so only one row stays marked.
 */
package com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SelectTastingSecondaryAdapter extends BaseQuickAdapter<TastingInfoSecondaryBean, BaseViewHolder> {


    public SelectTastingSecondaryAdapter(int layoutResId, @Nullable List<TastingInfoSecondaryBean> data) {
        super(layoutResId, data);
    }

    /*
     * 单选处理类
     * */
    private CommodityTypeAdapterI commodityTypeAdapterI;

    public SelectTastingSecondaryAdapter.CommodityTypeAdapterI getCommodityTypeAdapterI() {
        return commodityTypeAdapterI;
    }

    public void setCommodityTypeAdapterI(SelectTastingSecondaryAdapter.CommodityTypeAdapterI commodityTypeAdapterI) {
        this.commodityTypeAdapterI = commodityTypeAdapterI;
    }

    /*
     * 单选接口
     * */
    public interface CommodityTypeAdapterI {
        void selectedItem(int position);
    }

    /*
     * 默认选中
     * */
    private int selected = -1;

    public int getSelected() {
        return selected;
    }

    /**
     * A new value changes the marks only after the caller calls notifyDataSetChanged; -1 leaves
     * every row unmarked.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, TastingInfoSecondaryBean item) {
        // 设置recycleritem不复用
        helper.setIsRecyclable(false);

        LinearLayout rootLinearLayout=helper.getView(R.id.root);
        // 选中标志
        ImageView mSelected=helper.getView(R.id.iv_selected);
        mSelected.setVisibility(View.VISIBLE);

        // 名称
        TextView nameTextView=helper.getView(R.id.tv_name);
        // 价格
        TextView typeTextView=helper.getView(R.id.tv_type);

        // 四舍五入保留两位小数
        BigDecimal bigDecimal=new BigDecimal(item.getPrice()).setScale(2, RoundingMode.HALF_UP);
        // The price is rounded half-up to two places and then printed as a double, so trailing
        // zeros drop: 8.5 becomes 8.50 and shows as 8.5. Payment method 1 uses the per-person unit
        // text, and any other value uses the per-group text.
        typeTextView.setText(item.getPayment_method()==1?(bigDecimal.doubleValue()+"元/人"):(bigDecimal.doubleValue()+"元/组"));

        // 是否选中
        if (selected!=helper.getPosition()){
            mSelected.setImageResource(R.mipmap.ico_select_off);
        }else {
            mSelected.setImageResource(R.mipmap.ico_select_on);
        }
        // 数据绑定
        nameTextView.setText(item.getTitle());

        // 打标
        rootLinearLayout.setTag(""+helper.getPosition());
        rootLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 修改选中状态
                 * */
                mSelected.setImageResource(R.mipmap.ico_select_on);
                // The root carries its own position as a string tag set during binding.
                // findViewById returns the root itself because its id matches, and Integer.valueOf
                // turns the tag back into the index.
                String positionTag=""+v.findViewById(R.id.root).getTag();
                // The listener runs before setSelected, so inside selectedItem getSelected still
                // returns the previous choice.
                if (commodityTypeAdapterI!=null){
                    /*
                     * 单选接口
                     * */
                    commodityTypeAdapterI.selectedItem(Integer.valueOf(positionTag));
                }
                /*
                 * 选中
                 * */
                setSelected(Integer.valueOf(positionTag));
                /*
                 * 刷新item
                 * */
                notifyDataSetChanged();
            }
        });

    }
}
