/*
 * Builds a list whose first row shows the person in MyApplication.bean (name, card number, phone)
 * and whose remaining rows are AccompanyInfoHolder entries, one per element of that bean's ry_json
 * list. getItemViewType marks position 0 with TYPE_HEADER, and createRelHolder picks the holder
 * kind from that type. getRelItemCount adds one row for the header. All data is read from the
 * shared static MyApplication.bean rather than passed in, so that bean must be populated before
 * the list is laid out.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.view.holder.AccompanyInfoHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class NewAccompanyAdapter extends BaseAdapter {
    private AccompanyInfoHolder accompanyInfoHolder;
    private AccompanyHeadHolder accompanyHeadHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private Activity activity;
    private String empty = "DADA_NONE";
    /**
     * View-type value returned for position 0 only; createRelHolder compares against it to decide
     * when to build the header holder.
     */
    private int TYPE_HEADER = 0x03E9;

    public NewAccompanyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            accompanyHeadHolder = new AccompanyHeadHolder(View.inflate(activity, R.layout.item_accompany_head, null));
            return accompanyHeadHolder;
        } else {
            // The child-click listener is read when the holder is created, so
            // setOnChildClickListener has to run before the rows are built.
            accompanyInfoHolder = new AccompanyInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_accompany_info, null), onChildClickListener, activity);
            return accompanyInfoHolder;
        }

    }

    @Override
    public int getRelItemCount() {
        // One extra row for the header: three ry_json entries give a count of 4, with positions 1
        // to 3 being info rows.
        return MyApplication.bean.getRy_json().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Every position other than 0 keeps whatever type the base adapter assigns.
        return super.getItemViewType(position);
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
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The index passed still counts the header row, so when mHeadViews is empty the first info
        // row is given 1, not 0.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Header row bound to the fields of MyApplication.bean.
     */
    class AccompanyHeadHolder extends BaseViewHolder {
        private View itemView;
        private TextView tvName, tvCardNumber, tvPhoneNumber;

        public AccompanyHeadHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        public void init(final int position) {
            // The views are looked up again on each bind rather than once in the constructor.
            tvName = itemView.findViewById(R.id.tvName);
            tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvName.setText(MyApplication.bean.getName());
            // An empty card number shows fixed placeholder text instead of a blank field.
            if (MyApplication.bean.getCardNumber().equals("")) {
                tvCardNumber.setText("暂无身份证号");
            } else {
                tvCardNumber.setText(MyApplication.bean.getCardNumber());
            }
            tvPhoneNumber.setText(MyApplication.bean.getPhone());
        }

    }
}
