/*
 * Fills the placeholder row shown when a list has nothing to display. The key given at
 * construction picks a title and an icon, and a network check can then replace that choice with a
 * load-failure title and icon.
 */
package com.prisanor.FeiNuoAgent.view.holder.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.utils.Mutils;

public class NoDataEmpty extends BaseViewHolder {
    private TextView title;
    private ImageView picture;
    private View itemView;
    private String empty;

    public NoDataEmpty(View itemView, String empty) {
        super(itemView);
        this.itemView = itemView;
        this.empty = empty;
        title = (TextView) itemView.findViewById(R.id.tv_empty_title);
        picture = (ImageView) itemView.findViewById(R.id.iv_empty);

    }

    @Override
    public void init(int ii) {
        // The key is fixed for each holder and the position argument is ignored; a key that
        // matches no case sets nothing, so the view keeps its earlier text and image unless the
        // network check applies.
        switch (empty) {
            // 暂无数据
            case "DADA_NONE":
                title.setText("暂无内容");
                picture.setImageResource(R.mipmap.no_data_icon);
                break;
            // 搜索结果为空
            case "SEARCH_DATA_NONE":
                title.setText("搜索结果为空");
                picture.setImageResource(R.mipmap.search_no_data_icon);
                break;
            // 暂无留言
            case "CONSULTATION_DATA_NONE":
                title.setText("暂无留言");
                picture.setImageResource(R.mipmap.consultation_no_data_icon);
                break;

        }

        // 没有网络
        if (!Mutils.isNetworkAvailable()) {
            // This check runs after the switch, so with no network the failure text wins over any
            // key; for example, SEARCH_DATA_NONE while offline shows the load-error icon.
            title.setText("加载失败");
            picture.setImageResource(R.mipmap.load_error_icon);
        }
    }
}
