/*
 * Supplies a list of team members to a BaseAdapter, falling back to a single placeholder row when
 * the list is null or empty. createRelHolder and getRelItemCount apply the same emptiness test, so
 * the count of 1 in the empty case always pairs with a NoDataEmpty holder rather than a
 * MyTeamHolder. Each data holder receives the whole list and the long-click listener.
 * onBindViewHolder gives each holder a position with head views subtracted, which the holder uses
 * to index that list.
 */
package com.prisanor.FeiNuoAgent.adapter.me;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.MyTeamBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;
import com.prisanor.FeiNuoAgent.view.holder.me.MyTeamHolder;

import java.util.List;

public class MyTeamAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept as the reference given to the constructor, and the holders index this same list, so its
     * size must match what getRelItemCount last reported.
     */
    private List<MyTeamBean.RetvalueBean.TeamBean> list;
    private MyTeamHolder myTeamHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;
    /**
     * Passed to every NoDataEmpty placeholder this adapter creates.
     */
    private String empty = "DADA_NONE";

    public MyTeamAdapter(Activity activity, List<MyTeamBean.RetvalueBean.TeamBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Must match the test in getRelItemCount, or the row count and the holder kind disagree;
        // null is checked before size() so a missing list leads to the placeholder instead of
        // throwing.
        if (list == null || list.size() == 0) {
            View no_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(no_data, empty);
        } else {
            // The long-click listener is read at creation time, so setOnLongClickListener must be
            // called before rows are built for it to reach them; myTeamHolder ends up pointing at
            // the most recently created holder.
            myTeamHolder = new MyTeamHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_myteam, parent, false), list, onLongClickListener);
            return myTeamHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // One row for the placeholder: an empty list gives a count of 1, and position 0 gets a
            // NoDataEmpty.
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
        // Subtracts the head view count only; footers follow the data rows and do not shift the
        // index handed to init.
        holder.init(position - mHeadViews.size());
    }
}
