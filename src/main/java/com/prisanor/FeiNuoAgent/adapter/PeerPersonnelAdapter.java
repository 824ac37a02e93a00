/*
 * Lists the people on a trip as rows of name, id number, phone and relation, with an edit area
 * shown or hidden by a single editable flag; taps on the row root and on the edit text go to
 * BaseQuickAdapter's child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.TripInfoBean;

import java.util.List;

public class PeerPersonnelAdapter extends BaseQuickAdapter<TripInfoBean.DataBean.RyJsonBean, BaseViewHolder> {
    private Context context;//上下文
    private List<TripInfoBean.DataBean.RyJsonBean> dataList;//数据源
    private int layout;//布局

    public PeerPersonnelAdapter(Context context , List<TripInfoBean.DataBean.RyJsonBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        // Counts only the constructor's list entries.
        return dataList.size();
    }

    /**
     * Read in convert, so a change shows only on rows bound afterwards; existing rows keep their
     * edit area visibility until rebound.
     */
    private boolean editable = true;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, TripInfoBean.DataBean.RyJsonBean item) {

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());              //姓名
        ((TextView) helper.getView(R.id.tv_id_card)).setText(item.getId());             //身份证号
        ((TextView) helper.getView(R.id.tv_phone_number)).setText(item.getTel());      //电话号码
        ((TextView) helper.getView(R.id.tv_phone_relation)).setText(item.getType());    //亲属关系

        LinearLayout llEdit = helper.getView(R.id.ll_edit);
        if (editable) {
            llEdit.setVisibility(View.VISIBLE);

        } else {
            llEdit.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.tv_edit);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row's view is reused only at that same
        // position.
        return position;
    }
}
