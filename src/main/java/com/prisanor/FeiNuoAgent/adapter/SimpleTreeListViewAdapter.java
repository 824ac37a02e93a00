/*
 * Renders each visible node of a tree as one ListView row and rebuilds the tree when the data
 * changes. The base TreeListViewAdapter supplies the inflater, the context and the node lists.
 * getConvertView draws one ClerkIdInfo node, picking the badge, the arrow and the connector lines
 * from the node's fields. update recomputes the sorted node list and its visible subset, using the
 * stored defaultExpandLevel, before asking the ListView to redraw.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.TreeHelper;
import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;
import com.prisanor.FeiNuoAgent.widget.XCRoundRectImageView;

import java.util.List;

public class SimpleTreeListViewAdapter<T> extends TreeListViewAdapter<T> {
	private int defaultExpandLevel = 0;

	private List<T> datas;

	public SimpleTreeListViewAdapter(ListView mTree, Context context,
									 List<T> datas, int defaultExpandLevel) throws IllegalArgumentException,
			IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		this.datas = datas;
		this.defaultExpandLevel = defaultExpandLevel;
	}

	@Override
	public View getConvertView(ClerkIdInfo node, int position, View convertView,
							   ViewGroup parent) {
		// ViewHolder reuse: a new row inflates and caches its child views in the tag, and a
		// recycled row reads them back, so each view below must be set on every call or it keeps
		// values from the row it last showed.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item, parent, false);
			holder = new ViewHolder();
			holder.mIcon = (XCRoundRectImageView) convertView
					.findViewById(R.id.id_item_icon);
			holder.mIcoLabel = (ImageView) convertView.findViewById(R.id.iv_label);
			holder.mIvArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.mText = (TextView) convertView.findViewById(R.id.id_item_text);
			holder.mContent=(TextView)convertView.findViewById(R.id.tv_content);
			holder.line_w=(TextView)convertView.findViewById(R.id.line_w);
			holder.line_h=(TextView)convertView.findViewById(R.id.line_h);
			holder.line_w_01=(TextView)convertView.findViewById(R.id.line_w_01);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An icon value of -1 hides the avatar but keeps its space, because INVISIBLE is used
		// rather than GONE.
		if (node.getIcon() == -1) {
			holder.mIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.mIcon.setVisibility(View.VISIBLE);
		}

		// The node whose id equals HomeRequestField.getUserId shows no arrow; every other node
		// shows one.
		if (node.getId() == HomeRequestField.getUserId(mContext)) {
			holder.mIvArrow.setVisibility(View.GONE);
		} else {
			holder.mIvArrow.setVisibility(View.VISIBLE);
		}
		// Roles 1 to 3 each pick a badge image; any other role leaves the badge as it was.
		switch (node.getRole()) {
			case 1:
                holder.mIcoLabel.setImageResource(R.mipmap.ico_yggl_jinnuo);
				break;
			case 2:
				holder.mIcoLabel.setImageResource(R.mipmap.ico_yggl_clerk);
				break;
			case 3://店长
                holder.mIcoLabel.setImageResource(R.mipmap.ico_yggl_dianzhang);
				break;
			default:
				break;
		}
		holder.mContent.setText(node.getContent());
		if(node.getpId()!=0){//非根节点
			// For the last child under a parent, line_w and line_h show while line_w_01 becomes
			// INVISIBLE, which keeps its width. Other children show all three lines, and root
			// nodes with pId 0 hide all three with GONE.
			if(node.isPidEnd()){
				holder.line_w.setVisibility(View.VISIBLE);
				holder.line_h.setVisibility(View.VISIBLE);
				holder.line_w_01.setVisibility(View.INVISIBLE);
			}else{
				holder.line_w.setVisibility(View.VISIBLE);
				holder.line_h.setVisibility(View.VISIBLE);
				holder.line_w_01.setVisibility(View.VISIBLE);
			}
		}else{
			holder.line_w.setVisibility(View.GONE);
			holder.line_h.setVisibility(View.GONE);
			holder.line_w_01.setVisibility(View.GONE);
		}
		holder.mIcon.setType(0);
		holder.mIcon.setRoundRadius(15);
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
		Glide.with(mContext).asBitmap().load(node.getHead()).apply(options).into(holder.mIcon);
		holder.mText.setText(node.getName());

		return convertView;
	}

	public void update(List<T> datas) {
		try {
			// datas is assigned before sorting, so if getSortedNodes throws, datas holds the new
			// list while mAllNodes and mVisibleNodes keep the old nodes.
			this.datas = datas;
			mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
			// The visible nodes are filtered from the freshly sorted list, so this step must
			// follow the line above.
			mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
			notifyDataSetChanged();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private class ViewHolder {
		XCRoundRectImageView mIcon;
		TextView mText,mContent;
		ImageView mIcoLabel, mIvArrow;
		TextView line_w, line_h, line_w_01;
	}
}
