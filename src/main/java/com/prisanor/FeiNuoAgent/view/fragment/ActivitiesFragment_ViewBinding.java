/*
 * Wires ActivitiesFragment's annotated fields and click method to views found under a given root
 * view, and undoes that wiring on unbind. ButterKnife.bind in the fragment constructs it. The
 * constructor looks up each required view and casts it to its field's type, and on each of the
 * three clickable views it installs a debouncing listener that forwards to onViewClicked. unbind
 * may be called once: it clears the target's fields and removes the listeners.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.customer_view.NoScrollViewPager;

public class ActivitiesFragment_ViewBinding implements Unbinder {
  private ActivitiesFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131231911;

  private View view2131231797;

  private View view2131231981;

  @UiThread
  public ActivitiesFragment_ViewBinding(final ActivitiesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal_done, "field 'tvDealDone' and method 'onViewClicked'");
    target.tvDealDone = Utils.castView(view, R.id.tv_deal_done, "field 'tvDealDone'", TextView.class);
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp, "field 'vp' and method 'onViewClicked'");
    target.vp = Utils.castView(view, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    view2131231981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesFragment target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignUp = null;
    target.tvLine = null;
    target.tvDealDone = null;
    target.vp = null;

    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231981.setOnClickListener(null);
    view2131231981 = null;
  }
}
