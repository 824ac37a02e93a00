/*
 * Connects the annotated fields of LeadersOrderPaybackDetailActivity to views from its layout, and
 * routes clicks on the back area and the arrow to onViewClicked. The constructor fills every field
 * in one pass. It keeps the two clickable views so that unbind can detach their listeners later.
 * unbind nulls every field and clears those listeners, and it can succeed only once per binding;
 * the target reference doubles as the marker for that.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class LeadersOrderPaybackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the binding has already been cleared.
   */
  private LeadersOrderPaybackDetailActivity target;

  /**
   * view2131231972 keeps the back view so unbind can remove its click listener. view2131231160
   * does the same for the arrow.
   */
  private View view2131231972;

  private View view2131231160;

  @UiThread
  public LeadersOrderPaybackDetailActivity_ViewBinding(LeadersOrderPaybackDetailActivity target) {
    // Searches the window's decor view, which holds the activity's whole content once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadersOrderPaybackDetailActivity_ViewBinding(final LeadersOrderPaybackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_back_icon, "field 'viewBackIcon' and method 'onViewClicked'");
    target.viewBackIcon = view;
    view2131231972 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.rightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'rightIconText'", TextView.class);
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.actionbarBackTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_back_title, "field 'actionbarBackTitle'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    // The arrow view is found once and then cast, so the same view both fills ivDown and gets the
    // click listener.
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeadersName = Utils.findRequiredViewAsType(source, R.id.tvLeadersName, "field 'tvLeadersName'", TextView.class);
    target.tvAppreciationName = Utils.findRequiredViewAsType(source, R.id.tvAppreciationName, "field 'tvAppreciationName'", TextView.class);
    target.tvAppreciationTrip = Utils.findRequiredViewAsType(source, R.id.tvAppreciationTrip, "field 'tvAppreciationTrip'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTripNum = Utils.findRequiredViewAsType(source, R.id.tvTripNum, "field 'tvTripNum'", TextView.class);
    target.llShowOrHide = Utils.findRequiredViewAsType(source, R.id.ll_show_or_hide, "field 'llShowOrHide'", LinearLayout.class);
    // The field tvPayMoney is bound to the view whose id is tvgPayMoney.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvgPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPaybackMoney = Utils.findRequiredViewAsType(source, R.id.tvPaybackMoney, "field 'tvPaybackMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvPaybackTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackTime, "field 'tvPaybackTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadersOrderPaybackDetailActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind call fails
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackIcon = null;
    target.backIcon = null;
    target.rightIconText = null;
    target.actionbarTitle = null;
    target.llFilter = null;
    target.actionbarBackTitle = null;
    target.tvState = null;
    target.ivDown = null;
    target.tvLeadersName = null;
    target.tvAppreciationName = null;
    target.tvAppreciationTrip = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTripNum = null;
    target.llShowOrHide = null;
    target.tvPayMoney = null;
    target.tvPaybackMoney = null;
    target.tvPayTime = null;
    target.tvPaybackTime = null;
    target.tvOrderNum = null;
    target.llOrder = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the held views
    // no longer reach the activity.
    view2131231972.setOnClickListener(null);
    view2131231972 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
  }
}
