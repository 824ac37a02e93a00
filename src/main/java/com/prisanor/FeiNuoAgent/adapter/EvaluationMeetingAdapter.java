/*
 * Lists tasting events as cards. Each card has a cover image loaded through Glide with a
 * placeholder, a title, a recommend badge, the registration deadline and the activity time. Taps
 * on the card root and on the share button go to the quick adapter's child-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.TastingBean;
import com.melbenia.view.OvalImageView;

import java.util.List;

public class EvaluationMeetingAdapter extends BaseQuickAdapter<TastingBean, BaseViewHolder> {


    public EvaluationMeetingAdapter(int layoutResId, @Nullable List<TastingBean> data) {
        super(layoutResId, data);
    }

    protected boolean isScrolling = false;

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TastingBean item) {
        // Marks the holder as not recyclable, so each bound row keeps its own view instead of
        // being reused for another item.
        baseViewHolder.setIsRecyclable(false);
        OvalImageView iv = (OvalImageView) baseViewHolder.getView(R.id.iv);
        ImageView recommend = (ImageView) baseViewHolder.getView(R.id.recommend);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_registration_deadline = baseViewHolder.getView(R.id.tv_registration_deadline);
        TextView tv_activity_time = baseViewHolder.getView(R.id.tv_activity_time);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
        // Appends a fixed query suffix to the icon URL before loading; the same loading image
        // serves as both the placeholder and the error image.
        Glide.with(mContext).asBitmap().load((item.getIcoUri() + "?imageView2/2/h/1600")).apply(requestOptions).into(iv);
        tv_name.setText(item.getTitle());
        // Only a recommend value of 1 shows the badge; every other value hides it.
        if (item.getRecommend() == 1) {
            recommend.setVisibility(View.VISIBLE);
        } else {
            recommend.setVisibility(View.GONE);
        }
        tv_registration_deadline.setText(item.getRegistrationDeadline());
        tv_activity_time.setText(item.getActivityTime());
        // Both ids are registered as child-click targets.
        baseViewHolder.addOnClickListener(R.id.root);
        baseViewHolder.addOnClickListener(R.id.tv_share);
    }
}
