/*
 * Base activity shared by the home screens: onCreate registers it with the application's
 * finishManager and onDestroy removes it, a single CustomDialog serves as the loading indicator
 * for both the loading and dialog calls, and the home contract callbacks have empty bodies that
 * subclasses override as needed.
 */
package com.prisanor.FeiNuoAgent.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;
import com.prisanor.FeiNuoAgent.request.contract.HomeActivityContract;
import com.prisanor.FeiNuoAgent.request.entity.Selectprojectpage;
import com.prisanor.FeiNuoAgent.request.entity.Selectslideshow;
import com.prisanor.FeiNuoAgent.request.entity.ShareProject;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;
import com.melbenia.utils.permission.PermissionsActivity;

import java.util.List;

public class HomeBaseActivity extends PermissionsActivity implements BaseIView, HomeActivityContract.View {

    public CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy so the manager only holds live activities.
        MyApplication.getInstance().finishManager.addActivity(this);
        // One dialog per activity, created before any show or dismiss call can reach it.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        //状态栏颜色
        Mutils.changeTitleColor(getWindow());
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps repeated calls from showing the same dialog again.
        if (!customDialog.isShowing())
            customDialog.show();
    }

    @Override
    public void hideLoading() {
        // Any exception while dismissing is printed rather than thrown to the caller.
        try {
            if (customDialog.isShowing())
                customDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        String msg = getResources().getString(R.string.api_error_msg);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the presenter side.
        return this;
    }

    @Override
    public void showDialog() {
        // Same behavior as showLoading on the same dialog.
        if (!customDialog.isShowing())
            customDialog.show();
    }

    @Override
    public void concealDialog() {
        try {
            if (customDialog.isShowing())
                customDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        MyApplication.getInstance().finishManager.removeActivity(this);
    }

    /**
     * Empty default; subclasses that display these results override it.
     */
    @Override
    public void selectprojectpage(List<Selectprojectpage> result) {

    }

    @Override
    public void selectslideshow(List<Selectslideshow> selectslideshow) {

    }

    @Override
    public void get_project_img_list(List<ShareProject> result) {

    }
}
