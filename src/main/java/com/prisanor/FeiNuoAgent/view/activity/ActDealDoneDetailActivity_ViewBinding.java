/*
 * Connects ActDealDoneDetailActivity's annotated fields to views found by id under a root view,
 * and routes back-button clicks to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling every field and detaching the click listener, so later use of the fields by the
 * activity sees null.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActDealDoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ActDealDoneDetailActivity target;

  /**
   * Keeps the back-button view so unbind can remove its listener after the activity's own field
   * has been cleared.
   */
  private View view7f0b0206;

  @UiThread
  public ActDealDoneDetailActivity_ViewBinding(ActDealDoneDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDealDoneDetailActivity_ViewBinding(final ActDealDoneDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that ButterKnife's Utils throws
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0b0206 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup both finds and casts the view; a missing id or a wrong view type raises an
    // exception naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCustBelong = Utils.findRequiredViewAsType(source, R.id.tv_cust_belong, "field 'tvCustBelong'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);
    target.tvHouseSquare = Utils.findRequiredViewAsType(source, R.id.tv_house_square, "field 'tvHouseSquare'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvIsPayoff = Utils.findRequiredViewAsType(source, R.id.tv_is_payoff, "field 'tvIsPayoff'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.scrView = Utils.findRequiredViewAsType(source, R.id.scr_view, "field 'scrView'", ScrollView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDealDoneDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvCustBelong = null;
    target.tvState = null;
    target.tvType = null;
    target.tvDealTime = null;
    target.tvProjectName = null;
    target.tvHouseNum = null;
    target.tvHouseSquare = null;
    target.tvPrice = null;
    target.tvHouseType = null;
    target.tvIsPayoff = null;
    target.tvDiscount = null;
    target.scrView = null;
    target.rlNoData = null;

    // Removing the listener drops the anonymous class that captured the target activity.
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
  }
}
