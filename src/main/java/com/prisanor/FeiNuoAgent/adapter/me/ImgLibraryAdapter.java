/*
 * Shows an image library as a list of ImgLibraryHolder rows, one per element of dataBeans, with no
 * header and no no-data row. Unlike the browsing adapters, it stores all three listeners. Only the
 * item click listener is passed into each holder, when the holder is built, so it must be set
 * before rows are created to reach them. Each holder gets the whole list and is initialised with
 * the adapter position minus the header-view count.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ImgLibraryBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.me.ImgLibraryHolder;

import java.util.List;

/**
 * Content : 图片库
 */

public class ImgLibraryAdapter extends BaseAdapter {

    private Activity activity;
    private ImgLibraryHolder imgManHolder;
    private List<ImgLibraryBean.DataBean> dataBeans;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;


    public ImgLibraryAdapter(Activity activity,
                           List<ImgLibraryBean.DataBean> dataBeans) {
        this.activity = activity;
        this.dataBeans = dataBeans;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder keeps the listener value current at creation; a listener set later reaches
        // only holders created after that.
        imgManHolder = new ImgLibraryHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_img, parent, false), onItemClickListener, dataBeans);
        return imgManHolder;
    }

    @Override
    public int getRelItemCount() {
        // dataBeans must not be null; an empty list gives zero rows, since no placeholder row is
        // added.
        return dataBeans.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Subtracting mHeadViews.size() turns the adapter position into an index into dataBeans.
        holder.init(position - mHeadViews.size());
    }


}
