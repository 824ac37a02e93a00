/*
 * Binds a DealDoneFragment's views to its fields and sends clicks on the message row to the
 * fragment's onViewClicked. The constructor does every lookup at once; unbind clears the same
 * fields and the listener, and may succeed only once per binding.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealDoneFragment_ViewBinding implements Unbinder {
  private DealDoneFragment target;

  /**
   * Kept only so unbind can take the click listener off the message row.
   */
  private View rlMsgView;

  @UiThread
  public DealDoneFragment_ViewBinding(final DealDoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rcvDeals = Utils.findRequiredViewAsType(source, R.id.rcv_deals, "field 'rcvDeals'", RecyclerView.class);
    // Fetched as a plain View because this one lookup feeds both the rlMsg field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealDoneFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.rcvDeals = null;
    target.rlMsg = null;
    target.srlLayout = null;

    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
  }
}
