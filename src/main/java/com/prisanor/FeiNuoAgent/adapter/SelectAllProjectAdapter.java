/*
 * Lists the projects held in a ColonelProjectbean.RetvalueBean, falling back to one no-data row
 * when the bean, its list or the list contents are missing. createRelHolder and getRelItemCount
 * use the same three-part check, so the row count and the holder type always match. Each
 * SelectAllProjectHolder gets the item-click listener and the whole bean, then reads its own entry
 * from the index passed to init.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.view.holder.SelectAllProjectHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.view.holder.base.NoDataEmpty;

public class SelectAllProjectAdapter extends BaseAdapter {

	private ColonelProjectbean.RetvalueBean bean;
	private SelectAllProjectHolder selectAllProjectHolder;
	private String empty = "DADA_NONE";

	private OnItemClickListener onItemClickListener;
	private OnChildClickListener onChildClickListener;
	private Activity activity;

	public SelectAllProjectAdapter(Activity activity, ColonelProjectbean.RetvalueBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
		// The checks are ordered so getList() is called only on a non-null bean and size() only on
		// a non-null list.
		if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
			View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
			return new NoDataEmpty(v, empty);
		} else {
			// onItemClickListener is captured when the holder is built, so it has to be set before
			// the first layout for rows to react to taps.
			selectAllProjectHolder = new SelectAllProjectHolder(onItemClickListener,
					LayoutInflater.from(activity).inflate(R.layout.item_select_project, null), bean);
			return selectAllProjectHolder;
		}
	}

	@Override
	public int getRelItemCount() {
		if (bean == null || bean.getList() == null || bean.getList().size() == 0) return 1;
		return bean.getList().size();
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

		// With no headers, position 0 maps to entry 0; the placeholder row also receives index 0
		// through the same call.
		holder.init(position - mHeadViews.size());
	}
}
