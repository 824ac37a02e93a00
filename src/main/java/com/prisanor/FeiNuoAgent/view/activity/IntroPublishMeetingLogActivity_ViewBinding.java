/*
 * Binds IntroPublishMeetingLogActivity's fields to views in its layout and routes taps on the back
 * image to the activity's no-argument onViewClicked. unbind later undoes both. Lookups run against
 * a given root view, or against the window's decor view when only the activity is passed. Each
 * lookup returns a view of the expected type or throws, naming the field, so a layout without one
 * of these ids fails at bind time.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntroPublishMeetingLogActivity_ViewBinding implements Unbinder {
    private IntroPublishMeetingLogActivity target;

    /**
     * Holds the back image after binding so unbind can remove its click listener; it is null again
     * once unbound.
     */
    private View view2131231151;

    @UiThread
    public IntroPublishMeetingLogActivity_ViewBinding(IntroPublishMeetingLogActivity target) {
        // The decor view is used as the root, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroPublishMeetingLogActivity_ViewBinding(final IntroPublishMeetingLogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231151 = view;
        // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rcvLogs = Utils.findRequiredViewAsType(source, R.id.rcv_logs, "field 'rcvLogs'", RecyclerView.class);
        target.sflRefresh = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'sflRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroPublishMeetingLogActivity target = this.target;
        // A second unbind throws instead of passing silently. The target reference is cleared
        // before any field, so later calls always hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rcvLogs = null;
        target.sflRefresh = null;

        view2131231151.setOnClickListener(null);
        view2131231151 = null;
    }
}
