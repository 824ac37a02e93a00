/*
 * Binds IntroPublishMeetingStep2Activity's fields to views in its layout and routes taps on eight
 * of them to onViewClicked(View). Each lookup either returns a view of the expected type or
 * throws, naming the field, so a layout without any of these ids fails at bind time rather than
 * later with a null. Every clickable view is kept in its own field so unbind can detach its
 * listener. unbind nulls the activity's fields, clears those listeners and may run only once.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanor.FeiNuoAgent.R;

public class IntroPublishMeetingStep2Activity_ViewBinding implements Unbinder {
    private IntroPublishMeetingStep2Activity target;

    /**
     * One field per clickable view, in binding order: back, step one, publish, start-time row,
     * end-time row, sign-up row, address and phone.
     */
    private View view2131231151;
    private View view2131230832;
    private View view2131230826;
    private View view2131231499;
    private View view2131231485;
    private View view2131231498;
    private View view2131230948;
    private View view2131230957;

    @UiThread
    public IntroPublishMeetingStep2Activity_ViewBinding(IntroPublishMeetingStep2Activity target) {
        // The window's decor view serves as the root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroPublishMeetingStep2Activity_ViewBinding(final IntroPublishMeetingStep2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing, and castView
        // then checks the type, so both failures name the field and the handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231151 = view;
        // The tapped view is passed on so the single handler can switch on its id; the debouncing
        // base drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_step_one, "field 'btnStepOne' and method 'onViewClicked'");
        target.btnStepOne = Utils.castView(view, R.id.btn_step_one, "field 'btnStepOne'", Button.class);
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
        target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
        view2131230826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMeetNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_meet_name_txt, "field 'tvMeetNameTxt'", TextView.class);
        target.etMeetName = Utils.findRequiredViewAsType(source, R.id.et_meet_name, "field 'etMeetName'", EditText.class);
        target.tvSumPeopleTxt = Utils.findRequiredViewAsType(source, R.id.tv_sum_people_txt, "field 'tvSumPeopleTxt'", TextView.class);
        target.tvMeetStartTxt = Utils.findRequiredViewAsType(source, R.id.tv_meet_start_txt, "field 'tvMeetStartTxt'", TextView.class);
        target.tvMeetStartTime = Utils.findRequiredViewAsType(source, R.id.tv_meet_start_time, "field 'tvMeetStartTime'", TextView.class);
        // The rows, not their text views, take the clicks that open the time pickers; the text
        // views are bound only to hold the chosen times.
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
        target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        view2131231499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMeetEndTxt = Utils.findRequiredViewAsType(source, R.id.tv_meet_end_txt, "field 'tvMeetEndTxt'", TextView.class);
        target.tvMeetEndTime = Utils.findRequiredViewAsType(source, R.id.tv_meet_end_time, "field 'tvMeetEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_meet_end_time, "field 'rlMeetEndTime' and method 'onViewClicked'");
        target.rlMeetEndTime = Utils.castView(view, R.id.rl_meet_end_time, "field 'rlMeetEndTime'", RelativeLayout.class);
        view2131231485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMeetSignUpEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_meet_sign_up_end_time_txt, "field 'tvMeetSignUpEndTimeTxt'", TextView.class);
        target.tvSignUpTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_time, "field 'tvSignUpTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sign_up_time, "field 'rlSignUpTime' and method 'onViewClicked'");
        target.rlSignUpTime = Utils.castView(view, R.id.rl_sign_up_time, "field 'rlSignUpTime'", RelativeLayout.class);
        view2131231498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMeetAddrTxt = Utils.findRequiredViewAsType(source, R.id.tv_meet_addr_txt, "field 'tvMeetAddrTxt'", TextView.class);
        target.etTotalPeople = Utils.findRequiredViewAsType(source, R.id.et_total_people, "field 'etTotalPeople'", EditText.class);
        // The address and phone edits also get click listeners, forwarding to the same handler as
        // every other clickable view.
        view = Utils.findRequiredView(source, R.id.et_addr, "field 'etAddr' and method 'onViewClicked'");
        target.etAddr = Utils.castView(view, R.id.et_addr, "field 'etAddr'", EditText.class);
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneTxt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tvPhoneTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // scrollView is bound without any listener, so unbind only has to null it.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroPublishMeetingStep2Activity target = this.target;
        // A second call throws; target is cleared before the fields, so every later call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so a late access shows
        // up as a null instead of reaching a torn-down layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnStepOne = null;
        target.btnPublish = null;
        target.tvMeetNameTxt = null;
        target.etMeetName = null;
        target.tvSumPeopleTxt = null;
        target.tvMeetStartTxt = null;
        target.tvMeetStartTime = null;
        target.rlStartTime = null;
        target.tvMeetEndTxt = null;
        target.tvMeetEndTime = null;
        target.rlMeetEndTime = null;
        target.tvMeetSignUpEndTimeTxt = null;
        target.tvSignUpTime = null;
        target.rlSignUpTime = null;
        target.tvMeetAddrTxt = null;
        target.etTotalPeople = null;
        target.etAddr = null;
        target.tvPhoneTxt = null;
        target.etPhone = null;
        target.scrollView = null;

        // Each stored view loses its listener, which would otherwise keep the activity reachable
        // through target; then its field is cleared.
        view2131231151.setOnClickListener(null);
        view2131231151 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
        view2131231499.setOnClickListener(null);
        view2131231499 = null;
        view2131231485.setOnClickListener(null);
        view2131231485 = null;
        view2131231498.setOnClickListener(null);
        view2131231498 = null;
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230957.setOnClickListener(null);
        view2131230957 = null;
    }
}
