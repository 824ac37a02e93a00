/*
 * Binds one team-member row: it loads the member's image as a circle, shows the name joined with
 * the type and the pname text, and picks a badge from the ascription value. Tapping the phone icon
 * opens a two-button dialog that shows the member's number. Confirming closes the dialog and
 * passes the number to the system dialer. Each row reads its entry by position from a list shared
 * with the adapter, so that list must hold an entry at the position before init runs.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.RelevantTeamBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;

import java.util.List;

public class RelevantTeanHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvCompany;
    private ImageView ivPhone;
    private String phoneNumber;
    private ImageView ivIcon;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<RelevantTeamBean.RetvalueBean> list;


    /**
     * The constructor only stores references. Views are looked up in init on every bind, not here.
     */
    public RelevantTeanHolder(Activity activity, View inflate, BaseAdapter.OnChildClickListener onChildClickListener,
                              List<RelevantTeamBean.RetvalueBean> list) {
        super(inflate);
        this.itemView = inflate;
        this.activity=activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivIcon = itemView.findViewById(R.id.ivIcon);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvCompany = itemView.findViewById(R.id.tvCompany);
        ivPhone = itemView.findViewById(R.id.ivPhone);
        // The image is decoded at 300x300 and cropped to a circle, and the logo shows while it
        // loads and if the load fails.
        RequestOptions options=RequestOptions.bitmapTransform(new CircleCrop())
                .override(300,300)
                .error(R.mipmap.logo_icon)
                .placeholder(R.mipmap.logo_icon);
        Glide.with(activity)
                .load(list.get(position).getImg())
                .apply(options)
                .into(ivImage);
        // Name and type are joined by a middle dot, so a name "A" with type "B" shows as "A·B".
        tvName.setText(list.get(position).getName() + "·" + list.get(position).getType());
        tvCompany.setText(list.get(position).getPname());
        // An ascription of 0 shows the custom badge and 1 shows the sign-up badge. Any other value
        // hides the badge view.
        if (list.get(position).getAscription() == 0){
            ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.custom_icon));
        }else if (list.get(position).getAscription() == 1){
            ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.sign_up_cion));
        }else {
            ivIcon.setVisibility(View.GONE);
        }
        // The listener reads the list when it is tapped, not when it is bound, so a later change
        // to this entry's tel changes the number the dialog shows.
        ivPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showClearDialog(list.get(position).getTel());
            }
        });

    }

    /**
     * The dialog puts the number in tv_txt and relabels its two buttons to Call and Cancel. Cancel
     * only dismisses the dialog.
     */
    private void showClearDialog(final String phoneNumber) {
        final BaseDialog baseDialog = new BaseDialog.Builder(activity, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView textWarn = baseDialog.getView(R.id.tv_txt);
        textWarn.setText(phoneNumber);
        TextView tv_ok = baseDialog.getView(R.id.tv_ok);
        tv_ok.setText("呼叫");
        TextView tv_cancle = baseDialog.getView(R.id.tv_cancel);
        tv_cancle.setText("取消");
        baseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the dialer activity starts, so it is already
                // closed when control leaves this screen.
                baseDialog.dismiss();
                callToHouseKeeper(phoneNumber);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void callToHouseKeeper(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in through the "tel:" URI, and the
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }


}
