/*
 * Shows ScreeingTrainingBean entries as toggle chips, using the permissions field as their state.
 * A value of 1 means on (white text on a red background) and 2 means off (grey). Any other value
 * keeps the current style, and taps on it change nothing. getselect collects the beans whose
 * permissions value is 1.
 */
package com.prisanor.FeiNuoAgent.adapter.training;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.training.ScreeingTrainingBean;

import java.util.ArrayList;
import java.util.List;

public class ScreeingTrainingAdapter extends BaseQuickAdapter<ScreeingTrainingBean,BaseViewHolder> {
    private Context context ;
    private List<ScreeingTrainingBean> dataList ;
    private int layout  ;
    private List<ScreeingTrainingBean> selecteddataList = new ArrayList<>();

    public ScreeingTrainingAdapter(Context context, List<ScreeingTrainingBean> dataList, int layout){
        super(layout,dataList);
        this.context = context ;
        this.dataList = dataList ;
        this.layout = layout ;
    }


    /**
     * The count comes only from dataList.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The same list instance is cleared and refilled on each call, so a list returned earlier
     * changes when getselect is called again.
     */
    public  List<ScreeingTrainingBean> getselect(){
        selecteddataList.clear();
        for (ScreeingTrainingBean bean:dataList) {
            if(bean.getPermissions()==1){
                selecteddataList.add(bean);
            }
        }
        return selecteddataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreeingTrainingBean item) {
        TextView tv= helper.getView(R.id.tv);
        tv.setText(item.getContent());
        // The position is stored as an Integer, so the click handler can cast it back and index
        // dataList.
        tv.setTag(helper.getPosition());
        switch (item.getPermissions()){
            case 1:
                tv.setTextColor(0xFFFFFFFF);
                tv.setBackgroundResource(R.drawable.btn_round_red);
                break;
            case 2:
                tv.setTextColor(0xFF9E9E9E);
                tv.setBackgroundResource(R.drawable.btn_round_grey);
                break;
            default:
                break;
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view.findViewById(R.id.tv);
               Integer integer = (Integer) tv.getTag();
                ScreeingTrainingBean bean = dataList.get(integer);
                // Flips the state between 1 and 2, restyles the tapped view right away, and then
                // redraws all rows through notifyDataSetChanged.
                switch (dataList.get(integer).getPermissions()){
                    case 1:
                        bean.setPermissions(2);
                        tv.setTextColor(0xFF9E9E9E);
                        tv.setBackgroundResource(R.drawable.btn_round_grey);
                        break;
                    case 2:
                        bean.setPermissions(1);
                        tv.setTextColor(0xFFFFFFFF);
                        tv.setBackgroundResource(R.drawable.btn_round_red);
                        break;
                    default:
                        break;
                }
                dataList.set(integer,bean);
                ScreeingTrainingAdapter.this.notifyDataSetChanged();
            }
        });
    }
    /**
     * Returning the position gives each row its own view type, so a view holder created for one
     * position is not reused at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
