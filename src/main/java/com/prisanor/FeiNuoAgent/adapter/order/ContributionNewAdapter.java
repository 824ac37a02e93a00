/*
 * Binds order rows from an OrderBean.RetvalueBean to item_contribution views, showing the order
 * name, head count and price. A row with positive remaining time from getDiff also gets visible
 * cancel and pay views and a per-second countdown on the pay view. Each holder owns at most one
 * CountDownTimer, which is cancelled before the holder is rebound. Every timer is also stored in
 * countDownMap so cancelAllTimers can stop them all together. When a countdown ends, a
 * RefreshEvent is posted on the default EventBus and reloading is left to its subscribers. Taps on
 * the order area, the cancel view and the pay view go to the OnChildClickListener with the view id
 * and the position at bind time.
 */
package com.prisanor.FeiNuoAgent.adapter.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.event.RefreshEvent;
import com.melbenia.view.ShadowRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部订单
 */
public class ContributionNewAdapter extends RecyclerView.Adapter<ContributionNewAdapter.MyViewHolder> {
    private Context context;
    private OrderBean.RetvalueBean bean;
    private OnChildClickListener onChildClickListener;
    /**
     * The key is the hashCode of a holder's pay TextView. Rebinding the same holder therefore
     * overwrites its entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public ContributionNewAdapter(Context context, OrderBean.RetvalueBean bean) {
        this.context = context;
        this.bean=bean;
        this.countDownMap = new SparseArray<>();
    }

    /**
     * Walks the map by index and cancels each stored timer. Entries stay in the map afterwards,
     * and a later bind can still start new timers.
     */
    public void cancelAllTimers(){
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  "+ countDownMap.size());
        for (int i=0, length = countDownMap.size(); i<length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if(cdt != null){
                cdt.cancel();
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int arg1) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contribution, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is 0 when the list is
        // null or empty, so this get runs only on a non-empty list.
        OrderBean.RetvalueBean.ListBean list = bean.getList().get(position);
        holder.tvCustomName.setText(list.getOrdername());
        holder.tvNumber.setText(list.getOrdercount() + "人");
        try {
            // The price string is parsed, rounded to two decimals and parsed again, so trailing
            // zeros drop out. For example "12.5" becomes "12.50", then 12.5, then "12.5元". A price
            // that does not parse throws, the exception is caught, and the money text is left as
            // it was.
            String format = String.format("%.2f", Double.valueOf(list.getOrderprice()));
            holder.tvMoney.setText(Double.valueOf(format) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long showTime = list.getDiff();
        // This timer belongs to the row this holder showed before. Without cancelling it, two
        // timers would write into the same pay view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (showTime > 0) {
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvPayMoney.setVisibility(View.VISIBLE);
            // CountDownTimer counts the diff as milliseconds and ticks once a second. Each tick
            // writes "支付" plus the remaining time formatted by Mutils.formatTime.
            holder.countDownTimer = new CountDownTimer(showTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.tvPayMoney.setText("支付" + Mutils.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // The adapter does not change its own data here; whoever subscribes to
                    // RefreshEvent decides what reloads.
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }.start();
            // Records the new timer so that cancelAllTimers can reach it.
            countDownMap.put(holder.tvPayMoney.hashCode(), holder.countDownTimer);

        } else {
            // With no time left the cancel and pay actions are hidden. The branch above makes them
            // visible again when a recycled holder is bound to a row with time left.
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayMoney.setVisibility(View.GONE);
        }

        holder.rlOrderCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // position is fixed when the listener is made. A listener must have been set
                // through OnChildClickListener(...) before the first tap.
                onChildClickListener.onChildClick(R.id.rlOrderCode, position);
            }
        });
        holder.tvCancelOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(R.id.tvCancelOrder, position);
            }
        });
        holder.tvPayMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(R.id.tvPayMoney, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A bean whose list is null counts as empty.
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            return bean.getList().size();
        }
        return 0;
    }

    /**
     * Finds its views once. countDownTimer stays with the holder across recycling so that the next
     * bind can cancel it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ShadowRelativeLayout rlOrderCode;
        private TextView tvCustomName, tvNumber, tvMoney, tvCancelOrder, tvPayMoney;
        private CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            rlOrderCode = itemView.findViewById(R.id.rlOrderCode);
            tvCustomName = itemView.findViewById(R.id.tvCustomName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvCancelOrder = itemView.findViewById(R.id.tvCancelOrder);
            tvPayMoney = itemView.findViewById(R.id.tvPayMoney);
        }
    }

    /**
     * Named like the interface. Each call replaces the previous listener.
     */
    public void OnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * childId is one of R.id.rlOrderCode, R.id.tvCancelOrder or R.id.tvPayMoney, and position is
     * the adapter position at bind time.
     */
    public interface OnChildClickListener {
        //------ 单击事件
        void onChildClick(int childId, int position);
    }
}
