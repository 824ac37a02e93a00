/*
 * Shows ProjectDynamicBean entries as rows with an oval image and an aligned introduction text,
 * without a title, and routes only row-root taps to the child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.widget.AlignTextView;
import com.melbenia.view.OvalImageView;

import java.util.List;

public class ProjectDynamicListAdapter extends BaseQuickAdapter<ProjectDynamicBean, BaseViewHolder> {
    private Context context;//上下文
    private List<ProjectDynamicBean> dataList;//数据源
    private int layout;//布局

    public ProjectDynamicListAdapter(Context context , List<ProjectDynamicBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        // Counts only the constructor's list.
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDynamicBean item) {

        OvalImageView iv = helper.getView(R.id.xciv);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // Glide is bound to the constructor's context; the icon address gets a fixed query string,
        // and the loading image serves as placeholder and error image.
        Glide.with(context)
                .asBitmap()
                .load(item.getIcoUri() + "?imageView2/2/h/1600")
                .apply(options)
                .into(iv);

        AlignTextView textContent = helper.getView(R.id.atv_content);

        textContent.setText(item.getIntroduce());

        helper.addOnClickListener(R.id.root);

    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a row's view is reused only for that position.
        return position;
    }
}
