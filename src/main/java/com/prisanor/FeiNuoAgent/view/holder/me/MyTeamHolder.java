/*
 * Binds one team-member row that a long press highlights and an EventBus event resets. init fills
 * the avatar, name, phone and counts from list entry i, then installs a long-click handler that
 * grays the row's shadow layout before notifying the adapter. A MyTeamEvent posted on the default
 * bus reaches each registered holder, and its updateBg restores the normal background. Rows
 * detached from the window unregister, so they stop receiving the reset until they attach again.
 */
package com.prisanor.FeiNuoAgent.view.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.MyTeamBean;
import com.prisanor.FeiNuoAgent.view.activity.event.MyTeamEvent;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.melbenia.view.ShadowRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamHolder extends BaseViewHolder {
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvType;
    private TextView tvCustomerCount;
    private TextView tvDealCount;
    private Activity activity;
    private View itemView;
    /**
     * The holder keeps the whole list and indexes into it on each bind instead of holding one
     * member.
     */
    private List<MyTeamBean.RetvalueBean.TeamBean> list;
    private ShadowRelativeLayout slObj;
    private BaseAdapter.OnLongClickListener onLongClickListener;

    public MyTeamHolder(Activity activity, View itemView, List<MyTeamBean.RetvalueBean.TeamBean> list, BaseAdapter.OnLongClickListener onLongClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onLongClickListener = onLongClickListener;

        // Every holder registers itself while its row is attached, so one MyTeamEvent reaches all
        // registered rows and each resets its own background.
        EventBus.getDefault().register(this);
        // Detaching unregisters and a later reattach registers again; the isRegistered checks
        // prevent a second register, which EventBus rejects with an exception.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (!EventBus.getDefault().isRegistered(MyTeamHolder.this)) {
                    EventBus.getDefault().register(MyTeamHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (EventBus.getDefault().isRegistered(MyTeamHolder.this)) {
                    EventBus.getDefault().unregister(MyTeamHolder.this);
                }
            }
        });
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        tvType = itemView.findViewById(R.id.tvType);
        tvCustomerCount = itemView.findViewById(R.id.tvCustomerCount);
        tvDealCount = itemView.findViewById(R.id.tvDealCount);
        slObj = (ShadowRelativeLayout) itemView.findViewById(R.id.slObj);

        Glide.with(activity)
                .load(list.get(i).getImg())
                .apply(RequestOptions.circleCropTransform())
                .into(ivImage);

        tvName.setText(list.get(i).getName());
        tvPhone.setText(list.get(i).getTel());
        tvCustomerCount.setText("客户 : " + list.get(i).getCustomer() + " 人");
        tvDealCount.setText("成交 : " + list.get(i).getDeal() + " 套");

        // The long press sets the gray background first, then passes the pressed view and i to the
        // adapter's listener; returning false leaves the press unconsumed.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                slObj.setBackground(activity.getResources().getDrawable(R.drawable.bg_round_gray));
                onLongClickListener.onLongClickListener(view,i);
                return false;
            }
        });
    }

    //在主线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBg(MyTeamEvent event) {
        // ThreadMode.MAIN delivers this handler on the main thread, where view changes must
        // happen; it uses slObj, so init must have run for this holder first.
        slObj.setBackground(activity.getResources().getDrawable(R.drawable.bg_round));
    }
}
