/*
 * Fills a purchased-room row from HouseInfoBean entries: room type, a combined purchase status, a
 * loan label, room number, rounded area, full-precision price, subscription time and discount.
 * Each entry is read at position - 1, so positions start at 1 and position 1 shows the first
 * entry.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class HouseInfoHolder extends BaseViewHolder {
    private View itemView;
    private List<HouseInfoBean.RetvalueBean> list;
    private TextView tvRoomNumber, tvRoomArea, tvAllPrice, tvDate, tvDiscount, tvNumber, tvRoomType, tvLoan;

    public HouseInfoHolder(View itemView, List<HouseInfoBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvRoomNumber = itemView.findViewById(R.id.tvRoomNumber);
        tvRoomArea = itemView.findViewById(R.id.tvRoomArea);
        tvAllPrice = itemView.findViewById(R.id.tvAllPrice);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvDiscount = itemView.findViewById(R.id.tvDiscount);
        //户型
        tvRoomType = itemView.findViewById(R.id.tvRoomType);
        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvLoan = itemView.findViewById(R.id.tvLoan);
        tvRoomType.setText(list.get(position - 1).getPurchase_type());
        // If both statuses are empty the fallback text is shown; if one is empty only the other is
        // shown; if both are present they are joined with a middle dot, e.g. "A" and "B" give
        // "A·B". Neither status may be null, since equals is called on them.
        if (list.get(position - 1).getPurchase_status_one().equals("") && list.get(position - 1).getPurchase_status_two().equals("")) {
            tvNumber.setText("暂无");
        } else if (list.get(position - 1).getPurchase_status_one().equals("")) {
            tvNumber.setText(list.get(position - 1).getPurchase_status_two());
        } else if (list.get(position - 1).getPurchase_status_two().equals("")) {
            tvNumber.setText(list.get(position - 1).getPurchase_status_one());
        } else {
            tvNumber.setText(list.get(position - 1).getPurchase_status_one() + "·" + list.get(position - 1).getPurchase_status_two());
        }
        // Codes 1, 2, 0 and 3 each get their own label; any other code leaves the text from an
        // earlier bind.
        if (list.get(position - 1).getIs_borrowing() == 1) {
            tvLoan.setText("无借款");
        } else if (list.get(position - 1).getIs_borrowing() == 2) {
            tvLoan.setText("有借款");
        } else if (list.get(position - 1).getIs_borrowing() == 0) {
            tvLoan.setText("暂无");
        } else if (list.get(position - 1).getIs_borrowing() == 3) {
            tvLoan.setText("已还款");
        }
        tvRoomNumber.setText(list.get(position - 1).getRoom_number());
        // Rounds the area to two decimals: 89.456 becomes 8945.6, rounds to 8946, then divides
        // back to 89.46.
        tvRoomArea.setText(Math.round((list.get(position - 1).getPurchase_m() * 100.0)) / 100.0 + "㎡");
        // BigDecimal.toPlainString keeps the price out of exponent form, e.g. a string "1.5E7"
        // prints as 15000000.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(list.get(position - 1).getPrice()));
        tvAllPrice.setText(bigDecimal.toPlainString() + "元");
        tvDate.setText(list.get(position - 1).getSubscribetime());
        tvDiscount.setText(list.get(position - 1).getPercent());
    }
}
