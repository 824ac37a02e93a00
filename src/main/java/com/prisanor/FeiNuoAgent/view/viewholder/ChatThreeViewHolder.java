/*
 * Binds a chat row about a customer and a project. The views are found once in the constructor,
 * and bindHolder shows the optional time line, the avatar, the project name and the phone number.
 * A debounced tap on the number calls ChatAdapterI.phone with it and leaves what happens next to
 * whoever implements that interface.
 */
package com.prisanor.FeiNuoAgent.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ChatAdapter;
import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;

/**
 * 客户获取项目报价的消息(左侧): project name and the customer's phone; tapping the phone hands it to the
 * adapter's callback to dial.
 */
public class ChatThreeViewHolder extends ChatAbstractViewHolder {
    private TextView tvTime;
    private ImageView ivHead;
    private TextView tvProjectName;
    private TextView tvPhone;
    private ChatAdapter.ChatAdapterI chatAdapterI;

    public ChatThreeViewHolder(Context context, View itemView, ChatAdapter.ChatAdapterI chatAdapterI) {
        super(context, itemView);
        this.chatAdapterI = chatAdapterI;
        tvTime = itemView.findViewById(R.id.tv_time);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvProjectName = itemView.findViewById(R.id.tv_project_name);
        tvPhone = itemView.findViewById(R.id.tv_phone);
    }

    @Override
    public void bindHolder(final ChatInfoModel chatInfoModel, boolean showTime) {
        if (showTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(chatInfoModel.time);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.logo_icon).error(R.mipmap.logo_icon);
        Glide.with(context).load(chatInfoModel.getImg()).apply(options).into(ivHead);
        tvProjectName.setText(chatInfoModel.getProjectName());
        tvPhone.setText(chatInfoModel.getPhone());
        // The listener is replaced on every bind and captures this row's model, which is why the
        // parameter is final. A recycled holder therefore passes the phone of the message it now
        // shows, not an older one.
        tvPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                chatAdapterI.phone(chatInfoModel.getPhone());
            }
        });
    }
}
