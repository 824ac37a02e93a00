/*
 * Connects the meeting fragment to its layout by view id: it fills the fragment's view fields and
 * sends clicks on the back icon and the appoint button to onViewClicked. unbind clears those
 * fields and listeners and can be called only once.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntroMeetingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private IntroMeetingFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnAppointView;

  @UiThread
  public IntroMeetingFragment_ViewBinding(final IntroMeetingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops a click that arrives right after another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvMeet = Utils.findRequiredViewAsType(source, R.id.rcv_meet, "field 'rcvMeet'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'srlLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_appoint, "field 'btnAppoint' and method 'onViewClicked'");
    target.btnAppoint = Utils.castView(view, R.id.btn_appoint, "field 'btnAppoint'", Button.class);
    btnAppointView = view;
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
    IntroMeetingFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rcvMeet = null;
    target.srlLayout = null;
    target.btnAppoint = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAppointView.setOnClickListener(null);
    btnAppointView = null;
  }
}
