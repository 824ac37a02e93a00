/*
 * Binds one team-member row from a team response that the holder stores whole. Each init looks up
 * the row views, loads the avatar as a circle through Glide, fills the name, phone, role label and
 * counts, and sends a row click to the adapter's listener. Adapter position i reads team entry
 * i-1.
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
import com.prisanor.FeiNuoAgent.bean.more.AgentTeamBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class AgentTeamHolder extends BaseViewHolder {
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvType;
    private TextView tvCustomerCount;
    private TextView tvDealCount;
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * The holder keeps the whole response, not a single member; init indexes into its team list.
     */
    private AgentTeamBean.RetvalueBean bean;

    public AgentTeamHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, AgentTeamBean.RetvalueBean bean) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(int i) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        tvType = itemView.findViewById(R.id.tvType);
        tvCustomerCount = itemView.findViewById(R.id.tvCustomerCount);
        tvDealCount = itemView.findViewById(R.id.tvDealCount);

        // Glide.with(activity) ties the request to the activity's lifecycle. Position i must be at
        // least 1 because i-1 is the list index, so position 1 shows entry 0.
        Glide.with(activity)
                .load(bean.getTeam().get(i-1).getImg())
                .apply(RequestOptions.circleCropTransform())
                .into(ivImage);

        tvName.setText(bean.getTeam().get(i-1).getName());
        tvPhone.setText(bean.getTeam().get(i-1).getTel());
        // Types 1, 2 and 3 map to the partner, clerk and store-manager labels; any other value
        // leaves tvType holding text from a previous binding.
        if (bean.getTeam().get(i-1).getType() == 1){
            tvType.setText("合伙人");
        }else if (bean.getTeam().get(i-1).getType() == 2){
            tvType.setText("店员");
        }else if (bean.getTeam().get(i-1).getType() == 3){
            tvType.setText("店长");
        }
        tvCustomerCount.setText("客户 : "+bean.getTeam().get(i-1).getCustomer()+" 人");
        tvDealCount.setText("成交 : "+bean.getTeam().get(i-1).getDeal()+" 套");

        // Each bind replaces this listener, so a recycled row reports the index of its latest
        // binding; the callback receives i-1, the same team index used above.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,i-1);
            }
        });
    }

}
