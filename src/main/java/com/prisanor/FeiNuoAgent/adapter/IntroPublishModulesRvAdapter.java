/*
 * Shows meeting modules as cards, each with an image and a name. The image and the "see" text are
 * both registered as child click targets, and the image is loaded by Glide at a fixed size.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.support.annotation.Nullable;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;
import com.melbenia.utils.wordtohtml.ScreenUtils;

import java.util.List;

public class IntroPublishModulesRvAdapter extends BaseQuickAdapter<IntroPublishMeetModulesBean, BaseViewHolder> {

    public IntroPublishModulesRvAdapter(int layoutResId, @Nullable List<IntroPublishMeetModulesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IntroPublishMeetModulesBean item) {
        // Both the "see" text and the image report taps as child clicks, and the listener tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_see);
        helper.addOnClickListener(R.id.iv_img);
        YLCircleImageView iv = (YLCircleImageView) helper.getView(R.id.iv_img);
        RequestOptions options = new RequestOptions()
                .override(ScreenUtils.dpToPxInt(mContext, 130), ScreenUtils.dpToPxInt(mContext, 185))
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getmImg()).apply(options).into(iv);
        // The name is set on every bind, so recycled cards show the current module's name.
        helper.setText(R.id.tv_module_name, item.getmName());
    }


}
