/*
 * Feeds a list of team entries to a RecyclerView through the project's BaseAdapter.
 * createRelHolder builds a RelevantTeamHolder that holds the whole list, and onBindViewHolder
 * tells it which entry to show by passing a data index with the header rows subtracted. Unlike the
 * sibling adapters that show a placeholder, an empty list here produces zero rows.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.RelevantTeamHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class RelevantTeamAdapter extends BaseAdapter {

	private List<CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean> bean;
	private RelevantTeamHolder relevantTeamHolder;

	private OnItemClickListener onItemClickListener;
	private OnChildClickListener onChildClickListener;
	private Activity activity;

	public RelevantTeamAdapter(Activity activity, List<CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean> bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
		// Each call overwrites relevantTeamHolder, so the field refers only to the most recently
		// created holder, not to every row.
		relevantTeamHolder = new RelevantTeamHolder(activity,
				LayoutInflater.from(activity).inflate(R.layout.item_relevant_team, null), bean);
		return relevantTeamHolder;
	}

	@Override
	public int getRelItemCount() {
		// Needs a non-null list, because size() is called on it directly with no guard.
		return bean.size();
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

	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// Header rows from the base class take the first adapter positions, so with one header,
		// position 3 becomes entry index 2.
		holder.init(position - mHeadViews.size());
	}
}
