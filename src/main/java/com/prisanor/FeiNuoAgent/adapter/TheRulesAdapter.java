/*
 * Binds TheRulesBean items to rows of a BaseQuickAdapter list. Each row shows the item's content
 * text, registers its root view for child clicks, and hides the divider image on the final row.
 * The list given to the constructor is kept in dataList and drives both the item count and the
 * last-row check, so it must be the same list the base adapter displays.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.TheRulesBean;

import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class TheRulesAdapter extends BaseQuickAdapter<TheRulesBean, BaseViewHolder> {

    private Context context;
    private List<TheRulesBean> dataList;
    private int layout;

    public TheRulesAdapter(Context context, List<TheRulesBean> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.dataList = data;
        this.layout = layoutResId;
    }


    @Override
    public int getItemCount() {
        // Counts from dataList, the same list reference handed to the base class, so items added
        // to that list are counted once the adapter is notified.
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, TheRulesBean item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getContent());
        helper.addOnClickListener(R.id.root);

        // Logs the holder position against the last index, for example "4==4" when the last of
        // five rows is bound.
        LoggerUtil.i(helper.getPosition() + "==" + (dataList.size() - 1));

        // hide the divider on the last item
        if (helper.getPosition() == dataList.size() - 1) {
            helper.getView(R.id.iv).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a row that was last can be rebound after
            // the list grows, and it must then show its divider again.
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView pools holders per position
        // instead of sharing them between rows.
        return position;
    }


}
