/*
 * Feeds a list of captain records into a header-aware base adapter. It shows a single no-data row
 * when the list is null or empty, and one CaptainHolder row per record otherwise. getRelItemCount
 * and createRelHolder test the same emptiness condition, so the count of one and the placeholder
 * holder stay in step. onBindViewHolder then applies per-row state to each holder: the checkbox
 * mirrors the record's status, the edit and delete buttons follow its state, and the flag given to
 * the constructor shows or hides the selection area. Tapping the selection area flips both the
 * checkbox and the record's status, so the selection is held in the list itself.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CaptainListBean;
import com.prisanor.FeiNuoAgent.view.holder.CaptainHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class CaptainAdapter extends BaseAdapter {

    private Activity activity;
    private CaptainHolder captainHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private List<CaptainListBean.DataBean>  beanList;
    /**
     * Tag handed to the no-data holder when the list is empty.
     */
    private String empty = "DADA_NONE";
    /**
     * Display mode: 1 hides the selection area on every row and 2 shows it; any other value leaves
     * the layout's own visibility in place.
     */
    private int flag  =0;

    public CaptainAdapter(Activity activity, int flag,List<CaptainListBean.DataBean> beanList) {
        this.activity = activity;
        this.flag = flag;
        this.beanList = beanList;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (beanList == null || beanList.size() == 0){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        // The child-click listener is read when the holder is created, so setOnChildClickListener
        // has to run before rows are created for holders to receive it.
        captainHolder = new CaptainHolder(LayoutInflater.from(activity).inflate(R.layout.item_captain, null),beanList,flag,onChildClickListener);
        return captainHolder;
    }

    @Override
    public int getRelItemCount() {
        // Reports one row for an empty or null list so the placeholder from createRelHolder has a
        // slot; an empty list gives 1 and three records give 3.
        return beanList == null || beanList.size() == 0 ? 1 : beanList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (beanList == null || beanList.size() == 0){
            holder.init(position - mHeadViews.size());
        }else {
            holder.init(position - mHeadViews.size());
            CaptainHolder captainHolder = (CaptainHolder) holder;

            final CheckBox cbSelector = captainHolder.itemView.findViewById(R.id.cbSelector);
            cbSelector.setChecked(false);
            // Status 1 means selected; any other value, including 0, leaves the box unchecked.
            if (beanList.get(position).getStatus() == 1){
                cbSelector.setChecked(true);
            }else {
                cbSelector.setChecked(false);
            }
            TextView tvEdit = captainHolder.itemView.findViewById(R.id.tvEdit);
            TextView tvDelete = captainHolder.itemView.findViewById(R.id.tvDelete);
            RelativeLayout rlSelect = captainHolder.itemView.findViewById(R.id.rlSelect);

            // State 0 shows the edit and delete actions and state 1 hides them; other values keep
            // whatever visibility the reused view already had.
            if (beanList.get(position).getState() == 0){
                tvEdit.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            }else if (beanList.get(position).getState() == 1){
                tvEdit.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
            }

            if (flag == 1){
                rlSelect.setVisibility(View.GONE);
            }else if (flag == 2){
                rlSelect.setVisibility(View.VISIBLE);
            }

            // The listener captures the bound position and writes the toggled status back into
            // that record, so a later rebind of the row restores the same checked state.
            rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cbSelector.isChecked()){
                        cbSelector.setChecked(false);
                        beanList.get(position).setStatus(0);
                    }else {
                        cbSelector.setChecked(true);
                        beanList.get(position).setStatus(1);
                    }
                }
            });
        }
    }
}
