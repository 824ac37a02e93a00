/*
 * Binds PickItemBean entries to rows with a Glide-loaded oval image, a title, a recommend tag and
 * a content line, and forwards taps on the row root and the share view to the child-click
 * listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.PickItemBean;
import com.melbenia.view.OvalImageView;

import java.util.List;

public class PickItemAdapter extends BaseQuickAdapter<PickItemBean, com.chad.library.adapter.base.BaseViewHolder> {

    protected boolean isScrolling = false;

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public PickItemAdapter(@LayoutRes int layoutResId, @Nullable List<PickItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickItemBean item) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row's view to
        // another position while the flag stays false.
        helper.setIsRecyclable(false);
        OvalImageView iv = helper.getView(R.id.iv);
        ImageView recommend = helper.getView(R.id.recommend);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // A fixed query string is appended to the icon address, with the loading image as
        // placeholder and on error; a null address still yields a string ending in that suffix.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getIcoUri() + "?imageView2/2/h/1600")
                .apply(options)
                .into(iv);

        tvName.setText(item.getTitle());

        // Only the value 1 shows the tag; any other value hides it.
        if (item.getRecommend() == 1) {
            recommend.setVisibility(View.VISIBLE);//推荐标签
        } else {
            recommend.setVisibility(View.GONE);
        }

        // Commas become separators, so "a,b" shows as "a | b"; null or empty content leaves the
        // TextView's text unchanged.
        if (item.getContent() != null && !item.getContent().equals("")) {
            tvContent.setText(item.getContent().replace(",", " | "));
        }

        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.tv_share);
    }
}
