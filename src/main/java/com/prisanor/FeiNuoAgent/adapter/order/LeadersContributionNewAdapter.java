/*
 * Binds rows from a NewOrderListBean.RetvalueBean to item_leaders_contribution views, showing the
 * user name and the rounded price. A row with positive remaining time from getDiff gets a visible
 * cancel view and a pay view that counts down once a second. Each holder keeps at most one
 * CountDownTimer and cancels it before it is rebound. All timers are also recorded in countDownMap
 * so that cancelAllTimers can stop them at once. A finished countdown posts a RefreshLeadersEvent
 * on the default EventBus. Taps on the order area, the cancel view and the pay view reach the
 * OnChildClickListener with the view id and the position at bind time.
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
import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.view.event.RefreshLeadersEvent;
import com.melbenia.view.ShadowRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部订单
 */
public class LeadersContributionNewAdapter extends RecyclerView.Adapter<LeadersContributionNewAdapter.MyViewHolder> {
    private Context context;
    private NewOrderListBean.RetvalueBean bean;
    private OnChildClickListener onChildClickListener;
    /**
     * Keyed by the pay TextView's hashCode, so each holder occupies one slot that later binds
     * overwrite.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public LeadersContributionNewAdapter(Context context, NewOrderListBean.RetvalueBean bean) {
        this.context = context;
        this.bean=bean;
        this.countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every recorded timer without clearing the map, so binding can start timers again
     * afterwards.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_leaders_contribution, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only runs on positions below a non-zero getItemCount, so the list is non-null and
        // non-empty here.
        NewOrderListBean.RetvalueBean.ListBean list = bean.getList().get(position);
        holder.tvCustomName.setText(list.getUsername());
        try {
            // Round trip through a two-decimal string and back to double. For example "30" becomes
            // "30.00", then 30.0, shown as "30.0元". A price that fails to parse is caught and
            // leaves the money text unchanged.
            String format = String.format("%.2f", Double.valueOf(list.getPrice()));
            holder.tvMoney.setText(Double.valueOf(format) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long showTime = list.getDiff();

        // Stops the countdown of the row this holder showed before. Otherwise the old timer would
        // keep overwriting the pay text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (showTime > 0) {
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvPayMoney.setVisibility(View.VISIBLE);
            // The diff is taken as milliseconds, with a 1000 ms tick interval. Each tick writes
            // "支付" plus Mutils.formatTime of the remaining time.
            holder.countDownTimer = new CountDownTimer(showTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.tvPayMoney.setText("支付" + Mutils.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Subscribers to RefreshLeadersEvent handle any reload; the adapter's own data
                    // is untouched.
                    EventBus.getDefault().post(new RefreshLeadersEvent());
                }
            }.start();
            // Stores the timer so cancelAllTimers can stop it.
            countDownMap.put(holder.tvPayMoney.hashCode(), holder.countDownTimer);

        } else {
            // These views are hidden when no time remains; the positive branch shows them again
            // on rebind.
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayMoney.setVisibility(View.GONE);
        }

        holder.rlOrderCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses the position captured at bind time. OnChildClickListener(...) has to be
                // called before the first tap.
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
     * Looks up its views once. countDownTimer survives recycling so the next bind can cancel it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ShadowRelativeLayout rlOrderCode;
        private TextView tvCustomName, tvMoney, tvCancelOrder, tvPayMoney;
        private CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            rlOrderCode = itemView.findViewById(R.id.rlOrderCode);
            tvCustomName = itemView.findViewById(R.id.tvCustomName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvCancelOrder = itemView.findViewById(R.id.tvCancelOrder);
            tvPayMoney = itemView.findViewById(R.id.tvPayMoney);
        }
    }

    /**
     * Setter named after the interface; it replaces any earlier listener.
     */
    public void OnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * childId is R.id.rlOrderCode, R.id.tvCancelOrder or R.id.tvPayMoney.
     */
    public interface OnChildClickListener {
        //------ 单击事件
        void onChildClick(int childId, int position);
    }
}
