/*
 * Binds ActSignUpMsgActivity's back icon, title, right-hand text and record list by id from a
 * source view into the activity's fields, and unbind clears them again. The back icon's listener
 * calls the activity's no-argument onViewClicked. The icon is held in backView so unbind can
 * remove that listener. A second unbind throws because target is already null.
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

public class ActSignUpMsgActivity_ViewBinding implements Unbinder {
  private ActSignUpMsgActivity target;

  private View backView;

  @UiThread
  public ActSignUpMsgActivity_ViewBinding(ActSignUpMsgActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSignUpMsgActivity_ViewBinding(final ActSignUpMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target method takes no parameters.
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
    ActSignUpMsgActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    // rcvGby is the last bound field cleared; the back icon's listener is removed separately
    // below.
    target.rcvGby = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
