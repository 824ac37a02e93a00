/*
 * Attaches ActGBYChannelFragment's rcvGby field to the rcv_deals view found in a given layout, and
 * sets the field back to null on unbind.
 */
package com.prisanor.FeiNuoAgent.view.fragment.go_yourself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActGBYChannelFragment_ViewBinding implements Unbinder {
    private ActGBYChannelFragment target;

    @UiThread
    public ActGBYChannelFragment_ViewBinding(ActGBYChannelFragment target, View source) {
        this.target = target;

        // Throws if source has no view with the rcv_deals id or if that view is not a
        // RecyclerView; the message names the field.
        target.rcvGby = Utils.findRequiredViewAsType(source, R.id.rcv_deals, "field 'rcvGby'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActGBYChannelFragment target = this.target;
        // Only one unbind is allowed. The first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGby = null;
    }
}
