// Stand-in for ZzLettersSideBar (me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter): a ListView adapter
// that sorts its items A-Z (then "#") by the field marked @Letter(isSortField = true), Chinese by pinyin.
package me.zhouzhuo.zzletterssidebar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.promeg.pinyinhelper.Pinyin;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

/**
 * The list given to the constructor or to updateListView is sorted in place and becomes mDatas, so positions the
 * adapter reports index that same list.
 */
public abstract class BaseSortListViewAdapter<T extends SortModel, VH extends BaseViewHolder> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    public BaseSortListViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        sort(mDatas);
    }

    public abstract int getLayoutId();

    public abstract VH getViewHolder(View convertView);

    public abstract void bindValues(VH holder, int position);

    /** Shows the given list, sorted. */
    public void updateListView(List<T> datas) {
        mDatas = datas;
        sort(mDatas);
        notifyDataSetChanged();
    }

    /** The first position whose group letter is the given one, or -1. */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (letter.equals(mDatas.get(i).sortLetters)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // The first row of each letter group shows the letter.
        boolean first = position == 0 || !mDatas.get(position).sortLetters.equals(mDatas.get(position - 1).sortLetters);
        if (holder.tvLetter != null) {
            holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.tvLetter.setText(mDatas.get(position).sortLetters);
        }
        if (holder.tvLine != null) {
            holder.tvLine.setVisibility(first ? View.GONE : View.VISIBLE);
        }
        bindValues(holder, position);
        return convertView;
    }

    private void sort(List<T> datas) {
        for (T item : datas) {
            item.sortLetters = letterOf(sortText(item));
        }
        Collections.sort(datas, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                boolean aHash = "#".equals(a.sortLetters);
                boolean bHash = "#".equals(b.sortLetters);
                if (aHash != bHash) {
                    return aHash ? 1 : -1;
                }
                int byLetter = a.sortLetters.compareTo(b.sortLetters);
                return byLetter != 0 ? byLetter : pinyin(sortText(a)).compareTo(pinyin(sortText(b)));
            }
        });
    }

    /** The value of the item's @Letter(isSortField = true) field, as text. */
    private static String sortText(Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Letter letter = field.getAnnotation(Letter.class);
                if (letter != null && letter.isSortField()) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(item);
                        return value == null ? "" : value.toString();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return "";
    }

    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(Pinyin.toPinyin(text.charAt(i)));
        }
        return sb.toString().toUpperCase();
    }

    private static String letterOf(String text) {
        if (text.length() == 0) {
            return "#";
        }
        String first = Pinyin.toPinyin(text.charAt(0)).toUpperCase();
        char c = first.length() == 0 ? '#' : first.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
