/*
 * Binds an incoming chat row. The constructor looks up the time, avatar and text views once, and
 * bindHolder fills them for each message, showing the time line only when the adapter passes
 * showTime.
 */
package com.prisanor.FeiNuoAgent.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melbenia.utils.encryption.FormatBase64;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;

/**
 * 收到的消息(左侧): avatar and text; the content travels Base64-encoded and is decoded for display.
 */
public class ChatOneViewHolder extends ChatAbstractViewHolder {
    private TextView tvTime;
    private ImageView ivHead;
    private TextView tvContent;

    public ChatOneViewHolder(Context context, View itemView) {
        super(context, itemView);
        tvTime = itemView.findViewById(R.id.tv_time);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindHolder(ChatInfoModel chatInfoModel, boolean showTime) {
        // GONE rather than INVISIBLE, so rows without a time take no vertical space. The else
        // branch is needed because a recycled holder may still carry a visible time from an
        // earlier row.
        if (showTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(chatInfoModel.time);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.logo_icon).error(R.mipmap.logo_icon);
        Glide.with(context).load(chatInfoModel.getImg()).apply(options).into(ivHead);
        tvContent.setText(FormatBase64.getFromBase64(chatInfoModel.getContent()));
    }
}
