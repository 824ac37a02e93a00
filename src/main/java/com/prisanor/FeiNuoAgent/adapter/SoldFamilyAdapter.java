/*
 * Binds SoldFamilyBean entries into rows of a layout passed in by the caller. It loads each
 * entry's image with Glide and shows the title, the introduction and the square meters. The same
 * adapter serves layouts with or without a separate square-meter view: convert checks for that
 * view and, if it is absent, joins title and area in one text.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.SoldFamilyBean;
import com.melbenia.view.XCRoundRectImageView;

import java.util.List;

public class SoldFamilyAdapter extends BaseQuickAdapter<SoldFamilyBean,BaseViewHolder> {
    private List<SoldFamilyBean> dataList;
    private Context context;
    private int layout;
    public SoldFamilyAdapter(Context context, List<SoldFamilyBean> dataList, int layout) {
        super(layout, dataList);
        this.context = context;
        this.dataList= dataList;
        this.layout = layout;
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    @Override
    protected void convert(BaseViewHolder holder, SoldFamilyBean bean) {
        XCRoundRectImageView iv=holder.getView(R.id.xciv);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
        Glide.with(mContext).asBitmap().load(bean.getIcoUri() + "?imageView2/2/h/500").apply(options).into(iv);
        TextView tv1 = holder.getView(R.id.tv_name);
        TextView tv2 = holder.getView(R.id.tv_recommend);
        tv2.setText(bean.getIntroduce());
        TextView tv3 = holder.getView(R.id.tv_square);
        // getView yields null when the layout has no tv_square. In that case a title "Villa" with
        // area "120" is shown as "Villa  120", with two spaces between them.
        if (tv3 != null) {
            tv1.setText(bean.getTitle());
            tv3.setText(bean.getSquareMeter());
        } else tv1.setText(bean.getTitle() + "  " + bean.getSquareMeter());
        holder.addOnClickListener(R.id.root);
    }
    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops RecyclerView from recycling a row's view
        // into another position.
        return position;
    }
}
