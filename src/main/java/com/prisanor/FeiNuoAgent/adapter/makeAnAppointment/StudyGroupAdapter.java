/*
 * Binds study-group rows for a BaseQuickAdapter list: each row shows a group label numbered from
 * 1, the group name, the head count, and either a delete icon or a delete text. One int, selected,
 * decides which row shows the text instead of the icon. Tapping a row's icon stores that row's
 * position in selected, reports it to the optional listener and redraws every row, so the text
 * appears on a single row at a time. Taps on the delete text and on the row root go to the
 * library's child-click handling.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupBean;

import java.util.List;

public class StudyGroupAdapter
        extends BaseQuickAdapter<StudyGroupBean, BaseViewHolder> {

    private CommodityTypeAdapterI commodityTypeAdapterI;

    /**
     * -2 equals no adapter position, so at first every row shows the delete icon. Any negative
     * value, or one past the last row, has the same effect.
     */
    private int selected = -2;

    public StudyGroupAdapter(int layoutResId, @Nullable List<StudyGroupBean> data) {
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
    protected void convert(BaseViewHolder helper, final StudyGroupBean bean) {
        // A holder marked not recyclable is not reused by RecyclerView for another position, so
        // the tag and click listener set below stay with the position bound here.
        helper.setIsRecyclable(false);
        LinearLayout view = helper.getView(R.id.root);
        TextView tvIndex = helper.getView(R.id.tv_index);
        final ImageView mIvDelete = helper.getView(R.id.iv_delete);
        final TextView mTvDelete = helper.getView(R.id.tv_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        // Positions count from 0 and labels from 1: position 0 shows 第1组 and position 2 shows 第3组.
        tvIndex.setText("第" + (helper.getPosition() + 1) + "组");
        tvName.setText(bean.getName());
        tvNumber.setText(bean.getNumberOfPeople());
        mIvDelete.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
        // Only the row whose position equals selected shows the delete text. For example, with
        // selected = 1, row 1 shows the text and rows 0 and 2 show the icon.
        if (selected != helper.getPosition()) {
            mIvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.VISIBLE);
        }

        // The position is stored as a string tag on the icon and read back in the click handler.
        // This keeps the value tied to the view rather than to the loop variable.
        mIvDelete.setTag(helper.getPosition() + "");
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvDelete.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                // The tag is parsed with Integer.valueOf. It is always a number string because it
                // was set from getPosition() above.
                String tag = view.findViewById(R.id.iv_delete).getTag() + "";
                if (commodityTypeAdapterI != null) {
                    commodityTypeAdapterI.selectedItem(Integer.valueOf(tag));
                }
                // The listener is told first, then selected is updated. The listener therefore
                // sees the new index, while getSelected() still returns the old one during the
                // callback.
                setSelected(Integer.valueOf(tag));
                // Rebinding every row clears the text from the row selected before, because
                // convert shows the text only where the position equals the new selected value.
                notifyDataSetChanged();
            }
        });
        // These ids are registered with BaseQuickAdapter, so taps on them reach its child-click
        // listener rather than being handled in this class.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.root);
    }
}
