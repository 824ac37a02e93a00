/*
 * Binds one checkable row for the project at a position in the bean's list. It shows the project's
 * name and a selected or unselected icon taken from its isCheck flag. Only taps on the tv view
 * reach the listener, which gets that view and the position. The check state is read here but
 * never toggled.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

public class SelectAllProjectHolder extends BaseViewHolder {

    private View itemView;
    private ImageView cbButton;
    private TextView tvName;
    private RelativeLayout rlItem;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;
    private ColonelProjectbean.RetvalueBean bean;
    private TextView tv;

    /**
     * The whole bean is held, and each row indexes into bean.getList(), so the position must be
     * inside that list.
     */
    public SelectAllProjectHolder(BaseAdapter.OnItemClickListener mOnItemClickListener, View inflate, ColonelProjectbean.RetvalueBean bean) {
        super(inflate);
        this.mOnItemClickListener = mOnItemClickListener;
        this.itemView = inflate;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        rlItem = itemView.findViewById(R.id.rlItem);
        cbButton = itemView.findViewById(R.id.cbButton);
        tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(bean.getList().get(position).getName());
        tv = itemView.findViewById(R.id.tv);
        // The click goes on tv and not on the row, so taps elsewhere in rlItem do not reach
        // onItemClick.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(tv,position);
            }
        });
        // A true isCheck shows main_select_icon, and false shows unselect_icon. The icon is set on
        // every bind, so a reused view takes on the current state.
        if (bean.getList().get(position).isCheck() == true){
            cbButton.setImageResource(R.mipmap.main_select_icon);
        }else {
            cbButton.setImageResource(R.mipmap.unselect_icon);
        }
    }
}
