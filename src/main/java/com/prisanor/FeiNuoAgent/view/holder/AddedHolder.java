/*
 * Shows one selected label, read from the shared list by position, with a delete icon. A tap on
 * the icon is reported to the item click listener along with the row position.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class AddedHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvName;
    private ImageView ivDelete;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<AddStateBean.RetvalueBean.SelectBean> list;

    public AddedHolder(View itemView, List<AddStateBean.RetvalueBean.SelectBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        // The caller's list is kept by reference, so init reads whatever that list holds at the
        // moment of binding.
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvName = itemView.findViewById(R.id.tvName);
        ivDelete = itemView.findViewById(R.id.ivDelete);

        tvName.setText(list.get(position).getLabel());
        tvName.setSelected(true);
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The delete icon is passed as the view, so the listener can tell this tap apart
                // from one on the row itself.
                onItemClickListener.onItemClick(ivDelete, position);
            }
        });
    }
}
