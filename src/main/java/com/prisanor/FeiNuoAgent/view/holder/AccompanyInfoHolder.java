/*
 * Binds one row for an accompanying person. The data comes from MyApplication.bean's ry_json list,
 * and row position p maps to list index p - 1. The edit control reports that list index to the
 * child click listener. Whether the edit control is shown depends on the stored "type" setting and
 * on the bean's status.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class AccompanyInfoHolder extends BaseViewHolder {
    private TextView tvName;
    private View itemView;
    private LinearLayout llEdit;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvCount, tvCardNumber, tvPhoneNumber, tvRelation;
    private Activity activity;

    public AccompanyInfoHolder(View itemView, BaseAdapter.OnChildClickListener onChildClickListener, Activity activity) {
        super(itemView);
        this.activity = activity;
        // The view lookups run in init, not here, so they are repeated every time the row is
        // bound.
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvCount = itemView.findViewById(R.id.tvCount);
        llEdit = itemView.findViewById(R.id.llEdit);
        tvName = itemView.findViewById(R.id.tvName);
        tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
        tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
        tvRelation = itemView.findViewById(R.id.tvRelation);

        // Positions are 1-based here. Position 1 shows "陪同人员1" and reads index 0, so init expects
        // a position of at least 1.
        tvCount.setText("陪同人员" + position);
        tvName.setText(MyApplication.bean.getRy_json().get(position - 1).getName());
        tvCardNumber.setText(MyApplication.bean.getRy_json().get(position - 1).getId());
        tvPhoneNumber.setText(MyApplication.bean.getRy_json().get(position - 1).getTel());
        tvRelation.setText(MyApplication.bean.getRy_json().get(position - 1).getType());
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener receives the list index (position - 1), not the adapter position.
                onChildClickListener.onChildClick(llEdit, position - 1);
            }
        });

        // When type is 0, status 2 or 3 shows the edit control and status 0 or 1 hides it. Any
        // other status leaves the visibility the recycled view already had. A type other than 0,
        // including -1 when the setting is missing, always shows it.
        if (SpUtil.getInstance(activity).getInt("type", -1) == 0) {
            if (MyApplication.bean.getStatus() == 2 || MyApplication.bean.getStatus() == 3) {
                llEdit.setVisibility(View.VISIBLE);
            } else if (MyApplication.bean.getStatus() == 0 || MyApplication.bean.getStatus() == 1) {
                llEdit.setVisibility(View.GONE);
            }
        } else {
            llEdit.setVisibility(View.VISIBLE);
        }
    }
}
