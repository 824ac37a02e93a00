/*
 * Binds ProjectInfoBean items into a BaseQuickAdapter list that shows each title. Taps on the row
 * root are reported as child clicks to whatever item-child listener the screen sets on the
 * adapter.
 */
package com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.ProjectInfoBean;

import java.util.List;

public class SelectProjectAdapter extends BaseQuickAdapter<ProjectInfoBean, BaseViewHolder>{
    /*
     * 上下文
     * */
    private Context context;


    /*
     * 构造
     * */
    public SelectProjectAdapter(Context context, List<ProjectInfoBean > dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    /*
     * 数据集
     * */
    private List<ProjectInfoBean> dataList;

    private int layout;


    /*
     * 数据总数
     * */
    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so that list must not be null.
        return dataList.size();
    }

    /*
     * item
     * */
    @Override
    protected void convert(BaseViewHolder helper, ProjectInfoBean item) {
        TextView titleTextview=helper.getView(R.id.tv_title);
        titleTextview.setText(item.getTitle());
        // 按钮点击事件
        helper.addOnClickListener(R.id.root);
    }
    /*
     * 获取当前item
     * */
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a row view is only reused
        // for the same position.
        return position;
    }

}
