/*
 * Binds one browse-history row, where adapter position i shows entry i-1 of the history list. It
 * shows a circular avatar through Glide, the URL-decoded nickname, the last browse time and a
 * visit count.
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
import java.util.List;

public class BrowsHistoryHolder extends BaseViewHolder {
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCount;
    private Activity activity;
    private View itemView;
    private List<BrowseRecordBean.RetvalueBean.HistoryBean> historyBeanList;

    public BrowsHistoryHolder(Activity activity, View itemView, List<BrowseRecordBean.RetvalueBean.HistoryBean> historyBeanList) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.historyBeanList = historyBeanList;
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);

        // The avatar is circle-cropped at 300x300 pixels; logo_icon shows while the image loads
        // and again if the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        Glide.with(activity)
                .load(historyBeanList.get(i - 1).getImg())
                .apply(options)
                .into(ivImage);

        // URLDecoder turns %XX escapes and '+' into characters, so "a+b%21" becomes "a b!". A
        // malformed escape or a null nickname throws, the exception is caught, and tvName keeps
        // its previous text.
        try {
            String userNameUTF = URLDecoder.decode(historyBeanList.get(i - 1).getNickname(), "UTF-8");
            tvName.setText(userNameUTF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The add time goes through dateToStamp and then stampToDate; any exception from
            // either is caught and leaves tvTime unchanged instead of failing the whole bind.
            tvTime.setText("最近浏览:" + Mutils.stampToDate(Mutils.dateToStamp(historyBeanList.get(i - 1).getAddtime())));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is followed by the times suffix, so a num of 5 shows as 5 followed by that
        // suffix.
        tvCount.setText(historyBeanList.get(i - 1).getNum() + "次");
    }
}
