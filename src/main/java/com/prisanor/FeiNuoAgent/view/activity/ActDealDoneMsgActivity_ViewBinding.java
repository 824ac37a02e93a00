/*
 * Binds ActDealDoneMsgActivity's back button, title, right-hand text and RecyclerView by id, and
 * sends back-button clicks through a debouncing listener to onViewClicked. unbind nulls those
 * fields and removes the listener; calling it twice throws.
 */
package com.prisanor.FeiNuoAgent.view.activity;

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

public class ActDealDoneMsgActivity_ViewBinding implements Unbinder {
  private ActDealDoneMsgActivity target;

  private View view7f0b0206;

  @UiThread
  public ActDealDoneMsgActivity_ViewBinding(ActDealDoneMsgActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDealDoneMsgActivity_ViewBinding(final ActDealDoneMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored so unbind can remove the listener after ivBack itself has been nulled.
    view7f0b0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvGby = Utils.findRequiredViewAsType(source, R.id.rcv_gby, "field 'rcvGby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDealDoneMsgActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rcvGby = null;

    // Detaching the listener lets go of the anonymous class that captured the activity.
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
  }
}
