/*
 * Binds one row of a browsing record list. init(i) reads entry i of the bean's now list and shows
 * the visitor's avatar, nickname, last visit time and visit count. The nickname and the time each
 * sit in their own try block, so a decoding or date-parsing failure leaves only that field unset
 * while the rest of the row still fills.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.net.URLDecoder;

/**
 * 拓客小程序 - 当前浏览记录行; position i shows bean.getNow() entry i.
 */
public class RecordHolder extends BaseViewHolder {
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCount;
    private Activity activity;
    private View itemView;
    private BrowseRecordBean.RetvalueBean bean;

    public RecordHolder(Activity activity, View itemView, BrowseRecordBean.RetvalueBean bean) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.bean = bean;
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);

        BrowseRecordBean.RetvalueBean.NowBean nowBean = bean.getNow().get(i);
        // The avatar is decoded at 300×300 before the circle crop, with the logo as both
        // placeholder and error image.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        Glide.with(activity)
                .load(nowBean.getImg())
                .apply(options)
                .into(ivImage);

        //微信昵称为UTF-8编码
        try {
            // URLDecoder turns '+' into a space and "%xx" sequences into bytes; malformed
            // percent-encoding throws and is caught below, leaving the old text in place.
            tvName.setText(URLDecoder.decode(nowBean.getNickname(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // addtime is parsed into a stamp and formatted again, so what shows comes from
            // Mutils.stampToDate, not the raw string.
            tvTime.setText("最近浏览:" + Mutils.stampToDate(Mutils.dateToStamp(nowBean.getAddtime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCount.setText(nowBean.getNum() + "次");
    }
}
