/*
 * Renders one selectable option row. Init shows the option name and draws the on or off check icon
 * from the entry's check flag. Taps on the tv view go to the adapter's item-click listener with
 * the row position. The holder never changes the flag itself; it only reflects it.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SelectProjectBean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class FollowUpTypeHolder extends BaseViewHolder {
    private View itemView;
    private List<SelectProjectBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private ImageView cbButton;
    private TextView tv, tvName;

    public FollowUpTypeHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<SelectProjectBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }


    @Override
    public void init(final int position) {
        cbButton = itemView.findViewById(R.id.cbButton);
        tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getName());
        tv = itemView.findViewById(R.id.tv);
        // A new listener is attached on every bind and replaces the previous one, so the position
        // it reports is always the one from the latest init call.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(tv, position);
            }
        });
        // Both branches set an image, so a recycled row never keeps the icon of the entry it
        // showed before.
        if (list.get(position).isCheck()) {
            cbButton.setImageResource(R.mipmap.ico_select_on);
        } else {
            cbButton.setImageResource(R.mipmap.ico_select_off);
        }
    }
}
