/*
 * Connects ActGBYTeamCustomerFragment to its inflated layout: the constructor looks up the
 * RecyclerView by id and stores it in the fragment, and unbind releases it again.
 */
package com.prisanor.FeiNuoAgent.view.fragment.go_yourself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActGBYTeamCustomerFragment_ViewBinding implements Unbinder{
    private ActGBYTeamCustomerFragment target;

    @UiThread
    public ActGBYTeamCustomerFragment_ViewBinding(ActGBYTeamCustomerFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if rcv_deals is missing or is not a RecyclerView, so a
        // layout without it fails at bind time.
        target.rcvGby = Utils.findRequiredViewAsType(source, R.id.rcv_deals, "field 'rcvGby'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActGBYTeamCustomerFragment target = this.target;
        // The target is cleared before the field, so a second unbind call reaches this check and
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvGby=null;
    }
}
