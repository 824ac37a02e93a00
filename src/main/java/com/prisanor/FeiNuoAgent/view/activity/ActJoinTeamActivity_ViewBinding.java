/*
 * Binds the join-team screen's views onto an ActJoinTeamActivity: the constructor looks up each
 * required view by id inside a source view and writes it into the activity's fields, and unbind
 * later sets those fields back to null. The back icon is the only view that also gets a click
 * listener, which passes the clicked view on to the activity's onViewClicked. The icon is kept in
 * backView so unbind can detach that listener. unbind may run once per binding, because a second
 * call finds target null and throws.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActJoinTeamActivity_ViewBinding implements Unbinder {
  private ActJoinTeamActivity target;

  /**
   * Kept apart from target.ivBack so the listener can still be removed after the activity's field
   * has been cleared.
   */
  private View backView;

  @UiThread
  public ActJoinTeamActivity_ViewBinding(ActJoinTeamActivity target) {
    // Uses the window's decor view as the root searched for every id, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActJoinTeamActivity_ViewBinding(final ActJoinTeamActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing, findRequiredView fails and its message uses this description, which
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.rcvMember = Utils.findRequiredViewAsType(source, R.id.rcv_jt_member, "field 'rcvMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActJoinTeamActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the views, so any later unbind call reaches the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlHead = null;
    target.tlTabs = null;
    target.vpContent = null;
    target.rcvMember = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
