/*
 * Shows ImageAppreciationBean images in a BaseQuickAdapter list that uses a layout chosen by the
 * caller. Each row loads the bean's icon URI, with a fixed query suffix appended, into a rounded
 * image view through Glide. The loading image is shown while the load is pending and again if it
 * fails. The row's root view is registered as a child click target.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ImageAppreciationBean;
import com.melbenia.view.XCRoundRectImageView;

import java.util.List;

public class ImageAppreciationAdapter extends BaseQuickAdapter<ImageAppreciationBean, BaseViewHolder> {
    private Context context;
    private int layout;
    private List<ImageAppreciationBean> dataList;

    public ImageAppreciationAdapter(Context context, List<ImageAppreciationBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }



    @Override
    public int getItemCount() {
        // Returns the size of the list handed to the constructor, read directly from that stored
        // reference.
        return dataList.size();
    }

    @Override
    protected void convert(final BaseViewHolder holder, ImageAppreciationBean bean) {
        XCRoundRectImageView xc = holder.getView(R.id.xciv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // asBitmap makes Glide decode a still bitmap. The URI is built by plain string
        // concatenation, so it assumes the icon URI carries no query string of its own.
        Glide.with(context).asBitmap().load(bean.getIcoUri() + "?" + "imageView2/2/h/800").apply(options).into(xc);
        // Taps on the root view reach the BaseQuickAdapter child click listener, not the item
        // click listener.
        holder.addOnClickListener(R.id.root);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is never reused for a row at a
        // different position.
        return position;
    }
}
