/*
 * Links ActJTChannelFragment.rcvJt to the RecyclerView with id rcv_jt in the inflated view, and
 * releases it on unbind.
 */
package com.prisanor.FeiNuoAgent.view.fragment.join_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActJTChannelFragment_ViewBinding implements Unbinder {
  private ActJTChannelFragment target;

  @UiThread
  public ActJTChannelFragment_ViewBinding(ActJTChannelFragment target, View source) {
    this.target = target;

    // Fails with an exception when the layout lacks rcv_jt or holds a different view type there.
    target.rcvJt = Utils.findRequiredViewAsType(source, R.id.rcv_jt, "field 'rcvJt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActJTChannelFragment target = this.target;
    // The target is cleared after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvJt = null;
  }
}
