/*
 * Attaches ActGBYAllFragment's rcvGby field to the rcv_gby view found in a given layout, and
 * clears the field again on unbind.
 */
package com.prisanor.FeiNuoAgent.view.fragment.go_yourself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class ActGBYAllFragment_ViewBinding implements Unbinder {
    private ActGBYAllFragment target;

    @UiThread
    public ActGBYAllFragment_ViewBinding(ActGBYAllFragment target, View source) {
        this.target = target;

        // Throws if source holds no view with this id or if that view is not a RecyclerView; the
        // message names the field.
        target.rcvGby = Utils.findRequiredViewAsType(source, R.id.rcv_gby, "field 'rcvGby'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActGBYAllFragment target = this.target;
        // unbind may run only once. The first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGby = null;
    }
}
