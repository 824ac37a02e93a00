/*
 * Connects the activity's three view fields to views looked up by id in a source view, and routes
 * back-icon clicks through a DebouncingOnClickListener to onViewClicked; unbind later nulls those
 * fields and removes the click listener.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class OrderWatchPersonActivity2_3_3_ViewBinding implements Unbinder {
    private OrderWatchPersonActivity2_3_3 target;

    /**
     * Back icon view, kept so unbind can clear the listener set on it.
     */
    private View view2131231972;

    @UiThread
    public OrderWatchPersonActivity2_3_3_ViewBinding(OrderWatchPersonActivity2_3_3 target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderWatchPersonActivity2_3_3_ViewBinding(final OrderWatchPersonActivity2_3_3 target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.view_back_icon, "field 'viewBackIcon' and method 'onViewClicked'");
        target.viewBackIcon = view;
        view2131231972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.rcvPerson = Utils.findRequiredViewAsType(source, R.id.rcv_person, "field 'rcvPerson'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderWatchPersonActivity2_3_3 target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewBackIcon = null;
        target.actionbarTitle = null;
        target.rcvPerson = null;

        view2131231972.setOnClickListener(null);
        view2131231972 = null;
    }
}
