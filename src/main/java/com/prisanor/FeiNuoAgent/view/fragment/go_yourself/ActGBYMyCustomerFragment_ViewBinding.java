/*
 * Attaches ActGBYMyCustomerFragment's rcvGby field to the rcv_deals view found in a given layout,
 * and releases the field again when unbind is called.
 */
package com.prisanor.FeiNuoAgent.view.fragment.go_yourself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActGBYMyCustomerFragment_ViewBinding implements Unbinder {
    private ActGBYMyCustomerFragment target;

    @UiThread
    public ActGBYMyCustomerFragment_ViewBinding(ActGBYMyCustomerFragment target, View source) {
        this.target = target;

        // Throws if source contains no view with the rcv_deals id or if that view is not a
        // RecyclerView; the message names the field.
        target.rcvGby = Utils.findRequiredViewAsType(source, R.id.rcv_deals, "field 'rcvGby'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActGBYMyCustomerFragment target = this.target;
        // unbind works once. The first call sets target to null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGby = null;
    }
}
