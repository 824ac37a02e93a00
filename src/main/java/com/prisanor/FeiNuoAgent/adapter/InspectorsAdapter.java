/*
 * Shows the people who came to view houses for one customer, reading everything from the shared
 * MyApplication.bean rather than from a list passed in. Row 0 is a header with the customer's
 * name, ID card number, phone and an edit button. Each later row is an InspectorsHolder, one per
 * entry of the bean's getRy_json(). When the bean is null, the adapter shows a single no-data row
 * instead. Because the bean is global, any other code that replaces it changes what this adapter
 * shows on its next refresh.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.activity.InspectorsVisitActivity;
import com.prisanor.FeiNuoAgent.view.holder.InspectorsHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 显示来看房的界面
 *
 */
public class InspectorsAdapter extends BaseAdapter {
    /**
     * Passed into the edit screen's intent as "customerId".
     */
    private int customerId;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private HeaderViewHolder headerViewHolder;
    private InspectorsHolder inspectorsHolder;
    private OnLongClickListener onLongClickListener;
    private String empty = "DADA_NONE";
    private int TYPE_HEADER = 1001;
    private int TYPE_EMPTY = 1002;
    /**
     * Value 1 hides the edit button, but only for users whose stored "type" is not 0.
     */
    private int state;

    public InspectorsAdapter(Activity activity, int customerId, int state) {
        this.activity = activity;
        this.customerId = customerId;
        this.state = state;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This is checked before the requested viewType, so a null bean turns every holder request
        // into a no-data holder.
        if (MyApplication.bean == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        }
        if (viewType == TYPE_HEADER) {
            headerViewHolder = new HeaderViewHolder(View.inflate(activity, R.layout.item_inspectors_head, null), activity, customerId, state);
            return headerViewHolder;
        } else {
            // The child click listener is read when the holder is created, so
            // setOnChildClickListener must run before rows are laid out.
            inspectorsHolder = new InspectorsHolder(View.inflate(activity, R.layout.item_inspectors, null), onChildClickListener);
            return inspectorsHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // The extra row is the header. Example: 3 entries in getRy_json() give 4 rows, while a
        // null bean gives 1 no-data row.
        return (MyApplication.bean != null) ? MyApplication.bean.getRy_json().size() + 1 : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, or the no-data row when there is no bean; each has its own
        // type so their holders are never recycled for one another.
        if (position == 0) {
            return MyApplication.bean != null ? TYPE_HEADER : TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * Binds the customer details from MyApplication.bean each time init runs. It is only created
     * while that bean is non-null.
     */
    class HeaderViewHolder extends BaseViewHolder {

        private TextView tvCustomerName, tvPhoneNumber, tvCardNumber;
        private Activity activity;
        private View itemView;
        private int customerId;
        private LinearLayout llEdit;
        private int state;

        public HeaderViewHolder(View itemView, Activity activity, int customerId, int state) {
            super(itemView);
            this.customerId = customerId;
            this.activity = activity;
            this.itemView = itemView;
            this.state = state;
        }

        @Override
        public void init(final int position) {
            // The views are looked up again on every bind instead of being cached when the holder
            // is built.
            llEdit = itemView.findViewById(R.id.llEdit);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvCustomerName.setText(MyApplication.bean.getName());//姓名
            // A null or empty card number shows fixed placeholder text instead of a blank field.
            if (MyApplication.bean.getCardNumber() != null && !MyApplication.bean.getCardNumber().equals("")) {
                tvCardNumber.setText(MyApplication.bean.getCardNumber());//身份证号
            } else {
                tvCardNumber.setText("暂无身份证号");
            }
            tvPhoneNumber.setText(MyApplication.bean.getPhone());//电话
            // Reads the stored "type" setting, with -1 as the default argument.
            int type = SpUtil.getInstance(activity).getInt("type", -1);
            // When type is 0, visibility is left untouched, so the edit row keeps whatever the
            // layout or an earlier bind set.
            if (type != 0) {
                if (state == 1) {
                    llEdit.setVisibility(View.GONE);
                } else {
                    llEdit.setVisibility(View.VISIBLE);
                }
            }
            // Each bind replaces the previous click listener, so the intent carries the position
            // from the latest bind.
            llEdit.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(activity, InspectorsVisitActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 1);
                    // The bean goes into the intent as an extra, so its type must match a putExtra
                    // overload such as Serializable or Parcelable.
                    intent.putExtra("bean", MyApplication.bean);
                    intent.putExtra("customerId", customerId);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
