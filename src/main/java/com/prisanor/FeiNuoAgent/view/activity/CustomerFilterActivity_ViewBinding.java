/*
 * Connects the views of CustomerFilterActivity's layout to its fields, and routes the clicks of
 * nine of them to onViewClicked. The constructor finds each view by id, assigns it to the
 * activity's field and installs a DebouncingOnClickListener. It keeps a reference to every
 * clickable view. unbind later uses those references to detach the listeners, and it clears the
 * activity's view fields. The binding must be created after the layout is set, and unbind may run
 * only once.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class CustomerFilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null by unbind, which is also how a second
   * unbind call is detected.
   */
  private CustomerFilterActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners from the same views
   * it installed them on.
   */
  private View ivBackClickView;
  private View btnResetClickView;
  private View btnQueryClickView;
  private View tvAppointStartClickView;
  private View tvAppointEndClickView;
  private View tvArrivalStartClickView;
  private View tvArrivalEndClickView;
  private View tvDealStartClickView;
  private View tvDeakEndClickView;

  /**
   * Uses the window's decor view as the root for the search, so the content view must already be
   * set before this runs.
   */
  @UiThread
  public CustomerFilterActivity_ViewBinding(CustomerFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for every bound id. A missing view makes ButterKnife's findRequiredView throw,
   * and the description string names the field in that error. castView fails if the view is not of
   * the expected type.
   */
  @UiThread
  public CustomerFilterActivity_ViewBinding(final CustomerFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once. The same view is assigned to the field, kept in its
    // ClickView reference and given a listener that passes the tapped view on to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only shown, never clicked, are assigned directly and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvChooseProject = Utils.findRequiredViewAsType(source, R.id.tv_choose_project, "field 'tvChooseProject'", TextView.class);
    target.rcvProjects = Utils.findRequiredViewAsType(source, R.id.rl_projects, "field 'rcvProjects'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_start, "field 'tvAppointStart' and method 'onViewClicked'");
    target.tvAppointStart = Utils.castView(view, R.id.tv_appoint_start, "field 'tvAppointStart'", TextView.class);
    tvAppointStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_end, "field 'tvAppointEnd' and method 'onViewClicked'");
    target.tvAppointEnd = Utils.castView(view, R.id.tv_appoint_end, "field 'tvAppointEnd'", TextView.class);
    tvAppointEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_arrival_start, "field 'tvArrivalStart' and method 'onViewClicked'");
    target.tvArrivalStart = Utils.castView(view, R.id.tv_arrival_start, "field 'tvArrivalStart'", TextView.class);
    tvArrivalStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrival_end, "field 'tvArrivalEnd' and method 'onViewClicked'");
    target.tvArrivalEnd = Utils.castView(view, R.id.tv_arrival_end, "field 'tvArrivalEnd'", TextView.class);
    tvArrivalEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal_start, "field 'tvDealStart' and method 'onViewClicked'");
    target.tvDealStart = Utils.castView(view, R.id.tv_deal_start, "field 'tvDealStart'", TextView.class);
    tvDealStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deak_end, "field 'tvDeakEnd' and method 'onViewClicked'");
    target.tvDeakEnd = Utils.castView(view, R.id.tv_deak_end, "field 'tvDeakEnd'", TextView.class);
    tvDeakEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date-range container. The activity hides or shows it depending on the selected project.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
  }

  /**
   * Empties the activity's view fields and detaches all nine listeners. This lets the views and
   * the activity be released independently of each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerFilterActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvChooseProject = null;
    target.rcvProjects = null;
    target.btnReset = null;
    target.btnQuery = null;
    target.rlBottom = null;
    target.tvTime = null;
    target.tvAppointStart = null;
    target.tvAppointEnd = null;
    target.tvArrivalTime = null;
    target.tvArrivalStart = null;
    target.tvArrivalEnd = null;
    target.tvDealTime = null;
    target.tvDealStart = null;
    target.tvDeakEnd = null;
    target.llContent = null;

    // Every listener installed in the constructor is removed here, and each reference is dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnQueryClickView.setOnClickListener(null);
    btnQueryClickView = null;
    tvAppointStartClickView.setOnClickListener(null);
    tvAppointStartClickView = null;
    tvAppointEndClickView.setOnClickListener(null);
    tvAppointEndClickView = null;
    tvArrivalStartClickView.setOnClickListener(null);
    tvArrivalStartClickView = null;
    tvArrivalEndClickView.setOnClickListener(null);
    tvArrivalEndClickView = null;
    tvDealStartClickView.setOnClickListener(null);
    tvDealStartClickView = null;
    tvDeakEndClickView.setOnClickListener(null);
    tvDeakEndClickView = null;
  }
}
