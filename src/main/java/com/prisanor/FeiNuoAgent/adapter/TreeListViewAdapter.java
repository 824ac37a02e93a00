/*
 * The constructor builds and sorts the full node list once, using the starting expand depth. The
 * visible list is derived from it and rebuilt after each toggle. Every adapter method reads only
 * the visible list. Subclasses supply row views through getConvertView, and getView then applies
 * the indentation. The constructor also takes over the ListView's item-click listener.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.prisanor.FeiNuoAgent.utils.TreeHelper;
import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;

import java.util.List;

/**
 * Tree ListView adapter: shows the visible nodes, indents each row by its level, and expands or
 * collapses a node when its row is tapped.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<ClerkIdInfo> mAllNodes;
    protected List<ClerkIdInfo> mVisibleNodes;
    protected LayoutInflater mInflater;
    protected ListView mTree;

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        // The expand flags live on the nodes in mAllNodes; mVisibleNodes is only derived from
        // them.
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        mTree = tree;
        // Setting the listener here replaces any listener set earlier on that ListView.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    /**
     * 点击展开或收起
     */
    public void expandOrCollapse(int position) {
        ClerkIdInfo node = mVisibleNodes.get(position);
        // Tapping a leaf does nothing.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            // After the flag flips, the visible list is rebuilt from all nodes, and
            // notifyDataSetChanged redraws the rows from it.
            mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when nodes open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClerkIdInfo node = mVisibleNodes.get(position);
        // Padding is set after the subclass returns the row, so a level-2 node is indented 60px
        // whatever padding getConvertView gave it, and the other sides become 3px.
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    /**
     * Subclasses build or reuse the row for the node; getView overrides the row's padding
     * afterwards.
     */
    public abstract View getConvertView(ClerkIdInfo node, int position, View convertView, ViewGroup parent);
}
