/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each required view in the
 * source layout, casts it, stores it in the fragment's field, and wires the back button through a
 * debouncing listener to onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntroCustomerFragment_ViewBinding implements Unbinder {
  private IntroCustomerFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public IntroCustomerFragment_ViewBinding(final IntroCustomerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcv_customer, "field 'rcvCustomer'", RecyclerView.class);
    target.sflRefresh = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'sflRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroCustomerFragment target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rcvCustomer = null;
    target.sflRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
