/*
 * Provides the BaseIView callbacks for its subclasses. showLoading and hideLoading drive one
 * CustomDialog created in onCreate, showToast and showErr go through ToastUtils, and getContext
 * returns the activity itself. Subclasses must call super.onCreate before using any of these,
 * because mContext and loadingDialog are set there.
 */
package com.prisanor.FeiNuoAgent.view.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;

/**
 * Base of the presenter-driven activities: loading dialog, toast, error text and context for BaseIView.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseIView {

    protected Context mContext;
    private CustomDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadingDialog = new CustomDialog(this, R.style.CustomDialog);
    }

    @Override
    public void showLoading() {
        // The isShowing check makes repeated calls harmless: two showLoading calls in a row show
        // the dialog once.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Exceptions from dismiss are caught and printed, so a hideLoading that arrives after the
        // window has gone does not crash the screen.
        try {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErr() {
        ToastUtils.showToast(getResources().getString(R.string.api_error_msg));
    }
}
