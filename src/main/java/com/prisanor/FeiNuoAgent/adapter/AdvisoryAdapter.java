/*
 * Shows advisory notices with an icon, title, time, Base64-decoded content and a red dot driven by
 * the read flag. The row count comes straight from dataList. Clicks on each row's root view are
 * routed as child clicks to the listener registered on the adapter.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.AdvisoryInfoBean;
import com.prisanor.FeiNuoAgent.widget.XCRoundRectImageView;
import com.melbenia.utils.encryption.FormatBase64;

import java.util.List;

public class AdvisoryAdapter extends BaseQuickAdapter<AdvisoryInfoBean,BaseViewHolder> {

    private Context context;
    private List<AdvisoryInfoBean> dataList;
    private int variety_item_advisory;

    public AdvisoryAdapter(Context context, List<AdvisoryInfoBean> dataList, int variety_item_advisory) {
        super(variety_item_advisory,dataList);
        this.context = context;
        this.dataList = dataList;
        this.variety_item_advisory = variety_item_advisory;
    }

    @Override
    public int getItemCount() {
        // Returns only the size of dataList, which must be non-null; the same list was passed to
        // the base class, so both see the same rows.
        return dataList.size();
    }



    @Override
    protected void convert(BaseViewHolder helper, AdvisoryInfoBean advisoryInfo) {
        XCRoundRectImageView myr_iv1 = helper.getView(R.id.myr_iv);
        TextView tv_name1 = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content1 = helper.getView(R.id.tv_content);
        ImageView iv_red = helper.getView(R.id.iv_announcement_redIcon);

        // Both branches set the visibility because rows are recycled and would otherwise keep the
        // previous item's dot.
        if (advisoryInfo.isHaveRead()){
            iv_red.setVisibility(View.VISIBLE);//已读--需要显示小红点
        }else {
            iv_red.setVisibility(View.GONE);//未读--不需要显示
        }

        // The loading image serves as both placeholder and error image, and dontAnimate turns off
        // Glide's transition so recycled rows switch images without a fade.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .dontAnimate();
        Glide.with(context).load(advisoryInfo.getIcoUri()).apply(options).into(myr_iv1);

        tv_name1.setText(advisoryInfo.getTitle());
        tv_time.setText(advisoryInfo.getTime());
        // The content arrives Base64-encoded and is decoded here before display.
        tv_content1.setText( FormatBase64.getFromBase64(advisoryInfo.getContent()));

        // Registers the root view for child clicks, so taps arrive through the adapter's item
        // child click listener rather than its item click listener.
        helper.addOnClickListener(R.id.root);

    }

    /**
     * Defers to the superclass so rows share one view type and are recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
