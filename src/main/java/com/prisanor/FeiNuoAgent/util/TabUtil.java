/*
 * Creates a tab view from the tab item layout with its title set, enlarging the title to 18dip for
 * the selected tab.
 */
package com.prisanor.FeiNuoAgent.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;

public class TabUtil {

    public static View tab_icon(Context context, String title, boolean isSelect) {
        View view = LayoutInflater.from(context).inflate(R.layout.act_tab_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tab_title);
        tv_title.setText(title);
        // Unselected tabs keep whatever text size the layout defines.
        if(isSelect){
            //选中时放大标题字号
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        }
        return view;
    }
}
