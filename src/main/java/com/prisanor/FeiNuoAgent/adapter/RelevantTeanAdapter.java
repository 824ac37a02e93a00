/*
 * Shows a list of team entries, or a single no-data row when the list is null or empty.
 * createRelHolder and getRelItemCount make that choice with the same test, so both agree. The
 * result is either one row backed by a NoDataEmpty holder, or one RelevantTeanHolder per created
 * view, each sharing the full list and the child-click listener. Only the child-click setter
 * stores its listener; the item-click and long-click setters have empty bodies.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.more.RelevantTeamBean;
import com.prisanor.FeiNuoAgent.view.holder.RelevantTeanHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class RelevantTeanAdapter extends BaseAdapter {
    private List<RelevantTeamBean.RetvalueBean> list;
    private RelevantTeanHolder relevantTeanHolder;
    /**
     * Marker string handed to NoDataEmpty when the placeholder row is built.
     */
    private String empty = "DADA_NONE";

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private Activity activity;

    public RelevantTeanAdapter(Activity activity, List<RelevantTeamBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder captures onChildClickListener when it is constructed, so
        // setOnChildClickListener must run before the RecyclerView first creates rows; holders
        // made earlier keep the old value.
        if (list == null || list.size() == 0) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(v, empty);
        } else {
            relevantTeanHolder = new RelevantTeanHolder(activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_team_relevant, null), onChildClickListener,
                    list);
            return relevantTeanHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder row gets laid out; for example, an
        // empty list gives one row and a list of three entries gives three rows.
        if (list == null || list.size() == 0) return 1;
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
