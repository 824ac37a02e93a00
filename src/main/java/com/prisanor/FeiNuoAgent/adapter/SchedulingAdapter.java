/*
 * Lists scheduling entries in a RecyclerView through the project's BaseAdapter. Each
 * SchedulingHolder receives the whole list and the item-click listener, and is told its entry
 * index on bind. There is no empty placeholder, so an empty list yields zero rows, and the list
 * must not be null.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SchedulingBean;
import com.prisanor.FeiNuoAgent.view.holder.SchedulingHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class SchedulingAdapter extends BaseAdapter {

	private List<SchedulingBean> list;
	private SchedulingHolder schedulingHolder;

	private OnItemClickListener onItemClickListener;
	private Activity activity;

	public SchedulingAdapter(Activity activity, List<SchedulingBean> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
		// The item-click listener is read at this point, so it must be set before rows are
		// created; holders built earlier keep whatever value it had then.
		schedulingHolder = new SchedulingHolder(activity,
				LayoutInflater.from(activity).inflate(R.layout.item_scheduling, null), list, onItemClickListener);
		return schedulingHolder;
	}

	@Override
	public int getRelItemCount() {
		return list.size();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

	}

	@Override
	public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// Subtracts the base class's header count to turn an adapter position into a list index,
		// e.g. position 2 with one header binds entry 1.
		holder.init(position - mHeadViews.size());
	}
}
