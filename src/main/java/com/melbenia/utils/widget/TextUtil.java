/*
 * Applies foreground colours to ranges of a string and sets the result on a TextView. Each range
 * is given as an int array of colour, start and end.
 */
package com.melbenia.utils.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

public class TextUtil {
public static TextUtil  textUtil;
    /**
     * Overwritten by every getInstance call and not read by the methods shown.
     */
    private static Context mContext;
    public static TextUtil getInstance(Context context) {
        mContext = context;
        if (textUtil == null) {
            textUtil = new TextUtil();
            return textUtil;
        }
        return textUtil;
    }

    /**
     * data[0] is the colour, and data[1] to data[2] is the range, with the end excluded. For
     * example {red, 2, 5} colours characters 2 to 4. EXCLUSIVE_EXCLUSIVE keeps text typed at
     * either edge uncoloured. Indices outside the string make setSpan throw.
     */
    public  void setTextcolors(TextView textview, String alldata,int[] data) {
        SpannableStringBuilder builder = new SpannableStringBuilder(alldata);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(data[0]);
            builder.setSpan(redSpan, data[1], data[2], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
    }

    public  void setTextcolors(TextView textview, String alldata, List<int[]> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder(alldata);
        // Spans are added in list order. An empty list sets the plain text.
        for (int []data :list){
            ForegroundColorSpan redSpan = new ForegroundColorSpan(data[0]);
            builder.setSpan(redSpan, data[1], data[2], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(builder);
    }

}
