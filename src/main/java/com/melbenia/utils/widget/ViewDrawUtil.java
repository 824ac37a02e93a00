/*
 * Sets pixel margins on a view group through its layout params. Only LinearLayout views are
 * changed; any other view group is left untouched.
 */
package com.melbenia.utils.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewDrawUtil {
    public static ViewDrawUtil  textUtil;
    private static Context mContext;
    public static ViewDrawUtil getInstance(Context context) {
        mContext = context;
        if (textUtil == null) {
            textUtil = new ViewDrawUtil();
            return textUtil;
        }
        return textUtil;
    }

    public  void setMargind(ViewGroup viewMain,int left,int top,int right,int bottom) {
        if (viewMain instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) viewMain;
            // The cast needs the view to sit inside a LinearLayout parent, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.setMargins(left,top,right,bottom);
            // Setting the params again makes the view request a new layout, so the margins take
            // effect.
            linearLayout.setLayoutParams(layoutParams);
        }


    }

}
