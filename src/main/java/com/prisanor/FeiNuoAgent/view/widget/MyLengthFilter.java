/*
 * Caps an editable text at mMax characters by trimming each insertion to the room left, without
 * splitting a surrogate pair.
 */
package com.prisanor.FeiNuoAgent.view.widget;

import android.text.InputFilter;
import android.text.Spanned;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class MyLengthFilter implements InputFilter {
    // 这里指定需要限制的字符长度。
    private final int mMax;

    public MyLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 计算替换后还能保留的字符数
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            ToastUtils.show("超出内容长度，上限为" + mMax + "个字！");
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // For example, with mMax 10, a dest of length 8, nothing replaced and a 5-char paste,
            // keep is 2, so only chars start to start+2 are inserted.
            keep += start;
            // 不截断代理对
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                // If the last kept char opens a surrogate pair, it is dropped. An empty result is
                // returned when nothing remains.
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    /**
     * 获取最大长度
     */
    public int getMax() {
        return mMax;
    }

}
