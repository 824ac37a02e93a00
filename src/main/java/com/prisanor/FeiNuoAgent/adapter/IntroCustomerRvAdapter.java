/*
 * Shows meeting groups as rows with a name and a down arrow. It can report taps on a nested
 * IntroMeetCustomerRvAdapter to an OnCustomerClickListener as a pair of group position and child
 * position.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;

import java.util.List;

public class IntroCustomerRvAdapter extends BaseQuickAdapter<IntroCustomerBean, BaseViewHolder> {
    private OnCustomerClickListener mListener;

    /**
     * The listener is read when each tap happens, so setting or replacing it takes effect for rows
     * already shown.
     */
    public void setmListener(OnCustomerClickListener mListener) {
        this.mListener = mListener;
    }

    public IntroCustomerRvAdapter(int layoutResId, @Nullable List<IntroCustomerBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, IntroCustomerBean item) {
        helper.setText(R.id.tv_meet_name, item.getMeetName());
        // The arrow is reset to the down icon on every bind, so a recycled row does not keep
        // another row's arrow state.
        helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down2);
    }


    /**
     * Attaches an item click listener to the child adapter that captures the group's
     * layoutPosition. A tap then reports that position together with the child's position, and is
     * dropped while mListener is null.
     */
    private void setChildClick(final int layoutPosition, IntroMeetCustomerRvAdapter adapter) {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (mListener != null) {
                    mListener.onCustomerClick(layoutPosition, position);
                }
            }
        });

    }


    public interface OnCustomerClickListener {
        /**
         * groupPostion is the outer row's layout position, and childPosition is the tapped row
         * inside the nested adapter.
         */
        void onCustomerClick(int groupPostion, int childPosition);
    }
}
