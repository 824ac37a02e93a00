/*
 * Lists a customer's projects through the project's BaseAdapter, or shows one no-data row when the
 * list is null or empty. The same null-or-empty test in createRelHolder and getRelItemCount keeps
 * the row count and the holder kind in step. Each SelectProjectHolder receives the item-click
 * listener and the full project list, and onBindViewHolder tells it which entry to show.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.SelectProjectHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

import java.util.List;

public class SelectProjectAdapter extends BaseAdapter {

	private List<CustomerProjectBean.RetvalueBean.ProjectBean> project;
	private SelectProjectHolder selectProjectHolder;
	private String empty = "DADA_NONE";

	private OnItemClickListener onItemClickListener;
	private OnChildClickListener onChildClickListener;
	private Activity activity;

	public SelectProjectAdapter(Activity activity, List<CustomerProjectBean.RetvalueBean.ProjectBean> project) {
		this.activity = activity;
		this.project = project;
	}

	@Override
	public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
		// The placeholder is inflated against parent without attaching it, so its layout
		// parameters come from the RecyclerView; every holder created while the list is empty is a
		// placeholder.
		if (project == null || project.size() == 0) {
			View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
			return new NoDataEmpty(v, empty);
		} else {
			selectProjectHolder = new SelectProjectHolder(onItemClickListener,
					LayoutInflater.from(activity).inflate(R.layout.item_select_project, null), project);
			return selectProjectHolder;
		}
	}

	@Override
	public int getRelItemCount() {
		// Returning 1 when the list is empty makes room for the placeholder; five projects give
		// five rows.
		if (project == null || project.size() == 0) return 1;
		return project.size();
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

		// Position minus the header rows gives the project index.
		holder.init(position - mHeadViews.size());
	}
}
