/*
 * Shows TeamLeaderInfoBean rows as a single-choice list keyed by row position, labelled with each
 * item's title and price. The chosen position is kept in selected, and each row shows its icon as
 * on or off depending on whether its position matches. A tap reports the position to the optional
 * callback, stores it as selected, and redraws all rows so that only one icon is on.
 */
package com.prisanor.FeiNuoAgent.adapter.teamleader;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderInfoBean;

import java.util.List;

public class SelectTripAdapter extends BaseQuickAdapter<TeamLeaderInfoBean,BaseViewHolder>{

    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * -1 means no row is selected, because it never equals a row position.
     */
    private int selected = -1;

    public SelectTripAdapter(int layoutResId, @Nullable List<TeamLeaderInfoBean> data) {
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
    protected void convert(BaseViewHolder helper, TeamLeaderInfoBean item) {
        helper.setIsRecyclable(false);//设置不重用
        LinearLayout root = helper.getView(R.id.root);
        ImageView mSelected = helper.getView(R.id.iv_selected);
        mSelected.setVisibility(View.VISIBLE);
        TextView name = helper.getView(R.id.tv_name);
        if (selected!=helper.getPosition()) {
            mSelected.setImageResource(R.mipmap.ico_select_off);
        }else{
            mSelected.setImageResource(R.mipmap.ico_select_on);
        }
        name.setText(item.getTitle()+"  "+item.getPrice()+"元/人");
        root.setTag(""+helper.getPosition());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is switched on at once, before the full redraw that follows.
                mSelected.setImageResource(R.mipmap.ico_select_on);
                String tag = ""+view.findViewById(R.id.root).getTag();
                if(commodityTypeAdapterI!=null){
                    // The callback runs before setSelected, so getSelected called inside the
                    // callback still returns the previous position.
                    commodityTypeAdapterI.selectedItem(Integer.valueOf(tag));
                }
                setSelected(Integer.valueOf(tag));
                SelectTripAdapter.this.notifyDataSetChanged();
            }
        });
    }


    public interface CommodityTypeAdapterI{
        void selectedItem(int positon);
    }

}
