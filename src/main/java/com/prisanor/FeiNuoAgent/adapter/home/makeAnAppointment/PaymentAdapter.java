/*
 * Lists payment options in a plain AdapterView adapter, where each row shows an icon and the
 * option's text. Tapping a row records its index, asks the view to redraw, then hands the tapped
 * PaymentBean to the registered IItem listener. The list and row layout come from the constructor
 * and are read on every getView call.
 */
package com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.PaymentBean;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    /*
     * 上下文
     * */
    private Context context;

    /*
     *  list
     * */
    private List<PaymentBean> strs;
    /*
     * 选中
     * */
    private int mSelectedstr = -1;
    /**
     * Holds -1 until a row is tapped, then the position of the last tapped row.
     */
    public int getmSelectedstr() {
        return mSelectedstr;
    }

    public void setmSelectedstr(int mSelectedstr) {
        this.mSelectedstr = mSelectedstr;
    }




    /*
     *  布局
     * */
    private int layout;

    /*
     *  接口
     * */
    public interface IItem {
        public void selected(PaymentBean itemBean);
    }

    private IItem iItem;

    public IItem getiItem() {
        return iItem;
    }

    public void setiItem(IItem iItem) {
        this.iItem = iItem;
    }

    /*
     *  构造
     * */
    public PaymentAdapter(Context context,
                          List<PaymentBean> nameList, int layout) {
        this.context = context;
        this.strs = nameList;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // The list field is the constructor argument itself, so it must be non-null, and later
        // changes to it appear after notifyDataSetChanged.
        return strs.size();
    }

    @Override
    public Object getItem(int position) {
        return strs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /*
     * 获取布局
     * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each click listener
        // below is tied to its own position.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, layout, null);

        ImageView iconImageview=linearLayout.findViewById(R.id.iv);
        TextView contentTextview=linearLayout.findViewById(R.id.content);
        // Switching on a null content string throws NullPointerException; text matching neither
        // case keeps the layout's default icon.
        switch (strs.get(position).getContent()){
            case "微信支付":
                iconImageview.setImageResource(R.mipmap.ico_weixin);
                break;
            case "支付宝":
                iconImageview.setImageResource(R.mipmap.ico_weixin);
                break;
        }
        contentTextview.setText(strs.get(position).getContent());



        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mSelectedstr = position;
                // The redraw is requested before the listener call, so the listener already sees
                // the new index through getmSelectedstr.
                notifyDataSetChanged();
                if (iItem != null) {
                    iItem.selected(strs.get(position));
                }
            }

        });

        return linearLayout;
    }

}
