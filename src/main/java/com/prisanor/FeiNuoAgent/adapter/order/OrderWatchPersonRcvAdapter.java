/*
 * Fills item_order_watch_person_2_3_3 rows through the BaseQuickAdapter library, setting name, ID
 * number, phone and relationship from each bean, and reports its own item count.
 */
package com.prisanor.FeiNuoAgent.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.OrderWatchPersonBean2_3_3;

import java.util.List;

/**
 *      订单考察人列表
 */
public class OrderWatchPersonRcvAdapter extends BaseQuickAdapter<OrderWatchPersonBean2_3_3, BaseViewHolder> {
    private List<OrderWatchPersonBean2_3_3> list;

    public OrderWatchPersonRcvAdapter(@Nullable List<OrderWatchPersonBean2_3_3> data) {
        super(R.layout.item_order_watch_person_2_3_3, data);
        // Holds a reference to the base adapter's data list as it stands after the super call.
        list = mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderWatchPersonBean2_3_3 item) {
        helper.setText(R.id.tvCustomerName, item.getName());
        helper.setText(R.id.tvCardNumber, item.getIdNumber());
        helper.setText(R.id.tvPhoneNumber, item.getTel());
        helper.setText(R.id.tvRelation, item.getRelationship());
    }
    @Override
    public int getItemCount() {
        // Counts the data rows plus any headers; list is the base adapter's own list, never null.
        if (list != null) {
            // Example: 5 people and 1 header give 6.
            return list.size() + getHeaderLayoutCount();
        } else {
            return 0;
        }
    }
}
