/*
 * Shows LocationCompleteSetBean entries in a RecyclerView through BaseQuickAdapter, writing each
 * item's content into one TextView and sending taps on the row root to the child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.LocationCompleteSetBean;

import java.util.List;

public class LocationCompleteSetAdapter extends BaseQuickAdapter<LocationCompleteSetBean, BaseViewHolder> {
    private Context context;//上下文
    private List<LocationCompleteSetBean> dataList;//数据源
    private int layout;//布局
    public LocationCompleteSetAdapter(Context context , List<LocationCompleteSetBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        // Counts only the entries of the list passed to the constructor, so the count follows that
        // list's size.
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationCompleteSetBean item) {

        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getContent());
        helper.addOnClickListener(R.id.root);

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a row's
        // view only for that same position.
        return position;
    }
}
