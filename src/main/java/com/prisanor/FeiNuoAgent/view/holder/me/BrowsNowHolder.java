/*
 * Binds one current-browse row straight from index i of the now-entry list, with no offset. Glide
 * loads a circular avatar, and the nickname, latest browse time and visit count fill the text
 * views.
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

public class BrowsNowHolder extends BaseViewHolder {
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCount;
    private Activity activity;
    private View itemView;
    private List<BrowseRecordBean.RetvalueBean.NowBean> nowBeanList;

    public BrowsNowHolder(Activity activity, View itemView, List<BrowseRecordBean.RetvalueBean.NowBean> nowBeanList) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.nowBeanList = nowBeanList;
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);

        // The avatar request uses a circle crop and a fixed 300x300 size, with logo_icon as both
        // the placeholder and the error image.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        Glide.with(activity)
                .load(nowBeanList.get(i).getImg())
                .apply(options)
                .into(ivImage);

        try {
            // Decoding as UTF-8 keeps percent-encoded multibyte names whole; an exception on bad
            // input is caught here, and the name view keeps its prior text.
            String userNameUTF = URLDecoder.decode(nowBeanList.get(i).getNickname(), "UTF-8");
            tvName.setText(userNameUTF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The time text comes from a round trip through dateToStamp and stampToDate, guarded
            // so that a parse failure skips only this one field.
            tvTime.setText("最近浏览:" + Mutils.stampToDate(Mutils.dateToStamp(nowBeanList.get(i).getAddtime())));

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCount.setText(nowBeanList.get(i).getNum() + "次");
    }
}
