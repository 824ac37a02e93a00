/*
 * Shows a multi-select list of TeamLeaderInfoBean rows, each with a checkmark icon. Selection
 * state lives in each bean's selected flag. A tap toggles that flag and redraws every row. An
 * optional upper limit caps the number of selected rows: when the limit is reached, tapping an
 * unselected row only shows a toast. getSelectedStaff turns the current selection into a
 * comma-joined string of ids.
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

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class SelectTeamLeaderAdapter extends BaseQuickAdapter<TeamLeaderInfoBean,BaseViewHolder>{
    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * -1 means no limit; any other value is the largest number of rows that can be selected
     * through taps.
     */
    private int upperLimit = -1;
    /**
     * Holds the list given to the constructor; getSelectedStaff reads it and the click handlers
     * write to it, so it must not be null once those run.
     */
    private List<TeamLeaderInfoBean> data;

    public SelectTeamLeaderAdapter(int layoutResId, @Nullable List<TeamLeaderInfoBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public CommodityTypeAdapterI getCommodityTypeAdapterI() {
        return commodityTypeAdapterI;
    }

    public void setCommodityTypeAdapterI(CommodityTypeAdapterI commodityTypeAdapterI) {
        this.commodityTypeAdapterI = commodityTypeAdapterI;
    }

    /**
     * Appends each selected id followed by a comma, then removes the last comma; ids 3 and 7 give
     * "3,7", and no selection gives an empty string.
     */
    public String getSelectedStaff() {
        StringBuffer ids = new StringBuffer();
        for (TeamLeaderInfoBean bean:data) {
            if(bean.isSelected()){
                ids.append(bean.getId()+",");
            }
        }
        if (ids.toString().length()>0) {
            ids.deleteCharAt(ids.toString().length() - 1);
        }
        return ids.toString();
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamLeaderInfoBean item) {
        helper.setIsRecyclable(false);//设置不重用
        LinearLayout root = helper.getView(R.id.root);
        ImageView mSelected = helper.getView(R.id.iv_selected);
        mSelected.setVisibility(View.VISIBLE);
        TextView name = helper.getView(R.id.tv_name);
        if (!item.isSelected()) {
            mSelected.setImageResource(R.mipmap.ico_select_off);
        }else{
            mSelected.setImageResource(R.mipmap.ico_select_on);
        }
        name.setText(item.getTitle());
        // The adapter position is stored as a string so that the click handlers can parse it back
        // into an index into data.
        root.setTag(""+helper.getPosition());
        if (upperLimit == -1) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = ""+view.findViewById(R.id.root).getTag();
                    if (item.isSelected()) {
                        item.setSelected(false);
                    }else{
                        item.setSelected(true);
                    }
                    // The bean has already been changed in place; set stores it back at its own
                    // index before every row is redrawn.
                    data.set(Integer.valueOf(tag),item);
                    SelectTeamLeaderAdapter.this.notifyDataSetChanged();
                }
            });
        }else{
            String selectedStaff = getSelectedStaff();
            // The empty case is tested first because splitting an empty string returns one empty
            // element; "3,7" splits into a count of 2.
            int selectedCount = selectedStaff.isEmpty() ? 0 : selectedStaff.split(",").length;
            // The limit is checked when each row is bound, not when it is tapped. Because every
            // tap calls notifyDataSetChanged, all rows are rebound with the new count; with a
            // limit of 2, selecting the second row switches every row to the at-limit handler.
            if(selectedCount<upperLimit) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = "" + view.findViewById(R.id.root).getTag();
                        if (item.isSelected()) {
                            item.setSelected(false);
                        } else {
                            item.setSelected(true);
                        }
                        data.set(Integer.valueOf(tag), item);
                        SelectTeamLeaderAdapter.this.notifyDataSetChanged();
                    }
                });
            }else {
                // At the limit, a tap can only clear a selected row; a tap on an unselected row
                // leaves it unselected and shows the toast.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = "" + view.findViewById(R.id.root).getTag();
                        if (item.isSelected()) {
                            item.setSelected(false);
                        }else{
                            ToastUtils.show("已达到规定人数上限");
                        }
                        data.set(Integer.valueOf(tag), item);
                        SelectTeamLeaderAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    public interface CommodityTypeAdapterI{
        void selectedItem(int positon);
    }

}
