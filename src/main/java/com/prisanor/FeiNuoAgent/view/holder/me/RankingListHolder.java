/*
 * Binds one row of a sales ranking list: init(i) finds the row's views, reads entry i of the list
 * given at construction, and fills in the rank, avatar, name, deal count and size.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.RankingListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 销量排行榜行; position i shows list entry i, ranked i + 1.
 */
public class RankingListHolder extends BaseViewHolder {
    private TextView tvRanking;
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvNum;
    private TextView tvSize;
    private Activity activity;
    private View itemView;
    private List<RankingListBean.RetvalueBean> list;

    public RankingListHolder(Activity activity, View itemView, List<RankingListBean.RetvalueBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int i) {
        // The views are looked up again on every init call rather than once in the constructor.
        tvRanking = itemView.findViewById(R.id.tvRanking);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvNum = itemView.findViewById(R.id.tvNum);
        tvSize = itemView.findViewById(R.id.tvSize);

        RankingListBean.RetvalueBean bean = list.get(i);
        // The rank is the position plus one, so index 0 shows "1" and index 9 shows "10"; the list
        // must already be in rank order.
        tvRanking.setText(String.valueOf(i + 1));
        // Glide ties the request to the activity's lifecycle; the logo is the placeholder while
        // loading and the error image on failure, and the loaded image is cropped to a circle.
        Glide.with(activity)
                .load(bean.getImg())
                .apply(RequestOptions.circleCropTransform().error(R.mipmap.logo_icon).placeholder(R.mipmap.logo_icon))
                .into(ivImage);
        tvName.setText(bean.getName());
        // A count of 3 shows as "成交 : 3 套".
        tvNum.setText("成交 : " + bean.getNum() + " 套");
        tvSize.setText(bean.getSize());
    }
}
