/*
 * Renders one transport-mode cell from its entry's id and selection flag. Ids 1 to 6 map to bus,
 * self-drive, plane, train, ship and other. A selected entry gets a red icon and the
 * tab_order_color text, and an unselected one gets a gray icon and color_9e text. Item taps go to
 * the adapter's listener along with the position. The holder only reads isSelect, so the look
 * follows whatever the flag holds when init runs.
 */
package com.prisanor.FeiNuoAgent.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.SchedulingBean;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.holder.base.BaseViewHolder;

import java.util.List;

public class SchedulingHolder extends BaseViewHolder{

    private View itemView;
    private Activity activity;
    private List<SchedulingBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvName;
    private ImageView ivIcon;

    /**
     * The list is kept by reference, so each bind reads the entry's current id and selection
     * state.
     */
    public SchedulingHolder(Activity activity, View inflate, List<SchedulingBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(inflate);
        this.itemView = inflate;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        // A new listener is set on every bind, so the callback reports the position from the
        // latest init call for this item view.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // For example, an entry with id 3 and isSelect true gets the red airplane icon, the label
        // 飞机 (plane) and the accent text colour.
        if (list.get(position).isSelect()){
            if (list.get(position).getId() == 1){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_bus_ic));
                tvName.setText("大巴");
            }else if (list.get(position).getId() == 2){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_drive_ic));
                tvName.setText("自驾");
            }else if (list.get(position).getId() == 3){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_airplane_ic));
                tvName.setText("飞机");
            }else if (list.get(position).getId() == 4){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_train_ic));
                tvName.setText("火车");
            }else if (list.get(position).getId() == 5){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_ship_ic));
                tvName.setText("轮船");
            }else if (list.get(position).getId() == 6){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.red_ufo_ic));
                tvName.setText("其他");
            }
            // The text colour is set whatever the id is. For an id outside 1 to 6, only the colour
            // is updated by this bind.
            tvName.setTextColor(activity.getResources().getColor(R.color.tab_order_color));
        }else {
            // The unselected branch uses the same id-to-label mapping with the gray icon set.
            if (list.get(position).getId() == 1){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_bus_ic));
                tvName.setText("大巴");
            }else if (list.get(position).getId() == 2){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_drive_ic));
                tvName.setText("自驾");
            }else if (list.get(position).getId() == 3){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_airplane_ic));
                tvName.setText("飞机");
            }else if (list.get(position).getId() == 4){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_train_ic));
                tvName.setText("火车");
            }else if (list.get(position).getId() == 5){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_ship_ic));
                tvName.setText("轮船");
            }else if (list.get(position).getId() == 6){
                ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gray_ufo_ic));
                tvName.setText("其他");
            }
            tvName.setTextColor(activity.getResources().getColor(R.color.color_9e));
        }
    }
}
