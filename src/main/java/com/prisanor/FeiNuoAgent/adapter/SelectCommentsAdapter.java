/*
 * Binds comment entries into rows of a layout chosen by the caller. Each row loads the commenter's
 * icon with Glide, masks the name, and shows the time and content. Taps on a row's root view are
 * reported through BaseQuickAdapter's child-click mechanism.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SelectCommentsBean;
import com.prisanor.FeiNuoAgent.widget.MyRoundRectImageView;

import java.util.List;

public class SelectCommentsAdapter extends BaseQuickAdapter<SelectCommentsBean, BaseViewHolder> {

    private List<SelectCommentsBean> dataList;
    private Context context;
    private int layout;

    public SelectCommentsAdapter(Context context, List<SelectCommentsBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        // Counts only the entries in dataList, which is the same list handed to the base class.
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectCommentsBean bean) {
        MyRoundRectImageView iv = holder.getView(R.id.myr_iv);
        TextView tv_title = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
        // A fixed query suffix is appended to the icon URI, and the loading image is shown both
        // while the image is fetched and if the fetch fails.
        Glide.with(context).asBitmap().load(bean.getIcoUri() + "?imageView2/2/h/400").apply(options).into(iv);
        if (bean.getTitle().length() > 0) {
            // Only the first character is shown, followed by two asterisks, so a title of "Abc"
            // becomes "A**"; an empty title skips this, so charAt(0) is never reached on it.
            tv_title.setText(bean.getTitle().charAt(0) + "**");
        }
        tv_time.setText(bean.getTime());
        tv_content.setText(bean.getContent());
        holder.addOnClickListener(R.id.root);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never hands one row's view to a
        // different position.
        return position;
    }
}
