/*
 * A plain RecyclerView adapter that binds the name, ID and phone fields of each bean and copies
 * typed text back into the same list. Each bind fills the fields from the bean first and then adds
 * a TextWatcher per field. Each watcher writes to the position captured at bind time. Holders are
 * marked non-recyclable, so a row view never moves to another position.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;

import java.util.List;

public class AccompanyingRelationshipOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * Starts at -2 and is only accessed through the getter and setter.
     */
    private int selected = -2;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AccompanyingRelationshipBean> data;
    /**
     * The caller's layout must contain every id that ViewHold looks up.
     */
    private int layoutResId;
    public AccompanyingRelationshipOneAdapter(Context mContext, int layoutResId, List<AccompanyingRelationshipBean> data) {
        this.mContext = mContext;
        this.data = data;
        this.layoutResId = layoutResId;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHold(mInflater.inflate(layoutResId, parent,false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A non-recyclable holder is not put back in the pool for other positions, which keeps the
        // captured position below tied to this row's views.
        holder.setIsRecyclable(false);
        final ViewHold viewHold = (ViewHold) holder;
        // Replaces the ID field's view id with the position; ViewHold already holds the reference,
        // so later binds do not need to look it up.
        viewHold.mEtId.setId(position);
        if (data.get(position).isPoint()) {
            viewHold.mLlPoint.setVisibility(View.VISIBLE);
        }else {
            viewHold.mLlPoint.setVisibility(View.GONE);
        }
        viewHold.mEtName.setTag(position);
        viewHold.mEtId.setTag(position);
        viewHold.mEtMobilePhone.setTag(position);
        // The fields are filled before this bind's watchers are added, so the initial setText
        // calls do not trigger them.
        viewHold.mEtName.setText(data.get(position).getName());
        viewHold.mEtId.setText(data.get(position).getIdCard());
        viewHold.mEtMobilePhone.setText(data.get(position).getPhoneNumber());

        viewHold.mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // position is the final parameter captured at bind time, not a value read when the
                // text changes.
                AccompanyingRelationshipBean bean = data.get(position);
                bean.setName(s.toString());
                data.set(position, bean);//这里重新赋值回去,这样就完成了数据的同步
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean is already updated in onTextChanged, so no list refresh is needed here.
            }
        });
        viewHold.mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AccompanyingRelationshipBean bean = data.get(position);
                bean.setIdCard(s.toString());
                data.set(position, bean);//这里重新赋值回去,这样就完成了数据的同步
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHold.mEtMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AccompanyingRelationshipBean bean = data.get(position);
                // The phone number is stored exactly as typed, with no filtering or length limit.
                bean.setPhoneNumber(s.toString());
                data.set(position, bean);//这里重新赋值回去,这样就完成了数据的同步

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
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

    public interface CommodityTypeAdapterI {
        //        商品分类接口回调
        void selectedItem(int position);
    }


    /**
     * Looks up each row's views once at inflation, so onBindViewHolder does not search the view
     * tree on each bind.
     */
    public class ViewHold  extends RecyclerView.ViewHolder{
        private LinearLayout mLlPoint;
        private LinearLayout mLlCamera;
        private EditText mEtName;
        private EditText mEtId;
        private EditText mEtMobilePhone;
        private ImageView mEtNewsletter;
        private LinearLayout mLlRelation;
        private TextView mEtRelation;

        public ViewHold(View view) {
            super(view);
            mLlPoint = (LinearLayout) view.findViewById(R.id.ll_point);
            mLlCamera = (LinearLayout)  view.findViewById(R.id.ll_camera);
            mEtName = (EditText)  view.findViewById(R.id.et_name);
            mEtId = (EditText)  view.findViewById(R.id.et_id);
            mEtMobilePhone = (EditText)  view.findViewById(R.id.et_mobile_phone);
            mEtNewsletter = (ImageView)  view.findViewById(R.id.et_newsletter);
            mLlRelation = (LinearLayout)  view.findViewById(R.id.ll_relation);
            mEtRelation = (TextView)  view.findViewById(R.id.et_relation);
        }

    }
}
