/*
 * Shows shareable project images as rows with single selection. The selected field holds the index
 * of the ticked row and starts at 0, so the first item is ticked at first. Tapping a row's root
 * reads the position stored as a tag on its tick view and makes that the selection. It then
 * redraws all rows so only that tick is visible, and reports the index through
 * ShareProjectAdapterI if one is set.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ShareProject;
import com.melbenia.view.RoundLayout;

import java.util.List;

public class ShareProjectAdapter extends BaseQuickAdapter<ShareProject, BaseViewHolder> {
	private List<ShareProject> dataList;
	private Context context;
	private int layout;
	private int selected = 0;

	public ShareProjectAdapter(Context context, List<ShareProject> dataList, int layout) {
		super(layout, dataList);
		this.context = context;
		this.dataList = dataList;
		this.layout = layout;

	}
	public ShareProjectAdapterI getShareProjectAdapterI() {
		return shareProjectAdapterI;
	}

	public void setShareProjectAdapterI(ShareProjectAdapterI shareProjectAdapterI) {
		this.shareProjectAdapterI = shareProjectAdapterI;
	}

	private ShareProjectAdapterI shareProjectAdapterI;

	public int getSelected() {
		return selected;
	}

	/**
	 * Only stores the index; call notifyDataSetChanged afterwards for the tick to move. A value
	 * that matches no row leaves every tick hidden.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	@Override
	protected void convert(BaseViewHolder holder, ShareProject project) {
		RoundLayout rll = holder.getView(R.id.root);
		rll.setRadius(15);
		ImageView iv = holder.getView(R.id.iv);

		RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
		Glide.with(context).asBitmap().load(project.getPic() + "?imageView2/2/h/800").apply(options).into(iv);

		holder.addOnClickListener(R.id.root);
		holder.addOnClickListener(R.id.iv_tick);
		// The position is stored on the tick view so the root's click handler can recover it,
		// finding the tick inside the root by its id.
		holder.getView(R.id.iv_tick).setTag(holder.getPosition());
		if (holder.getPosition() == selected && selected != -1)
			holder.getView(R.id.iv_tick).setVisibility(View.VISIBLE);
		else holder.getView(R.id.iv_tick).setVisibility(View.GONE);
		if (holder.getPosition() == selected) holder.getView(R.id.iv_tick).setVisibility(View.VISIBLE);
		holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, tapping the third row reads tag 2, so selected becomes 2, and the
				// full redraw then hides the tick on the row that was selected before.
				ShareProjectAdapter.this.selected = (int)v.findViewById(R.id.iv_tick).getTag();//更新点击的位置
				v.findViewById(R.id.iv_tick).setVisibility(View.VISIBLE);
				ShareProjectAdapter.this.notifyDataSetChanged();//通知recycler重画
				if(shareProjectAdapterI!=null)
				shareProjectAdapterI.onItemOclick(ShareProjectAdapter.this.selected);
			}
		});
	}

	public interface ShareProjectAdapterI{
		void onItemOclick(int selected);
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
