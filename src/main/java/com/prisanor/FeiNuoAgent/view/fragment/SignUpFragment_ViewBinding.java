/*
 * Looks up each annotated view of SignUpFragment by id, assigns it to the matching field, and
 * wires tv_more and rl_msg to onViewClicked through debouncing click listeners. unbind reverses
 * this by clearing the target, nulling every bound field and removing both click listeners; a
 * second call throws IllegalStateException because the target is already null.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Kept so that unbind can remove the click listener from the tv_more view.
   */
  private View view2131231851;

  /**
   * Kept for the same reason, for the rl_msg view.
   */
  private View view2131231486;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing from source or the view has an unexpected type, so
    // the layout and the fields have to stay in step.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvGoYourself = Utils.findRequiredViewAsType(source, R.id.tv_go_yourself, "field 'tvGoYourself'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131231851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGoYourself = Utils.findRequiredViewAsType(source, R.id.rl_go_yourself, "field 'rlGoYourself'", RelativeLayout.class);
    target.tvJoinTeam = Utils.findRequiredViewAsType(source, R.id.tv_join_team, "field 'tvJoinTeam'", TextView.class);
    target.rcvTeams = Utils.findRequiredViewAsType(source, R.id.rcv_teams, "field 'rcvTeams'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    view2131231486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind fail at once instead of nulling the
    // fields a second time.
    this.target = null;

    target.tvMsg = null;
    target.tvGoYourself = null;
    target.tvMore = null;
    target.rlGoYourself = null;
    target.tvJoinTeam = null;
    target.rcvTeams = null;
    target.rlMsg = null;
    target.srlLayout = null;

    view2131231851.setOnClickListener(null);
    view2131231851 = null;
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
  }
}
