/*
 * Works as a helper object. setPermission flattens the groups and records the host activity.
 * applyForPermission checks each permission and requests only the missing ones.
 * onRequestPermissionsResult reduces the answer to one boolean for the listener. setPermission
 * must come before applyForPermission, which reads the array that it builds. The listener should
 * be set before the user answers, or that result is dropped.
 */
package com.melbenia.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限: setPermission(activity, groups...).applyForPermission() answers true when every
 * permission is already held; otherwise it asks the user, and the answer goes to the listener set
 * with setPermissionsActivityI (true when all were granted).
 */
public class PermissionsActivity extends AppCompatActivity {
    /**
     * Tags this request so that the result callback ignores answers to other requests.
     */
    private static final int REQUEST_CODE = 0x3F1;

    public Context mContext;
    private Activity permissionActivity;
    private String[] permissions;
    private PermissionsActivityI permissionsActivityI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public PermissionsActivity setPermission(Activity activity, String[]... groups) {
        List<String> list = new ArrayList<>();
        // Groups are joined in order; a permission listed in two groups is added twice.
        for (String[] group : groups) {
            for (String permission : group) {
                list.add(permission);
            }
        }
        permissionActivity = activity;
        permissions = list.toArray(new String[list.size()]);
        return this;
    }

    public boolean applyForPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected, so the system dialog never asks
            // again for one that is already held.
            if (ContextCompat.checkSelfPermission(permissionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request is asynchronous: false here means "asked", not "denied", and the user's
        // answer arrives later in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(permissionActivity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return false;
    }

    public void setPermissionsActivityI(PermissionsActivityI permissionsActivityI) {
        this.permissionsActivityI = permissionsActivityI;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as not granted; otherwise a single denial makes the whole result false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (permissionsActivityI != null) {
            permissionsActivityI.results(granted);
        }
    }

    public interface PermissionsActivityI {
        void results(boolean isSuccess);
    }
}
