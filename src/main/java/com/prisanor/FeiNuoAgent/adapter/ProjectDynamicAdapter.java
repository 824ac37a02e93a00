/*
 * Binds ProjectDynamicBean entries to rows with a rounded image loaded through Glide, an optional
 * title and an aligned introduction text; taps on the row root and on the image go to the
 * child-click listener, so a handler can tell them apart by view id.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.widget.AlignTextView;
import com.melbenia.view.XCRoundRectImageView;

import java.util.List;

public class ProjectDynamicAdapter extends BaseQuickAdapter<ProjectDynamicBean, BaseViewHolder> {
    private Context context;//上下文
    private List<ProjectDynamicBean> dataList;//数据源
    private int layout;//布局

    public ProjectDynamicAdapter(Context context , List<ProjectDynamicBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDynamicBean item) {

        XCRoundRectImageView xciv = helper.getView(R.id.xciv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // Loads the icon address with a fixed query string appended, showing the loading image
        // while pending and on failure.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getIcoUri() + "?imageView2/2/h/1600")
                .apply(options)
                .into(xciv);


        TextView tvTitle = helper.getView(R.id.tv_title);
        // Only a null title hides the view; an empty string keeps it visible with no text.
        if (item.getTitle() == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());

        }


        AlignTextView atvContent = helper.getView(R.id.atv_content);
        atvContent.setText(item.getIntroduce());
        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.xciv);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so views are reused only for the same position.
        return position;
    }
}
