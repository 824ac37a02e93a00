/*
 * Wires CustSwitchProjectActivity's annotated fields and click handlers to views found by id in
 * the given root view, which defaults to the window's decor view. Missing views or views of the
 * wrong type fail at bind time through ButterKnife's Utils lookups. Clicks go through
 * DebouncingOnClickListener, which ignores clicks that come in quick succession. unbind clears the
 * fields and listeners and can run only once.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class CustSwitchProjectActivity_ViewBinding implements Unbinder {
  private CustSwitchProjectActivity target;

  private View btnChangeView;

  private View ivBackView;

  @UiThread
  public CustSwitchProjectActivity_ViewBinding(CustSwitchProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustSwitchProjectActivity_ViewBinding(final CustSwitchProjectActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    // Forwards change-button clicks to onViewClicked(View), whose switch runs doChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvProjects = Utils.findRequiredViewAsType(source, R.id.rcv_projects, "field 'rcvProjects'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The back icon has two handlers, so one tap calls onViewClicked(View), which finishes the
    // activity, and then the empty no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustSwitchProjectActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChange = null;
    target.rcvProjects = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Removes the click listeners so the views no longer reach the activity through this binding.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
