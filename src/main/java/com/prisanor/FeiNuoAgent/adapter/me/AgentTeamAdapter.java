/*
 * Supplies a team list to the project's BaseAdapter. Position 0 is a header showing the leader's
 * avatar, name and phone, and each later position is one member from bean.getTeam(). When the bean
 * is null the list is a single no-data row. getItemViewType marks position 0, createRelHolder
 * picks the holder by view type, getRelItemCount sizes the list, and onBindViewHolder calls init
 * on each holder. The item click listener is handed to each member holder when it is built, so it
 * must be set before rows are created to reach them.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.AgentTeamBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.AgentTeamHolder;

/**
 * Content : 我的团队-团队
 */

public class AgentTeamAdapter extends BaseAdapter {
    /**
     * Text passed to NoDataEmpty for the no-data row.
     */
    private String empty = "DADA_NONE";
    private Activity activity;
    private AgentTeamBean.RetvalueBean bean;
    private HeaderViewHolder headerViewHolder;
    private AgentTeamHolder agentTeamHolder;
    /**
     * View-type codes that getItemViewType returns for position 0; every other position uses the
     * superclass's value.
     */
    private int TYPE_HEADER = 1001;
    private int TYPE_EMPTY = 1002;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;

    public AgentTeamAdapter(Activity activity,
                            AgentTeamBean.RetvalueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // A null bean gives the no-data row whatever the view type, which matches the count of 1
        // that getRelItemCount returns for a null bean.
        if (bean == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // TYPE_HEADER is returned only for position 0 when the bean is present; any other view
            // type falls through to a member holder.
            if (viewType == TYPE_HEADER) {
                headerViewHolder = new HeaderViewHolder(View.inflate(activity, R.layout.item_team_head, null),bean);
                return headerViewHolder;
            }

            // Each member holder gets the whole bean and looks up its own entry from the position
            // passed to init.
            agentTeamHolder = new AgentTeamHolder(activity, View.inflate(activity, R.layout.item_myteam, null), onItemClickListener, bean);
            return agentTeamHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // A missing or empty team still returns 1, so only the header row appears. A null bean
        // also returns 1, for the no-data row.
        if (bean == null || bean.getTeam() == null || bean.getTeam().size() == 0) {
            return 1;
        }
        // One header plus one row per member: 3 members give 4 positions, with the members at 1 to
        // 3.
        return bean.getTeam().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // When the bean is null, position 0 reports TYPE_EMPTY, but createRelHolder builds the
            // no-data row from the null bean alone.
            return bean != null ? TYPE_HEADER : TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    /**
     * The long-click listener argument is dropped, so long clicks are not wired for this list.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With no header views the header row gets 0 and team rows get 1..n.
        holder.init(position - mHeadViews.size());
    }


    /**
     * Header row: fills the leader's avatar, name and phone from the bean given at creation,
     * whatever position init receives.
     */
    class HeaderViewHolder extends BaseViewHolder {
        private View itemView;
        private ImageView ivImage;
        private TextView tvColonelName;
        private TextView tvColonelPhone;
        private AgentTeamBean.RetvalueBean bean;

        public HeaderViewHolder(View itemView,  AgentTeamBean.RetvalueBean bean) {
            super(itemView);
            this.itemView = itemView;
            this.bean = bean;
        }

        @Override
        public void init(int position) {
            ivImage = itemView.findViewById(R.id.ivImage);
            tvColonelName = itemView.findViewById(R.id.tvColonelName);
            tvColonelPhone = itemView.findViewById(R.id.tvColonelPhone);
            // Glide loads the getPimg() image using the enclosing adapter's activity and crops it
            // to a circle.
            Glide.with(activity).load(bean.getPimg()).apply(RequestOptions.circleCropTransform()).into(ivImage);
            tvColonelName.setText(bean.getPname());
            tvColonelPhone.setText(bean.getPtel());
        }
    }


}
