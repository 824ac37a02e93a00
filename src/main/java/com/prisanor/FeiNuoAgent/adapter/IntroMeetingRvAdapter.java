/*
 * Shows one card per meeting. Each card loads the meeting image into a circular image view with
 * Glide and fills in the name, signing deadline, start date and end date. Taps on the share icon
 * are reported through the BaseQuickAdapter child click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;

import java.util.List;

public class IntroMeetingRvAdapter extends BaseQuickAdapter<IntroMeetBean, BaseViewHolder> {

    public IntroMeetingRvAdapter(int layoutResId, @Nullable List<IntroMeetBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, IntroMeetBean item) {

        YLCircleImageView iv = (YLCircleImageView) helper.getView(R.id.iv_img);
        // The loading image serves as both placeholder and error image. dontAnimate stops Glide's
        // transition, so the image appears without a fade.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
                .dontAnimate();
        // mContext is the context BaseQuickAdapter holds, so no context needs to be passed into
        // this adapter.
        Glide.with(mContext).load(item.getImgUrl()).apply(options).into(iv);
        helper.setText(R.id.tv_meet_name, item.getMeetName());
        helper.setText(R.id.tv_sign_deal_time_date, item.getSignDeadTime());
        helper.setText(R.id.tv_meet_start_date, item.getMeetStartTime());
        helper.setText(R.id.tv_meet_end_date, item.getMeetEndTime());


        // Only the share icon is a child click target. Taps elsewhere on the card go to the item
        // click listener, if one is set.
        helper.addOnClickListener(R.id.iv_share);

    }


}
