/*
 * Shows a ranking list as RankingListHolder rows, or one NoDataEmpty placeholder row when the list
 * is null or empty. Each holder is given the full list and indexes it by position. createRelHolder
 * and getRelItemCount repeat the same emptiness test so that the count and the holder kind agree.
 * onBindViewHolder subtracts head views from the adapter position before passing it to the holder.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.RankingListBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.RankingListHolder;

import java.util.List;

public class RankingListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Reference from the constructor; with no setter, changes reach the adapter only through this
     * same list object.
     */
    private List<RankingListBean.RetvalueBean> list;
    private RankingListHolder rankingListHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;
    private String empty = "DADA_NONE";

    public RankingListAdapter(Activity activity, List<RankingListBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Checking null before size() sends a missing list to the placeholder instead of throwing.
        if (list == null || list.size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // rankingListHolder is overwritten on each creation and ends up pointing at the last
            // holder made.
            rankingListHolder = new RankingListHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_ranking, parent, false), list);
            return rankingListHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // The placeholder occupies position 0; for example, a list of 10 entries gives 10 rows
            // and an empty one gives 1.
            return 1;
        } else {
            return list.size();
        }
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
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With two head views, adapter position 2 becomes index 0 for the holder.
        holder.init(position - mHeadViews.size());
    }

}
