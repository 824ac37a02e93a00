/*
 * Abstract RecyclerView adapter that puts a run of prebuilt header holders before the subclass's
 * real items and a run of footer holders after them. Headers and footers sit in SparseArrayCompat
 * maps keyed by view type. getItemViewType turns a position into a header key, a footer key or
 * NORMAL, and onCreateViewHolder hands back the stored holder for a key or asks the subclass
 * through createRelHolder. Subclasses supply the real item count and the click-listener setters.
 */
package com.prisanor.FeiNuoAgent.adapter.base;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // header类型
    protected static final int BASE_ITEM_TYPE_HEADER = 10000;
    // 普通类型
    protected static final int NORMAL = 20000;
    // footer类型
    protected static final int BASE_ITEM_TYPE_FOOTER = 30000;
    // 头集合
    protected SparseArrayCompat<BaseViewHolder> mHeadViews = new SparseArrayCompat<>();
    // 尾集合
    protected SparseArrayCompat<BaseViewHolder> mFootViews = new SparseArrayCompat<>();

    // 子类adapter生成Holder
    public abstract BaseViewHolder createRelHolder(ViewGroup parent, int viewType);

    /**
     * Header and footer keys are checked first; the holder returned is the stored instance itself,
     * not a new one, so each header or footer exists once.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 返回头
        if (mHeadViews.get(viewType) != null) {
            return mHeadViews.get(viewType);
        } else if (mFootViews.get(viewType) != null) { // 返回尾
            return mFootViews.get(viewType);
        }
        // 返回正常布局的实体
        return createRelHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) { // 是头
            // Works because header keys go in as 10000, 10001, ... in order, so the key at index
            // position is the header for that position; with two headers, position 1 gives 10001.
            return mHeadViews.keyAt(position);
        } else if (isFootView(position)) { // 是尾
            // Subtracts headers and real items to get the footer index: with 2 headers and 5
            // items, position 8 gives index 1, key 30001.
            return mFootViews.keyAt(position - getHeadCount() - getRelItemCount());
        } else { // 正常
            // All real items share NORMAL, so createRelHolder always receives 20000 for them.
            return NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 real items and 1 footer give 8 positions.
        return getHeadCount() + getRelItemCount() + getFootCount();
    }

    // 抽象，提供实际子项个数
    public abstract int getRelItemCount();

    // 是否为头
    public boolean isHeadView(int position) {
        return position < getHeadCount();
    }

    // 是否为尾
    public boolean isFootView(int position) {
        // Any position at or past the end of the real items counts as a footer.
        return position >= (getHeadCount() + getRelItemCount());
    }

    // 添加head
    public void addHeadView(BaseViewHolder baseViewHolder) {
        // The key is the base plus the current count, so successive calls give 10000, 10001, ...;
        // the positional keyAt lookup depends on this ascending order. Past 10000 headers, keys
        // would reach NORMAL.
        mHeadViews.put(BASE_ITEM_TYPE_HEADER + mHeadViews.size(), baseViewHolder);
    }

    // 添加tail
    public void addFootView(BaseViewHolder baseViewHolder) {
        // Footer keys follow the same scheme from 30000, so the first footer is 30000 and the
        // second 30001.
        mFootViews.put(BASE_ITEM_TYPE_FOOTER + mFootViews.size(), baseViewHolder);
    }

    // 获取head数量
    public int getHeadCount() {
        return mHeadViews.size();
    }

    // 获取tail数量
    public int getFootCount() {
        return mFootViews.size();
    }

    // 定义子项点击事件规范接口
    public abstract void setOnItemClickListener(OnItemClickListener onItemClickListener);

    // 定义子项内部点击事件规范接口
    public abstract void setOnChildClickListener(OnChildClickListener onChildClickListener);

    // 定义子项长按点击事件规范接口
    public abstract void setOnLongClickListener(OnLongClickListener onLongClickListener);

    // 子项点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 子项内部点击事件接口
    public interface OnChildClickListener {
        void onChildClick(View view, int position);
    }

    // 子项长按点击事件接口
    public interface OnLongClickListener {
        void onLongClickListener(View view, int position);
    }
}
