/*
 * Binds CustomerVisiableTimeActivity's views for ButterKnife. The constructor looks up each
 * annotated view in a source view and assigns it to the activity's field. It also routes clicks on
 * the back arrow and the change button to onViewClicked. unbind undoes all of this exactly once.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class CustomerVisiableTimeActivity_ViewBinding implements Unbinder {
  private CustomerVisiableTimeActivity target;

  private View backIconView;
  private View btnChangeView;

  /**
   * When only the activity is given, its window's decor view is used as the source, so every view
   * in the content layout can be found.
   */
  @UiThread
  public CustomerVisiableTimeActivity_ViewBinding(CustomerVisiableTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerVisiableTimeActivity_ViewBinding(final CustomerVisiableTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.view_back_icon, "field 'viewBackIcon' and method 'onViewClicked'");
    target.viewBackIcon = view;
    // Kept so that unbind can remove the click listener later.
    backIconView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'rightIconText'", TextView.class);
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.actionbarBackTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_back_title, "field 'actionbarBackTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    // Cast separately because the same view is also kept untyped for its listener.
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvTimes = Utils.findRequiredViewAsType(source, R.id.rcv_times, "field 'rcvTimes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerVisiableTimeActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackIcon = null;
    target.rightIconText = null;
    target.actionbarTitle = null;
    target.actionbarBackTitle = null;
    target.btnChange = null;
    target.rcvTimes = null;

    // Removing the listeners and dropping the view references stops these views from pointing back
    // to the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
