/*
 * Shows one project team member with a round avatar, name, role, company and an attribution badge,
 * and lets the user dial that member. A guarded tap on the phone area opens a two-button dialog
 * showing the number. Confirming dismisses the dialog and hands the number to the system dialer;
 * cancelling only dismisses it.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;

import java.util.List;

public class RelevantTeamHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvName, tvJob, tvCompany;
    private ImageView ivImage, ivAttribution;
    private RelativeLayout rlPhone;
    private List<CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean> bean;
    private BaseDialog baseDialog;

    public RelevantTeamHolder(Activity activity, View itemView, List<CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean> bean) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvJob = itemView.findViewById(R.id.tvJob);
        tvCompany = itemView.findViewById(R.id.tvCompany);
        rlPhone = itemView.findViewById(R.id.rlPhone);
        ivAttribution = itemView.findViewById(R.id.ivAttribution);
        // Avatars are circle-cropped and loaded at 300 by 300. The app logo shows while the image
        // loads and again if the load fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .override(300, 300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        // Glide is bound to the activity, so the request follows the activity's lifecycle.
        Glide.with(activity).load(bean.get(position).getImg()).apply(requestOptions).into(ivImage);
        tvName.setText(bean.get(position).getName());
        tvJob.setText(bean.get(position).getType());
        tvCompany.setText(bean.get(position).getPname());
        // Ascription 0 and 1 each pick one of two badges; any other value hides the badge view.
        if (bean.get(position).getAscription() == 0) {
            ivAttribution.setImageDrawable(activity.getResources().getDrawable(R.mipmap.customer_attribution_icon));
        } else if (bean.get(position).getAscription() == 1) {
            ivAttribution.setImageDrawable(activity.getResources().getDrawable(R.mipmap.application_attribution_icon));
        } else {
            ivAttribution.setVisibility(View.GONE);
        }

        rlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The number is read from the entry when the tap happens, not when the row is
                // bound.
                showClearDialog(bean.get(position).getTel());
            }
        });
    }

    /**
     * Builds and shows a new dialog on each call and stores it in baseDialog so both button
     * handlers can dismiss it. The message view shows the raw phone string.
     */
    private void showClearDialog(final String phone) {
        baseDialog = new BaseDialog.Builder(activity, R.style.dialog_scale_anim).setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(234, 143).addDefaultAnimation().show();
        ((TextView) baseDialog.getView(R.id.tv_txt)).setText(phone);
        ((TextView) baseDialog.getView(R.id.tv_ok)).setText("呼叫");
        ((TextView) baseDialog.getView(R.id.tv_cancel)).setText("取消");
        baseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                callToHouseKeeper(phone);
            }
        });
    }

    /**
     * 拨打房管的电话
     */
    @SuppressLint("MissingPermission")
    private void callToHouseKeeper(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so starting it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
