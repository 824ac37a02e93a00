/*
 * Lists team members already added, showing each name and phone number. Taps on the row root are
 * forwarded as item-child clicks to a listener set by the screen.
 */
package com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;

import java.util.List;

public class TeamLeaderAlreadyAdapter extends BaseQuickAdapter<TeamLeaderAlreadyInfobean, BaseViewHolder> {
    /*
     * 上下文
     * */
    private Context context;


    /*
     * 构造
     * */
    public TeamLeaderAlreadyAdapter(Context context, List<TeamLeaderAlreadyInfobean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    /*
     * 数据集
     * */
    private List<TeamLeaderAlreadyInfobean> dataList;

    private int layout;


    /*
     * 数据总数
     * */
    @Override
    public int getItemCount() {
        // Counts the constructor's list directly, so a null list fails here, and changes show only
        // when made to that same list object.
        return dataList.size();
    }

    /*
     * item
     * */
    @Override
    protected void convert(BaseViewHolder helper, TeamLeaderAlreadyInfobean item) {
        // 姓名
        TextView titleTextview=helper.getView(R.id.tv_title);
        // 手机号
        TextView contentTextview=helper.getView(R.id.tv_content);
        titleTextview.setText(item.getName());
        contentTextview.setText(item.getTel());
        // 按钮点击事件
        helper.addOnClickListener(R.id.root);
    }
    /*
     * 获取当前item
     * */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row view is only reused for the same position.
        return position;
    }

}
