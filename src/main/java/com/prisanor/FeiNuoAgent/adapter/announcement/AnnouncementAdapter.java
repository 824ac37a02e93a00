/*
 * Renders HomeAnnouncementBean items as rows showing time and content text. A red marker icon
 * appears only when isIsshow() is true, and the root view is registered for child clicks. The item
 * count follows the list reference given to the constructor.
 */
package com.prisanor.FeiNuoAgent.adapter.announcement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.announcement.HomeAnnouncementBean;

import java.util.List;

public class AnnouncementAdapter extends BaseQuickAdapter<HomeAnnouncementBean, BaseViewHolder> {

    private Context context;
    private List<HomeAnnouncementBean> dataList;
    private int layout;

    public AnnouncementAdapter(Context context, List<HomeAnnouncementBean> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.dataList = data;
        this.layout = layoutResId;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAnnouncementBean item) {
        ImageView iv_announcement_redIcon = helper.getView(R.id.iv_announcement_redIcon);

        // Both branches set visibility, so a rebound view never keeps the marker state of the item
        // it showed before.
        if (item.isIsshow()) {
            iv_announcement_redIcon.setVisibility(View.VISIBLE);
        } else {
            iv_announcement_redIcon.setVisibility(View.GONE);
        }

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(item.getTime());

        TextView tv_name = helper.getView(R.id.tv_name);

        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getContent());

        // The click arrives at the base adapter's child-click listener with this row's position.
        helper.addOnClickListener(R.id.root);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a separate view type, so holders are not recycled
        // between positions.
        return position;
    }


}
