/*
 * Binds one image-library cell. init loads the address of entry i into a rounded thumbnail and
 * sets a row click that reports index i to the adapter's item listener.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ImgLibraryBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class ImgLibraryHolder extends BaseViewHolder {
    private ImageView ivImage;
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<ImgLibraryBean.DataBean> dataBeans;

    public ImgLibraryHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<ImgLibraryBean.DataBean> dataBeans) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.dataBeans = dataBeans;
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);

        // RoundedCorners(20) rounds the corners with a 20-pixel radius on a 300x300 target;
        // logo_icon covers both the loading state and the failed state.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);

        // Only types 0 and 1 start a load, and both load from the address field; for any other
        // type no request is made, and ivImage keeps whatever a previous binding or the layout
        // left in it.
        if (dataBeans.get(i).getType() == 0) {
            Glide.with(activity)
                    .load(dataBeans.get(i).getAddress())
                    .apply(options)
                    .into(ivImage);
        } else if (dataBeans.get(i).getType() == 1) {
            Glide.with(activity)
                    .load(dataBeans.get(i).getAddress())
                    .apply(options)
                    .into(ivImage);
        }

        // The click passes the row view and i; each bind replaces this listener, so the index
        // matches the data currently bound.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,i);
            }
        });
    }

}
