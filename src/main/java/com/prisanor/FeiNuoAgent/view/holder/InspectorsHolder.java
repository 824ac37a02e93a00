/*
 * Shows one companion person from the trip record held in the application-wide MyApplication.bean,
 * not from a list passed in, so that bean must be set before binding. Each text field falls back
 * to a placeholder when its value is null or empty. Taps on the edit area pass through the
 * double-click guard to the adapter's child-click listener.
 */
package com.prisanor.FeiNuoAgent.view.holder;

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

public class InspectorsHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvCustomerName;
    private TextView tvCardNumber;
    private TextView tvPhoneNumber;
    private TextView tvRelation;
    private LinearLayout llEdit;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public InspectorsHolder(View itemView, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        llEdit = itemView.findViewById(R.id.llEdit);
        tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
        tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
        tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
        tvRelation = itemView.findViewById(R.id.tvRelation);
        // The adapter position is one ahead of the list index, so position 1 maps to the first
        // person in ry_json and position 0 must not be bound here.
        List<TripInfoBean.DataBean.RyJsonBean> ry_json = MyApplication.bean.getRy_json();
        // The null check runs first so equals is never called on null; id, phone and relation
        // below follow the same pattern.
        if (ry_json.get(position - 1).getName() == null || ry_json.get(position - 1).getName().equals("")) {
            tvCustomerName.setText("暂无");
        } else {
            tvCustomerName.setText(MyApplication.bean.getRy_json().get(position - 1).getName());
        }
        if (MyApplication.bean.getRy_json().get(position - 1).getId() == null || MyApplication.bean.getRy_json().get(position - 1).getId().equals("")) {
            tvCardNumber.setText("暂无");
        } else {
            tvCardNumber.setText(MyApplication.bean.getRy_json().get(position - 1).getId());
        }

        if (MyApplication.bean.getRy_json().get(position - 1).getTel() == null || MyApplication.bean.getRy_json().get(position - 1).getTel().equals("")) {
            tvPhoneNumber.setText("暂无");
        } else {
            tvPhoneNumber.setText(MyApplication.bean.getRy_json().get(position - 1).getTel());
        }

        if (MyApplication.bean.getRy_json().get(position - 1).getType() == null || MyApplication.bean.getRy_json().get(position - 1).getType().equals("")) {
            tvRelation.setText("暂无");
        } else {
            tvRelation.setText(MyApplication.bean.getRy_json().get(position - 1).getType());
        }


        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Reports the list index position - 1, not the adapter position, so the value
                // matches an index into ry_json.
                onChildClickListener.onChildClick(llEdit, position - 1);
            }
        });
    }
}
