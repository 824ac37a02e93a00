/*
 * Wires the views of OrderPaybackDetailActivity's screen into the activity's fields and routes two
 * views' clicks to its onViewClicked method. The one-argument constructor searches the window's
 * decor view; the two-argument one looks up each id under the given root, checks its class,
 * assigns the field, and keeps the two clickable views so their listeners can be detached later.
 * unbind reverses all of this: it clears every field, removes both listeners and drops the target,
 * so it may run only once per binding.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class OrderPaybackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private OrderPaybackDetailActivity target;

    /**
     * Holds the back-icon view between binding and unbind so its click listener can be removed; it
     * is the same object stored in target.viewBackIcon.
     */
    private View view2131231972;
    /**
     * Holds the down-arrow view for the same reason; the same object is stored, cast to ImageView,
     * in target.ivDown.
     */
    private View view2131231160;

    @UiThread
    public OrderPaybackDetailActivity_ViewBinding(OrderPaybackDetailActivity target) {
        // Searching from the decor view covers the whole window content, so setContentView must
        // already have run; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPaybackDetailActivity_ViewBinding(final OrderPaybackDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the id is absent,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.view_back_icon, "field 'viewBackIcon' and method 'onViewClicked'");
        target.viewBackIcon = view;
        view2131231972 = view;
        // DebouncingOnClickListener runs doClick only for the first of several clicks that arrive
        // before it re-enables, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both finds and casts, so a view of another class under this id
        // makes binding fail at once instead of later at use.
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
        target.rightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'rightIconText'", TextView.class);
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.actionbarBackTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_back_title, "field 'actionbarBackTitle'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
        // Found as a plain View first because the listener and the view2131231160 field need the
        // View, while the activity field needs the ImageView given by castView.
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
        target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
        view2131231160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.llShowOrHide = Utils.findRequiredViewAsType(source, R.id.ll_show_or_hide, "field 'llShowOrHide'", LinearLayout.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        target.tvPaybackMoney = Utils.findRequiredViewAsType(source, R.id.tvPaybackMoney, "field 'tvPaybackMoney'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPaybackTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackTime, "field 'tvPaybackTime'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvPayBackType = Utils.findRequiredViewAsType(source, R.id.tv_pay_back_type, "field 'tvPayBackType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPaybackDetailActivity target = this.target;
        // A second unbind on the same binding reaches this check with target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer points at the activity after
        // unbind returns.
        this.target = null;

        target.viewBackIcon = null;
        target.backIcon = null;
        target.rightIconText = null;
        target.actionbarTitle = null;
        target.llFilter = null;
        target.actionbarBackTitle = null;
        target.tvState = null;
        target.tvCustomerName = null;
        target.tvCustomerPhone = null;
        target.ivDown = null;
        target.tvProjectName = null;
        target.tvPackageName = null;
        target.tvUnitPrice = null;
        target.tvNumber = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llShowOrHide = null;
        target.tvPayMoney = null;
        target.tvPaybackMoney = null;
        target.tvPayTime = null;
        target.tvPaybackTime = null;
        target.tvOrderNum = null;
        target.tvPayBackType = null;

        // The anonymous listeners capture target, so they are removed here and do not keep the
        // activity reachable from its views.
        view2131231972.setOnClickListener(null);
        view2131231972 = null;
        view2131231160.setOnClickListener(null);
        view2131231160 = null;
    }
}
