/*
 * Uses the same single-choice pattern for tasting events without a price. Each row shows the title
 * and an on or off mark compared against selected, and a tap stores the row position, notifies the
 * listener and rebinds every row. Rows are made non-recyclable, and each carries its position as a
 * string tag that the click handler reads back.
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
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;

import java.util.List;

/*
 * 选择品鉴会
 * */
public class SelectTasttingAdapter extends BaseQuickAdapter<TastingInfoBean, BaseViewHolder> {


    public SelectTasttingAdapter(int layoutResId, @Nullable List<TastingInfoBean> data) {
        super(layoutResId, data);
    }

    /*
     * 单选处理类
     * */
    private SelectTastingSecondaryAdapter.CommodityTypeAdapterI commodityTypeAdapterI;

    public SelectTastingSecondaryAdapter.CommodityTypeAdapterI getCommodityTypeAdapterI() {
        return commodityTypeAdapterI;
    }

    /**
     * Takes SelectTastingSecondaryAdapter's listener interface rather than the one nested in this
     * class, so callers implement that type.
     */
    public void setCommodityTypeAdapterI(SelectTastingSecondaryAdapter.CommodityTypeAdapterI commodityTypeAdapterI) {
        this.commodityTypeAdapterI = commodityTypeAdapterI;
    }



    /*
     * 默认选中
     * */
    private int selected = -1;

    public int getSelected() {
        return selected;
    }

    /**
     * -1 marks no row; a new value shows only after notifyDataSetChanged.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, TastingInfoBean item) {
        // 设置recycleritem不复用
        helper.setIsRecyclable(false);

        LinearLayout rootLinearLayout=helper.getView(R.id.root);
        // 选中标志
        ImageView mSelected=helper.getView(R.id.iv_selected);
        mSelected.setVisibility(View.VISIBLE);

        // 名称
        TextView nameTextView=helper.getView(R.id.tv_name);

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
            // Setting the icon here gives immediate feedback; the rebind at the end repaints all
            // rows from selected, which turns the previous choice off.
            @Override
            public void onClick(View v) {
                /*
                 * 修改选中状态
                 * */
                mSelected.setImageResource(R.mipmap.ico_select_on);
                // The tag set at binding time gives the clicked row's index, since the root
                // matches its own id in findViewById.
                String positionTag=""+v.findViewById(R.id.root).getTag();
                // selectedItem fires before setSelected, so the listener still reads the old index
                // from getSelected.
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


    /*
     * 单选接口
     * */
    public interface CommodityTypeAdapterI {
        void selectedItem(int position);
    }

}
